/*
 * Gives callers typed access to the views of the fragment_time_management layout. These include a
 * list, a child fragment container, text rows with icons and counters, and three shimmer
 * placeholders. Both inflate methods end in bind, which looks up each required view by ID in a
 * fixed order. Three included sub-layouts are turned into their own binding objects during that
 * walk. Only when every lookup succeeds does bind call the private constructor, so a built
 * instance never holds a null field. Otherwise it throws with the name of the first missing ID.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import it.lornero.prontoeasy.R;

public final class FragmentTimeManagementBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and its type matches the cast applied in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  /**
   * Resolved like any other child, so a layout without this container makes bind fail before any
   * fragment could be placed in it.
   */
  @NonNull
  public final FragmentContainerView childFragmentContainerView;

  @NonNull
  public final RecyclerView daysManagementList;

  @NonNull
  public final TextView extraordinaryHours;

  @NonNull
  public final TextView extraordinaryHoursCount;

  /**
   * A Shimmer library layout, held as a separate field next to the binding for its included
   * content.
   */
  @NonNull
  public final ShimmerFrameLayout extraordinaryTimesShimmer;

  /**
   * Holds a binding object for an included layout rather than the container view itself. Its inner
   * views are reached through that binding's own fields.
   */
  @NonNull
  public final ShimmerExtraordinaryTimesBinding extraordinaryTimesShimmerContainer;

  @NonNull
  public final TextView holidayCalendar;

  @NonNull
  public final TextView holidaysCount;

  @NonNull
  public final ImageView icExtraordinaryHours;

  @NonNull
  public final ImageView icHolidayCalendar;

  @NonNull
  public final ImageView icManageVacations;

  @NonNull
  public final ShimmerFrameLayout manageHolidaysShimmer;

  /**
   * Shares its binding type with manageVacationsShimmerContainer, but each field is bound to a
   * different container view. Changing one leaves the other untouched.
   */
  @NonNull
  public final ShimmerManageTimesBinding manageHolidaysShimmerContainer;

  @NonNull
  public final TextView manageVacations;

  @NonNull
  public final ShimmerFrameLayout manageVacationsShimmer;

  @NonNull
  public final ShimmerManageTimesBinding manageVacationsShimmerContainer;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final ImageView navExtraordinaryHours;

  @NonNull
  public final ImageView navManageHolidays;

  @NonNull
  public final ImageView navManageVacations;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView vacationsCount;

  @NonNull
  public final View viewChangeTimes;

  @NonNull
  public final View viewHolidayCalendar;

  @NonNull
  public final View viewManageVacations;

  @NonNull
  public final TextView weeklyTimetables;

  @NonNull
  public final View weeklyTimetablesDivider;

  /**
   * Private, so every instance comes from bind. The argument order must match the single call in
   * bind, and the three nested bindings sit where their containers appear in the lookup order.
   */
  private FragmentTimeManagementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomNavigationBarPlaceholder,
      @NonNull FragmentContainerView childFragmentContainerView,
      @NonNull RecyclerView daysManagementList, @NonNull TextView extraordinaryHours,
      @NonNull TextView extraordinaryHoursCount,
      @NonNull ShimmerFrameLayout extraordinaryTimesShimmer,
      @NonNull ShimmerExtraordinaryTimesBinding extraordinaryTimesShimmerContainer,
      @NonNull TextView holidayCalendar, @NonNull TextView holidaysCount,
      @NonNull ImageView icExtraordinaryHours, @NonNull ImageView icHolidayCalendar,
      @NonNull ImageView icManageVacations, @NonNull ShimmerFrameLayout manageHolidaysShimmer,
      @NonNull ShimmerManageTimesBinding manageHolidaysShimmerContainer,
      @NonNull TextView manageVacations, @NonNull ShimmerFrameLayout manageVacationsShimmer,
      @NonNull ShimmerManageTimesBinding manageVacationsShimmerContainer,
      @NonNull ImageView navBack, @NonNull ImageView navExtraordinaryHours,
      @NonNull ImageView navManageHolidays, @NonNull ImageView navManageVacations,
      @NonNull NestedScrollView scrollView, @NonNull TextView title,
      @NonNull TextView vacationsCount, @NonNull View viewChangeTimes,
      @NonNull View viewHolidayCalendar, @NonNull View viewManageVacations,
      @NonNull TextView weeklyTimetables, @NonNull View weeklyTimetablesDivider) {
    this.rootView = rootView;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.childFragmentContainerView = childFragmentContainerView;
    this.daysManagementList = daysManagementList;
    this.extraordinaryHours = extraordinaryHours;
    this.extraordinaryHoursCount = extraordinaryHoursCount;
    this.extraordinaryTimesShimmer = extraordinaryTimesShimmer;
    this.extraordinaryTimesShimmerContainer = extraordinaryTimesShimmerContainer;
    this.holidayCalendar = holidayCalendar;
    this.holidaysCount = holidaysCount;
    this.icExtraordinaryHours = icExtraordinaryHours;
    this.icHolidayCalendar = icHolidayCalendar;
    this.icManageVacations = icManageVacations;
    this.manageHolidaysShimmer = manageHolidaysShimmer;
    this.manageHolidaysShimmerContainer = manageHolidaysShimmerContainer;
    this.manageVacations = manageVacations;
    this.manageVacationsShimmer = manageVacationsShimmer;
    this.manageVacationsShimmerContainer = manageVacationsShimmerContainer;
    this.navBack = navBack;
    this.navExtraordinaryHours = navExtraordinaryHours;
    this.navManageHolidays = navManageHolidays;
    this.navManageVacations = navManageVacations;
    this.scrollView = scrollView;
    this.title = title;
    this.vacationsCount = vacationsCount;
    this.viewChangeTimes = viewChangeTimes;
    this.viewHolidayCalendar = viewHolidayCalendar;
    this.viewManageVacations = viewManageVacations;
    this.weeklyTimetables = weeklyTimetables;
    this.weeklyTimetablesDivider = weeklyTimetablesDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is attached nowhere and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never attaches the root itself. The
    // parent only supplies layout parameters, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_time_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so the binding refers to the views now inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTimeManagementBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the failing ID when control breaks out.
    int id;
    // Every lookup assigns id first and breaks on null, so the error names the first absent view
    // in this order. For example, if holiday_calendar is missing, id equals R.id.holiday_calendar
    // when the throw below runs.
    missingId: {
      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.child_fragment_container_view;
      // findChildViewById is generic, so the view type comes from this variable. A view with this
      // ID but of another class fails the assignment with a ClassCastException rather than
      // reaching the null check.
      FragmentContainerView childFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.days_management_list;
      RecyclerView daysManagementList = ViewBindings.findChildViewById(rootView, id);
      if (daysManagementList == null) {
        break missingId;
      }

      id = R.id.extraordinary_hours;
      TextView extraordinaryHours = ViewBindings.findChildViewById(rootView, id);
      if (extraordinaryHours == null) {
        break missingId;
      }

      id = R.id.extraordinary_hours_count;
      TextView extraordinaryHoursCount = ViewBindings.findChildViewById(rootView, id);
      if (extraordinaryHoursCount == null) {
        break missingId;
      }

      id = R.id.extraordinary_times_shimmer;
      ShimmerFrameLayout extraordinaryTimesShimmer = ViewBindings.findChildViewById(rootView, id);
      if (extraordinaryTimesShimmer == null) {
        break missingId;
      }

      id = R.id.extraordinary_times_shimmer_container;
      // The container is first checked like any other view, so a missing include is reported by
      // this ID before any nested binding is attempted.
      View extraordinaryTimesShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraordinaryTimesShimmerContainer == null) {
        break missingId;
      }
      // The nested binding is built right away from the found container, and only the binding, not
      // the raw view, is passed to the constructor.
      ShimmerExtraordinaryTimesBinding binding_extraordinaryTimesShimmerContainer = ShimmerExtraordinaryTimesBinding.bind(extraordinaryTimesShimmerContainer);

      id = R.id.holiday_calendar;
      TextView holidayCalendar = ViewBindings.findChildViewById(rootView, id);
      if (holidayCalendar == null) {
        break missingId;
      }

      id = R.id.holidays_count;
      TextView holidaysCount = ViewBindings.findChildViewById(rootView, id);
      if (holidaysCount == null) {
        break missingId;
      }

      id = R.id.ic_extraordinary_hours;
      ImageView icExtraordinaryHours = ViewBindings.findChildViewById(rootView, id);
      if (icExtraordinaryHours == null) {
        break missingId;
      }

      id = R.id.ic_holiday_calendar;
      ImageView icHolidayCalendar = ViewBindings.findChildViewById(rootView, id);
      if (icHolidayCalendar == null) {
        break missingId;
      }

      id = R.id.ic_manage_vacations;
      ImageView icManageVacations = ViewBindings.findChildViewById(rootView, id);
      if (icManageVacations == null) {
        break missingId;
      }

      id = R.id.manage_holidays_shimmer;
      ShimmerFrameLayout manageHolidaysShimmer = ViewBindings.findChildViewById(rootView, id);
      if (manageHolidaysShimmer == null) {
        break missingId;
      }

      id = R.id.manage_holidays_shimmer_container;
      // Reuses the same lookup-then-bind pattern as the extraordinary times container, but with
      // the binding class shared by both manage rows.
      View manageHolidaysShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageHolidaysShimmerContainer == null) {
        break missingId;
      }
      ShimmerManageTimesBinding binding_manageHolidaysShimmerContainer = ShimmerManageTimesBinding.bind(manageHolidaysShimmerContainer);

      id = R.id.manage_vacations;
      TextView manageVacations = ViewBindings.findChildViewById(rootView, id);
      if (manageVacations == null) {
        break missingId;
      }

      id = R.id.manage_vacations_shimmer;
      ShimmerFrameLayout manageVacationsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (manageVacationsShimmer == null) {
        break missingId;
      }

      id = R.id.manage_vacations_shimmer_container;
      View manageVacationsShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageVacationsShimmerContainer == null) {
        break missingId;
      }
      // Bound from its own container, so this ShimmerManageTimesBinding is a separate instance
      // from binding_manageHolidaysShimmerContainer.
      ShimmerManageTimesBinding binding_manageVacationsShimmerContainer = ShimmerManageTimesBinding.bind(manageVacationsShimmerContainer);

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_extraordinary_hours;
      ImageView navExtraordinaryHours = ViewBindings.findChildViewById(rootView, id);
      if (navExtraordinaryHours == null) {
        break missingId;
      }

      id = R.id.nav_manage_holidays;
      ImageView navManageHolidays = ViewBindings.findChildViewById(rootView, id);
      if (navManageHolidays == null) {
        break missingId;
      }

      id = R.id.nav_manage_vacations;
      ImageView navManageVacations = ViewBindings.findChildViewById(rootView, id);
      if (navManageVacations == null) {
        break missingId;
      }

      // Unlike the other lookups, this ID is spelled R.id.scrollView. Renaming it in the layout
      // requires the same spelling here.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vacations_count;
      TextView vacationsCount = ViewBindings.findChildViewById(rootView, id);
      if (vacationsCount == null) {
        break missingId;
      }

      id = R.id.view_change_times;
      View viewChangeTimes = ViewBindings.findChildViewById(rootView, id);
      if (viewChangeTimes == null) {
        break missingId;
      }

      id = R.id.view_holiday_calendar;
      View viewHolidayCalendar = ViewBindings.findChildViewById(rootView, id);
      if (viewHolidayCalendar == null) {
        break missingId;
      }

      id = R.id.view_manage_vacations;
      View viewManageVacations = ViewBindings.findChildViewById(rootView, id);
      if (viewManageVacations == null) {
        break missingId;
      }

      id = R.id.weekly_timetables;
      TextView weeklyTimetables = ViewBindings.findChildViewById(rootView, id);
      if (weeklyTimetables == null) {
        break missingId;
      }

      id = R.id.weekly_timetables_divider;
      View weeklyTimetablesDivider = ViewBindings.findChildViewById(rootView, id);
      if (weeklyTimetablesDivider == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a CoordinatorLayout throws a
      // ClassCastException here even after every child was found.
      return new FragmentTimeManagementBinding((CoordinatorLayout) rootView,
          bottomNavigationBarPlaceholder, childFragmentContainerView, daysManagementList,
          extraordinaryHours, extraordinaryHoursCount, extraordinaryTimesShimmer,
          binding_extraordinaryTimesShimmerContainer, holidayCalendar, holidaysCount,
          icExtraordinaryHours, icHolidayCalendar, icManageVacations, manageHolidaysShimmer,
          binding_manageHolidaysShimmerContainer, manageVacations, manageVacationsShimmer,
          binding_manageVacationsShimmerContainer, navBack, navExtraordinaryHours,
          navManageHolidays, navManageVacations, scrollView, title, vacationsCount, viewChangeTimes,
          viewHolidayCalendar, viewManageVacations, weeklyTimetables, weeklyTimetablesDivider);
    }
    // Reached only through a break. The numeric ID is turned into its resource entry name so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
