/*
 * Wraps the fragment_connect_business_activity layout, whose root must be a ScrollView, and
 * exposes its ten named child views as final fields. inflate builds the hierarchy and hands the
 * root to bind; bind looks up each id in turn and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class FragmentConnectBusinessActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the child views it is not found by id but cast from the view
   * passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView associateActivity;

  @NonNull
  public final TextView connectBusiness;

  @NonNull
  public final MaterialButton connectGoogle;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final ImageView icGoogleBusiness;

  @NonNull
  public final ImageView icProntoEasy;

  @NonNull
  public final ImageView icSpot;

  @NonNull
  public final ImageView icVenue;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final HorizontalScrollView progressScrollLayout;

  /**
   * Called only from bind with views already checked for null; it stores them without further
   * checks.
   */
  private FragmentConnectBusinessActivityBinding(@NonNull ScrollView rootView,
      @NonNull TextView associateActivity, @NonNull TextView connectBusiness,
      @NonNull MaterialButton connectGoogle, @NonNull ImageView icArrow,
      @NonNull ImageView icGoogleBusiness, @NonNull ImageView icProntoEasy,
      @NonNull ImageView icSpot, @NonNull ImageView icVenue,
      @NonNull ConstraintLayout progressLayout,
      @NonNull HorizontalScrollView progressScrollLayout) {
    this.rootView = rootView;
    this.associateActivity = associateActivity;
    this.connectBusiness = connectBusiness;
    this.connectGoogle = connectGoogle;
    this.icArrow = icArrow;
    this.icGoogleBusiness = icGoogleBusiness;
    this.icProntoEasy = icProntoEasy;
    this.icSpot = icSpot;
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
  public static FragmentConnectBusinessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, leaving the view detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectBusinessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching happens below, and
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_connect_business_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectBusinessActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Order decides which id is reported: if both connect_google and ic_venue were absent, the
    // message would name connect_google, as it is checked first.
    missingId: {
      id = R.id.associate_activity;
      TextView associateActivity = ViewBindings.findChildViewById(rootView, id);
      if (associateActivity == null) {
        break missingId;
      }

      id = R.id.connect_business;
      TextView connectBusiness = ViewBindings.findChildViewById(rootView, id);
      if (connectBusiness == null) {
        break missingId;
      }

      id = R.id.connect_google;
      // A view with this id that is not a MaterialButton throws ClassCastException on this
      // assignment rather than reaching the null check.
      MaterialButton connectGoogle = ViewBindings.findChildViewById(rootView, id);
      if (connectGoogle == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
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

      // The ScrollView cast happens only here, after all lookups, so a missing id is reported
      // before a wrong root type would be.
      return new FragmentConnectBusinessActivityBinding((ScrollView) rootView, associateActivity,
          connectBusiness, connectGoogle, icArrow, icGoogleBusiness, icProntoEasy, icSpot, icVenue,
          progressLayout, progressScrollLayout);
    }
    // id holds the failing lookup, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
