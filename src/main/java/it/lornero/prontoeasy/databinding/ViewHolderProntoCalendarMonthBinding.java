/*
 * Wraps the calendar-month layout, whose root RecyclerView also serves as rvDays, so both fields
 * refer to one view. inflate creates the view and passes it to bind, which only null-checks and
 * casts it.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.lornero.prontoeasy.R;

public final class ViewHolderProntoCalendarMonthBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvDays;

  private ViewHolderProntoCalendarMonthBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvDays) {
    this.rootView = rootView;
    this.rvDays = rvDays;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderProntoCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderProntoCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at inflation, and attachToParent adds the view
    // afterwards, so that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_pronto_calendar_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderProntoCalendarMonthBinding bind(@NonNull View rootView) {
    // This check gives a NullPointerException naming rootView, instead of a failure later in the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the day list, so no child search runs. A root that is not a RecyclerView
    // throws ClassCastException here.
    RecyclerView rvDays = (RecyclerView) rootView;

    return new ViewHolderProntoCalendarMonthBinding((RecyclerView) rootView, rvDays);
  }
}
