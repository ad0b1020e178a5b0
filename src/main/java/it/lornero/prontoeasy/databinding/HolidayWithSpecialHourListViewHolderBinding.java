/*
 * Binds the holiday_with_special_hour_list_view_holder layout, with the same five child names and
 * types as HolidayListViewHolderBinding but against its own layout resource. Both inflate
 * overloads delegate to bind. bind resolves date, holiday, special_hours, special_hours_separator
 * and status in that order and constructs the object only when every one is found.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class HolidayWithSpecialHourListViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView holiday;

  @NonNull
  public final TextView specialHours;

  @NonNull
  public final View specialHoursSeparator;

  /**
   * Typed as AppCompatCheckBox, so its checked state is reachable without casting; a view with id
   * status of another type fails bind with ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox status;

  private HolidayWithSpecialHourListViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date, @NonNull TextView holiday, @NonNull TextView specialHours,
      @NonNull View specialHoursSeparator, @NonNull AppCompatCheckBox status) {
    this.rootView = rootView;
    this.date = date;
    this.holiday = holiday;
    this.specialHours = specialHours;
    this.specialHoursSeparator = specialHoursSeparator;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidayWithSpecialHourListViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolidayWithSpecialHourListViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the new root that bind needs.
    // Attaching happens afterwards through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.holiday_with_special_hour_list_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the earliest missing child only. If special_hours and status
   * are both absent, the message names special_hours.
   */
  @NonNull
  public static HolidayWithSpecialHourListViewHolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one breaks out so its id
    // can be reported.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.holiday;
      TextView holiday = ViewBindings.findChildViewById(rootView, id);
      if (holiday == null) {
        break missingId;
      }

      id = R.id.special_hours;
      TextView specialHours = ViewBindings.findChildViewById(rootView, id);
      if (specialHours == null) {
        break missingId;
      }

      id = R.id.special_hours_separator;
      View specialHoursSeparator = ViewBindings.findChildViewById(rootView, id);
      if (specialHoursSeparator == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatCheckBox status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a missing child is always reported
      // before a root of the wrong type.
      return new HolidayWithSpecialHourListViewHolderBinding((ConstraintLayout) rootView, date,
          holiday, specialHours, specialHoursSeparator, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
