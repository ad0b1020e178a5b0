package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * Binding for view_holder_image_preview: a photo and the marker of the cover selection.
 */
public final class ViewHolderImagePreviewBinding implements ViewBinding {
  /**
   * Cast from the view given to bind(), so it is always a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Declared as plain View, so the lookup accepts any widget under selected_view.
   */
  @NonNull
  public final View selectedView;

  /**
   * Only bind() creates instances, and only after image and selected_view were found, so both are
   * non-null.
   */
  private ViewHolderImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull View selectedView) {
    this.rootView = rootView;
    this.image = image;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are dropped until the view is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() gets the layout root; attaching, when asked for, is done
    // by the addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_holder_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id throws only after addView, leaving root inside parent when attachToParent is
    // true.
    return bind(root);
  }

  @NonNull
  public static ViewHolderImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent id, so the message names only
    // that id.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selected_view;
      View selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a non-ConstraintLayout root, and runs only
      // after both lookups succeeded.
      return new ViewHolderImagePreviewBinding((ConstraintLayout) rootView, image, selectedView);
    }
    // Reached only through a break, with id holding the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
