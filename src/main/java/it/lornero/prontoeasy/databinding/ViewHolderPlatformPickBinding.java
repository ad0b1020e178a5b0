/*
 * Exposes the three required children of the view_holder_platform_pick layout as typed public
 * fields: two ImageViews and a TextView. The inflate overloads produce the view tree and defer to
 * bind, which looks up each child by ID in declaration order. bind constructs the binding only
 * when all three exist; otherwise it throws a NullPointerException with the missing ID's resource
 * name.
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

public final class ViewHolderPlatformPickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icCheck;

  @NonNull
  public final ImageView platformIcon;

  @NonNull
  public final TextView platformTitle;

  private ViewHolderPlatformPickBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewHolderPlatformPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderPlatformPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to LayoutInflater keeps the return value as the layout root even when a parent
    // is supplied; at this step the parent only provides layout parameters.
    View root = inflater.inflate(R.layout.view_holder_platform_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPlatformPickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id ahead of the lookup lets the error path below report exactly this ID if the
      // view is absent.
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

      id = R.id.platform_title;
      TextView platformTitle = ViewBindings.findChildViewById(rootView, id);
      if (platformTitle == null) {
        break missingId;
      }

      return new ViewHolderPlatformPickBinding((ConstraintLayout) rootView, icCheck, platformIcon,
          platformTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
