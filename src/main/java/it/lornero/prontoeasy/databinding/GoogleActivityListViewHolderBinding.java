/*
 * Binds the google_activity_list_view_holder layout, exposing its two text views, a Barrier and
 * two plain views as typed final fields. Callers go through either inflate overload, which
 * delegates to bind, or call bind on an existing root. bind resolves all five children by id in a
 * fixed order and only then builds the instance, so every field is non-null once an object exists.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class GoogleActivityListViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityAddress;

  @NonNull
  public final TextView activityName;

  /**
   * Barrier is a ConstraintLayout helper rather than drawn content, yet bind still requires it, so
   * removing barrier_end from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final View viewSelected;

  @NonNull
  public final View viewUnselected;

  private GoogleActivityListViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityAddress, @NonNull TextView activityName, @NonNull Barrier barrierEnd,
      @NonNull View viewSelected, @NonNull View viewUnselected) {
    this.rootView = rootView;
    this.activityAddress = activityAddress;
    this.activityName = activityName;
    this.barrierEnd = barrierEnd;
    this.viewSelected = viewSelected;
    this.viewUnselected = viewUnselected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleActivityListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleActivityListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent. The
    // explicit addView below does the attaching when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.google_activity_list_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * On a missing child, throws NullPointerException carrying the resource name of the first id not
   * found. For example, if barrier_end and view_selected are both absent, only barrier_end is
   * reported.
   */
  @NonNull
  public static GoogleActivityListViewHolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one breaks out so its id
    // can be reported.
    int id;
    missingId: {
      id = R.id.activity_address;
      TextView activityAddress = ViewBindings.findChildViewById(rootView, id);
      if (activityAddress == null) {
        break missingId;
      }

      id = R.id.activity_name;
      TextView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.barrier_end;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      id = R.id.view_unselected;
      View viewUnselected = ViewBindings.findChildViewById(rootView, id);
      if (viewUnselected == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups succeed.
      return new GoogleActivityListViewHolderBinding((ConstraintLayout) rootView, activityAddress,
          activityName, barrierEnd, viewSelected, viewUnselected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
