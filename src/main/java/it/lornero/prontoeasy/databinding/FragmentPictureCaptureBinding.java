/*
 * Binds the fragment_picture_capture layout to a CoordinatorLayout root plus 12 named child views,
 * exposed as final fields. The two inflate methods inflate the layout and pass its root to bind,
 * and bind may also be given a view that already exists. bind finds each child by ID in a set
 * order, aborts at the first one missing by throwing with that ID's resource name, and otherwise
 * hands all references to the private constructor.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import it.lornero.prontoeasy.R;

public final class FragmentPictureCaptureBinding implements ViewBinding {
  /**
   * Reached through getRoot only. bind casts the supplied view to this type, so a different root
   * class throws a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public field here, it is filled only from a lookup that bind verified as non-null.
   */
  @NonNull
  public final ImageButton captureButton;

  @NonNull
  public final TextView centerPriceList;

  @NonNull
  public final View leftBlockedArea;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final ShapeableImageView photoThumbnail;

  @NonNull
  public final TextView photosCounter;

  @NonNull
  public final View rightBlockedArea;

  @NonNull
  public final View shutter;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton toggleFlashButton;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Reachable only through bind; it stores the already checked views and adds no logic.
   */
  private FragmentPictureCaptureBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton captureButton, @NonNull TextView centerPriceList,
      @NonNull View leftBlockedArea, @NonNull LottieAnimationView loadingView,
      @NonNull ImageView navBack, @NonNull ShapeableImageView photoThumbnail,
      @NonNull TextView photosCounter, @NonNull View rightBlockedArea, @NonNull View shutter,
      @NonNull TextView title, @NonNull ImageButton toggleFlashButton,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.centerPriceList = centerPriceList;
    this.leftBlockedArea = leftBlockedArea;
    this.loadingView = loadingView;
    this.navBack = navBack;
    this.photoThumbnail = photoThumbnail;
    this.photosCounter = photosCounter;
    this.rightBlockedArea = rightBlockedArea;
    this.shutter = shutter;
    this.title = title;
    this.toggleFlashButton = toggleFlashButton;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentPictureCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind expects; with true the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_picture_capture, parent, false);
    // parent must not be null when attachToParent is true, or this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureCaptureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // One labeled block holds all lookups, and any break jumps to the error path. id is updated
    // ahead of every search, so it names the view that was absent.
    missingId: {
      // Order decides what gets reported: if capture_button is missing, the error names it even
      // when other views are missing too.
      id = R.id.capture_button;
      ImageButton captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.center_price_list;
      TextView centerPriceList = ViewBindings.findChildViewById(rootView, id);
      if (centerPriceList == null) {
        break missingId;
      }

      id = R.id.left_blocked_area;
      View leftBlockedArea = ViewBindings.findChildViewById(rootView, id);
      if (leftBlockedArea == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.photo_thumbnail;
      ShapeableImageView photoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (photoThumbnail == null) {
        break missingId;
      }

      id = R.id.photos_counter;
      TextView photosCounter = ViewBindings.findChildViewById(rootView, id);
      if (photosCounter == null) {
        break missingId;
      }

      id = R.id.right_blocked_area;
      View rightBlockedArea = ViewBindings.findChildViewById(rootView, id);
      if (rightBlockedArea == null) {
        break missingId;
      }

      id = R.id.shutter;
      View shutter = ViewBindings.findChildViewById(rootView, id);
      if (shutter == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_flash_button;
      ImageButton toggleFlashButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleFlashButton == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      // Declared as PreviewView, so a view with this ID of another type causes a
      // ClassCastException at this line rather than a missing-view error.
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Runs only once all 12 views have been found; the arguments follow the constructor's
      // parameter order.
      return new FragmentPictureCaptureBinding((CoordinatorLayout) rootView, captureButton,
          centerPriceList, leftBlockedArea, loadingView, navBack, photoThumbnail, photosCounter,
          rightBlockedArea, shutter, title, toggleFlashButton, viewFinder);
    }
    // Converts the failing numeric ID into a name such as package:id/viewFinder for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
