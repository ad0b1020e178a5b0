/*
 * Wraps a row for one publishing platform: a ConstraintLayout root holding a check image, a
 * platform icon image and a title text. inflate creates the layout and passes it to bind. bind
 * resolves the three children by ID and returns a binding only when all of them are present.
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

import it.lornero.prontoeasy.R;

public final class ViewHolderSuccessfulPublishPlatformBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icCheck;

  @NonNull
  public final ImageView platformIcon;

  @NonNull
  public final TextView platformTitle;

  private ViewHolderSuccessfulPublishPlatformBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icCheck, @NonNull ImageView platformIcon,
      @NonNull TextView platformTitle) {
    this.rootView = rootView;
    this.icCheck = icCheck;
    this.platformIcon = platformIcon;
    this.platformTitle = platformTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSuccessfulPublishPlatformBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSuccessfulPublishPlatformBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; addView attaches the root only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_successful_publish_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSuccessfulPublishPlatformBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_check;
      // The lookup result is assigned straight to the declared widget type, so a view with this ID
      // that is not an ImageView fails with ClassCastException instead of reaching the null check.
      ImageView icCheck = ViewBindings.findChildViewById(rootView, id);
      if (icCheck == null) {
        break missingId;
      }

      id = R.id.platform_icon;
      ImageView platformIcon = ViewBindings.findChildViewById(rootView, id);
      if (platformIcon == null) {
        break missingId;
      }

      id = R.id.platform_title;
      TextView platformTitle = ViewBindings.findChildViewById(rootView, id);
      if (platformTitle == null) {
        break missingId;
      }

      return new ViewHolderSuccessfulPublishPlatformBinding((ConstraintLayout) rootView, icCheck,
          platformIcon, platformTitle);
    }
    // id still holds the last ID tried, so the message names the first missing view; with
    // platform_icon absent, ic_check has passed and platform_title was never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
