/*
 * Holds typed references to the nineteen child views of the dialog_change_reservation_interval
 * layout, including a Barrier and a Guideline alongside RecyclerViews, text views and a
 * NestedScrollView. Control runs from either inflate overload into bind, or straight into bind for
 * a tree that already exists. bind resolves the children in a fixed sequence and constructs the
 * binding only when none is missing. The resulting object is immutable, with getRoot giving back
 * the ConstraintLayout root.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class DialogChangeReservationIntervalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper view, but it is looked up like any other child and must
   * therefore be present in the tree with this ID.
   */
  @NonNull
  public final Barrier barrierIndicator;

  @NonNull
  public final View bgCalendar;

  @NonNull
  public final Button btnConfirmDuration;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView date;

  /**
   * Declared as View, while guideline16 is declared as Guideline: the lookup for this field
   * accepts any view class, the other requires a Guideline.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final ImageView icCalendar;

  @NonNull
  public final View layout;

  /**
   * A child of the root, not the root itself; getRoot still returns the ConstraintLayout.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView productBooking;

  @NonNull
  public final RecyclerView rvHours;

  @NonNull
  public final RecyclerView rvReservations;

  @NonNull
  public final TextView selectedTime;

  @NonNull
  public final View selectedTimeHandler;

  @NonNull
  public final View selectedTimeIndicator;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewHeader;

  /**
   * All nineteen views arrive already checked for null by bind, which is the only caller.
   */
  private DialogChangeReservationIntervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierIndicator, @NonNull View bgCalendar,
      @NonNull Button btnConfirmDuration, @NonNull TextView cancel, @NonNull TextView clientName,
      @NonNull TextView date, @NonNull View guideline, @NonNull Guideline guideline16,
      @NonNull ImageView icCalendar, @NonNull View layout, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView productBooking, @NonNull RecyclerView rvHours,
      @NonNull RecyclerView rvReservations, @NonNull TextView selectedTime,
      @NonNull View selectedTimeHandler, @NonNull View selectedTimeIndicator,
      @NonNull TextView title, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.barrierIndicator = barrierIndicator;
    this.bgCalendar = bgCalendar;
    this.btnConfirmDuration = btnConfirmDuration;
    this.cancel = cancel;
    this.clientName = clientName;
    this.date = date;
    this.guideline = guideline;
    this.guideline16 = guideline16;
    this.icCalendar = icCalendar;
    this.layout = layout;
    this.nestedScrollView = nestedScrollView;
    this.productBooking = productBooking;
    this.rvHours = rvHours;
    this.rvReservations = rvReservations;
    this.selectedTime = selectedTime;
    this.selectedTimeHandler = selectedTimeHandler;
    this.selectedTimeIndicator = selectedTimeIndicator;
    this.title = title;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeReservationIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeReservationIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than the parent,
    // which is the view bind needs as its starting point.
    View root = inflater.inflate(R.layout.dialog_change_reservation_interval, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; with a null parent this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeReservationIntervalBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The label lets any failed lookup jump past the constructor call to the error path, with id
    // still holding the value just tried.
    missingId: {
      id = R.id.barrier_indicator;
      // The generic lookup casts to the variable's type, so a child with this ID but another class
      // throws ClassCastException instead of being reported as missing.
      Barrier barrierIndicator = ViewBindings.findChildViewById(rootView, id);
      if (barrierIndicator == null) {
        break missingId;
      }

      id = R.id.bg_calendar;
      View bgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (bgCalendar == null) {
        break missingId;
      }

      id = R.id.btn_confirm_duration;
      Button btnConfirmDuration = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDuration == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.client_name;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // guideline_16 is a separate ID from guideline above, and both must exist.
      id = R.id.guideline_16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.ic_calendar;
      ImageView icCalendar = ViewBindings.findChildViewById(rootView, id);
      if (icCalendar == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.product_booking;
      TextView productBooking = ViewBindings.findChildViewById(rootView, id);
      if (productBooking == null) {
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

      id = R.id.selected_time;
      TextView selectedTime = ViewBindings.findChildViewById(rootView, id);
      if (selectedTime == null) {
        break missingId;
      }

      id = R.id.selected_time_handler;
      View selectedTimeHandler = ViewBindings.findChildViewById(rootView, id);
      if (selectedTimeHandler == null) {
        break missingId;
      }

      id = R.id.selected_time_indicator;
      View selectedTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedTimeIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The cast then fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogChangeReservationIntervalBinding((ConstraintLayout) rootView, barrierIndicator,
          bgCalendar, btnConfirmDuration, cancel, clientName, date, guideline, guideline16,
          icCalendar, layout, nestedScrollView, productBooking, rvHours, rvReservations,
          selectedTime, selectedTimeHandler, selectedTimeIndicator, title, viewHeader);
    }
    // Resolves the failed numeric ID to its resource name for the message. For example, if
    // everything up to nested_scroll_view is found but product_booking is not, the exception names
    // id/product_booking, and the remaining seven views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
