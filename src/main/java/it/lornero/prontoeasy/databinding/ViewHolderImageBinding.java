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
 * Binding for view_holder_image: a photo with the selection markers drawn over it.
 */
public final class ViewHolderImageBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind(), so it is always a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final ImageView image;

  /**
   * Typed as plain View, so any widget under remove_view satisfies the lookup.
   */
  @NonNull
  public final View removeView;

  /**
   * Only bind() calls this, after checked, image and remove_view were all found. No field is null.
   */
  private ViewHolderImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checked,
      @NonNull ImageView image, @NonNull View removeView) {
    this.rootView = rootView;
    this.checked = checked;
    this.image = image;
    this.removeView = removeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are dropped until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() gets the layout root; attaching, when asked for, is done
    // by the addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_holder_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after addView. A missing id throws with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewHolderImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent id, so the message names only
    // that id.
    missingId: {
      id = R.id.checked;
      // The generic result is cast on assignment, so a non-ImageView under checked throws
      // ClassCastException here.
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.remove_view;
      View removeView = ViewBindings.findChildViewById(rootView, id);
      if (removeView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. The cast runs only after
      // all three lookups succeeded.
      return new ViewHolderImageBinding((ConstraintLayout) rootView, checked, image, removeView);
    }
    // Reached only through a break, with id holding the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
