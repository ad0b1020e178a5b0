/*
 * Ties the shimmer_extraordinary_times layout to typed view references. The inflate methods build
 * the view tree from that layout and pass its root to bind. bind looks up each required child by
 * id and either returns a binding holding them or throws. The binding keeps no state beyond these
 * references, so its fields and getRoot all point into the one tree it was bound to.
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

/**
 * Only bind can create instances, through the private constructor, so each field is assigned once
 * and holds a view that was actually found.
 */
public final class ShimmerExtraordinaryTimesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countShimmer;

  @NonNull
  public final ImageView iconShimmer;

  @NonNull
  public final ImageView navShimmer;

  /**
   * Refers to the root itself, not to a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView textShimmer;

  private ShimmerExtraordinaryTimesBinding(@NonNull ConstraintLayout rootView,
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
  public static ShimmerExtraordinaryTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerExtraordinaryTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Passing false
    // keeps the inflater from attaching, and attachment is done just below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_extraordinary_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerExtraordinaryTimesBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in a fixed order and id is set before each lookup, so the first missing
    // view decides the message: with count_shimmer found but icon_shimmer absent, the exception
    // names icon_shimmer.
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

      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.text_shimmer;
      TextView textShimmer = ViewBindings.findChildViewById(rootView, id);
      if (textShimmer == null) {
        break missingId;
      }

      return new ShimmerExtraordinaryTimesBinding((ConstraintLayout) rootView, countShimmer,
          iconShimmer, navShimmer, parentLayout, textShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
