/*
 * Holds typed references to the root and to 49 views with IDs in the layout
 * R.layout.dialog_add_extraordinary_hour, following the androidx ViewBinding contract. Either
 * inflate overload inflates the layout and hands the root to bind. bind finds each child by ID,
 * stops at the first one absent, and throws with that ID's resource name. Otherwise it passes
 * every found view plus the root to the private constructor. Every field is final and assigned
 * exactly once, so callers read views straight from the public fields and get the root through
 * getRoot; nothing here sets listeners, adapters or values on any view.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;

import it.lornero.prontoeasy.R;

public final class DialogAddExtraordinaryHourBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView; bind casts the inflated root to this type, so
   * getRoot never needs a cast at the call site.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The fields named calendarEnd* map one to one onto the IDs calendar_end_*. Their declared
   * types, AppCompatImageView, View, TextView or RecyclerView, must match the layout, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView calendarEndBackwardChevron;

  @NonNull
  public final View calendarEndBackwardChevronView;

  @NonNull
  public final TextView calendarEndDate;

  @NonNull
  public final AppCompatImageView calendarEndDateChevron;

  @NonNull
  public final AppCompatImageView calendarEndForwardChevron;

  @NonNull
  public final View calendarEndForwardChevronView;

  @NonNull
  public final View calendarEndView;

  @NonNull
  public final RecyclerView calendarEndWeekDays;

  /**
   * Both pager RecyclerViews arrive with whatever the layout gives them; no adapter or layout
   * manager is attached here, so the caller must configure them before they show anything.
   */
  @NonNull
  public final RecyclerView calendarPagerEnd;

  @NonNull
  public final RecyclerView calendarPagerStart;

  /**
   * Mirrors the calendarEnd* group for the IDs calendar_start_*, with the same one-to-one mapping
   * and type requirement.
   */
  @NonNull
  public final AppCompatImageView calendarStartBackwardChevron;

  @NonNull
  public final View calendarStartBackwardChevronView;

  @NonNull
  public final TextView calendarStartDate;

  @NonNull
  public final AppCompatImageView calendarStartDateChevron;

  @NonNull
  public final AppCompatImageView calendarStartForwardChevron;

  @NonNull
  public final View calendarStartForwardChevronView;

  @NonNull
  public final View calendarStartView;

  @NonNull
  public final RecyclerView calendarStartWeekDays;

  /**
   * cancel and confirm are plain TextView references; this class registers no click handling on
   * them or on viewCancel and viewConfirm, so any behaviour comes from the code holding the
   * binding.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * Declared as ConstraintLayout rather than View, so the view with ID constraint_layout must
   * actually be a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView dateEnd;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final TextView end;

  /**
   * The SwitchCompat is bound as found; its checked state is neither read nor changed here.
   */
  @NonNull
  public final SwitchCompat endAllDayOption;

  /**
   * A ConstraintLayout Barrier is itself a View subclass, which is why it can be located by ID and
   * stored like the other children.
   */
  @NonNull
  public final Barrier endDateTimeBarrier;

  @NonNull
  public final View endPicker;

  @NonNull
  public final View endSelectionView;

  /**
   * NumberPicker here is the com.shawnlin.numberpicker widget, not android.widget.NumberPicker.
   * Its range and current value come from the layout or from the caller, never from this class.
   */
  @NonNull
  public final NumberPicker hourPickerEnd;

  @NonNull
  public final NumberPicker hourPickerStart;

  /**
   * Typed as plain View, so callers that need a more specific type must cast it themselves.
   */
  @NonNull
  public final View layout;

  @NonNull
  public final NumberPicker minutePickerEnd;

  @NonNull
  public final NumberPicker minutePickerStart;

  @NonNull
  public final TextView separatorPickerEnd;

  @NonNull
  public final TextView separatorPickerStart;

  @NonNull
  public final TextView start;

  @NonNull
  public final SwitchCompat startAllDayOption;

  @NonNull
  public final Barrier startDateTimeBarrier;

  @NonNull
  public final View startPicker;

  @NonNull
  public final View startSelectionView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView timeEnd;

  @NonNull
  public final TextView timeStart;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewCancel;

  @NonNull
  public final View viewConfirm;

  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final View viewStart;

  /**
   * Many parameters share the types View and TextView, so the argument order in bind must match
   * this parameter order exactly. A swap would still compile but would silently wire a field to
   * the wrong view.
   */
  private DialogAddExtraordinaryHourBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView calendarEndBackwardChevron,
      @NonNull View calendarEndBackwardChevronView, @NonNull TextView calendarEndDate,
      @NonNull AppCompatImageView calendarEndDateChevron,
      @NonNull AppCompatImageView calendarEndForwardChevron,
      @NonNull View calendarEndForwardChevronView, @NonNull View calendarEndView,
      @NonNull RecyclerView calendarEndWeekDays, @NonNull RecyclerView calendarPagerEnd,
      @NonNull RecyclerView calendarPagerStart,
      @NonNull AppCompatImageView calendarStartBackwardChevron,
      @NonNull View calendarStartBackwardChevronView, @NonNull TextView calendarStartDate,
      @NonNull AppCompatImageView calendarStartDateChevron,
      @NonNull AppCompatImageView calendarStartForwardChevron,
      @NonNull View calendarStartForwardChevronView, @NonNull View calendarStartView,
      @NonNull RecyclerView calendarStartWeekDays, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView dateEnd, @NonNull TextView dateStart, @NonNull TextView end,
      @NonNull SwitchCompat endAllDayOption, @NonNull Barrier endDateTimeBarrier,
      @NonNull View endPicker, @NonNull View endSelectionView, @NonNull NumberPicker hourPickerEnd,
      @NonNull NumberPicker hourPickerStart, @NonNull View layout,
      @NonNull NumberPicker minutePickerEnd, @NonNull NumberPicker minutePickerStart,
      @NonNull TextView separatorPickerEnd, @NonNull TextView separatorPickerStart,
      @NonNull TextView start, @NonNull SwitchCompat startAllDayOption,
      @NonNull Barrier startDateTimeBarrier, @NonNull View startPicker,
      @NonNull View startSelectionView, @NonNull TextView subTitle, @NonNull TextView timeEnd,
      @NonNull TextView timeStart, @NonNull TextView title, @NonNull View viewCancel,
      @NonNull View viewConfirm, @NonNull View viewEnd, @NonNull View viewHeader,
      @NonNull View viewStart) {
    // The root is stored first, then the children in the same order as the parameters; no checks
    // are repeated because bind has already rejected any missing view.
    this.rootView = rootView;
    this.calendarEndBackwardChevron = calendarEndBackwardChevron;
    this.calendarEndBackwardChevronView = calendarEndBackwardChevronView;
    this.calendarEndDate = calendarEndDate;
    this.calendarEndDateChevron = calendarEndDateChevron;
    this.calendarEndForwardChevron = calendarEndForwardChevron;
    this.calendarEndForwardChevronView = calendarEndForwardChevronView;
    this.calendarEndView = calendarEndView;
    this.calendarEndWeekDays = calendarEndWeekDays;
    this.calendarPagerEnd = calendarPagerEnd;
    this.calendarPagerStart = calendarPagerStart;
    this.calendarStartBackwardChevron = calendarStartBackwardChevron;
    this.calendarStartBackwardChevronView = calendarStartBackwardChevronView;
    this.calendarStartDate = calendarStartDate;
    this.calendarStartDateChevron = calendarStartDateChevron;
    this.calendarStartForwardChevron = calendarStartForwardChevron;
    this.calendarStartForwardChevronView = calendarStartForwardChevronView;
    this.calendarStartView = calendarStartView;
    this.calendarStartWeekDays = calendarStartWeekDays;
    this.cancel = cancel;
    this.confirm = confirm;
    this.constraintLayout = constraintLayout;
    this.dateEnd = dateEnd;
    this.dateStart = dateStart;
    this.end = end;
    this.endAllDayOption = endAllDayOption;
    this.endDateTimeBarrier = endDateTimeBarrier;
    this.endPicker = endPicker;
    this.endSelectionView = endSelectionView;
    this.hourPickerEnd = hourPickerEnd;
    this.hourPickerStart = hourPickerStart;
    this.layout = layout;
    this.minutePickerEnd = minutePickerEnd;
    this.minutePickerStart = minutePickerStart;
    this.separatorPickerEnd = separatorPickerEnd;
    this.separatorPickerStart = separatorPickerStart;
    this.start = start;
    this.startAllDayOption = startAllDayOption;
    this.startDateTimeBarrier = startDateTimeBarrier;
    this.startPicker = startPicker;
    this.startSelectionView = startSelectionView;
    this.subTitle = subTitle;
    this.timeEnd = timeEnd;
    this.timeStart = timeStart;
    this.title = title;
    this.viewCancel = viewCancel;
    this.viewConfirm = viewConfirm;
    this.viewEnd = viewEnd;
    this.viewHeader = viewHeader;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddExtraordinaryHourBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root gets no layout parameters
    // derived from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddExtraordinaryHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to LayoutInflater even when attaching, so the parent is used only to build
    // layout parameters for the root. Attaching is then done explicitly below, which keeps the
    // return value the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_add_extraordinary_hour, parent, false);
    // With attachToParent true and a null parent, the call below throws NullPointerException. A
    // parent is therefore required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation happens before binding, so a layout whose IDs do not match these lookups fails
    // here, inside bind, not later on first use of a field.
    return bind(root);
  }

  @NonNull
  public static DialogAddExtraordinaryHourBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with break. Falling
    // off the end of the block only happens on a break, because the success path returns inside
    // it.
    missingId: {
      id = R.id.calendar_end_backward_chevron;
      // findChildViewById is generic in its return type. The assignment to AppCompatImageView
      // inserts a cast, so a view of another type under this ID throws ClassCastException rather
      // than returning null.
      AppCompatImageView calendarEndBackwardChevron = ViewBindings.findChildViewById(rootView, id);
      // A null here means no view with this ID exists under the root. Breaking leaves id set to
      // this ID, which is what the error message reports.
      if (calendarEndBackwardChevron == null) {
        break missingId;
      }

      id = R.id.calendar_end_backward_chevron_view;
      View calendarEndBackwardChevronView = ViewBindings.findChildViewById(rootView, id);
      if (calendarEndBackwardChevronView == null) {
        break missingId;
      }

      id = R.id.calendar_end_date;
      TextView calendarEndDate = ViewBindings.findChildViewById(rootView, id);
      if (calendarEndDate == null) {
        break missingId;
      }

      id = R.id.calendar_end_date_chevron;
      AppCompatImageView calendarEndDateChevron = ViewBindings.findChildViewById(rootView, id);
      if (calendarEndDateChevron == null) {
        break missingId;
      }

      id = R.id.calendar_end_forward_chevron;
      AppCompatImageView calendarEndForwardChevron = ViewBindings.findChildViewById(rootView, id);
      if (calendarEndForwardChevron == null) {
        break missingId;
      }

      id = R.id.calendar_end_forward_chevron_view;
      View calendarEndForwardChevronView = ViewBindings.findChildViewById(rootView, id);
      if (calendarEndForwardChevronView == null) {
        break missingId;
      }

      id = R.id.calendar_end_view;
      View calendarEndView = ViewBindings.findChildViewById(rootView, id);
      if (calendarEndView == null) {
        break missingId;
      }

      id = R.id.calendar_end_week_days;
      RecyclerView calendarEndWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (calendarEndWeekDays == null) {
        break missingId;
      }

      id = R.id.calendar_pager_end;
      RecyclerView calendarPagerEnd = ViewBindings.findChildViewById(rootView, id);
      if (calendarPagerEnd == null) {
        break missingId;
      }

      id = R.id.calendar_pager_start;
      RecyclerView calendarPagerStart = ViewBindings.findChildViewById(rootView, id);
      if (calendarPagerStart == null) {
        break missingId;
      }

      id = R.id.calendar_start_backward_chevron;
      AppCompatImageView calendarStartBackwardChevron = ViewBindings.findChildViewById(rootView, id);
      if (calendarStartBackwardChevron == null) {
        break missingId;
      }

      id = R.id.calendar_start_backward_chevron_view;
      View calendarStartBackwardChevronView = ViewBindings.findChildViewById(rootView, id);
      if (calendarStartBackwardChevronView == null) {
        break missingId;
      }

      id = R.id.calendar_start_date;
      TextView calendarStartDate = ViewBindings.findChildViewById(rootView, id);
      if (calendarStartDate == null) {
        break missingId;
      }

      id = R.id.calendar_start_date_chevron;
      AppCompatImageView calendarStartDateChevron = ViewBindings.findChildViewById(rootView, id);
      if (calendarStartDateChevron == null) {
        break missingId;
      }

      id = R.id.calendar_start_forward_chevron;
      AppCompatImageView calendarStartForwardChevron = ViewBindings.findChildViewById(rootView, id);
      if (calendarStartForwardChevron == null) {
        break missingId;
      }

      id = R.id.calendar_start_forward_chevron_view;
      View calendarStartForwardChevronView = ViewBindings.findChildViewById(rootView, id);
      if (calendarStartForwardChevronView == null) {
        break missingId;
      }

      id = R.id.calendar_start_view;
      View calendarStartView = ViewBindings.findChildViewById(rootView, id);
      if (calendarStartView == null) {
        break missingId;
      }

      id = R.id.calendar_start_week_days;
      RecyclerView calendarStartWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (calendarStartWeekDays == null) {
        break missingId;
      }

      // Lookups run in a fixed order, and only the first missing ID is reported. For example, if
      // both cancel and confirm were absent, the exception would name cancel, because its check
      // runs first and breaks before confirm is reached.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.date_end;
      TextView dateEnd = ViewBindings.findChildViewById(rootView, id);
      if (dateEnd == null) {
        break missingId;
      }

      id = R.id.date_start;
      TextView dateStart = ViewBindings.findChildViewById(rootView, id);
      if (dateStart == null) {
        break missingId;
      }

      // The single-word IDs end, start, layout and title are looked up in the same way; a shared
      // name elsewhere in the app does not matter, because the search is limited to views under
      // this root.
      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.end_all_day_option;
      SwitchCompat endAllDayOption = ViewBindings.findChildViewById(rootView, id);
      if (endAllDayOption == null) {
        break missingId;
      }

      id = R.id.end_date_time_barrier;
      Barrier endDateTimeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endDateTimeBarrier == null) {
        break missingId;
      }

      id = R.id.end_picker;
      View endPicker = ViewBindings.findChildViewById(rootView, id);
      if (endPicker == null) {
        break missingId;
      }

      id = R.id.end_selection_view;
      View endSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (endSelectionView == null) {
        break missingId;
      }

      id = R.id.hour_picker_end;
      NumberPicker hourPickerEnd = ViewBindings.findChildViewById(rootView, id);
      if (hourPickerEnd == null) {
        break missingId;
      }

      id = R.id.hour_picker_start;
      NumberPicker hourPickerStart = ViewBindings.findChildViewById(rootView, id);
      if (hourPickerStart == null) {
        break missingId;
      }

      // layout is resolved like any other child, so the root itself having this ID would not
      // satisfy the lookup; it has to be a descendant.
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.minute_picker_end;
      NumberPicker minutePickerEnd = ViewBindings.findChildViewById(rootView, id);
      if (minutePickerEnd == null) {
        break missingId;
      }

      id = R.id.minute_picker_start;
      NumberPicker minutePickerStart = ViewBindings.findChildViewById(rootView, id);
      if (minutePickerStart == null) {
        break missingId;
      }

      id = R.id.separator_picker_end;
      TextView separatorPickerEnd = ViewBindings.findChildViewById(rootView, id);
      if (separatorPickerEnd == null) {
        break missingId;
      }

      id = R.id.separator_picker_start;
      TextView separatorPickerStart = ViewBindings.findChildViewById(rootView, id);
      if (separatorPickerStart == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_all_day_option;
      SwitchCompat startAllDayOption = ViewBindings.findChildViewById(rootView, id);
      if (startAllDayOption == null) {
        break missingId;
      }

      id = R.id.start_date_time_barrier;
      Barrier startDateTimeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startDateTimeBarrier == null) {
        break missingId;
      }

      id = R.id.start_picker;
      View startPicker = ViewBindings.findChildViewById(rootView, id);
      if (startPicker == null) {
        break missingId;
      }

      id = R.id.start_selection_view;
      View startSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (startSelectionView == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.time_end;
      TextView timeEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeEnd == null) {
        break missingId;
      }

      id = R.id.time_start;
      TextView timeStart = ViewBindings.findChildViewById(rootView, id);
      if (timeStart == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_cancel;
      View viewCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewCancel == null) {
        break missingId;
      }

      id = R.id.view_confirm;
      View viewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirm == null) {
        break missingId;
      }

      id = R.id.view_end;
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 49 children were found and
      // none of the locals are null.
      id = R.id.view_start;
      View viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      // The cast of the root to NestedScrollView happens only after every child lookup succeeds. A
      // layout whose root is another type therefore fails with ClassCastException, never with the
      // missing-view message.
      return new DialogAddExtraordinaryHourBinding((NestedScrollView) rootView,
          calendarEndBackwardChevron, calendarEndBackwardChevronView, calendarEndDate,
          calendarEndDateChevron, calendarEndForwardChevron, calendarEndForwardChevronView,
          calendarEndView, calendarEndWeekDays, calendarPagerEnd, calendarPagerStart,
          calendarStartBackwardChevron, calendarStartBackwardChevronView, calendarStartDate,
          calendarStartDateChevron, calendarStartForwardChevron, calendarStartForwardChevronView,
          calendarStartView, calendarStartWeekDays, cancel, confirm, constraintLayout, dateEnd,
          dateStart, end, endAllDayOption, endDateTimeBarrier, endPicker, endSelectionView,
          hourPickerEnd, hourPickerStart, layout, minutePickerEnd, minutePickerStart,
          separatorPickerEnd, separatorPickerStart, start, startAllDayOption,
          startDateTimeBarrier, startPicker, startSelectionView, subTitle, timeEnd, timeStart,
          title, viewCancel, viewConfirm, viewEnd, viewHeader, viewStart);
    }
    // Only reached through a break, so id holds the ID of the first view not found.
    // getResourceName turns it into a package:type/entry string; a missing confirm, for instance,
    // becomes it.lornero.prontoeasy:id/confirm.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown deliberately to signal the missing view, even though no null
    // was dereferenced. Callers cannot catch a narrower type to tell this case apart from other
    // null errors.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
