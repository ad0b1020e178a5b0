/*
 * Binds the dialog_emergency_telephone_disable layout, a ConstraintLayout root with six required
 * child views, into final, typed fields. The flow runs from inflate to bind to the private
 * constructor. bind confirms each view is present before anything is stored, so an instance exists
 * only for a complete tree.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class DialogEmergencyTelephoneDisableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final Button disableTelephone;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewCancel;

  @NonNull
  public final View viewHeader;

  /**
   * Assigns without validation. The NonNull guarantee on each field rests entirely on the null
   * checks in bind, which is the only caller.
   */
  private DialogEmergencyTelephoneDisableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull Button disableTelephone, @NonNull TextView subTitle,
      @NonNull TextView title, @NonNull View viewCancel, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.disableTelephone = disableTelephone;
    this.subTitle = subTitle;
    this.title = title;
    this.viewCancel = viewCancel;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmergencyTelephoneDisableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent. The root is left detached, and its layout_ attributes are not
    // applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmergencyTelephoneDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_emergency_telephone_disable, parent, false);
    // Attachment happens here, after inflation, so bind always receives the layout's own root. A
    // null parent with a true flag throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmergencyTelephoneDisableBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id still in "id".
    int id;
    // Six lookups in field order. If disable_telephone is absent, cancel is found first, then the
    // break leaves R.id.disable_telephone in id, and sub_title through view_header go unchecked.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.disable_telephone;
      Button disableTelephone = ViewBindings.findChildViewById(rootView, id);
      if (disableTelephone == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_cancel;
      View viewCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewCancel == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Binding a tree with a different root type
      // throws ClassCastException after all six lookups pass.
      return new DialogEmergencyTelephoneDisableBinding((ConstraintLayout) rootView, cancel,
          disableTelephone, subTitle, title, viewCancel, viewHeader);
    }
    // Only the first missing id is named. A tree lacking both title and view_header reports title,
    // because the lookup for title runs earlier and ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
