/*
 * Wraps the day cell layout whose root is a single TextView, so the binding exposes only that root
 * through getRoot.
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

public final class ViewHolderCalendarDayIiBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewHolderCalendarDayIiBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCalendarDayIiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCalendarDayIiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand rather than through the inflater, so the returned root is the TextView
    // itself. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_holder_calendar_day_ii, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCalendarDayIiBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not checked at run time, so a null root fails here with a named
    // message rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHolderCalendarDayIiBinding((TextView) rootView);
  }
}
