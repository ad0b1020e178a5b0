/*
 * Inflates the fragment_edit_easy_closing layout and binds twenty-five of its views alongside the
 * CoordinatorLayout root. These include four NumberPicker widgets from the
 * com.shawnlin.numberpicker library, a nested ConstraintLayout, a Button and several TextViews.
 * Both inflate overloads lead into bind, which resolves each required id in a fixed order and
 * throws on the first one it cannot find. Only a complete set of views reaches the private
 * constructor. The resulting object never changes, so holders read the same view instances for as
 * long as that inflated hierarchy lives.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.shawnlin.numberpicker.NumberPicker;

import it.lornero.prontoeasy.R;

public final class FragmentEditEasyClosingBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with its CoordinatorLayout type, so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView changeOpeningTime;

  @NonNull
  public final TextView end;

  /**
   * This is the library's NumberPicker, not android.widget.NumberPicker: the import decides which
   * class the lookup casts to. The view in the layout must therefore be an instance of this class
   * for bind to succeed.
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
  public final View endViewDivider;

  @NonNull
  public final ImageView navBack;

  /**
   * The binding requires this nested container to be a ConstraintLayout. If the layout uses
   * another container type, bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final ConstraintLayout parentView;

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

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCancel;

  /**
   * Private, so instances exist only after bind has found all twenty-five views; the values are
   * stored unchanged.
   */
  private FragmentEditEasyClosingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull View bottomNavigationBarPlaceholder,
      @NonNull Button btnConfirm, @NonNull TextView changeOpeningTime, @NonNull TextView end,
      @NonNull NumberPicker endHourPicker, @NonNull NumberPicker endMinutePicker,
      @NonNull View endPickerView, @NonNull TextView endPickersSeparator,
      @NonNull View endSelectionView, @NonNull TextView endTime, @NonNull View endView,
      @NonNull View endViewDivider, @NonNull ImageView navBack,
      @NonNull ConstraintLayout parentView, @NonNull TextView start,
      @NonNull NumberPicker startHourPicker, @NonNull NumberPicker startMinutePicker,
      @NonNull View startPickerView, @NonNull TextView startPickersSeparator,
      @NonNull View startSelectionView, @NonNull TextView startTime, @NonNull View startView,
      @NonNull TextView title, @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.btnConfirm = btnConfirm;
    this.changeOpeningTime = changeOpeningTime;
    this.end = end;
    this.endHourPicker = endHourPicker;
    this.endMinutePicker = endMinutePicker;
    this.endPickerView = endPickerView;
    this.endPickersSeparator = endPickersSeparator;
    this.endSelectionView = endSelectionView;
    this.endTime = endTime;
    this.endView = endView;
    this.endViewDivider = endViewDivider;
    this.navBack = navBack;
    this.parentView = parentView;
    this.start = start;
    this.startHourPicker = startHourPicker;
    this.startMinutePicker = startMinutePicker;
    this.startPickerView = startPickerView;
    this.startPickersSeparator = startPickersSeparator;
    this.startSelectionView = startSelectionView;
    this.startTime = startTime;
    this.startView = startView;
    this.title = title;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, for callers that place getRoot() into a
   * container themselves.
   */
  @NonNull
  public static FragmentEditEasyClosingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEasyClosingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent only supplies layout params. If the
    // inflater attached, it would return the parent, so doing the addView by hand keeps root
    // pointing at the inflated CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_edit_easy_closing, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView. If a required view is missing, the exception is
    // thrown with the root already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEditEasyClosingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, and id is assigned
    // before each search so it names the view that failed. For example, with end_view_divider
    // absent, the twelve lookups before it pass, id is set to R.id.end_view_divider, and the break
    // carries that id to getResourceName.
    missingId: {
      id = R.id.appbar_layout;
      // A null result means no view with this id exists under rootView. A view with this id but
      // the wrong class surfaces instead as a ClassCastException at this assignment.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.change_opening_time;
      TextView changeOpeningTime = ViewBindings.findChildViewById(rootView, id);
      if (changeOpeningTime == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.end_hour_picker;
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

      id = R.id.end_view_divider;
      View endViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (endViewDivider == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.parent_view;
      ConstraintLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      // The cast means bind accepts only a CoordinatorLayout root. Arguments must follow the
      // constructor's parameter order exactly. Nothing beyond the types checks that order, so
      // swapping two views of the same type, such as startTime and endTime, would compile and bind
      // the wrong widgets.
      return new FragmentEditEasyClosingBinding((CoordinatorLayout) rootView, appbarLayout,
          bottomNavigationBarPlaceholder, btnConfirm, changeOpeningTime, end, endHourPicker,
          endMinutePicker, endPickerView, endPickersSeparator, endSelectionView, endTime, endView,
          endViewDivider, navBack, parentView, start, startHourPicker, startMinutePicker,
          startPickerView, startPickersSeparator, startSelectionView, startTime, startView, title,
          txtCancel);
    }
    // getResourceName resolves the last assigned id to its full package:type/entry name, such as
    // one ending in id/txt_cancel, so the message names the layout entry rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned, so callers get either all twenty-five views or this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
