/*
 * Holds typed references to the views of the extraordinary-time row layout: date and shift labels,
 * a divider, an all-day text, and edit and delete controls. Either inflate overload produces the
 * root and hands it to bind. bind checks nine child ids in a fixed order and either returns a
 * filled holder or throws, naming the first id it could not find. The constraintLayout field comes
 * from no lookup; it is the root itself, so it and getRoot() return the same object.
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

import it.lornero.prontoeasy.R;

public final class ViewHolderExtraordinaryTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeAllDay;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView endShift;

  @NonNull
  public final ImageView iconEdit;

  @NonNull
  public final View shiftsDivider;

  @NonNull
  public final TextView startShift;

  @NonNull
  public final View viewEdit;

  /**
   * This constructor is private and only bind calls it, after every lookup has succeeded, so no
   * field is ever null.
   */
  private ViewHolderExtraordinaryTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeAllDay, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView date, @NonNull ImageView delete, @NonNull TextView edit,
      @NonNull TextView endShift, @NonNull ImageView iconEdit, @NonNull View shiftsDivider,
      @NonNull TextView startShift, @NonNull View viewEdit) {
    this.rootView = rootView;
    this.closeAllDay = closeAllDay;
    this.constraintLayout = constraintLayout;
    this.date = date;
    this.delete = delete;
    this.edit = edit;
    this.endShift = endShift;
    this.iconEdit = iconEdit;
    this.shiftsDivider = shiftsDivider;
    this.startShift = startShift;
    this.viewEdit = viewEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderExtraordinaryTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderExtraordinaryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the row's root, which bind
    // needs, instead of the parent. With attachToParent true and a null parent, addView below
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_holder_extraordinary_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderExtraordinaryTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the order of the id assignments below, which is alphabetical by id rather
    // than grouped by role. If both date and edit are missing, only date is reported, because the
    // break fires on the first null.
    missingId: {
      id = R.id.close_all_day;
      TextView closeAllDay = ViewBindings.findChildViewById(rootView, id);
      if (closeAllDay == null) {
        break missingId;
      }

      // This value is taken straight from the root without a search, and only after close_all_day
      // is found. A root that is not a ConstraintLayout throws a ClassCastException here.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.end_shift;
      TextView endShift = ViewBindings.findChildViewById(rootView, id);
      if (endShift == null) {
        break missingId;
      }

      id = R.id.icon_edit;
      ImageView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.shifts_divider;
      View shiftsDivider = ViewBindings.findChildViewById(rootView, id);
      if (shiftsDivider == null) {
        break missingId;
      }

      id = R.id.start_shift;
      TextView startShift = ViewBindings.findChildViewById(rootView, id);
      if (startShift == null) {
        break missingId;
      }

      id = R.id.view_edit;
      View viewEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewEdit == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as constraintLayout.
      return new ViewHolderExtraordinaryTimeBinding((ConstraintLayout) rootView, closeAllDay,
          constraintLayout, date, delete, edit, endShift, iconEdit, shiftsDivider, startShift,
          viewEdit);
    }
    // getResourceName gives the readable package:type/entry form of the numeric id, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
