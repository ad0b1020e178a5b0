/*
 * Wraps the view_holder_home_full_well_rounded_button layout, whose root is a CardView holding an
 * icon image, icon text, a plain view, an arrow image and a title. Both inflate overloads feed the
 * root into bind. bind looks up the five children in a fixed order and builds the holder only when
 * all are present; otherwise it throws, naming the first missing id.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class ViewHolderHomeFullWellRoundedButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView buttonIconDrawable;

  @NonNull
  public final TextView buttonIconText;

  /**
   * This field is typed as plain View, so any widget carrying button_view is accepted.
   */
  @NonNull
  public final View buttonView;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final TextView title;

  /**
   * This constructor is private. bind calls it only after all five lookups return non-null, so the
   * public fields are never null.
   */
  private ViewHolderHomeFullWellRoundedButtonBinding(@NonNull CardView rootView,
      @NonNull ImageView buttonIconDrawable, @NonNull TextView buttonIconText,
      @NonNull View buttonView, @NonNull ImageView icArrow, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonIconDrawable = buttonIconDrawable;
    this.buttonIconText = buttonIconText;
    this.buttonView = buttonView;
    this.icArrow = icArrow;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderHomeFullWellRoundedButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the card gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderHomeFullWellRoundedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the call returns the card rather than the parent. Attaching is
    // done by hand below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_home_full_well_rounded_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderHomeFullWellRoundedButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order button_icon_drawable, button_icon_text, button_view, ic_arrow,
    // title. Example: if ic_arrow and title are both absent, id equals R.id.ic_arrow at the break,
    // and the error names it.
    missingId: {
      id = R.id.button_icon_drawable;
      ImageView buttonIconDrawable = ViewBindings.findChildViewById(rootView, id);
      if (buttonIconDrawable == null) {
        break missingId;
      }

      id = R.id.button_icon_text;
      TextView buttonIconText = ViewBindings.findChildViewById(rootView, id);
      if (buttonIconText == null) {
        break missingId;
      }

      id = R.id.button_view;
      View buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root is not a CardView.
      return new ViewHolderHomeFullWellRoundedButtonBinding((CardView) rootView, buttonIconDrawable,
          buttonIconText, buttonView, icArrow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
