/*
 * Gives typed access to the children of the view_holder_pending_collaborator layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up five required children by
 * ID in a fixed order and constructs an instance only when all of them are present. A missing
 * child stops binding with a NullPointerException naming that ID, so after construction every
 * public field refers to a view.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import it.lornero.prontoeasy.R;

public final class ViewHolderPendingCollaboratorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton btnRemove;

  @NonNull
  public final TextView email;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final TextView role;

  @NonNull
  public final ImageView select;

  private ViewHolderPendingCollaboratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton btnRemove, @NonNull TextView email,
      @NonNull Barrier endBarrier, @NonNull TextView role, @NonNull ImageView select) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.email = email;
    this.endBarrier = endBarrier;
    this.role = role;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderPendingCollaboratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderPendingCollaboratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is told not to attach, so the parent only supplies layout parameters and the
    // returned view is the layout's own root, which bind needs; attaching here would return the
    // parent instead.
    View root = inflater.inflate(R.layout.view_holder_pending_collaborator, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPendingCollaboratorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so that after a break it still names the view that was not
      // found; lookups run in field order, so only the first missing child is reported.
      id = R.id.btn_remove;
      MaterialRadioButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.end_barrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      return new ViewHolderPendingCollaboratorBinding((ConstraintLayout) rootView, btnRemove,
          email, endBarrier, role, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
