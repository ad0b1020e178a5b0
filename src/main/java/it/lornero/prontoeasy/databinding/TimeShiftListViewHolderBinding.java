/*
 * Binds the row layout time_shift_list_view_holder, which holds a start group and an end group
 * plus a delete icon and a delete view. Each group has a TextView named after it, a time TextView,
 * hour and minute NumberPickers with a separator TextView, and three plain Views. inflate builds
 * the tree and bind resolves all eighteen children by id, returning a binding only when every one
 * is present. The binding is a fixed set of references into that tree, read by whatever code holds
 * it.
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

/**
 * Start and end fields pair up one to one, for example startHourPicker with endHourPicker. The
 * constructor takes them in the same alphabetical order in which bind looks them up.
 */
public final class TimeShiftListViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final View deleteView;

  @NonNull
  public final TextView end;

  /**
   * NumberPicker here is the com.shawnlin widget, not android.widget.NumberPicker, so its API is
   * that library's.
   */
  @NonNull
  public final NumberPicker endHourPicker;

  @NonNull
  public final NumberPicker endMinutePicker;

  @NonNull
  public final View endPickerView;

  @NonNull
  public final TextView endPickersSeparator;

  @NonNull
  public final View endSelectionView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final View endView;

  @NonNull
  public final TextView start;

  @NonNull
  public final NumberPicker startHourPicker;

  @NonNull
  public final NumberPicker startMinutePicker;

  @NonNull
  public final View startPickerView;

  @NonNull
  public final TextView startPickersSeparator;

  @NonNull
  public final View startSelectionView;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final View startView;

  /**
   * Private, with nineteen parameters matched by position; swapping two arguments of the same
   * type, such as two Views, would still compile and assign the wrong fields.
   */
  private TimeShiftListViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull View deleteView, @NonNull TextView end,
      @NonNull NumberPicker endHourPicker, @NonNull NumberPicker endMinutePicker,
      @NonNull View endPickerView, @NonNull TextView endPickersSeparator,
      @NonNull View endSelectionView, @NonNull TextView endTime, @NonNull View endView,
      @NonNull TextView start, @NonNull NumberPicker startHourPicker,
      @NonNull NumberPicker startMinutePicker, @NonNull View startPickerView,
      @NonNull TextView startPickersSeparator, @NonNull View startSelectionView,
      @NonNull TextView startTime, @NonNull View startView) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.deleteView = deleteView;
    this.end = end;
    this.endHourPicker = endHourPicker;
    this.endMinutePicker = endMinutePicker;
    this.endPickerView = endPickerView;
    this.endPickersSeparator = endPickersSeparator;
    this.endSelectionView = endSelectionView;
    this.endTime = endTime;
    this.endView = endView;
    this.start = start;
    this.startHourPicker = startHourPicker;
    this.startMinutePicker = startMinutePicker;
    this.startPickerView = startPickerView;
    this.startPickersSeparator = startPickersSeparator;
    this.startSelectionView = startSelectionView;
    this.startTime = startTime;
    this.startView = startView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeShiftListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeShiftListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; the optional addView below is the sole
    // attachment, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.time_shift_list_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeShiftListViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same alphabetical order as the fields, and id is set before each one, so
    // the first absent view is the one reported. For example, if delete_icon and delete_view exist
    // but end does not, the block stops at the third lookup and the message names id/end, without
    // checking the fifteen views after it.
    missingId: {
      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.delete_view;
      View deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.end_hour_picker;
      // The variable's static type is NumberPicker, so if the view with this id were of another
      // class the generic lookup's result would fail the implicit cast with ClassCastException.
      NumberPicker endHourPicker = ViewBindings.findChildViewById(rootView, id);
      if (endHourPicker == null) {
        break missingId;
      }

      id = R.id.end_minute_picker;
      NumberPicker endMinutePicker = ViewBindings.findChildViewById(rootView, id);
      if (endMinutePicker == null) {
        break missingId;
      }

      id = R.id.end_picker_view;
      View endPickerView = ViewBindings.findChildViewById(rootView, id);
      if (endPickerView == null) {
        break missingId;
      }

      id = R.id.end_pickers_separator;
      TextView endPickersSeparator = ViewBindings.findChildViewById(rootView, id);
      if (endPickersSeparator == null) {
        break missingId;
      }

      id = R.id.end_selection_view;
      View endSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (endSelectionView == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.end_view;
      View endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_hour_picker;
      NumberPicker startHourPicker = ViewBindings.findChildViewById(rootView, id);
      if (startHourPicker == null) {
        break missingId;
      }

      id = R.id.start_minute_picker;
      NumberPicker startMinutePicker = ViewBindings.findChildViewById(rootView, id);
      if (startMinutePicker == null) {
        break missingId;
      }

      id = R.id.start_picker_view;
      View startPickerView = ViewBindings.findChildViewById(rootView, id);
      if (startPickerView == null) {
        break missingId;
      }

      id = R.id.start_pickers_separator;
      TextView startPickersSeparator = ViewBindings.findChildViewById(rootView, id);
      if (startPickersSeparator == null) {
        break missingId;
      }

      id = R.id.start_selection_view;
      View startSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (startSelectionView == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.start_view;
      View startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children are found, so a root of
      // another type fails with ClassCastException rather than the missing-view message.
      return new TimeShiftListViewHolderBinding((ConstraintLayout) rootView, deleteIcon, deleteView,
          end, endHourPicker, endMinutePicker, endPickerView, endPickersSeparator, endSelectionView,
          endTime, endView, start, startHourPicker, startMinutePicker, startPickerView,
          startPickersSeparator, startSelectionView, startTime, startView);
    }
    // Reached only through a break; the label and this local share the name missingId but live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
