/*
 * Wraps one stats column layout: a ConstraintLayout root and six plain views held as final fields.
 * inflate builds the layout and hands it to bind. ViewHolderStatsBinding also calls bind directly
 * on each column view it finds in its own layout. bind resolves the six IDs in a fixed order and
 * throws a NullPointerException naming the first one that is absent, so a returned binding never
 * holds a null view.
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

import it.lornero.prontoeasy.R;

public final class ViewHolderStatsColumnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewOneChild;

  @NonNull
  public final View viewThree;

  @NonNull
  public final View viewThreeChild;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final View viewTwoChild;

  private ViewHolderStatsColumnBinding(@NonNull ConstraintLayout rootView, @NonNull View viewOne,
      @NonNull View viewOneChild, @NonNull View viewThree, @NonNull View viewThreeChild,
      @NonNull View viewTwo, @NonNull View viewTwoChild) {
    this.rootView = rootView;
    this.viewOne = viewOne;
    this.viewOneChild = viewOneChild;
    this.viewThree = viewThree;
    this.viewThreeChild = viewThreeChild;
    this.viewTwo = viewTwo;
    this.viewTwoChild = viewTwoChild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderStatsColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderStatsColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it; addView then attaches only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_stats_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderStatsColumnBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so breaking out leaves id on the missing view; if
    // view_three_child is absent, view_one and view_one_child have passed and the message names
    // view_three_child.
    missingId: {
      id = R.id.view_one;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.view_one_child;
      View viewOneChild = ViewBindings.findChildViewById(rootView, id);
      if (viewOneChild == null) {
        break missingId;
      }

      id = R.id.view_three;
      View viewThree = ViewBindings.findChildViewById(rootView, id);
      if (viewThree == null) {
        break missingId;
      }

      id = R.id.view_three_child;
      View viewThreeChild = ViewBindings.findChildViewById(rootView, id);
      if (viewThreeChild == null) {
        break missingId;
      }

      id = R.id.view_two;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      id = R.id.view_two_child;
      View viewTwoChild = ViewBindings.findChildViewById(rootView, id);
      if (viewTwoChild == null) {
        break missingId;
      }

      // findChildViewById searches below the root, not the root itself, and the root must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new ViewHolderStatsColumnBinding((ConstraintLayout) rootView, viewOne, viewOneChild,
          viewThree, viewThreeChild, viewTwo, viewTwoChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
