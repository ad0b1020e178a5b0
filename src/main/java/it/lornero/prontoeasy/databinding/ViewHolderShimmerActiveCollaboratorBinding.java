/*
 * Binds the view_holder_shimmer_active_collaborator layout, whose root is a ShimmerFrameLayout
 * holding three child views. The shimmer field and the private root are the same object, taken
 * from the root rather than looked up. The icon_shimmer, role_shimmer and title_shimmer children
 * are found by id. Binding fails with a NullPointerException naming the first child id it cannot
 * find.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import it.lornero.prontoeasy.R;

public final class ViewHolderShimmerActiveCollaboratorBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View iconShimmer;

  @NonNull
  public final View roleShimmer;

  /**
   * Same object as rootView, because bind assigns it from the root itself.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final View titleShimmer;

  private ViewHolderShimmerActiveCollaboratorBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View iconShimmer, @NonNull View roleShimmer, @NonNull ShimmerFrameLayout shimmer,
      @NonNull View titleShimmer) {
    this.rootView = rootView;
    this.iconShimmer = iconShimmer;
    this.roleShimmer = roleShimmer;
    this.shimmer = shimmer;
    this.titleShimmer = titleShimmer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderShimmerActiveCollaboratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderShimmerActiveCollaboratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_holder_shimmer_active_collaborator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderShimmerActiveCollaboratorBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookup order is icon_shimmer, role_shimmer, title_shimmer, and the first one not found is
    // the one reported.
    missingId: {
      id = R.id.icon_shimmer;
      View iconShimmer = ViewBindings.findChildViewById(rootView, id);
      if (iconShimmer == null) {
        break missingId;
      }

      id = R.id.role_shimmer;
      View roleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (roleShimmer == null) {
        break missingId;
      }

      // No lookup is done and id is left unchanged, because the root needs no search. The cast
      // throws ClassCastException for any other root type.
      ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

      id = R.id.title_shimmer;
      View titleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (titleShimmer == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held as shimmer.
      return new ViewHolderShimmerActiveCollaboratorBinding((ShimmerFrameLayout) rootView,
          iconShimmer, roleShimmer, shimmer, titleShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
