/*
 * Binds the calendar day cell layout to typed fields. inflate builds the view tree and passes it
 * to bind, which looks up each required child by id and throws as soon as one is absent. The root
 * ConstraintLayout also serves as the constraintLayout field, so only three child lookups are
 * made.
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

/**
 * All fields are final and set only by the private constructor, and only bind calls it, so every
 * instance comes from a successful bind.
 */
public final class ViewHolderCalendarDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appointments;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView day;

  @NonNull
  public final View viewSelected;

  private ViewHolderCalendarDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appointments, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView day, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.appointments = appointments;
    this.constraintLayout = constraintLayout;
    this.day = day;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent. A non-null parent still supplies layout params. Attaching is
    // then done by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCalendarDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appointments;
      TextView appointments = ViewBindings.findChildViewById(rootView, id);
      if (appointments == null) {
        break missingId;
      }

      // The root itself is the constraintLayout field, so there is no lookup and no id is
      // recorded. A root of any other type throws ClassCastException here.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ViewHolderCalendarDayBinding((ConstraintLayout) rootView, appointments,
          constraintLayout, day, viewSelected);
    }
    // Only a break reaches this line, so id holds the first lookup that failed. If appointments
    // and day are both absent, the message names the appointments id, in the package:type/entry
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
