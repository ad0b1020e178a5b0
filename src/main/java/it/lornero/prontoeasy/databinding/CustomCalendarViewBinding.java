/*
 * Wraps the custom_calendar_view layout, whose root is itself a ViewPager2, so the binding's root
 * and its calendarPager field are the same object. bind looks up no children; it only checks for
 * null and casts.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import it.lornero.prontoeasy.R;

public final class CustomCalendarViewBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 calendarPager;

  private CustomCalendarViewBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 calendarPager) {
    this.rootView = rootView;
    this.calendarPager = calendarPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the pager itself is returned and then attached through addView
    // when attachToParent is set; a null parent with true throws.
    View root = inflater.inflate(R.layout.custom_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCalendarViewBinding bind(@NonNull View rootView) {
    // Null is rejected by name here, before the casts below would use it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The pager is the root itself, so both constructor arguments are the same reference; a root
    // of any other type throws ClassCastException here.
    ViewPager2 calendarPager = (ViewPager2) rootView;
    return new CustomCalendarViewBinding((ViewPager2) rootView, calendarPager);
  }
}
