/*
 * Wraps the inflated dialog_add_vacation_ii layout in an object with one typed, final field per
 * required view, so callers reach each view without repeating lookups. The one-argument inflate
 * delegates to the three-argument inflate. That inflate inflates the layout without letting the
 * inflater attach it, optionally adds it to the parent, and then calls bind. bind looks up every
 * required ID below the root in a fixed order. It stops at the first one not found and throws a
 * NullPointerException naming it. Only when every lookup succeeds does it call the private
 * constructor, which stores the references; the root must be a NestedScrollView.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import androidx.viewpager2.widget.ViewPager2;

import com.shawnlin.numberpicker.NumberPicker;

import it.lornero.prontoeasy.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every view field is
 * final and assigned once in the constructor, so the references cannot be swapped after bind
 * returns.
 */
public final class DialogAddVacationIiBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView because bind casts the root to that type; callers
   * get it only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public view field here, this is non-null by construction: bind throws before
   * reaching the constructor if the ID is absent from the inflated hierarchy.
   */
  @NonNull
  public final ImageView backgroundVacations;

  /**
   * Fields with End and Start in their names form parallel sets of the same widget types. Each is
   * looked up separately in bind, so removing or retyping a view in one set leaves the other set's
   * lookups unchanged.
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
   * bind only finds the ViewPager2 and RecyclerView fields and configures nothing on them, so any
   * adapter or listener must be set by the caller.
   */
  @NonNull
  public final ViewPager2 calendarPagerEnd;

  @NonNull
  public final ViewPager2 calendarPagerStart;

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

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * Declared as ConstraintLayout, so the view with this ID in the layout must be one. Otherwise
   * bind fails with a ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView dateEnd;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final TextView end;

  @NonNull
  public final SwitchCompat endAllDayOption;

  /**
   * Barrier is a ConstraintLayout helper view. bind requires it like any other view, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier endDateTimeBarrier;

  @NonNull
  public final View endPicker;

  @NonNull
  public final View endSelectionView;

  /**
   * NumberPicker here is the com.shawnlin widget imported above, not android.widget.NumberPicker,
   * so the four picker fields expose that library's API.
   */
  @NonNull
  public final NumberPicker hourPickerEnd;

  @NonNull
  public final NumberPicker hourPickerStart;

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
   * Private, so bind is the only way to create a binding. It checks nothing because bind has
   * already rejected every null. The argument order must match the call at the end of bind
   * exactly: many parameters share the type View or TextView, so swapped arguments would still
   * compile and silently point fields at the wrong views.
   */
  private DialogAddVacationIiBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backgroundVacations, @NonNull AppCompatImageView calendarEndBackwardChevron,
      @NonNull View calendarEndBackwardChevronView, @NonNull TextView calendarEndDate,
      @NonNull AppCompatImageView calendarEndDateChevron,
      @NonNull AppCompatImageView calendarEndForwardChevron,
      @NonNull View calendarEndForwardChevronView, @NonNull View calendarEndView,
      @NonNull RecyclerView calendarEndWeekDays, @NonNull ViewPager2 calendarPagerEnd,
      @NonNull ViewPager2 calendarPagerStart,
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
    this.rootView = rootView;
    this.backgroundVacations = backgroundVacations;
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

  /**
   * Returns the root given to bind, narrowed to NestedScrollView. After inflate this is the
   * freshly inflated layout, whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-supplied layout params and is not
   * attached; the caller places getRoot itself.
   */
  @NonNull
  public static DialogAddVacationIiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException right after inflation.
   */
  @NonNull
  public static DialogAddVacationIiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach the view itself; with true it would return
    // parent instead of the layout root. A non-null parent is still used to build layout params
    // for the root.
    View root = inflater.inflate(R.layout.dialog_add_vacation_ii, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so a view missing from the layout surfaces as an
      // exception after the root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as it is a NestedScrollView holding every
   * required ID. Lookups search below rootView, and the first absent ID ends the search with an
   * exception.
   */
  @NonNull
  public static DialogAddVacationIiBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // break missingId skips the rest of the block, including the return, and lands on the error
    // path with id still holding the ID that failed. Worked case: if title is missing, every
    // earlier lookup succeeded, id equals R.id.title, and the message ends with that ID's resource
    // name.
    missingId: {
      id = R.id.background_vacations;
      // findChildViewById is generic, so the declared type on each lookup acts as the cast. A view
      // of the wrong class under an ID throws ClassCastException at that line, not the missing-ID
      // exception.
      ImageView backgroundVacations = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVacations == null) {
        break missingId;
      }

      id = R.id.calendar_end_backward_chevron;
      AppCompatImageView calendarEndBackwardChevron = ViewBindings.findChildViewById(rootView, id);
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
      ViewPager2 calendarPagerEnd = ViewBindings.findChildViewById(rootView, id);
      if (calendarPagerEnd == null) {
        break missingId;
      }

      id = R.id.calendar_pager_start;
      ViewPager2 calendarPagerStart = ViewBindings.findChildViewById(rootView, id);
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

      // R.id.layout is also required by DialogCalendarBinding. Each binding searches only its own
      // root, so sharing the ID does not make them interfere.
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

      // This is the final lookup. Reaching the return below means all 50 child views were found.
      id = R.id.view_start;
      View viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a wrong root type that also lacks a
      // child reports the missing ID first. A root that is not a NestedScrollView throws
      // ClassCastException here.
      return new DialogAddVacationIiBinding((NestedScrollView) rootView, backgroundVacations,
          calendarEndBackwardChevron, calendarEndBackwardChevronView, calendarEndDate,
          calendarEndDateChevron, calendarEndForwardChevron, calendarEndForwardChevronView,
          calendarEndView, calendarEndWeekDays, calendarPagerEnd, calendarPagerStart,
          calendarStartBackwardChevron, calendarStartBackwardChevronView, calendarStartDate,
          calendarStartDateChevron, calendarStartForwardChevron, calendarStartForwardChevronView,
          calendarStartView, calendarStartWeekDays, cancel, confirm, constraintLayout, dateEnd,
          dateStart, end, endAllDayOption, endDateTimeBarrier, endPicker, endSelectionView,
          hourPickerEnd, hourPickerStart, layout, minutePickerEnd, minutePickerStart,
          separatorPickerEnd, separatorPickerStart, start, startAllDayOption, startDateTimeBarrier,
          startPicker, startSelectionView, subTitle, timeEnd, timeStart, title, viewCancel,
          viewConfirm, viewEnd, viewHeader, viewStart);
    }
    // getResourceName yields the full package:type/entry name, for example one ending in id/title
    // when title is missing. It throws Resources.NotFoundException if rootView's resources do not
    // know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers catching failures from bind or either inflate see NullPointerException as the signal
    // of an absent required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
