/*
 * Binds the calendar_day layout: a ConstraintLayout root holding a day label, a highlight view and
 * a today label. inflate creates the views and passes the root to bind. bind checks the three ids
 * in order and stops at the first missing one.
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

public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView day;

  /**
   * Typed as plain View, so callers reach only View methods on it without a cast.
   */
  @NonNull
  public final View dayHighlight;

  @NonNull
  public final TextView today;

  private CalendarDayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView day,
      @NonNull View dayHighlight, @NonNull TextView today) {
    this.rootView = rootView;
    this.day = day;
    this.dayHighlight = dayHighlight;
    this.today = today;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only shapes layout params. Attaching is done separately below, so
    // bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      // If day was found but this lookup fails, id now holds day_highlight, so the exception names
      // day_highlight rather than day.
      id = R.id.day_highlight;
      View dayHighlight = ViewBindings.findChildViewById(rootView, id);
      if (dayHighlight == null) {
        break missingId;
      }

      id = R.id.today;
      TextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      // All three fields are non-null once this line is reached.
      return new CalendarDayBinding((ConstraintLayout) rootView, day, dayHighlight, today);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
