/*
 * Gives typed access to the placeholder views of the home-button shimmer row: an icon and two
 * title bars. Inflation and binding follow one path. inflate builds the root, and bind resolves
 * the three children in order, then either returns the holder or throws, naming the first absent
 * id.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class ViewHolderHomeButtonShimmerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shimmerIcon;

  /**
   * This field is typed as plain View, so bind accepts any widget under this id without a narrower
   * cast; shimmerTitleTwo is the same.
   */
  @NonNull
  public final View shimmerTitleOne;

  @NonNull
  public final View shimmerTitleTwo;

  /**
   * This constructor is private and is called only by bind once all three views are found.
   */
  private ViewHolderHomeButtonShimmerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shimmerIcon, @NonNull View shimmerTitleOne,
      @NonNull View shimmerTitleTwo) {
    this.rootView = rootView;
    this.shimmerIcon = shimmerIcon;
    this.shimmerTitleOne = shimmerTitleOne;
    this.shimmerTitleTwo = shimmerTitleTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderHomeButtonShimmerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderHomeButtonShimmerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the row root rather than the parent reaches bind. The parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.view_holder_home_button_shimmer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderHomeButtonShimmerListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run icon, first title, second title. A layout missing both title views reports only
    // shimmer_title_one.
    missingId: {
      id = R.id.shimmer_icon;
      ImageView shimmerIcon = ViewBindings.findChildViewById(rootView, id);
      if (shimmerIcon == null) {
        break missingId;
      }

      id = R.id.shimmer_title_one;
      View shimmerTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTitleOne == null) {
        break missingId;
      }

      id = R.id.shimmer_title_two;
      View shimmerTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTitleTwo == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root is not a ConstraintLayout.
      return new ViewHolderHomeButtonShimmerListBinding((ConstraintLayout) rootView, shimmerIcon,
          shimmerTitleOne, shimmerTitleTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
