/*
 * Binds the six required children of the fragment_holidays layout to typed fields, rooted at a
 * ConstraintLayout. Both inflate methods pass the inflated root to bind. bind checks each child in
 * turn and either builds an instance or throws, naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class FragmentHolidaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other public fields, never null after bind returns, since construction happens only
   * after all six lookups succeed.
   */
  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final RecyclerView holidaysList;

  @NonNull
  public final TextView manageHolidaysClosureHint;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewBack;

  /**
   * Only bind calls this, after finding every view, so the constructor stores references without
   * checking them.
   */
  private FragmentHolidaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomNavigationBarPlaceholder, @NonNull RecyclerView holidaysList,
      @NonNull TextView manageHolidaysClosureHint, @NonNull ImageView navBack,
      @NonNull TextView title, @NonNull View viewBack) {
    this.rootView = rootView;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.holidaysList = holidaysList;
    this.manageHolidaysClosureHint = manageHolidaysClosureHint;
    this.navBack = navBack;
    this.title = title;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolidaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolidaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; parent is used only for
    // layout params here and, when attachToParent is true, must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_holidays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolidaysBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is updated before each search, so after a break it names the failed lookup; for example,
    // if holidays_list is absent, the second lookup breaks with id equal to R.id.holidays_list.
    missingId: {
      id = R.id.bottom_navigation_bar_placeholder;
      // A null result means no child of rootView carries this id.
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.holidays_list;
      RecyclerView holidaysList = ViewBindings.findChildViewById(rootView, id);
      if (holidaysList == null) {
        break missingId;
      }

      id = R.id.manage_holidays_closure_hint;
      TextView manageHolidaysClosureHint = ViewBindings.findChildViewById(rootView, id);
      if (manageHolidaysClosureHint == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException even though every child was found.
      return new FragmentHolidaysBinding((ConstraintLayout) rootView,
          bottomNavigationBarPlaceholder, holidaysList, manageHolidaysClosureHint, navBack, title,
          viewBack);
    }
    // Converts the failed id into its resource name so the exception message shows a readable
    // entry such as holidays_list instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
