/*
 * Binds the reservations-team layout: a CoordinatorLayout root with eighteen named views,
 * including a nested ConstraintLayout, a ViewPager2, a FragmentContainerView and a stats
 * RecyclerView. inflate creates the view tree and hands it to bind, and bind can also be called on
 * an existing tree. bind resolves the eighteen ids in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException with that id's resource name. No object is returned
 * unless every lookup succeeds, so all public fields are non-null and final.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import it.lornero.prontoeasy.R;

public final class FragmentReservationsTeamBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. It is the CoordinatorLayout that bind received.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final View bgCalendar;

  @NonNull
  public final ConstraintLayout bodyConstraintLayout;

  @NonNull
  public final TextView business;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icCalendar;

  @NonNull
  public final ImageView icStats;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final ImageView nextDay;

  @NonNull
  public final ImageView options;

  @NonNull
  public final ImageView previousDay;

  @NonNull
  public final ViewPager2 reservationsPager;

  /**
   * Holds only the container view itself. Which fragment it hosts is decided outside this class.
   */
  @NonNull
  public final FragmentContainerView reservationsTeamFragmentContainerView;

  @NonNull
  public final RecyclerView rvStats;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView teamMember;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewTeamMember;

  /**
   * Nineteen parameters in the same order bind passes them. Six are ImageView and four are
   * TextView, so a reordering here would compile yet attach the wrong views to fields.
   */
  private FragmentReservationsTeamBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull View bgCalendar,
      @NonNull ConstraintLayout bodyConstraintLayout, @NonNull TextView business,
      @NonNull TextView date, @NonNull ImageView icCalendar, @NonNull ImageView icStats,
      @NonNull ImageView navBack, @NonNull ImageView nextDay, @NonNull ImageView options,
      @NonNull ImageView previousDay, @NonNull ViewPager2 reservationsPager,
      @NonNull FragmentContainerView reservationsTeamFragmentContainerView,
      @NonNull RecyclerView rvStats, @NonNull View separator, @NonNull TextView teamMember,
      @NonNull TextView title, @NonNull View viewTeamMember) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bgCalendar = bgCalendar;
    this.bodyConstraintLayout = bodyConstraintLayout;
    this.business = business;
    this.date = date;
    this.icCalendar = icCalendar;
    this.icStats = icStats;
    this.navBack = navBack;
    this.nextDay = nextDay;
    this.options = options;
    this.previousDay = previousDay;
    this.reservationsPager = reservationsPager;
    this.reservationsTeamFragmentContainerView = reservationsTeamFragmentContainerView;
    this.rvStats = rvStats;
    this.separator = separator;
    this.teamMember = teamMember;
    this.title = title;
    this.viewTeamMember = viewTeamMember;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReservationsTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReservationsTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The attachToRoot flag is fixed to false so that
    // attaching is decided by the next step.
    View root = inflater.inflate(R.layout.fragment_reservations_team, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReservationsTeamBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that was absent.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches the views beneath rootView, not rootView itself. It returns
      // null if rootView is not a ViewGroup, which would stop bind at this first id.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bg_calendar;
      View bgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (bgCalendar == null) {
        break missingId;
      }

      id = R.id.body_constraint_layout;
      // A nested layout is looked up the same way as any leaf view. It must carry this id in the
      // layout or bind fails here.
      ConstraintLayout bodyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyConstraintLayout == null) {
        break missingId;
      }

      id = R.id.business;
      TextView business = ViewBindings.findChildViewById(rootView, id);
      if (business == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.ic_calendar;
      ImageView icCalendar = ViewBindings.findChildViewById(rootView, id);
      if (icCalendar == null) {
        break missingId;
      }

      id = R.id.ic_stats;
      ImageView icStats = ViewBindings.findChildViewById(rootView, id);
      if (icStats == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.next_day;
      ImageView nextDay = ViewBindings.findChildViewById(rootView, id);
      if (nextDay == null) {
        break missingId;
      }

      id = R.id.options;
      ImageView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.previous_day;
      ImageView previousDay = ViewBindings.findChildViewById(rootView, id);
      if (previousDay == null) {
        break missingId;
      }

      id = R.id.reservations_pager;
      ViewPager2 reservationsPager = ViewBindings.findChildViewById(rootView, id);
      if (reservationsPager == null) {
        break missingId;
      }

      id = R.id.reservations_team_fragment_container_view;
      // Typed as FragmentContainerView through the generic lookup; a view of another class with
      // this id would throw ClassCastException on assignment.
      FragmentContainerView reservationsTeamFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (reservationsTeamFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.rv_stats;
      RecyclerView rvStats = ViewBindings.findChildViewById(rootView, id);
      if (rvStats == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.team_member;
      TextView teamMember = ViewBindings.findChildViewById(rootView, id);
      if (teamMember == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_team_member;
      View viewTeamMember = ViewBindings.findChildViewById(rootView, id);
      if (viewTeamMember == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new FragmentReservationsTeamBinding((CoordinatorLayout) rootView, appbarLayout,
          bgCalendar, bodyConstraintLayout, business, date, icCalendar, icStats, navBack, nextDay,
          options, previousDay, reservationsPager, reservationsTeamFragmentContainerView, rvStats,
          separator, teamMember, title, viewTeamMember);
    }
    // If only rv_stats is absent, the thirteen lookups before it succeed and id is left at
    // R.id.rv_stats. The message then names rv_stats, and separator, team_member, title and
    // view_team_member are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, not a checked exception, so any code that wants to
    // recover from a bad layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
