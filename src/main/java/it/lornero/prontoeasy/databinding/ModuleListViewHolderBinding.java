/*
 * Binds the module_list_view_holder layout, a ConstraintLayout with name and description texts, an
 * indicator view, an itemIcon ImageView and a CardView exposed as viewIcon. inflate builds the
 * tree and passes its root to bind, which looks up the five children in declaration order and
 * constructs the holder only when all of them exist. A caller that already has an inflated tree
 * can call bind directly and skip inflation.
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

public final class ModuleListViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final View indicator;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final CardView viewIcon;

  private ModuleListViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull View indicator, @NonNull ImageView itemIcon,
      @NonNull TextView name, @NonNull CardView viewIcon) {
    this.rootView = rootView;
    this.description = description;
    this.indicator = indicator;
    this.itemIcon = itemIcon;
    this.name = name;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root that is neither attached nor given a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept apart from inflation so root is always the layout's own root view, which
    // bind casts below.
    View root = inflater.inflate(R.layout.module_list_view_holder, parent, false);
    // When attachToParent is true, parent has to be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListViewHolderBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run description, indicator, item_icon, name, view_icon; when several are absent,
      // the error names the first in this order.
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        id = R.id.description;
        break missingId;
      }
      View indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
      if (indicator == null) {
        id = R.id.indicator;
        break missingId;
      }
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, R.id.item_icon);
      if (itemIcon == null) {
        id = R.id.item_icon;
        break missingId;
      }
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }
      CardView viewIcon = ViewBindings.findChildViewById(rootView, R.id.view_icon);
      if (viewIcon == null) {
        id = R.id.view_icon;
        break missingId;
      }
      // Requires a ConstraintLayout root; otherwise the cast throws ClassCastException before any
      // holder is created.
      return new ModuleListViewHolderBinding((ConstraintLayout) rootView, description, indicator,
          itemIcon, name, viewIcon);
    }
    // getResourceName turns the numeric ID into a readable name such as package:id/item_icon for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
