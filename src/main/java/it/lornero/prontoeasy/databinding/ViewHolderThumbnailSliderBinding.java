/*
 * Wraps a layout whose root is a single ImageView, exposed both by getRoot and by the thumbnail
 * field. inflate creates the layout and hands it to bind. bind needs no ID lookups because the
 * only bound view is the root.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.lornero.prontoeasy.R;

public final class ViewHolderThumbnailSliderBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView thumbnail;

  private ViewHolderThumbnailSliderBinding(@NonNull ImageView rootView,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderThumbnailSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderThumbnailSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_thumbnail_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderThumbnailSliderBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with the message rootView, before any cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts act on the same object, so thumbnail and rootView are one reference; a root that
    // is not an ImageView throws ClassCastException.
    ImageView thumbnail = (ImageView) rootView;
    return new ViewHolderThumbnailSliderBinding((ImageView) rootView, thumbnail);
  }
}
