/*
 * Binds the view_holder_activity_platform_pick layout, giving typed access to a name text, a check
 * image and a platform icon. The inflate overloads inflate the layout detached, optionally add it
 * to the given parent, and hand the root to bind. bind finds the three children in a fixed order
 * and throws, naming the first one missing, if any is absent.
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

/**
 * Instances come only from bind, so all three public fields are set and non-null.
 */
public final class ViewHolderActivityPlatformPickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final ImageView icCheck;

  @NonNull
  public final ImageView platformIcon;

  private ViewHolderActivityPlatformPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityName, @NonNull ImageView icCheck, @NonNull ImageView platformIcon) {
    this.rootView = rootView;
    this.activityName = activityName;
    this.icCheck = icCheck;
    this.platformIcon = platformIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderActivityPlatformPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderActivityPlatformPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than passed to the inflater, so a true
    // flag with a null parent fails there.
    View root = inflater.inflate(R.layout.view_holder_activity_platform_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderActivityPlatformPickBinding bind(@NonNull View rootView) {
    int id;
    // Order is activity_name, ic_check, platform_icon; if ic_check is missing, activity_name has
    // already been found and the error names R.id.ic_check without looking at platform_icon.
    missingId: {
      id = R.id.activity_name;
      TextView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.ic_check;
      ImageView icCheck = ViewBindings.findChildViewById(rootView, id);
      if (icCheck == null) {
        break missingId;
      }

      id = R.id.platform_icon;
      ImageView platformIcon = ViewBindings.findChildViewById(rootView, id);
      if (platformIcon == null) {
        break missingId;
      }

      // Casts the root without checking, so the layout root must be a ConstraintLayout.
      return new ViewHolderActivityPlatformPickBinding((ConstraintLayout) rootView, activityName,
          icCheck, platformIcon);
    }
    // Uses the id left by the lookup that broke out to build a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
