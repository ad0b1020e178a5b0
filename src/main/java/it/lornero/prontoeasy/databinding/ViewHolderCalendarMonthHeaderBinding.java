/*
 * Binds the month header layout: a month TextView and seven weekday TextViews under a
 * ConstraintLayout root. The static inflate methods build the view tree and hand it to bind. bind
 * resolves each child by id in a fixed order and throws with the name of the first one it cannot
 * find, so a returned binding always carries every view. The root is stored both as rootView and
 * as headerConstraintLayout.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * Holds nothing but final view references, so a binding stays tied to the one tree it was built
 * from.
 */
public final class ViewHolderCalendarMonthHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView friday;

  @NonNull
  public final ConstraintLayout headerConstraintLayout;

  @NonNull
  public final TextView monday;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView saturday;

  @NonNull
  public final TextView sunday;

  @NonNull
  public final TextView thursday;

  @NonNull
  public final TextView tuesday;

  @NonNull
  public final TextView wednesday;

  private ViewHolderCalendarMonthHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView friday, @NonNull ConstraintLayout headerConstraintLayout,
      @NonNull TextView monday, @NonNull TextView month, @NonNull TextView saturday,
      @NonNull TextView sunday, @NonNull TextView thursday, @NonNull TextView tuesday,
      @NonNull TextView wednesday) {
    this.rootView = rootView;
    this.friday = friday;
    this.headerConstraintLayout = headerConstraintLayout;
    this.monday = monday;
    this.month = month;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCalendarMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with no parent, no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCalendarMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back, then adds it to parent by
    // hand. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_calendar_month_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCalendarMonthHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Friday comes first, so a tree lacking every weekday is reported as missing friday.
      id = R.id.friday;
      TextView friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      // The root is reused here rather than searched for. A root that is not a ConstraintLayout
      // throws ClassCastException.
      ConstraintLayout headerConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.monday;
      TextView monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.saturday;
      TextView saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      TextView sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      TextView thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.tuesday;
      TextView tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      TextView wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      return new ViewHolderCalendarMonthHeaderBinding((ConstraintLayout) rootView, friday,
          headerConstraintLayout, monday, month, saturday, sunday, thursday, tuesday, wednesday);
    }
    // The NullPointerException carries the resource name of the failed id. When only month is
    // absent, that name ends in id/month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
