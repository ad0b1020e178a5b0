/*
 * Binds the shimmer layout, whose root is itself a ShimmerFrameLayout. bind casts the root for
 * shimmerLayout, looks up only shimmer_view, and throws a NullPointerException with that id's name
 * if it is absent. With a single lookup, no labeled block is needed, so the id is used directly in
 * the error path.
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

public final class ShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * The same object as getRoot(), taken from the root cast in bind rather than found by id.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View shimmerView;

  private ShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View shimmerView) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBinding bind(@NonNull View rootView) {
    // Runs before the lookup, so a root of another type fails with ClassCastException before
    // shimmer_view is checked.
    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

    View shimmerView = ViewBindings.findChildViewById(rootView, R.id.shimmer_view);
    if (shimmerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.shimmer_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ShimmerBinding((ShimmerFrameLayout) rootView, shimmerLayout, shimmerView);
  }
}
