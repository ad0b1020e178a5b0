/*
 * Gives typed access to the seven required children of the fragment_holidays_with_special_hours
 * layout under a ConstraintLayout root. Inflation through either inflate method always finishes in
 * bind, which can also be called on a root inflated elsewhere. bind looks up each child in a fixed
 * order and either returns a fully populated instance or throws, naming the first id it could not
 * find.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class FragmentHolidaysWithSpecialHoursBinding implements ViewBinding {
  /**
   * Reached through getRoot; typed ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final RecyclerView holidaysList;

  @NonNull
  public final TextView manageHolidayOpeningsHint;

  @NonNull
  public final ImageView navBack;

  /**
   * Besides the views this class shares with the plain holidays binding, it also requires a
   * ProgressBar with the id progress, so a layout without one fails in bind.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewBack;

  /**
   * Private, so every instance comes from bind with all seven references already found to be
   * non-null.
   */
  private FragmentHolidaysWithSpecialHoursBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomNavigationBarPlaceholder, @NonNull RecyclerView holidaysList,
      @NonNull TextView manageHolidayOpeningsHint, @NonNull ImageView navBack,
      @NonNull ProgressBar progress, @NonNull TextView title, @NonNull View viewBack) {
    this.rootView = rootView;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.holidaysList = holidaysList;
    this.manageHolidayOpeningsHint = manageHolidayOpeningsHint;
    this.navBack = navBack;
    this.progress = progress;
    this.title = title;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolidaysWithSpecialHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolidaysWithSpecialHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root rather than parent; parent still
    // shapes the layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_holidays_with_special_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolidaysWithSpecialHoursBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed search breaks out of the block with id still set to the id that failed, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.holidays_list;
      RecyclerView holidaysList = ViewBindings.findChildViewById(rootView, id);
      if (holidaysList == null) {
        break missingId;
      }

      id = R.id.manage_holiday_openings_hint;
      TextView manageHolidayOpeningsHint = ViewBindings.findChildViewById(rootView, id);
      if (manageHolidayOpeningsHint == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.progress;
      // The found view is cast to ProgressBar, so a child of another class with this id throws
      // ClassCastException instead of breaking out.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      // Runs only when all seven lookups succeeded; order matters only for which id is reported
      // when several are missing.
      return new FragmentHolidaysWithSpecialHoursBinding((ConstraintLayout) rootView,
          bottomNavigationBarPlaceholder, holidaysList, manageHolidayOpeningsHint, navBack,
          progress, title, viewBack);
    }
    // For example, a layout lacking progress passes the first four lookups, stops at the fifth,
    // and reports the resource name of R.id.progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
