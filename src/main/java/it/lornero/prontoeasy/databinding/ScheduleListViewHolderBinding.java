/*
 * Binds the schedule_list_view_holder layout. inflate builds the tree, and bind looks up six
 * required child views in a fixed order before handing them, with the ConstraintLayout root, to
 * the private constructor. The first absent id stops bind with a NullPointerException carrying
 * that id's resource name, and later ids are not checked.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import it.lornero.prontoeasy.R;

public final class ScheduleListViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addTime;

  @NonNull
  public final TextView day;

  @NonNull
  public final View divider;

  /**
   * Typed as the ShimmerFrameLayout from the Facebook shimmer library, so the view at this id must
   * be that class or bind fails with ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView timeShifts;

  @NonNull
  public final View timeShiftsSeparator;

  private ScheduleListViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addTime, @NonNull TextView day, @NonNull View divider,
      @NonNull ShimmerFrameLayout shimmer, @NonNull TextView timeShifts,
      @NonNull View timeShiftsSeparator) {
    this.rootView = rootView;
    this.addTime = addTime;
    this.day = day;
    this.divider = divider;
    this.shimmer = shimmer;
    this.timeShifts = timeShifts;
    this.timeShiftsSeparator = timeShiftsSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to LayoutInflater only for layout params, and attaching is done with
   * addView. Parent must therefore be non-null when attachToParent is true.
   */
  @NonNull
  public static ScheduleListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_list_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleListViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null result breaks out of this block with id set to the failed lookup. Success never falls
    // off the end because the block ends in a return.
    missingId: {
      id = R.id.add_time;
      ImageView addTime = ViewBindings.findChildViewById(rootView, id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.time_shifts;
      TextView timeShifts = ViewBindings.findChildViewById(rootView, id);
      if (timeShifts == null) {
        break missingId;
      }

      id = R.id.time_shifts_separator;
      View timeShiftsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timeShiftsSeparator == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a non-ConstraintLayout root throws
      // ClassCastException even after all six children were found.
      return new ScheduleListViewHolderBinding((ConstraintLayout) rootView, addTime, day, divider,
          shimmer, timeShifts, timeShiftsSeparator);
    }
    // Example: if day is absent, add_time was found first, id equals R.id.day, and the thrown
    // message appends the name resolved for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
