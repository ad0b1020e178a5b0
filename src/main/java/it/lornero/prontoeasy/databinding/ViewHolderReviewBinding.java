/*
 * Binds the view_holder_review layout to typed references to its thirteen child views, so callers
 * can fill them without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which finds
 * every child and only then builds the instance. If a child is absent, bind throws a
 * NullPointerException naming the first missing id, so a returned instance never holds a null
 * reference.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import it.lornero.prontoeasy.R;

public final class ViewHolderReviewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type narrows the ViewBinding contract to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityAddress;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final ImageView platformPic;

  @NonNull
  public final ShapeableImageView profilePic;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final TextView review;

  @NonNull
  public final TextView sentiment;

  @NonNull
  public final ImageView sentimentIcon;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView username;

  /**
   * Private, so instances come only from bind, after each reference has been checked for null.
   */
  private ViewHolderReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityAddress, @NonNull TextView activityName,
      @NonNull Barrier endBarrier, @NonNull ImageView icLocation, @NonNull ImageView platformPic,
      @NonNull ShapeableImageView profilePic, @NonNull RatingBar ratingbar,
      @NonNull TextView review, @NonNull TextView sentiment, @NonNull ImageView sentimentIcon,
      @NonNull TextView status, @NonNull TextView time, @NonNull TextView username) {
    this.rootView = rootView;
    this.activityAddress = activityAddress;
    this.activityName = activityName;
    this.endBarrier = endBarrier;
    this.icLocation = icLocation;
    this.platformPic = platformPic;
    this.profilePic = profilePic;
    this.ratingbar = ratingbar;
    this.review = review;
    this.sentiment = sentiment;
    this.sentimentIcon = sentimentIcon;
    this.status = status;
    this.time = time;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflated root gets no layout params derived from a parent.
   */
  @NonNull
  public static ViewHolderReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. Passing
    // parent still lets the inflater build the root's layout params from it. If attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_holder_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a failed lookup throws while the root is already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ViewHolderReviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the first absent child in
    // this order. For example, if activity_address is found but activity_name is not, the error
    // names activity_name even when later children are also missing.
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

      id = R.id.end_barrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.platform_pic;
      ImageView platformPic = ViewBindings.findChildViewById(rootView, id);
      if (platformPic == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      ShapeableImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      RatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.review;
      TextView review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      id = R.id.sentiment;
      TextView sentiment = ViewBindings.findChildViewById(rootView, id);
      if (sentiment == null) {
        break missingId;
      }

      id = R.id.sentiment_icon;
      ImageView sentimentIcon = ViewBindings.findChildViewById(rootView, id);
      if (sentimentIcon == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout, so bind accepts only this layout's root type.
      return new ViewHolderReviewBinding((ConstraintLayout) rootView, activityAddress, activityName,
          endBarrier, icLocation, platformPic, profilePic, ratingbar, review, sentiment,
          sentimentIcon, status, time, username);
    }
    // Turns the numeric id into its package:type/name form, such as one ending in id/username, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
