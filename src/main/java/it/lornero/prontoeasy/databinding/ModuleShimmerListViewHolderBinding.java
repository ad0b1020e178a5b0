/*
 * Binds the module_shimmer_list_view_holder layout, a ConstraintLayout with two plain views,
 * descriptionShimmer and nameShimmer, plus a CardView exposed as viewIcon. inflate feeds the new
 * tree into bind, which verifies the three children before building the holder. It looks up the
 * same view_icon ID as the module list binding, so both layouts expose a CardView under the same
 * field name.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class ModuleShimmerListViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View descriptionShimmer;

  @NonNull
  public final View nameShimmer;

  @NonNull
  public final CardView viewIcon;

  private ModuleShimmerListViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View descriptionShimmer, @NonNull View nameShimmer, @NonNull CardView viewIcon) {
    this.rootView = rootView;
    this.descriptionShimmer = descriptionShimmer;
    this.nameShimmer = nameShimmer;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleShimmerListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleShimmerListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout parameters here; attachment, if requested, happens next and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.module_shimmer_list_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleShimmerListViewHolderBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checks run description_shimmer, name_shimmer, view_icon, and that order decides which
      // missing ID is reported when more than one is absent.
      View descriptionShimmer = ViewBindings.findChildViewById(rootView, R.id.description_shimmer);
      if (descriptionShimmer == null) {
        id = R.id.description_shimmer;
        break missingId;
      }
      View nameShimmer = ViewBindings.findChildViewById(rootView, R.id.name_shimmer);
      if (nameShimmer == null) {
        id = R.id.name_shimmer;
        break missingId;
      }
      CardView viewIcon = ViewBindings.findChildViewById(rootView, R.id.view_icon);
      if (viewIcon == null) {
        id = R.id.view_icon;
        break missingId;
      }
      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ModuleShimmerListViewHolderBinding((ConstraintLayout) rootView, descriptionShimmer,
          nameShimmer, viewIcon);
    }
    // For example, a layout lacking name_shimmer arrives here with id equal to R.id.name_shimmer
    // and throws a NullPointerException carrying its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
