/*
 * Binds the reservation-team layout, whose root ConstraintLayout is also its only exposed view,
 * constraintLayout. inflate creates the view, and bind null-checks and casts it without any id
 * lookup. No child of this layout is checked here.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import it.lornero.prontoeasy.R;

public final class ViewHolderReservationTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  private ViewHolderReservationTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderReservationTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderReservationTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and attachToParent adds the view afterwards, so that
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_reservation_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderReservationTeamBinding bind(@NonNull View rootView) {
    // This check throws a NullPointerException naming rootView, before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    return new ViewHolderReservationTeamBinding((ConstraintLayout) rootView, constraintLayout);
  }
}
