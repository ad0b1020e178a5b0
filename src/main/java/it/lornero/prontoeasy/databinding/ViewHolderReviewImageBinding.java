/*
 * Binds the view_holder_review_image layout, whose root is itself a ShapeableImageView, so the
 * root and the image field are the same object. Both inflate methods end in bind, which does no
 * child lookups and only checks and casts the root.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import it.lornero.prontoeasy.R;

public final class ViewHolderReviewImageBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView image;

  private ViewHolderReviewImageBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderReviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderReviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_review_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderReviewImageBinding bind(@NonNull View rootView) {
    // The explicit check gives a named exception, because the NonNull annotation is not enforced
    // by the language.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed because the root is the image. The cast throws ClassCastException for
    // any other root type.
    ShapeableImageView image = (ShapeableImageView) rootView;

    // The same reference is passed twice, once as root and once as image.
    return new ViewHolderReviewImageBinding((ShapeableImageView) rootView, image);
  }
}
