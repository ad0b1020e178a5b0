/*
 * Gives typed access to the views of the shimmer_manage_times layout, which requires the same four
 * child ids as ShimmerExtraordinaryTimesBinding: count_shimmer, icon_shimmer, nav_shimmer and
 * text_shimmer. inflate turns the layout into a view tree and bind checks that tree, so a binding
 * exists only when all four children are present. Its fields are final and fixed at construction.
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

public final class ShimmerManageTimesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countShimmer;

  @NonNull
  public final ImageView iconShimmer;

  @NonNull
  public final ImageView navShimmer;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView textShimmer;

  private ShimmerManageTimesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countShimmer, @NonNull ImageView iconShimmer,
      @NonNull ImageView navShimmer, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView textShimmer) {
    this.rootView = rootView;
    this.countShimmer = countShimmer;
    this.iconShimmer = iconShimmer;
    this.navShimmer = navShimmer;
    this.parentLayout = parentLayout;
    this.textShimmer = textShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerManageTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerManageTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.shimmer_manage_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerManageTimesBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this labelled block with id still holding its resource id. The
    // return is reached only when all lookups succeed, so falling past the block always means a
    // failure.
    missingId: {
      id = R.id.count_shimmer;
      TextView countShimmer = ViewBindings.findChildViewById(rootView, id);
      if (countShimmer == null) {
        break missingId;
      }

      id = R.id.icon_shimmer;
      ImageView iconShimmer = ViewBindings.findChildViewById(rootView, id);
      if (iconShimmer == null) {
        break missingId;
      }

      id = R.id.nav_shimmer;
      ImageView navShimmer = ViewBindings.findChildViewById(rootView, id);
      if (navShimmer == null) {
        break missingId;
      }

      // This is a cast, not a lookup: the root must be a ConstraintLayout, or this cast throws
      // ClassCastException before text_shimmer is even checked.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.text_shimmer;
      TextView textShimmer = ViewBindings.findChildViewById(rootView, id);
      if (textShimmer == null) {
        break missingId;
      }

      return new ShimmerManageTimesBinding((ConstraintLayout) rootView, countShimmer, iconShimmer,
          navShimmer, parentLayout, textShimmer);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
