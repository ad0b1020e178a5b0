/*
 * Binds the image_preview_item layout, whose FrameLayout root holds a single ImageView exposed as
 * imagePreview. Callers either inflate the layout through an inflate overload or pass an existing
 * tree to bind, which fails at once if the image view cannot be found.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class ImagePreviewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imagePreview;

  private ImagePreviewItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imagePreview) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so bind always receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.image_preview_item, parent, false);
    // A true flag needs a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, R.id.image_preview);
      if (imagePreview == null) {
        id = R.id.image_preview;
        break missingId;
      }
      // Succeeds only when the root is a FrameLayout; the single lookup above is the only
      // missing-view check.
      return new ImagePreviewItemBinding((FrameLayout) rootView, imagePreview);
    }
    // id is set only on the break path, so here it can only name image_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
