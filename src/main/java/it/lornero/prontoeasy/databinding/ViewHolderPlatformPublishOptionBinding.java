/*
 * Binds the view_holder_platform_publish_option layout, exposing a TextView child and a
 * SwitchCompat child as public fields. inflate builds the views and calls bind, which finds both
 * children by ID and either constructs the binding or throws a NullPointerException naming the
 * first missing ID.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class ViewHolderPlatformPublishOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView option;

  @NonNull
  public final SwitchCompat optionSwitch;

  private ViewHolderPlatformPublishOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView option, @NonNull SwitchCompat optionSwitch) {
    this.rootView = rootView;
    this.option = option;
    this.optionSwitch = optionSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderPlatformPublishOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderPlatformPublishOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_platform_publish_option, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException,
      // so callers that attach must pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPlatformPublishOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.option;
      TextView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.option_switch;
      // If a view with this ID exists but is not a SwitchCompat, the assignment fails with
      // ClassCastException rather than taking the missing-view path.
      SwitchCompat optionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitch == null) {
        break missingId;
      }

      return new ViewHolderPlatformPublishOptionBinding((ConstraintLayout) rootView, option,
          optionSwitch);
    }
    // The local missingId and the block label share a name without conflict, since Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
