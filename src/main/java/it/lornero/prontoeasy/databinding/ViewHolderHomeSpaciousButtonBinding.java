/*
 * Binds the home spacious-button layout, a CardView root holding a shaped icon image and a title.
 * Either inflate overload inflates the root and hands it to bind. bind looks up both children and
 * returns the holder, or throws, naming the first missing one.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import it.lornero.prontoeasy.R;

public final class ViewHolderHomeSpaciousButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same id is bound as a plain ImageView elsewhere. Here the view must be a
   * ShapeableImageView, or the assignment in bind throws a ClassCastException because the lookup's
   * generic result is cast on assignment.
   */
  @NonNull
  public final ShapeableImageView buttonIconDrawable;

  @NonNull
  public final TextView title;

  /**
   * This constructor is private and only bind calls it, after both lookups succeed.
   */
  private ViewHolderHomeSpaciousButtonBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView buttonIconDrawable, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonIconDrawable = buttonIconDrawable;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderHomeSpaciousButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderHomeSpaciousButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, and attaching happens below, so bind receives the card
    // rather than the parent.
    View root = inflater.inflate(R.layout.view_holder_home_spacious_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderHomeSpaciousButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // button_icon_drawable is checked before title, so if both are absent the error names
    // button_icon_drawable.
    missingId: {
      id = R.id.button_icon_drawable;
      ShapeableImageView buttonIconDrawable = ViewBindings.findChildViewById(rootView, id);
      if (buttonIconDrawable == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root is not a CardView.
      return new ViewHolderHomeSpaciousButtonBinding((CardView) rootView, buttonIconDrawable,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
