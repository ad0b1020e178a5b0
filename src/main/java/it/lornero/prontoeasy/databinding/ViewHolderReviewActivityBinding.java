/*
 * Binds the review-activity row: a root ConstraintLayout with address and name text views and a
 * MaterialRadioButton named btnSelect. inflate builds the tree, and bind looks up
 * activity_address, then activity_name, then btn_select. It returns a fully populated binding or
 * throws with the first missing id's resource name.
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

import com.google.android.material.radiobutton.MaterialRadioButton;

import it.lornero.prontoeasy.R;

public final class ViewHolderReviewActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityAddress;

  @NonNull
  public final TextView activityName;

  /**
   * MaterialRadioButton is a CompoundButton, so its checked state is read and set through the
   * standard CompoundButton methods.
   */
  @NonNull
  public final MaterialRadioButton btnSelect;

  private ViewHolderReviewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityAddress, @NonNull TextView activityName,
      @NonNull MaterialRadioButton btnSelect) {
    this.rootView = rootView;
    this.activityAddress = activityAddress;
    this.activityName = activityName;
    this.btnSelect = btnSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderReviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderReviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attachToParent adds the view afterwards, so that
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_review_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderReviewActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that was not found.
    // Later lookups are then skipped.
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

      id = R.id.btn_select;
      MaterialRadioButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before a wrong root type throws ClassCastException.
      return new ViewHolderReviewActivityBinding((ConstraintLayout) rootView, activityAddress,
          activityName, btnSelect);
    }
    // For example, if activity_address is found but activity_name is not, id is
    // R.id.activity_name, btn_select is never looked up, and the message ends with
    // id/activity_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
