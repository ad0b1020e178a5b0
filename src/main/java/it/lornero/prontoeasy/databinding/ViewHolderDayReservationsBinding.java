/*
 * Binds the day reservations layout, whose root is a NestedScrollView, to an hours RecyclerView, a
 * current-time label and indicator views, two guidelines, a placeholder and an oval view. inflate
 * builds the tree and passes it to bind. bind looks up eight children by id in a fixed order and
 * throws with the resource name of the first one absent. Here constraintLayout is a looked-up
 * child, while the root itself is held as nestedScrollView.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * References are final and set once by the private constructor, so a binding cannot be pointed at
 * a different tree.
 */
public final class ViewHolderDayReservationsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final View currentTimeIndicator;

  /**
   * Typed as a plain View, so bind accepts any view class under R.id.guideline, whereas
   * guideline16 must be a Guideline.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final RecyclerView hours;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View ovalView;

  private ViewHolderDayReservationsBinding(@NonNull NestedScrollView rootView,
      @NonNull View bottomNavigationBarPlaceholder, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView currentTime, @NonNull View currentTimeIndicator, @NonNull View guideline,
      @NonNull Guideline guideline16, @NonNull RecyclerView hours,
      @NonNull NestedScrollView nestedScrollView, @NonNull View ovalView) {
    this.rootView = rootView;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.constraintLayout = constraintLayout;
    this.currentTime = currentTime;
    this.currentTimeIndicator = currentTimeIndicator;
    this.guideline = guideline;
    this.guideline16 = guideline16;
    this.hours = hours;
    this.nestedScrollView = nestedScrollView;
    this.ovalView = ovalView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderDayReservationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with a null parent, the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderDayReservationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the NestedScrollView root is returned, then adds it by hand.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_day_reservations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderDayReservationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      // Found by id, not by cast. This ConstraintLayout is a separate view from the
      // NestedScrollView root.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.current_time;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.current_time_indicator;
      View currentTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeIndicator == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_16;
      // Must be a Guideline, or the assignment throws ClassCastException before the null check is
      // reached.
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.hours;
      RecyclerView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      // This cast records no id, so an absent oval view is still reported under its own id.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.oval_view;
      View ovalView = ViewBindings.findChildViewById(rootView, id);
      if (ovalView == null) {
        break missingId;
      }

      return new ViewHolderDayReservationsBinding((NestedScrollView) rootView,
          bottomNavigationBarPlaceholder, constraintLayout, currentTime, currentTimeIndicator,
          guideline, guideline16, hours, nestedScrollView, ovalView);
    }
    // When only current_time_indicator is absent, the three lookups before it succeed, id is left
    // at R.id.current_time_indicator, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
