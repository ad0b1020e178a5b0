/*
 * Gives typed access to the eight children of the dialog_config_post_generating layout: texts for
 * cancel, topic editing and reset, their icons, and three plain views. Both inflate overloads
 * funnel into bind, which resolves the children in a fixed order and builds the binding only when
 * all are present. Otherwise bind throws a NullPointerException that names the first absent ID.
 * getRoot returns the ConstraintLayout root captured in bind.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class DialogConfigPostGeneratingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView editTopic;

  /**
   * icEdit and icReset are typed ImageView, so each lookup requires that class; the three View
   * fields accept any class.
   */
  @NonNull
  public final ImageView icEdit;

  @NonNull
  public final ImageView icReset;

  @NonNull
  public final TextView reset;

  @NonNull
  public final View viewEdit;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final View viewReset;

  /**
   * Private, so each instance has passed through bind's null checks.
   */
  private DialogConfigPostGeneratingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView editTopic, @NonNull ImageView icEdit,
      @NonNull ImageView icReset, @NonNull TextView reset, @NonNull View viewEdit,
      @NonNull View viewHeader, @NonNull View viewReset) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.editTopic = editTopic;
    this.icEdit = icEdit;
    this.icReset = icReset;
    this.reset = reset;
    this.viewEdit = viewEdit;
    this.viewHeader = viewHeader;
    this.viewReset = viewReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfigPostGeneratingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfigPostGeneratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root rather than the parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.dialog_config_post_generating, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfigPostGeneratingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block gives a single exit to the error path: every break skips the constructor
    // while id keeps the ID just tried.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edit_topic;
      TextView editTopic = ViewBindings.findChildViewById(rootView, id);
      if (editTopic == null) {
        break missingId;
      }

      id = R.id.ic_edit;
      ImageView icEdit = ViewBindings.findChildViewById(rootView, id);
      if (icEdit == null) {
        break missingId;
      }

      id = R.id.ic_reset;
      ImageView icReset = ViewBindings.findChildViewById(rootView, id);
      if (icReset == null) {
        break missingId;
      }

      // reset is a TextView distinct from the icReset ImageView above, and both IDs must be
      // present.
      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.view_edit;
      View viewEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewEdit == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_reset;
      View viewReset = ViewBindings.findChildViewById(rootView, id);
      if (viewReset == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, even when
      // all eight children exist.
      return new DialogConfigPostGeneratingBinding((ConstraintLayout) rootView, cancel, editTopic,
          icEdit, icReset, reset, viewEdit, viewHeader, viewReset);
    }
    // If, for instance, view_edit is missing, the message names view_edit, and view_header and
    // view_reset go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
