/*
 * Binds the setting_list_view_holder layout. bind finds the item_icon, setting and view_icon
 * children under a ConstraintLayout root and passes them to a private constructor that stores them
 * in final fields. inflate produces the root first and always ends in bind, so both entry points
 * apply the same checks.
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

public final class SettingListViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView setting;

  @NonNull
  public final View viewIcon;

  /**
   * Stores the given views without checks; bind is its only caller.
   */
  private SettingListViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemIcon, @NonNull TextView setting, @NonNull View viewIcon) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.setting = setting;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Even when attachToParent is false, the parent is used so LayoutInflater can create layout
   * params for the root. When attachToParent is true, the parent must also be non-null.
   */
  @NonNull
  public static SettingListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_list_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingListViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first null result breaks out with id on that lookup, while success returns from inside
    // the block.
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.view_icon;
      View viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      return new SettingListViewHolderBinding((ConstraintLayout) rootView, itemIcon, setting,
          viewIcon);
    }
    // For example, if only view_icon is missing, the two earlier lookups succeed and the message
    // names the resource for R.id.view_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
