/*
 * Binds the five views of the fragment_new_price_list layout: three MaterialButtons, a back
 * ImageView and a title TextView, under a CoordinatorLayout root. The inflate overloads inflate
 * the layout and pass its root to bind, which looks up each child by id. It returns a binding only
 * when all five are found and otherwise throws with the failing resource name. Unlike a binding
 * that stores its root in a field of its own, this one casts the root only when it builds the
 * object.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.lornero.prontoeasy.R;

public final class FragmentNewPriceListBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field holds the root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton createFromScratch;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final MaterialButton takePictureButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton uploadPictureButton;

  private FragmentNewPriceListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton createFromScratch, @NonNull ImageView navBack,
      @NonNull MaterialButton takePictureButton, @NonNull TextView title,
      @NonNull MaterialButton uploadPictureButton) {
    this.rootView = rootView;
    this.createFromScratch = createFromScratch;
    this.navBack = navBack;
    this.takePictureButton = takePictureButton;
    this.title = title;
    this.uploadPictureButton = uploadPictureButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPriceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPriceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs LayoutParams here; attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_new_price_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPriceListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving this block without returning means one of the lookups broke out.
    missingId: {
      id = R.id.create_from_scratch;
      MaterialButton createFromScratch = ViewBindings.findChildViewById(rootView, id);
      if (createFromScratch == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.take_picture_button;
      MaterialButton takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_picture_button;
      MaterialButton uploadPictureButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadPictureButton == null) {
        break missingId;
      }

      // The cast runs only here, after all five lookups have succeeded, so a missing view is
      // reported before a wrongly typed root.
      return new FragmentNewPriceListBinding((CoordinatorLayout) rootView, createFromScratch,
          navBack, takePictureButton, title, uploadPictureButton);
    }
    // Turns the failing id into its "package:type/name" form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
