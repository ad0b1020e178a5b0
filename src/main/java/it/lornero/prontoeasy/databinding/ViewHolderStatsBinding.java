/*
 * Wraps the stats row layout: a ConstraintLayout root, three nested column bindings, two dividers
 * and two more plain views, all held as final fields. Both inflate overloads end in bind, and bind
 * can also be called directly on a view that is already inflated. bind finds each child by ID and
 * binds every column through ViewHolderStatsColumnBinding. It throws a NullPointerException naming
 * the first ID it cannot find, so a returned binding never has a null field.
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

public final class ViewHolderStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each column field is a nested binding over that column's subtree, so its inner views are
   * reached through it, for example columnOne.viewOne.
   */
  @NonNull
  public final ViewHolderStatsColumnBinding columnOne;

  @NonNull
  public final ViewHolderStatsColumnBinding columnThree;

  @NonNull
  public final ViewHolderStatsColumnBinding columnTwo;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  private ViewHolderStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHolderStatsColumnBinding columnOne,
      @NonNull ViewHolderStatsColumnBinding columnThree,
      @NonNull ViewHolderStatsColumnBinding columnTwo, @NonNull View dividerOne,
      @NonNull View dividerTwo, @NonNull View viewOne, @NonNull View viewTwo) {
    this.rootView = rootView;
    this.columnOne = columnOne;
    this.columnThree = columnThree;
    this.columnTwo = columnTwo;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, but attachToRoot is false, so
    // bind always gets the layout's own root; addView attaches it only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_holder_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderStatsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves it on the missing ID; with column_two
    // absent, column_one and column_three pass and the exception names column_two.
    missingId: {
      id = R.id.column_one;
      View columnOne = ViewBindings.findChildViewById(rootView, id);
      if (columnOne == null) {
        break missingId;
      }
      // Binding a column runs that class's own checks at once, so a column missing an inner view
      // throws there before the later IDs here are tried.
      ViewHolderStatsColumnBinding binding_columnOne = ViewHolderStatsColumnBinding.bind(columnOne);

      id = R.id.column_three;
      View columnThree = ViewBindings.findChildViewById(rootView, id);
      if (columnThree == null) {
        break missingId;
      }
      ViewHolderStatsColumnBinding binding_columnThree = ViewHolderStatsColumnBinding.bind(columnThree);

      id = R.id.column_two;
      View columnTwo = ViewBindings.findChildViewById(rootView, id);
      if (columnTwo == null) {
        break missingId;
      }
      ViewHolderStatsColumnBinding binding_columnTwo = ViewHolderStatsColumnBinding.bind(columnTwo);

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.view_one;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.view_two;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even when every child
      // was found.
      return new ViewHolderStatsBinding((ConstraintLayout) rootView, binding_columnOne,
          binding_columnThree, binding_columnTwo, dividerOne, dividerTwo, viewOne, viewTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
