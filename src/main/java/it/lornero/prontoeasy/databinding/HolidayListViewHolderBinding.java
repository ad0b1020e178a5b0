/*
 * Binds the holiday_list_view_holder layout, turning three text views, a separator view and a
 * check box into typed final fields. Both inflate overloads inflate the layout and pass the root
 * to bind. bind looks up the five children by id in a fixed order and constructs the object only
 * when all of them are present, so the fields are never null afterwards.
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

public final class HolidayListViewHolderBinding implements ViewBinding {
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
   * Typed as AppCompatCheckBox, so callers can read or set its checked state without casting.
   */
  @NonNull
  public final AppCompatCheckBox status;

  private HolidayListViewHolderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView holiday, @NonNull TextView specialHours,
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
  public static HolidayListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolidayListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root, not parent, comes back for bind; attaching is left to
    // the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.holiday_list_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the earliest missing child. If date and status are both absent, the message names
   * date.
   */
  @NonNull
  public static HolidayListViewHolderBinding bind(@NonNull View rootView) {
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

      // FragmentWebsiteSafetyBinding also uses the id status, for a TextView. The lookup searches
      // only beneath rootView, so here it finds this layout's check box, and a non-checkbox view
      // with that id would throw ClassCastException.
      id = R.id.status;
      AppCompatCheckBox status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups, so a wrongly typed root never masks
      // a missing child.
      return new HolidayListViewHolderBinding((ConstraintLayout) rootView, date, holiday,
          specialHours, specialHoursSeparator, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
