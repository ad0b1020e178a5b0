/*
 * Binds the view_holder_button_rearrange_list layout, exposing its icon image, title, icon card
 * and the root itself under a second field. inflate creates the root detached and passes it to
 * bind, which also accepts an existing root. bind checks the three children in order and throws,
 * naming the first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class ViewHolderButtonRearrangeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind fills it with the same object as rootView, so getRoot() and this
   * field refer to one view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView viewIcon;

  private ViewHolderButtonRearrangeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView itemIcon,
      @NonNull TextView title, @NonNull CardView viewIcon) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.itemIcon = itemIcon;
    this.title = title;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderButtonRearrangeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderButtonRearrangeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored through addView below, not through the inflater, so a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_button_rearrange_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderButtonRearrangeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // From here each step sets id before the lookup; if view_icon alone is missing, item_icon
      // and title pass and the error names R.id.view_icon.
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_icon;
      CardView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside constraintLayout, so both constructor
      // arguments are the same view.
      return new ViewHolderButtonRearrangeListBinding((ConstraintLayout) rootView, constraintLayout,
          itemIcon, title, viewIcon);
    }
    // Reached only by a break, so id is the lookup that failed; the resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
