/*
 * Wraps the view_holder_place_item layout and exposes its two required children, a pin ImageView
 * and a place TextView, as public fields. inflate builds the tree and hands the root to bind,
 * which resolves each child by ID and throws if either is missing.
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

public final class ViewHolderPlaceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icPin;

  @NonNull
  public final TextView place;

  private ViewHolderPlaceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icPin,
      @NonNull TextView place) {
    this.rootView = rootView;
    this.icPin = icPin;
    this.place = place;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderPlaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderPlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The final argument is false even when attaching, so the returned view stays the inflated
    // root; attachment, if requested, happens on the next lines and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_place_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPlaceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_pin;
      ImageView icPin = ViewBindings.findChildViewById(rootView, id);
      if (icPin == null) {
        break missingId;
      }

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      return new ViewHolderPlaceItemBinding((ConstraintLayout) rootView, icPin, place);
    }
    // getResourceName turns the numeric ID into a package:id/name string, so a missing place view
    // is reported by its resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
