/*
 * Binds the view_holder_activity_list row layout to typed fields for its address and name text,
 * image, two constraint barriers and three indicator images. Callers get an instance only through
 * inflate or bind, because the constructor is private. Both inflate overloads inflate detached and
 * then delegate to bind. bind looks up all eight children in a fixed order and either returns a
 * complete binding or throws naming the first child it could not find. No field is ever null in a
 * constructed instance.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import it.lornero.prontoeasy.R;

/**
 * This is used to display each activity inside a list
 */
public final class ViewHolderActivityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The activity address
   */
  @NonNull
  public final TextView activityAddress;

  /**
   * The activity image
   */
  @NonNull
  public final ShapeableImageView activityImage;

  /**
   * The activity name
   */
  @NonNull
  public final TextView activityName;

  /**
   * Barrier is a ConstraintLayout helper view; bind treats it like any other child, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierErrorEnd;

  /**
   * Same rule as barrierErrorEnd: required by bind even though it draws nothing itself.
   */
  @NonNull
  public final Barrier barrierNameEnd;

  @NonNull
  public final ImageView viewArrow;

  @NonNull
  public final ImageView viewError;

  @NonNull
  public final ImageView viewSelected;

  /**
   * Private and called only from bind, so every instance has passed all eight lookups.
   */
  private ViewHolderActivityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityAddress, @NonNull ShapeableImageView activityImage,
      @NonNull TextView activityName, @NonNull Barrier barrierErrorEnd,
      @NonNull Barrier barrierNameEnd, @NonNull ImageView viewArrow, @NonNull ImageView viewError,
      @NonNull ImageView viewSelected) {
    this.rootView = rootView;
    this.activityAddress = activityAddress;
    this.activityImage = activityImage;
    this.activityName = activityName;
    this.barrierErrorEnd = barrierErrorEnd;
    this.barrierNameEnd = barrierNameEnd;
    this.viewArrow = viewArrow;
    this.viewError = viewError;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; attaching is done below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderActivityListBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in field order, each setting id first; for example, if view_error and
    // view_selected are both missing, the first seven steps run, the seventh breaks, and the error
    // names R.id.view_error.
    missingId: {
      id = R.id.activity_address;
      TextView activityAddress = ViewBindings.findChildViewById(rootView, id);
      if (activityAddress == null) {
        break missingId;
      }

      id = R.id.activity_image;
      ShapeableImageView activityImage = ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      id = R.id.activity_name;
      TextView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.barrier_error_end;
      Barrier barrierErrorEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierErrorEnd == null) {
        break missingId;
      }

      id = R.id.barrier_name_end;
      Barrier barrierNameEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierNameEnd == null) {
        break missingId;
      }

      id = R.id.view_arrow;
      ImageView viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      id = R.id.view_error;
      ImageView viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }

      id = R.id.view_selected;
      ImageView viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // The root cast is unchecked; a layout root other than ConstraintLayout throws
      // ClassCastException here.
      return new ViewHolderActivityListBinding((ConstraintLayout) rootView, activityAddress,
          activityImage, activityName, barrierErrorEnd, barrierNameEnd, viewArrow, viewError,
          viewSelected);
    }
    // Only reached by a break, with id holding the failed lookup's id, converted to a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
