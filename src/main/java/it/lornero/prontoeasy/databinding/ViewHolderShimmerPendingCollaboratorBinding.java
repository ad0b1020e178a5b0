/*
 * Binds the view_holder_shimmer_pending_collaborator layout, whose ConstraintLayout root contains
 * a ShimmerFrameLayout child and two other child views. Bind, which both inflate methods call,
 * finds all three children by id. An absent one ends binding with a NullPointerException naming
 * its id.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import it.lornero.prontoeasy.R;

public final class ViewHolderShimmerPendingCollaboratorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View roleShimmer;

  /**
   * Unlike in the active collaborator binding, this shimmer is a child found by id, not the root.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final View titleShimmer;

  private ViewHolderShimmerPendingCollaboratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View roleShimmer, @NonNull ShimmerFrameLayout shimmer,
      @NonNull View titleShimmer) {
    this.rootView = rootView;
    this.roleShimmer = roleShimmer;
    this.shimmer = shimmer;
    this.titleShimmer = titleShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderShimmerPendingCollaboratorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderShimmerPendingCollaboratorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_holder_shimmer_pending_collaborator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderShimmerPendingCollaboratorBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run role_shimmer, shimmer, title_shimmer, and only the first missing id is reported.
    missingId: {
      id = R.id.role_shimmer;
      View roleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (roleShimmer == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // The lookup's result is cast to ShimmerFrameLayout at this assignment. A child of another
      // type with this id throws ClassCastException here rather than being reported as missing.
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.title_shimmer;
      View titleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (titleShimmer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewHolderShimmerPendingCollaboratorBinding((ConstraintLayout) rootView,
          roleShimmer, shimmer, titleShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
