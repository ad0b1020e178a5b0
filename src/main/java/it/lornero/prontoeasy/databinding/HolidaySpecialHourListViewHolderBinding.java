/*
 * Binds the holiday_special_hour_list_view_holder layout into twenty public final fields: four
 * NumberPicker widgets, separator and time text views, several plain views, and the root itself.
 * Callers use either inflate overload, which routes the inflated root into bind, or call bind
 * directly. bind first casts the root to ConstraintLayout, then resolves the other nineteen
 * children by id in alphabetical order of their names. It builds the object only after every
 * lookup succeeds, so each field is non-null from construction on.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;

import it.lornero.prontoeasy.R;

public final class HolidaySpecialHourListViewHolderBinding implements ViewBinding {
  /**
   * Holds the same object as the public constraintLayout field; both come from the root passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, so this is a public alias for what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final View deleteDivider;

  @NonNull
  public final TextView end;

  @NonNull
  public final View endPicker;

  @NonNull
  public final View endSelectionView;

  /**
   * The four NumberPicker fields come in hour and minute pairs for start and end. Each is looked
   * up separately, so the layout must contain all four ids.
   */
  @NonNull
  public final NumberPicker hourPickerEnd;

  @NonNull
  public final NumberPicker hourPickerStart;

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
  public final View startPicker;

  @NonNull
  public final View startSelectionView;

  @NonNull
  public final TextView timeEnd;

  @NonNull
  public final TextView timeStart;

  @NonNull
  public final View viewDelete;

  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewStart;

  /**
   * Receives the root twice, first as rootView and then as constraintLayout, so the first two
   * arguments are always the same object.
   */
  private HolidaySpecialHourListViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView delete,
      @NonNull View deleteDivider, @NonNull TextView end, @NonNull View endPicker,
      @NonNull View endSelectionView, @NonNull NumberPicker hourPickerEnd,
      @NonNull NumberPicker hourPickerStart, @NonNull NumberPicker minutePickerEnd,
      @NonNull NumberPicker minutePickerStart, @NonNull TextView separatorPickerEnd,
      @NonNull TextView separatorPickerStart, @NonNull TextView start, @NonNull View startPicker,
      @NonNull View startSelectionView, @NonNull TextView timeEnd, @NonNull TextView timeStart,
      @NonNull View viewDelete, @NonNull View viewEnd, @NonNull View viewStart) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.delete = delete;
    this.deleteDivider = deleteDivider;
    this.end = end;
    this.endPicker = endPicker;
    this.endSelectionView = endSelectionView;
    this.hourPickerEnd = hourPickerEnd;
    this.hourPickerStart = hourPickerStart;
    this.minutePickerEnd = minutePickerEnd;
    this.minutePickerStart = minutePickerStart;
    this.separatorPickerEnd = separatorPickerEnd;
    this.separatorPickerStart = separatorPickerStart;
    this.start = start;
    this.startPicker = startPicker;
    this.startSelectionView = startSelectionView;
    this.timeEnd = timeEnd;
    this.timeStart = timeStart;
    this.viewDelete = viewDelete;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidaySpecialHourListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolidaySpecialHourListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root for bind. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.holiday_special_hour_list_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bindings in this package, the root cast happens before any lookup. A root
   * that is not a ConstraintLayout throws ClassCastException at once, even when children are also
   * missing.
   */
  @NonNull
  public static HolidaySpecialHourListViewHolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one breaks out so its id
    // can be reported.
    int id;
    missingId: {
      // This local is the root itself; it is passed to the constructor twice, as rootView and as
      // constraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_divider;
      View deleteDivider = ViewBindings.findChildViewById(rootView, id);
      if (deleteDivider == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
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

      // Lookups follow the alphabetical order of id names, so end pickers come before start
      // pickers. If hour_picker_end and hour_picker_start are both missing, the error names
      // hour_picker_end.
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

      id = R.id.view_delete;
      View viewDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewDelete == null) {
        break missingId;
      }

      id = R.id.view_end;
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.view_start;
      View viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      // rootView is cast again here, but this cast cannot fail, since the same cast already
      // succeeded at the top of the block.
      return new HolidaySpecialHourListViewHolderBinding((ConstraintLayout) rootView,
          constraintLayout, delete, deleteDivider, end, endPicker, endSelectionView, hourPickerEnd,
          hourPickerStart, minutePickerEnd, minutePickerStart, separatorPickerEnd,
          separatorPickerStart, start, startPicker, startSelectionView, timeEnd, timeStart,
          viewDelete, viewEnd, viewStart);
    }
    // id holds the last value assigned before the break, which is the first missing child's id.
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
