/*
 * Binds every required view of the dialog_add_vacation layout to a typed final field, so callers
 * use the widgets through one object without repeated lookups. The inflate overloads build the
 * tree and feed its root to bind, which resolves each id in turn and calls the private constructor
 * only after all of them are found; otherwise it throws naming the first missing id. Many widgets
 * come in matching start and end pairs, such as calendar pagers, week-day lists, hour and minute
 * pickers and all-day switches, and bind treats both halves of each pair the same way.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.shawnlin.numberpicker.NumberPicker;

import it.lornero.prontoeasy.R;

/**
 * Each field is set once in the constructor and points into the root's tree, so holding an
 * instance keeps that whole tree reachable for as long as the instance lives.
 */
public final class DialogAddVacationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type so callers get a
   * NestedScrollView without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * SwitchMaterial comes from the Material Components library; both all-day switches must be that
   * class or a subclass in the layout, or bind throws.
   */
  @NonNull
  public final SwitchMaterial allDayEndSwitch;

  @NonNull
  public final SwitchMaterial allDayStartSwitch;

  @NonNull
  public final ImageView backgroundVacations;

  /**
   * The four Backward and Forward fields require AppCompatImageView, which is stricter than the
   * plain ImageView accepted for backgroundVacations.
   */
  @NonNull
  public final AppCompatImageView calendarEndBackward;

  @NonNull
  public final TextView calendarEndDate;

  @NonNull
  public final AppCompatImageView calendarEndForward;

  @NonNull
  public final RecyclerView calendarEndWeekDays;

  /**
   * bind attaches no adapter or layout manager to this or the other three RecyclerView fields; it
   * only finds them and checks their type.
   */
  @NonNull
  public final RecyclerView calendarPagerEnd;

  @NonNull
  public final RecyclerView calendarPagerStart;

  @NonNull
  public final AppCompatImageView calendarStartBackward;

  @NonNull
  public final TextView calendarStartDate;

  @NonNull
  public final AppCompatImageView calendarStartForward;

  @NonNull
  public final RecyclerView calendarStartWeekDays;

  @NonNull
  public final TextView cancel;

  /**
   * Only TextView is required for confirm, so the layout may use a Button or any other TextView
   * subclass under this id.
   */
  @NonNull
  public final TextView confirm;

  /**
   * A child required by id; it is a separate view from the root, which itself must be the
   * NestedScrollView.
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
  public final View endBottomSpace;

  /**
   * Barrier is a ConstraintLayout helper that extends View, so it carries an id and is found like
   * any other child; bind treats both barriers as required.
   */
  @NonNull
  public final Barrier endDateTimeBarrier;

  @NonNull
  public final View endSelectionView;

  /**
   * The four hour and minute pickers are the com.shawnlin NumberPicker, not
   * android.widget.NumberPicker, so the layout must declare that library's class.
   */
  @NonNull
  public final NumberPicker hourPickerEnd;

  @NonNull
  public final NumberPicker hourPickerStart;

  /**
   * Fields typed as View, like this one and the spaces, dividers, backgrounds and selection views,
   * accept any widget class with the matching id; only presence is checked.
   */
  @NonNull
  public final View layout;

  @NonNull
  public final NumberPicker minutePickerEnd;

  @NonNull
  public final NumberPicker minutePickerStart;

  @NonNull
  public final View pickersEndBackground;

  @NonNull
  public final View pickersStartBackground;

  @NonNull
  public final TextView separatorPickerEnd;

  @NonNull
  public final TextView separatorPickerStart;

  @NonNull
  public final TextView start;

  @NonNull
  public final View startBottomSpace;

  @NonNull
  public final Barrier startDateTimeBarrier;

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
  public final View viewEndDivider;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final View viewStart;

  @NonNull
  public final View viewStartDivider;

  /**
   * Private, so bind is the only way to get an instance and the non-null annotations hold;
   * parameters follow the same alphabetical order as the fields and ids.
   */
  private DialogAddVacationBinding(@NonNull NestedScrollView rootView,
      @NonNull SwitchMaterial allDayEndSwitch, @NonNull SwitchMaterial allDayStartSwitch,
      @NonNull ImageView backgroundVacations, @NonNull AppCompatImageView calendarEndBackward,
      @NonNull TextView calendarEndDate, @NonNull AppCompatImageView calendarEndForward,
      @NonNull RecyclerView calendarEndWeekDays, @NonNull RecyclerView calendarPagerEnd,
      @NonNull RecyclerView calendarPagerStart, @NonNull AppCompatImageView calendarStartBackward,
      @NonNull TextView calendarStartDate, @NonNull AppCompatImageView calendarStartForward,
      @NonNull RecyclerView calendarStartWeekDays, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView dateEnd, @NonNull TextView dateStart, @NonNull TextView end,
      @NonNull View endBottomSpace, @NonNull Barrier endDateTimeBarrier,
      @NonNull View endSelectionView, @NonNull NumberPicker hourPickerEnd,
      @NonNull NumberPicker hourPickerStart, @NonNull View layout,
      @NonNull NumberPicker minutePickerEnd, @NonNull NumberPicker minutePickerStart,
      @NonNull View pickersEndBackground, @NonNull View pickersStartBackground,
      @NonNull TextView separatorPickerEnd, @NonNull TextView separatorPickerStart,
      @NonNull TextView start, @NonNull View startBottomSpace,
      @NonNull Barrier startDateTimeBarrier, @NonNull View startSelectionView,
      @NonNull TextView subTitle, @NonNull TextView timeEnd, @NonNull TextView timeStart,
      @NonNull TextView title, @NonNull View viewCancel, @NonNull View viewConfirm,
      @NonNull View viewEnd, @NonNull View viewEndDivider, @NonNull View viewHeader,
      @NonNull View viewStart, @NonNull View viewStartDivider) {
    this.rootView = rootView;
    this.allDayEndSwitch = allDayEndSwitch;
    this.allDayStartSwitch = allDayStartSwitch;
    this.backgroundVacations = backgroundVacations;
    this.calendarEndBackward = calendarEndBackward;
    this.calendarEndDate = calendarEndDate;
    this.calendarEndForward = calendarEndForward;
    this.calendarEndWeekDays = calendarEndWeekDays;
    this.calendarPagerEnd = calendarPagerEnd;
    this.calendarPagerStart = calendarPagerStart;
    this.calendarStartBackward = calendarStartBackward;
    this.calendarStartDate = calendarStartDate;
    this.calendarStartForward = calendarStartForward;
    this.calendarStartWeekDays = calendarStartWeekDays;
    this.cancel = cancel;
    this.confirm = confirm;
    this.constraintLayout = constraintLayout;
    this.dateEnd = dateEnd;
    this.dateStart = dateStart;
    this.end = end;
    this.endBottomSpace = endBottomSpace;
    this.endDateTimeBarrier = endDateTimeBarrier;
    this.endSelectionView = endSelectionView;
    this.hourPickerEnd = hourPickerEnd;
    this.hourPickerStart = hourPickerStart;
    this.layout = layout;
    this.minutePickerEnd = minutePickerEnd;
    this.minutePickerStart = minutePickerStart;
    this.pickersEndBackground = pickersEndBackground;
    this.pickersStartBackground = pickersStartBackground;
    this.separatorPickerEnd = separatorPickerEnd;
    this.separatorPickerStart = separatorPickerStart;
    this.start = start;
    this.startBottomSpace = startBottomSpace;
    this.startDateTimeBarrier = startDateTimeBarrier;
    this.startSelectionView = startSelectionView;
    this.subTitle = subTitle;
    this.timeEnd = timeEnd;
    this.timeStart = timeStart;
    this.title = title;
    this.viewCancel = viewCancel;
    this.viewConfirm = viewConfirm;
    this.viewEnd = viewEnd;
    this.viewEndDivider = viewEndDivider;
    this.viewHeader = viewHeader;
    this.viewStart = viewStart;
    this.viewStartDivider = viewStartDivider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the view given to bind, whether or not inflate also attached it to a parent.
    return rootView;
  }

  @NonNull
  public static DialogAddVacationBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent informs the root's layout params, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddVacationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root itself; the parent argument
    // only supplies the kind of layout params built for it, and attaching happens below.
    View root = inflater.inflate(R.layout.dialog_add_vacation, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; with a null parent this throws NullPointerException
      // before bind is reached and nothing is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reads the tree without changing it and succeeds only if every id below is found with a
   * compatible type and the root is a NestedScrollView.
   */
  @NonNull
  public static DialogAddVacationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are tried in alphabetical order of their names, from all_day_end_switch to
      // view_start_divider; if this view and view_header are both missing, the message names
      // all_day_end_switch and view_header is never searched.
      id = R.id.all_day_end_switch;
      // The generic result is cast on assignment, so a view with this id but of another class
      // throws ClassCastException instead of taking the missing-id path.
      SwitchMaterial allDayEndSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allDayEndSwitch == null) {
        break missingId;
      }

      id = R.id.all_day_start_switch;
      SwitchMaterial allDayStartSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allDayStartSwitch == null) {
        break missingId;
      }

      id = R.id.background_vacations;
      // ImageView is the only requirement here, so an AppCompatImageView, which extends ImageView,
      // also satisfies this lookup.
      ImageView backgroundVacations = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVacations == null) {
        break missingId;
      }

      id = R.id.calendar_end_backward;
      // A view with this id that was inflated as a plain ImageView rather than AppCompatImageView
      // fails the cast here even though it was found.
      AppCompatImageView calendarEndBackward = ViewBindings.findChildViewById(rootView, id);
      if (calendarEndBackward == null) {
        break missingId;
      }

      id = R.id.calendar_end_date;
      TextView calendarEndDate = ViewBindings.findChildViewById(rootView, id);
      if (calendarEndDate == null) {
        break missingId;
      }

      id = R.id.calendar_end_forward;
      AppCompatImageView calendarEndForward = ViewBindings.findChildViewById(rootView, id);
      if (calendarEndForward == null) {
        break missingId;
      }

      id = R.id.calendar_end_week_days;
      // A view found under this id but not a RecyclerView throws ClassCastException on assignment;
      // the same applies to the three other list lookups.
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

      id = R.id.calendar_start_backward;
      AppCompatImageView calendarStartBackward = ViewBindings.findChildViewById(rootView, id);
      if (calendarStartBackward == null) {
        break missingId;
      }

      id = R.id.calendar_start_date;
      TextView calendarStartDate = ViewBindings.findChildViewById(rootView, id);
      if (calendarStartDate == null) {
        break missingId;
      }

      id = R.id.calendar_start_forward;
      AppCompatImageView calendarStartForward = ViewBindings.findChildViewById(rootView, id);
      if (calendarStartForward == null) {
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

      id = R.id.end_bottom_space;
      View endBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (endBottomSpace == null) {
        break missingId;
      }

      id = R.id.end_date_time_barrier;
      // Found and checked exactly like a widget; the barrier's constraints are not read or
      // validated here.
      Barrier endDateTimeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endDateTimeBarrier == null) {
        break missingId;
      }

      id = R.id.end_selection_view;
      View endSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (endSelectionView == null) {
        break missingId;
      }

      id = R.id.hour_picker_end;
      // Matches only the library NumberPicker class; a platform android.widget.NumberPicker with
      // this id fails the cast.
      NumberPicker hourPickerEnd = ViewBindings.findChildViewById(rootView, id);
      if (hourPickerEnd == null) {
        break missingId;
      }

      id = R.id.hour_picker_start;
      NumberPicker hourPickerStart = ViewBindings.findChildViewById(rootView, id);
      if (hourPickerStart == null) {
        break missingId;
      }

      id = R.id.layout;
      // If this id occurs more than once in the tree, only one of those views is bound, the first
      // one the search reaches.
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

      id = R.id.pickers_end_background;
      View pickersEndBackground = ViewBindings.findChildViewById(rootView, id);
      if (pickersEndBackground == null) {
        break missingId;
      }

      id = R.id.pickers_start_background;
      View pickersStartBackground = ViewBindings.findChildViewById(rootView, id);
      if (pickersStartBackground == null) {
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

      id = R.id.start_bottom_space;
      View startBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (startBottomSpace == null) {
        break missingId;
      }

      id = R.id.start_date_time_barrier;
      Barrier startDateTimeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startDateTimeBarrier == null) {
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

      // The View-typed entries from here on need only to exist; their size, visibility and
      // concrete class are not checked.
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

      id = R.id.view_end_divider;
      View viewEndDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewEndDivider == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_start;
      View viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      id = R.id.view_start_divider;
      // The last lookup; breaking out here means every earlier id was present and only
      // view_start_divider is missing.
      View viewStartDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewStartDivider == null) {
        break missingId;
      }

      // The root's class is checked only now, so a root that is not a NestedScrollView passes
      // every lookup and then throws ClassCastException instead of the missing-id error.
      return new DialogAddVacationBinding((NestedScrollView) rootView, allDayEndSwitch,
          allDayStartSwitch, backgroundVacations, calendarEndBackward, calendarEndDate,
          calendarEndForward, calendarEndWeekDays, calendarPagerEnd, calendarPagerStart,
          calendarStartBackward, calendarStartDate, calendarStartForward, calendarStartWeekDays,
          cancel, confirm, constraintLayout, dateEnd, dateStart, end, endBottomSpace,
          endDateTimeBarrier, endSelectionView, hourPickerEnd, hourPickerStart, layout,
          minutePickerEnd, minutePickerStart, pickersEndBackground, pickersStartBackground,
          separatorPickerEnd, separatorPickerStart, start, startBottomSpace, startDateTimeBarrier,
          startSelectionView, subTitle, timeEnd, timeStart, title, viewCancel, viewConfirm, viewEnd,
          viewEndDivider, viewHeader, viewStart, viewStartDivider);
    }
    // Turns the failing id back into its full resource name, for example one ending in :id/layout;
    // an id unknown to the resources makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view and a null parent with attachToParent true both surface as
    // NullPointerException, so the message text is what tells them apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
