/*
 * Wraps the calendar-day layout, whose root is itself a TextView, so getRoot and tvDay return the
 * same view object. bind only null-checks and casts the root; it does no child search.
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

public final class ViewHolderProntoCalendarDayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDay;

  private ViewHolderProntoCalendarDayBinding(@NonNull TextView rootView, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderProntoCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderProntoCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. If attachToParent is true, the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.view_holder_pronto_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderProntoCalendarDayBinding bind(@NonNull View rootView) {
    // This check throws a NullPointerException naming rootView, instead of failing later in the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is the day text view. A root of any other type throws
    // ClassCastException.
    TextView tvDay = (TextView) rootView;

    return new ViewHolderProntoCalendarDayBinding((TextView) rootView, tvDay);
  }
}
