/*
 * Binds the view_holder_active_collaborator layout. inflate builds its view tree, and bind
 * resolves six required children (a MaterialRadioButton, a Barrier, two ImageViews and two
 * TextViews) into final fields, throwing if any is missing. The resulting object only holds
 * references, so reading username or role gives the live views in that one tree.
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

public final class ViewHolderActiveCollaboratorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialRadioButton, so the view with id btn_remove must be that class or a subclass,
   * or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final MaterialRadioButton btnRemove;

  /**
   * Barrier is a ConstraintLayout helper rather than a visible widget, yet bind requires it by id
   * exactly like the others.
   */
  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final ImageView platform;

  @NonNull
  public final TextView role;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView username;

  private ViewHolderActiveCollaboratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton btnRemove, @NonNull Barrier endBarrier,
      @NonNull ImageView platform, @NonNull TextView role, @NonNull ImageView select,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.endBarrier = endBarrier;
    this.platform = platform;
    this.role = role;
    this.select = select;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderActiveCollaboratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderActiveCollaboratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent right after inflating, and parent must
    // then be non-null; with false the root stays detached and the caller decides where it goes.
    View root = inflater.inflate(R.layout.view_holder_active_collaborator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderActiveCollaboratorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id naming that view; if platform is missing, btn_remove
    // and end_barrier have already been found, and the message names id/platform.
    missingId: {
      id = R.id.btn_remove;
      MaterialRadioButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.end_barrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.platform;
      ImageView platform = ViewBindings.findChildViewById(rootView, id);
      if (platform == null) {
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

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all six children were found.
      return new ViewHolderActiveCollaboratorBinding((ConstraintLayout) rootView, btnRemove,
          endBarrier, platform, role, select, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
