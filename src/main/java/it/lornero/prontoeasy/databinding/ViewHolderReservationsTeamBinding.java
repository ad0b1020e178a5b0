/*
 * Binds a reservations layout with a NestedScrollView root. The root holds a horizontal scroll
 * view, two constraint layouts, four RecyclerViews (hours, reservations, team members, time table)
 * and two plain views, currentTimeIndicator and ovalView. inflate builds the tree and bind
 * validates it: nine children are looked up by id in a fixed order, and the root is cast partway
 * through. A returned binding has all eleven fields set. Otherwise the first absent child ends the
 * search and is named in the thrown message.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class ViewHolderReservationsTeamBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * currentTimeIndicator and ovalView are typed as plain View, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View currentTimeIndicator;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ConstraintLayout innerConstraintLayout;

  /**
   * This field holds the same object as rootView; it is not a separate child.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View ovalView;

  @NonNull
  public final ConstraintLayout parentConstraintLayout;

  @NonNull
  public final RecyclerView rvHours;

  @NonNull
  public final RecyclerView rvReservations;

  @NonNull
  public final RecyclerView rvTeamMembers;

  @NonNull
  public final RecyclerView rvTimeTable;

  private ViewHolderReservationsTeamBinding(@NonNull NestedScrollView rootView,
      @NonNull View currentTimeIndicator, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ConstraintLayout innerConstraintLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull View ovalView, @NonNull ConstraintLayout parentConstraintLayout,
      @NonNull RecyclerView rvHours, @NonNull RecyclerView rvReservations,
      @NonNull RecyclerView rvTeamMembers, @NonNull RecyclerView rvTimeTable) {
    this.rootView = rootView;
    this.currentTimeIndicator = currentTimeIndicator;
    this.horizontalScrollView = horizontalScrollView;
    this.innerConstraintLayout = innerConstraintLayout;
    this.nestedScrollView = nestedScrollView;
    this.ovalView = ovalView;
    this.parentConstraintLayout = parentConstraintLayout;
    this.rvHours = rvHours;
    this.rvReservations = rvReservations;
    this.rvTeamMembers = rvTeamMembers;
    this.rvTimeTable = rvTimeTable;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderReservationsTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderReservationsTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens below. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_holder_reservations_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderReservationsTeamBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Children are checked in this order: current_time_indicator, horizontal_scroll_view,
    // inner_constraint_layout, oval_view, parent_constraint_layout, rv_hours, rv_reservations,
    // rv_team_members, rv_time_table. Each null breaks out with id holding the failing id.
    missingId: {
      id = R.id.current_time_indicator;
      View currentTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeIndicator == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.inner_constraint_layout;
      ConstraintLayout innerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerConstraintLayout == null) {
        break missingId;
      }

      // The root is cast after the first three lookups. A missing child among those three is
      // reported before a wrong root type would be. If all three exist and the root is not a
      // NestedScrollView, ClassCastException is thrown here and the remaining lookups never run.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.oval_view;
      View ovalView = ViewBindings.findChildViewById(rootView, id);
      if (ovalView == null) {
        break missingId;
      }

      id = R.id.parent_constraint_layout;
      ConstraintLayout parentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.rv_hours;
      RecyclerView rvHours = ViewBindings.findChildViewById(rootView, id);
      if (rvHours == null) {
        break missingId;
      }

      id = R.id.rv_reservations;
      RecyclerView rvReservations = ViewBindings.findChildViewById(rootView, id);
      if (rvReservations == null) {
        break missingId;
      }

      id = R.id.rv_team_members;
      RecyclerView rvTeamMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamMembers == null) {
        break missingId;
      }

      id = R.id.rv_time_table;
      RecyclerView rvTimeTable = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeTable == null) {
        break missingId;
      }

      // The root view is passed both as rootView and as nestedScrollView.
      return new ViewHolderReservationsTeamBinding((NestedScrollView) rootView,
          currentTimeIndicator, horizontalScrollView, innerConstraintLayout, nestedScrollView,
          ovalView, parentConstraintLayout, rvHours, rvReservations, rvTeamMembers, rvTimeTable);
    }
    // For example, if every lookup succeeds until rv_team_members, id is R.id.rv_team_members,
    // rv_time_table is never looked up, and the message ends with id/rv_team_members.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
