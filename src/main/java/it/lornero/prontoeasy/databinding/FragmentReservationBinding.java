/*
 * Gives typed access to the twenty-one required child views of the fragment_reservation layout.
 * The two inflate overloads create the layout and delegate to bind, which is also the entry point
 * for a view tree inflated elsewhere. bind resolves the ids in the order of the fields and builds
 * the binding only when every view is found. Otherwise it throws a NullPointerException naming the
 * first missing id. After construction, the fields are fixed references into that one tree and are
 * never reassigned.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * The only way to get an instance is bind, so none of the twenty-one fields can be null.
 */
public final class FragmentReservationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView appointment;

  /**
   * Typed as View; the three divider fields are also plain Views, so callers get only View methods
   * without casting.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final Button confirmReservation;

  @NonNull
  public final TextView date;

  @NonNull
  public final Button decline;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView hour;

  @NonNull
  public final TextView interval;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView noteLabel;

  /**
   * Declared as RatingBar, so the view with this id must be a RatingBar or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final Button reschedule;

  @NonNull
  public final TextView reservationStatus;

  @NonNull
  public final View statusDivider;

  @NonNull
  public final TextView telephone;

  @NonNull
  public final TextView title;

  @NonNull
  public final View userDivider;

  /**
   * Private and called from a single place, with arguments already checked; the parameter order
   * must match that call exactly.
   */
  private FragmentReservationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView appointment, @NonNull View background,
      @NonNull View bottomNavigationBarPlaceholder, @NonNull Button confirmReservation,
      @NonNull TextView date, @NonNull Button decline, @NonNull View divider,
      @NonNull TextView email, @NonNull TextView hour, @NonNull TextView interval,
      @NonNull TextView name, @NonNull ImageView navBack, @NonNull TextView note,
      @NonNull TextView noteLabel, @NonNull RatingBar ratingbar, @NonNull Button reschedule,
      @NonNull TextView reservationStatus, @NonNull View statusDivider, @NonNull TextView telephone,
      @NonNull TextView title, @NonNull View userDivider) {
    this.rootView = rootView;
    this.appointment = appointment;
    this.background = background;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.confirmReservation = confirmReservation;
    this.date = date;
    this.decline = decline;
    this.divider = divider;
    this.email = email;
    this.hour = hour;
    this.interval = interval;
    this.name = name;
    this.navBack = navBack;
    this.note = note;
    this.noteLabel = noteLabel;
    this.ratingbar = ratingbar;
    this.reschedule = reschedule;
    this.reservationStatus = reservationStatus;
    this.statusDivider = statusDivider;
    this.telephone = telephone;
    this.title = title;
    this.userDivider = userDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout that was passed to bind, not a copy or a new view.
    return rootView;
  }

  @NonNull
  public static FragmentReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false, so the caller must add the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment, if requested, happens in the
    // next step before binding.
    View root = inflater.inflate(R.layout.fragment_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReservationBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id still holds the id whose lookup returned null, which the code after the
    // block relies on.
    missingId: {
      id = R.id.appointment;
      TextView appointment = ViewBindings.findChildViewById(rootView, id);
      if (appointment == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.confirm_reservation;
      // Three fields are Buttons; a view with one of these ids of an unrelated class causes
      // ClassCastException at the assignment, not the missing-view exception.
      Button confirmReservation = ViewBindings.findChildViewById(rootView, id);
      if (confirmReservation == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.decline;
      Button decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.interval;
      TextView interval = ViewBindings.findChildViewById(rootView, id);
      if (interval == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.note_label;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      RatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.reschedule;
      Button reschedule = ViewBindings.findChildViewById(rootView, id);
      if (reschedule == null) {
        break missingId;
      }

      id = R.id.reservation_status;
      TextView reservationStatus = ViewBindings.findChildViewById(rootView, id);
      if (reservationStatus == null) {
        break missingId;
      }

      id = R.id.status_divider;
      View statusDivider = ViewBindings.findChildViewById(rootView, id);
      if (statusDivider == null) {
        break missingId;
      }

      id = R.id.telephone;
      TextView telephone = ViewBindings.findChildViewById(rootView, id);
      if (telephone == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_divider;
      View userDivider = ViewBindings.findChildViewById(rootView, id);
      if (userDivider == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the cast fails if the layout root is
      // not a CoordinatorLayout.
      return new FragmentReservationBinding((CoordinatorLayout) rootView, appointment, background,
          bottomNavigationBarPlaceholder, confirmReservation, date, decline, divider, email, hour,
          interval, name, navBack, note, noteLabel, ratingbar, reschedule, reservationStatus,
          statusDivider, telephone, title, userDivider);
    }
    // The resource name gives the readable id, such as the package, type and entry name, rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if every view through note exists but note_label is absent, the fourteenth check
    // breaks with id set to R.id.note_label; later missing views such as ratingbar are not
    // reported in the same message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
