/*
 * Binds the view_holder_privacy_option layout to typed fields for its four required children: two
 * TextViews, an ImageView and an AppCompatRadioButton. Both inflate overloads end in bind, which
 * resolves the children by ID in that order and returns a binding only when all are found. The
 * first missing child causes a NullPointerException carrying its resource name, so a constructed
 * instance never holds a null field.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class ViewHolderPrivacyOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView option;

  @NonNull
  public final TextView optionDesc;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final AppCompatRadioButton optionRadioBtn;

  private ViewHolderPrivacyOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView option, @NonNull TextView optionDesc, @NonNull ImageView optionIcon,
      @NonNull AppCompatRadioButton optionRadioBtn) {
    this.rootView = rootView;
    this.option = option;
    this.optionDesc = optionDesc;
    this.optionIcon = optionIcon;
    this.optionRadioBtn = optionRadioBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was given to bind.
    return rootView;
  }

  @NonNull
  public static ViewHolderPrivacyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderPrivacyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, so bind receives the layout's root and
    // not the parent; the parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.view_holder_privacy_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPrivacyOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id must be assigned before the lookup so that the error path reports this ID if the lookup
      // returns null.
      id = R.id.option;
      TextView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.option_desc;
      TextView optionDesc = ViewBindings.findChildViewById(rootView, id);
      if (optionDesc == null) {
        break missingId;
      }

      id = R.id.option_icon;
      ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.option_radio_btn;
      AppCompatRadioButton optionRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionRadioBtn == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException when bind is given a view of
      // another type.
      return new ViewHolderPrivacyOptionBinding((ConstraintLayout) rootView, option, optionDesc,
          optionIcon, optionRadioBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
