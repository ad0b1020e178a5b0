/*
 * Wraps the dialog_calendar_date_and_time layout so callers reach its twelve child views through
 * typed final fields instead of repeated lookups. Either inflate overload builds the view tree and
 * hands it to bind, and bind can also be called directly on an existing tree. bind resolves every
 * child and then calls the private constructor, so an instance exists only when all twelve views
 * were found. getRoot returns the ConstraintLayout that bind received, and nothing changes after
 * construction.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class DialogCalendarDateAndTimeBinding implements ViewBinding {
  /**
   * Root of the bound tree, set once from the view passed to bind and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAfternoon;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnMorning;

  @NonNull
  public final TextView cancel;

  /**
   * Typed as plain View, so the lookup accepts any widget class carrying this ID.
   */
  @NonNull
  public final View layout;

  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final RecyclerView rvTimeSlots;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtSelectTime;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final View viewTime;

  /**
   * Private: the only path to an instance is bind, which passes views it has already checked for
   * null.
   */
  private DialogCalendarDateAndTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAfternoon, @NonNull Button btnConfirm, @NonNull Button btnMorning,
      @NonNull TextView cancel, @NonNull View layout, @NonNull RecyclerView rvCalendar,
      @NonNull RecyclerView rvTimeSlots, @NonNull TextView title, @NonNull TextView txtDate,
      @NonNull TextView txtSelectTime, @NonNull View viewHeader, @NonNull View viewTime) {
    this.rootView = rootView;
    this.btnAfternoon = btnAfternoon;
    this.btnConfirm = btnConfirm;
    this.btnMorning = btnMorning;
    this.cancel = cancel;
    this.layout = layout;
    this.rvCalendar = rvCalendar;
    this.rvTimeSlots = rvTimeSlots;
    this.title = title;
    this.txtDate = txtDate;
    this.txtSelectTime = txtSelectTime;
    this.viewHeader = viewHeader;
    this.viewTime = viewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarDateAndTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarDateAndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the root's layout attributes resolve against it; attachToRoot
    // is false, so any attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_calendar_date_and_time, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarDateAndTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's ID,
    // skipping the return and landing on the throw below.
    missingId: {
      id = R.id.btn_afternoon;
      // findChildViewById searches the views below rootView, not rootView itself, and the result
      // is cast to the declared type. A view with this ID but another class therefore fails with
      // ClassCastException rather than reaching the null check.
      Button btnAfternoon = ViewBindings.findChildViewById(rootView, id);
      if (btnAfternoon == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_morning;
      Button btnMorning = ViewBindings.findChildViewById(rootView, id);
      if (btnMorning == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rv_calendar;
      RecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = R.id.rv_time_slots;
      RecyclerView rvTimeSlots = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeSlots == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_select_time;
      TextView txtSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectTime == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_time;
      View viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; bind on any other root
      // throws ClassCastException here even after all twelve lookups succeed.
      return new DialogCalendarDateAndTimeBinding((ConstraintLayout) rootView, btnAfternoon,
          btnConfirm, btnMorning, cancel, layout, rvCalendar, rvTimeSlots, title, txtDate,
          txtSelectTime, viewHeader, viewTime);
    }
    // id holds the ID of the lookup that failed. If btn_afternoon is present but btn_confirm is
    // absent, the message names btn_confirm as a full resource name such as
    // package:id/btn_confirm, and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
