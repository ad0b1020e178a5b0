/*
 * Binds the view_holder_platform_options layout: inflate creates its views and passes the root to
 * bind, which resolves five required children by ID and stores them in public final fields.
 * postTypeView is bound as a plain View, so no subtype is assumed for it. Binding either completes
 * with every field set or throws a NullPointerException naming the first ID that was not found.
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

public final class ViewHolderPlatformOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView platformIcon;

  @NonNull
  public final TextView platformName;

  @NonNull
  public final TextView postType;

  /**
   * Typed as View rather than a widget class, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View postTypeView;

  @NonNull
  public final TextView type;

  private ViewHolderPlatformOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView platformIcon, @NonNull TextView platformName, @NonNull TextView postType,
      @NonNull View postTypeView, @NonNull TextView type) {
    this.rootView = rootView;
    this.platformIcon = platformIcon;
    this.platformName = platformName;
    this.postType = postType;
    this.postTypeView = postTypeView;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderPlatformOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderPlatformOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_platform_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPlatformOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block; the code after it runs only on failure, since
    // success returns from inside.
    missingId: {
      id = R.id.platform_icon;
      ImageView platformIcon = ViewBindings.findChildViewById(rootView, id);
      if (platformIcon == null) {
        break missingId;
      }

      id = R.id.platform_name;
      TextView platformName = ViewBindings.findChildViewById(rootView, id);
      if (platformName == null) {
        break missingId;
      }

      id = R.id.post_type;
      TextView postType = ViewBindings.findChildViewById(rootView, id);
      if (postType == null) {
        break missingId;
      }

      id = R.id.post_type_view;
      View postTypeView = ViewBindings.findChildViewById(rootView, id);
      if (postTypeView == null) {
        break missingId;
      }

      // type is checked last, so it is reported only when the four lookups before it all
      // succeeded.
      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other view type
      // here throws ClassCastException.
      return new ViewHolderPlatformOptionsBinding((ConstraintLayout) rootView, platformIcon,
          platformName, postType, postTypeView, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
