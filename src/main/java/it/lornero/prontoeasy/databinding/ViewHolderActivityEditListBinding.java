/*
 * Inflates or wraps the view_holder_activity_edit_list layout and keeps direct references to its
 * divider, value text, title and arrow image. Every inflate path ends in bind, which finds each
 * required child under the root and builds the binding only if all four are present. A missing
 * child fails at bind time with an exception naming its resource, rather than failing later when a
 * field is used.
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

public final class ViewHolderActivityEditListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its ConstraintLayout type comes from the cast in bind, not from
   * any check.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView propertyValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView viewArrow;

  private ViewHolderActivityEditListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView propertyValue, @NonNull TextView title,
      @NonNull ImageView viewArrow) {
    this.rootView = rootView;
    this.divider = divider;
    this.propertyValue = propertyValue;
    this.title = title;
    this.viewArrow = viewArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderActivityEditListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderActivityEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so inflation never attaches on its own; the addView below
    // does it, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_activity_edit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderActivityEditListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a null result breaks out, id still names
    // the first missing view; for example, if only title is absent, divider and property_value
    // pass and the error reports R.id.title.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.property_value;
      TextView propertyValue = ViewBindings.findChildViewById(rootView, id);
      if (propertyValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_arrow;
      ImageView viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even when all four
      // children were found.
      return new ViewHolderActivityEditListBinding((ConstraintLayout) rootView, divider,
          propertyValue, title, viewArrow);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
