/*
 * Binds the collaborator row layout: a delete ImageButton, an invite Button and an email TextView
 * under a ConstraintLayout root. inflate builds the row, and bind resolves the three children by
 * id, throwing with the resource name of the first one missing.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * No public field aliases the root, so it is reachable only through getRoot.
 */
public final class ViewHolderCollaboratorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final TextView email;

  private ViewHolderCollaboratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDelete, @NonNull Button btnInvite, @NonNull TextView email) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnInvite = btnInvite;
    this.email = email;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCollaboratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCollaboratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means the binding's root is always the row
    // itself. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_collaborator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCollaboratorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      // findChildViewById returns the view typed to the target, so a widget under btn_invite that
      // is not a Button throws ClassCastException at this assignment.
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A wrong root type therefore
      // surfaces only once all id checks pass.
      return new ViewHolderCollaboratorBinding((ConstraintLayout) rootView, btnDelete, btnInvite,
          email);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
