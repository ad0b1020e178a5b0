/*
 * Holds typed references to the views of the fragment_edit_easy_opening layout so callers reach
 * them as fields instead of by id lookups. Either inflate overload builds the view tree and hands
 * its root to bind, which finds each required child by id in a fixed order, checks it is present
 * and passes everything to the private constructor. Objects therefore exist only once every view
 * has been found. When a view is absent, bind fails with a NullPointerException naming the first
 * missing id, and a root of another type fails the CoordinatorLayout cast. After that, the binding
 * only reads its final fields and shares no other state.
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

public final class FragmentEditEasyOpeningBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the root only with its
   * CoordinatorLayout type; it is the same object that bind received.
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
   * The start and end groups mirror each other: each has a label TextView, an hour and a minute
   * NumberPicker, a separator TextView, a time TextView and plain View containers; the end group
   * also has one extra divider View.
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

  private FragmentEditEasyOpeningBinding(@NonNull CoordinatorLayout rootView,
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

  /**
   * Narrows the View return type declared by ViewBinding to CoordinatorLayout; the cast in bind
   * guarantees the type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEasyOpeningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters from the XML root are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEasyOpeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout parameters are built for it, but always with attach
    // false, so inflate returns the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_edit_easy_opening, parent, false);
    // Attachment is done by hand here instead; with attachToParent true a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree that was already inflated from this layout, for example by a fragment, as
   * well as the result of inflate.
   */
  @NonNull
  public static FragmentEditEasyOpeningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block works as a shared failure exit: each lookup sets id before searching, so
    // a break leaves id holding the id that was not found and control drops to the error code
    // after the block. Lookups run in the order listed, so only the first missing view is reported
    // even if several are absent.
    missingId: {
      id = R.id.appbar_layout;
      // The result is typed by the variable it is assigned to, so a view with this id but of an
      // unrelated class would fail with a ClassCastException here, not with the missing-view
      // error.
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

      // Reached only when all 25 lookups succeeded; the cast requires the root passed to bind to
      // be a CoordinatorLayout.
      return new FragmentEditEasyOpeningBinding((CoordinatorLayout) rootView, appbarLayout,
          bottomNavigationBarPlaceholder, btnConfirm, changeOpeningTime, end, endHourPicker,
          endMinutePicker, endPickerView, endPickersSeparator, endSelectionView, endTime, endView,
          endViewDivider, navBack, parentView, start, startHourPicker, startMinutePicker,
          startPickerView, startPickersSeparator, startSelectionView, startTime, startView, title,
          txtCancel);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, so the message
    // reads as a readable package:type/name string rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so callers never get a half-filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
