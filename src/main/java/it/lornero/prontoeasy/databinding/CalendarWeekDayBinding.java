/*
 * Binds the calendar_week_day layout, whose root is itself a TextView, so no child lookup is
 * needed.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.lornero.prontoeasy.R;

public final class CalendarWeekDayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; both fields refer to the single TextView.
   */
  @NonNull
  public final TextView weekDay;

  private CalendarWeekDayBinding(@NonNull TextView rootView, @NonNull TextView weekDay) {
    this.rootView = rootView;
    this.weekDay = weekDay;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWeekDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_week_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWeekDayBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a binding with two null fields could be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView weekDay = (TextView) rootView;

    return new CalendarWeekDayBinding((TextView) rootView, weekDay);
  }
}
