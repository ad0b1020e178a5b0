/*
 * Binds the schedule_list_view_holder_shimmer layout by finding three required children under a
 * ConstraintLayout root and storing them in final fields. inflate creates the tree and delegates
 * to bind. bind throws a NullPointerException naming the first missing id, or a ClassCastException
 * if a child or the root has another type.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class ScheduleListViewHolderShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowShimmer;

  @NonNull
  public final View dayShimmer;

  @NonNull
  public final View timesShimmer;

  private ScheduleListViewHolderShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowShimmer, @NonNull View dayShimmer, @NonNull View timesShimmer) {
    this.rootView = rootView;
    this.arrowShimmer = arrowShimmer;
    this.dayShimmer = dayShimmer;
    this.timesShimmer = timesShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleListViewHolderShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-generated layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleListViewHolderShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to LayoutInflater, so the view passed to bind is always the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.schedule_list_view_holder_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleListViewHolderShimmerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first null lookup breaks here with id left on that entry. Later entries are skipped, so
    // one run reports at most one missing view.
    missingId: {
      id = R.id.arrow_shimmer;
      ImageView arrowShimmer = ViewBindings.findChildViewById(rootView, id);
      if (arrowShimmer == null) {
        break missingId;
      }

      id = R.id.day_shimmer;
      View dayShimmer = ViewBindings.findChildViewById(rootView, id);
      if (dayShimmer == null) {
        break missingId;
      }

      id = R.id.times_shimmer;
      View timesShimmer = ViewBindings.findChildViewById(rootView, id);
      if (timesShimmer == null) {
        break missingId;
      }

      return new ScheduleListViewHolderShimmerBinding((ConstraintLayout) rootView, arrowShimmer,
          dayShimmer, timesShimmer);
    }
    // Only reached through a break, so id always holds an id that was actually looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
