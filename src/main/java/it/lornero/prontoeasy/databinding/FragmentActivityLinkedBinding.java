/*
 * Gives typed references to the views of the fragment_activity_linked layout: a ScrollView root
 * holding a TextView, a MaterialButton, five ImageViews, a ConstraintLayout and a
 * HorizontalScrollView. inflate creates the tree and defers to bind. bind looks up all nine
 * children by ID and either returns a fully populated instance or throws an exception naming the
 * first ID it could not find. The object carries no other state.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.lornero.prontoeasy.R;

public final class FragmentActivityLinkedBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root view to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView activityLinked;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ImageView icGoogleBusiness;

  @NonNull
  public final ImageView icProntoEasy;

  @NonNull
  public final ImageView icSpot;

  @NonNull
  public final ImageView icSuccessful;

  @NonNull
  public final ImageView icVenue;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final HorizontalScrollView progressScrollLayout;

  private FragmentActivityLinkedBinding(@NonNull ScrollView rootView,
      @NonNull TextView activityLinked, @NonNull MaterialButton btnContinue,
      @NonNull ImageView icGoogleBusiness, @NonNull ImageView icProntoEasy,
      @NonNull ImageView icSpot, @NonNull ImageView icSuccessful, @NonNull ImageView icVenue,
      @NonNull ConstraintLayout progressLayout,
      @NonNull HorizontalScrollView progressScrollLayout) {
    this.rootView = rootView;
    this.activityLinked = activityLinked;
    this.btnContinue = btnContinue;
    this.icGoogleBusiness = icGoogleBusiness;
    this.icProntoEasy = icProntoEasy;
    this.icSpot = icSpot;
    this.icSuccessful = icSuccessful;
    this.icVenue = icVenue;
    this.progressLayout = progressLayout;
    this.progressScrollLayout = progressScrollLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityLinkedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without parent-derived layout params, so the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityLinkedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that the result is the inflated root rather than
    // the parent; attaching is then done separately below.
    View root = inflater.inflate(R.layout.fragment_activity_linked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityLinkedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in alphabetical ID order, so when several views are absent only the first by
    // name is reported. For example, with ic_spot and ic_venue both missing, id still holds
    // R.id.ic_spot after the break and the message names ic_spot.
    missingId: {
      id = R.id.activity_linked;
      // findChildViewById is generic, so the cast to TextView happens at this assignment; a view
      // with this ID but of an unrelated class raises ClassCastException rather than the
      // missing-view exception.
      TextView activityLinked = ViewBindings.findChildViewById(rootView, id);
      if (activityLinked == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ic_google_business;
      ImageView icGoogleBusiness = ViewBindings.findChildViewById(rootView, id);
      if (icGoogleBusiness == null) {
        break missingId;
      }

      id = R.id.ic_pronto_easy;
      ImageView icProntoEasy = ViewBindings.findChildViewById(rootView, id);
      if (icProntoEasy == null) {
        break missingId;
      }

      id = R.id.ic_spot;
      ImageView icSpot = ViewBindings.findChildViewById(rootView, id);
      if (icSpot == null) {
        break missingId;
      }

      id = R.id.ic_successful;
      ImageView icSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (icSuccessful == null) {
        break missingId;
      }

      id = R.id.ic_venue;
      ImageView icVenue = ViewBindings.findChildViewById(rootView, id);
      if (icVenue == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_scroll_layout;
      HorizontalScrollView progressScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressScrollLayout == null) {
        break missingId;
      }

      // The five ImageView arguments share one type, so their order must match the constructor's
      // parameters exactly; a swap would compile yet bind each field to the wrong view.
      return new FragmentActivityLinkedBinding((ScrollView) rootView, activityLinked, btnContinue,
          icGoogleBusiness, icProntoEasy, icSpot, icSuccessful, icVenue, progressLayout,
          progressScrollLayout);
    }
    // The resource name, not the raw int, goes into the NullPointerException message, so the
    // failing ID is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
