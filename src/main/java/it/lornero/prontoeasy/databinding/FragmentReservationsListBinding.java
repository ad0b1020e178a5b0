/*
 * Binds the reservations-list layout: a CoordinatorLayout root holding fifteen named views, among
 * them a floating action button, a ViewPager2 and several image and text views. Code gets an
 * instance through inflate, which inflates the layout and passes the result to bind, or through
 * bind on a tree that is already inflated. bind checks the ids one after another and stops at the
 * first absent one with a NullPointerException naming it. As a result, every public field of a
 * returned object is non-null and stays fixed for the object's life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.lornero.prontoeasy.R;

public final class FragmentReservationsListBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot. It is the view a fragment would return from its
   * view-creation step.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addReservation;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final View bgCalendar;

  @NonNull
  public final TextView business;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView forward;

  @NonNull
  public final ImageView icCalendar;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final TextView teamMember;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewTeamMember;

  /**
   * Argument order must match the call in bind. Five parameters are ImageView, four are TextView
   * and three are plain View, so swapping two of the same type would still compile but would bind
   * the wrong widgets.
   */
  private FragmentReservationsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addReservation, @NonNull AppBarLayout appbarLayout,
      @NonNull View bgCalendar, @NonNull TextView business, @NonNull TextView date,
      @NonNull ImageView forward, @NonNull ImageView icCalendar, @NonNull ImageView navBack,
      @NonNull ImageView previous, @NonNull View separator, @NonNull ImageView settings,
      @NonNull TextView teamMember, @NonNull TextView title, @NonNull ViewPager2 viewPager,
      @NonNull View viewTeamMember) {
    this.rootView = rootView;
    this.addReservation = addReservation;
    this.appbarLayout = appbarLayout;
    this.bgCalendar = bgCalendar;
    this.business = business;
    this.date = date;
    this.forward = forward;
    this.icCalendar = icCalendar;
    this.navBack = navBack;
    this.previous = previous;
    this.separator = separator;
    this.settings = settings;
    this.teamMember = teamMember;
    this.title = title;
    this.viewPager = viewPager;
    this.viewTeamMember = viewTeamMember;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReservationsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReservationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the root. Attaching, if wanted, is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_reservations_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReservationsListBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved. The error path after the block relies on it to
    // report the view that was not found.
    int id;
    missingId: {
      id = R.id.add_reservation;
      // findChildViewById is generic, so the result type comes from this assignment. If the view
      // with this id is a different class, a ClassCastException occurs here instead of the
      // missing-view error.
      FloatingActionButton addReservation = ViewBindings.findChildViewById(rootView, id);
      if (addReservation == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bg_calendar;
      View bgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (bgCalendar == null) {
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

      id = R.id.forward;
      ImageView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.ic_calendar;
      ImageView icCalendar = ViewBindings.findChildViewById(rootView, id);
      if (icCalendar == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      // Plain View fields such as separator accept any widget class that carries the id.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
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

      // The pager is looked up like any other view. The binding only holds the reference and sets
      // no adapter.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_team_member;
      View viewTeamMember = ViewBindings.findChildViewById(rootView, id);
      if (viewTeamMember == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null. The cast requires the root to be
      // a CoordinatorLayout.
      return new FragmentReservationsListBinding((CoordinatorLayout) rootView, addReservation,
          appbarLayout, bgCalendar, business, date, forward, icCalendar, navBack, previous,
          separator, settings, teamMember, title, viewPager, viewTeamMember);
    }
    // If only view_pager is absent, the thirteen lookups before it succeed, id is left at
    // R.id.view_pager, and the message names that resource. view_team_member is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
