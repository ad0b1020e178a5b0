/*
 * Binds the view_holder_calendar layout, giving typed access to seven weekday header text views
 * and the RecyclerView of days. The inflate overloads inflate the layout detached, optionally
 * attach it, and pass it to bind. bind requires all eight children and throws, naming the first
 * missing one in its lookup order. The binding sets no text or adapter; callers fill those in.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class ViewHolderCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields, constructor parameters and lookups all follow alphabetical order, not weekday order,
   * so friday is checked first.
   */
  @NonNull
  public final TextView friday;

  @NonNull
  public final TextView monday;

  /**
   * Only found here; adapter and layout manager for the day grid are set elsewhere.
   */
  @NonNull
  public final RecyclerView rvDays;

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

  private ViewHolderCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView friday,
      @NonNull TextView monday, @NonNull RecyclerView rvDays, @NonNull TextView saturday,
      @NonNull TextView sunday, @NonNull TextView thursday, @NonNull TextView tuesday,
      @NonNull TextView wednesday) {
    this.rootView = rootView;
    this.friday = friday;
    this.monday = monday;
    this.rvDays = rvDays;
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
  public static ViewHolderCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below when attachToParent is true, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.view_holder_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the alphabetical order friday, monday, rv_days, saturday, sunday, thursday,
    // tuesday, wednesday; if monday and sunday are both missing, the break happens at monday, so
    // R.id.monday is reported even though sunday comes first in the week.
    missingId: {
      id = R.id.friday;
      TextView friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.monday;
      TextView monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.rv_days;
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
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

      // Reached only when all eight lookups succeed; the unchecked cast requires a
      // ConstraintLayout root.
      return new ViewHolderCalendarBinding((ConstraintLayout) rootView, friday, monday, rvDays,
          saturday, sunday, thursday, tuesday, wednesday);
    }
    // id still holds the lookup that broke out, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
