/*
 * Wraps the time-slot layout, whose root TextView is the binding's only view, so callers reach it
 * through getRoot. bind null-checks and casts the root without any id lookup.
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

public final class ViewHolderReservationTimeSlotBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewHolderReservationTimeSlotBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderReservationTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderReservationTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. A true attachToParent requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.view_holder_reservation_time_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderReservationTimeSlotBinding bind(@NonNull View rootView) {
    // This check throws a NullPointerException naming rootView, before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    return new ViewHolderReservationTimeSlotBinding((TextView) rootView);
  }
}
