/*
 * Binds the reservation-hour row: a root ConstraintLayout, also exposed as constraintLayout, and
 * one hour text view. inflate builds the tree and passes it to bind. bind casts the root, finds
 * the hour view by id and throws when it is absent, so a returned binding has both fields set.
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

public final class ViewHolderReservationHourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView hour;

  private ViewHolderReservationHourBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView hour) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.hour = hour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderReservationHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderReservationHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attachToParent adds the view afterwards, so that
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_reservation_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderReservationHourBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing it is reported by its resource name.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    // id is declared outside the labelled block, so its value survives the break and can be turned
    // into a resource name.
    int id;
    missingId: {
      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      // The same root view is passed as both rootView and constraintLayout.
      return new ViewHolderReservationHourBinding((ConstraintLayout) rootView, constraintLayout,
          hour);
    }
    // With a single lookup, this path is reached only when R.id.hour is absent, so the message
    // always ends with id/hour.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
