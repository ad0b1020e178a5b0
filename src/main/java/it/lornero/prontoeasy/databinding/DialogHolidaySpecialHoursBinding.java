/*
 * Wraps an inflated dialog_holiday_special_hours tree in an object with one typed, final reference
 * per named view. Both inflate overloads end in bind. bind looks up each id under the root and
 * throws a NullPointerException naming the first id it cannot find. Only when every view is found
 * does it call the private constructor, so a binding never holds a null field. The
 * nestedScrollView field and the value getRoot returns are the same object, because bind casts the
 * root for both.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * Binding for the dialog_holiday_special_hours bottom sheet; the root is also the
 * nestedScrollView field used as the transition scene root.
 */
public final class DialogHolidaySpecialHoursBinding implements ViewBinding {
  /**
   * Set from the view passed to bind and never reassigned; it is the same instance stored in
   * nestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView addTimePeriod;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView holidayDate;

  @NonNull
  public final TextView holidayName;

  @NonNull
  public final RecyclerView holidaySpecialHoursList;

  /**
   * Typed as plain View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View layout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, after all nine child lookups have succeeded.
   */
  private DialogHolidaySpecialHoursBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView addTimePeriod, @NonNull Button btnConfirm, @NonNull Button btnRemove,
      @NonNull TextView cancel, @NonNull TextView holidayDate, @NonNull TextView holidayName,
      @NonNull RecyclerView holidaySpecialHoursList, @NonNull View layout,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.addTimePeriod = addTimePeriod;
    this.btnConfirm = btnConfirm;
    this.btnRemove = btnRemove;
    this.cancel = cancel;
    this.holidayDate = holidayDate;
    this.holidayName = holidayName;
    this.holidaySpecialHoursList = holidaySpecialHoursList;
    this.layout = layout;
    this.nestedScrollView = nestedScrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHolidaySpecialHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout is built without a container, so its root's XML layout params
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHolidaySpecialHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() gets the layout root; attaching, when asked for, is done
    // by the addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_holiday_special_hours, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHolidaySpecialHoursBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the value of the last lookup survives a break and
    // reaches the error message.
    int id;
    // Lookups run in field order and stop at the first absent id, so the message names only
    // that id.
    missingId: {
      id = R.id.add_time_period;
      // The generic return is inferred as TextView here; if the view with this id is another type,
      // the implicit cast throws ClassCastException rather than the missing-view message.
      TextView addTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (addTimePeriod == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.holiday_date;
      TextView holidayDate = ViewBindings.findChildViewById(rootView, id);
      if (holidayDate == null) {
        break missingId;
      }

      id = R.id.holiday_name;
      TextView holidayName = ViewBindings.findChildViewById(rootView, id);
      if (holidayName == null) {
        break missingId;
      }

      id = R.id.holiday_special_hours_list;
      RecyclerView holidaySpecialHoursList = ViewBindings.findChildViewById(rootView, id);
      if (holidaySpecialHoursList == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root itself carries this id, so it is a cast rather than a lookup.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The nestedScrollView cast has already succeeded by here, so this cast cannot fail; a root
      // of another type would have thrown ClassCastException at that earlier step, after the eight
      // lookups before it.
      return new DialogHolidaySpecialHoursBinding((NestedScrollView) rootView, addTimePeriod,
          btnConfirm, btnRemove, cancel, holidayDate, holidayName, holidaySpecialHoursList, layout,
          nestedScrollView, title);
    }
    // Reached only through a break, with id holding the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:id/entry form, so a missing title yields a message
    // ending in ":id/title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
