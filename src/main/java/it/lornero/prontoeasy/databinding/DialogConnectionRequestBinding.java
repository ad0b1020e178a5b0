/*
 * Gives typed, final references to the views of the dialog_connection_request layout, whose root
 * is a ConstraintLayout. inflate creates the layout and hands its root to bind. bind checks
 * thirteen ids in a fixed order and builds the object only when none is missing; otherwise it
 * throws, naming the first absent id. The constraintLayout field is not looked up: it is the root
 * itself, so it and getRoot refer to one object.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.lornero.prontoeasy.R;

public final class DialogConnectionRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addMessage;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView connectionRequest;

  /**
   * Same object as rootView; bind assigns it from the cast root rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View contentView;

  @NonNull
  public final Space dividingSpace;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextView enterEmail;

  @NonNull
  public final AppCompatEditText messageEditText;

  @NonNull
  public final View viewHeader;

  /**
   * Parameter order must match the call in bind; rootView and constraintLayout receive the same
   * view.
   */
  private DialogConnectionRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addMessage, @NonNull Space bottomSpace, @NonNull Button btnConfirm,
      @NonNull TextView cancel, @NonNull TextView connectionRequest,
      @NonNull ConstraintLayout constraintLayout, @NonNull View contentView,
      @NonNull Space dividingSpace, @NonNull TextView email, @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextView enterEmail,
      @NonNull AppCompatEditText messageEditText, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.addMessage = addMessage;
    this.bottomSpace = bottomSpace;
    this.btnConfirm = btnConfirm;
    this.cancel = cancel;
    this.connectionRequest = connectionRequest;
    this.constraintLayout = constraintLayout;
    this.contentView = contentView;
    this.dividingSpace = dividingSpace;
    this.email = email;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.enterEmail = enterEmail;
    this.messageEditText = messageEditText;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attachment, the root gets no container LayoutParams until the caller
   * adds getRoot somewhere.
   */
  @NonNull
  public static DialogConnectionRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it. Attaching
   * happens before bind, so a missing id throws with the root already added to parent.
   */
  @NonNull
  public static DialogConnectionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_connection_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run add_message, bottom_space, btn_confirm, cancel and connection_request, then the
   * root cast, then content_view through view_header. Example: a root that is not a
   * ConstraintLayout but has the first five ids fails at the cast with ClassCastException, before
   * content_view is checked.
   */
  @NonNull
  public static DialogConnectionRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed check reports the missing view.
    int id;
    missingId: {
      id = R.id.add_message;
      TextView addMessage = ViewBindings.findChildViewById(rootView, id);
      if (addMessage == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.connection_request;
      TextView connectionRequest = ViewBindings.findChildViewById(rootView, id);
      if (connectionRequest == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, so no id check or break applies to
      // this field; a root of another type throws ClassCastException here.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dividing_space;
      Space dividingSpace = ViewBindings.findChildViewById(rootView, id);
      if (dividingSpace == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.enter_email;
      TextView enterEmail = ViewBindings.findChildViewById(rootView, id);
      if (enterEmail == null) {
        break missingId;
      }

      id = R.id.message_edit_text;
      AppCompatEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root was already cast above, so this
      // second cast cannot fail at this point.
      return new DialogConnectionRequestBinding((ConstraintLayout) rootView, addMessage,
          bottomSpace, btnConfirm, cancel, connectionRequest, constraintLayout, contentView,
          dividingSpace, email, emailEditText, emailInputLayout, enterEmail, messageEditText,
          viewHeader);
    }
    // getResourceName turns the int id into the resource's package:type/entry name, giving a
    // readable message for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException replaces a partially filled binding, so every public field stays
    // non-null as annotated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
