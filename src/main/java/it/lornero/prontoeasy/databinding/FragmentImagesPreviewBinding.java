/*
 * Wraps the image-preview layout in one object holding typed references to its six child views and
 * its ConstraintLayout root. The views are a back control, a header, a ViewPager and three sender
 * views. Both inflate methods end in bind, which either returns an instance with every field set
 * or throws, naming the first missing view.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;

import it.lornero.prontoeasy.R;

public final class FragmentImagesPreviewBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final View header;

  @NonNull
  public final ViewPager imagesPager;

  /**
   * Typed as the Material ShapeableImageView, so callers can reach its shape styling without a
   * cast.
   */
  @NonNull
  public final ShapeableImageView senderImage;

  @NonNull
  public final TextView senderStatus;

  @NonNull
  public final TextView senderUsername;

  /**
   * Reached only from bind once all six lookups have succeeded. A new view must be added to the
   * fields, this constructor and bind, in matching order.
   */
  private FragmentImagesPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNav, @NonNull View header, @NonNull ViewPager imagesPager,
      @NonNull ShapeableImageView senderImage, @NonNull TextView senderStatus,
      @NonNull TextView senderUsername) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.header = header;
    this.imagesPager = imagesPager;
    this.senderImage = senderImage;
    this.senderStatus = senderStatus;
    this.senderUsername = senderUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagesPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagesPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment happens below, so a null parent is
    // fine only while attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_images_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast on return throws ClassCastException after all
   * lookups succeed.
   */
  @NonNull
  public static FragmentImagesPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first failed lookup breaks out with id set to that view's id. The code after the block
    // runs only on such a failure.
    missingId: {
      id = R.id.back_nav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.images_pager;
      ViewPager imagesPager = ViewBindings.findChildViewById(rootView, id);
      if (imagesPager == null) {
        break missingId;
      }

      id = R.id.sender_image;
      ShapeableImageView senderImage = ViewBindings.findChildViewById(rootView, id);
      if (senderImage == null) {
        break missingId;
      }

      id = R.id.sender_status;
      TextView senderStatus = ViewBindings.findChildViewById(rootView, id);
      if (senderStatus == null) {
        break missingId;
      }

      id = R.id.sender_username;
      TextView senderUsername = ViewBindings.findChildViewById(rootView, id);
      if (senderUsername == null) {
        break missingId;
      }

      return new FragmentImagesPreviewBinding((ConstraintLayout) rootView, backNav, header,
          imagesPager, senderImage, senderStatus, senderUsername);
    }
    // If both header and sender_status are missing, only header is reported, because it is looked
    // up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
