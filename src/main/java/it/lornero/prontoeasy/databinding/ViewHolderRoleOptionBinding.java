/*
 * Binds the view_holder_role_option layout to its seven children: three text views, an image view,
 * a radio button and two views typed only as View. Callers inflate through either inflate method
 * or pass an inflated root to bind, and both paths go through bind. Bind finds each child in a
 * fixed order and builds the instance only when all of them are present. A missing child ends
 * binding with a NullPointerException that names its id.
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

import com.google.android.material.radiobutton.MaterialRadioButton;

import it.lornero.prontoeasy.R;

public final class ViewHolderRoleOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Typed as plain View, so a widget of any class with this id satisfies the lookup. The same
   * holds for space.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView exclamation;

  @NonNull
  public final MaterialRadioButton radioBtn;

  @NonNull
  public final TextView role;

  @NonNull
  public final View space;

  @NonNull
  public final TextView suggestion;

  private ViewHolderRoleOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull View divider, @NonNull ImageView exclamation,
      @NonNull MaterialRadioButton radioBtn, @NonNull TextView role, @NonNull View space,
      @NonNull TextView suggestion) {
    this.rootView = rootView;
    this.description = description;
    this.divider = divider;
    this.exclamation = exclamation;
    this.radioBtn = radioBtn;
    this.role = role;
    this.space = space;
    this.suggestion = suggestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderRoleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderRoleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_holder_role_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderRoleOptionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // The order is description, divider, exclamation, radio_btn, role, space, suggestion. If both
    // role and suggestion are missing, only role is reported, because binding stops at the first
    // failure.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exclamation;
      ImageView exclamation = ViewBindings.findChildViewById(rootView, id);
      if (exclamation == null) {
        break missingId;
      }

      id = R.id.radio_btn;
      MaterialRadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.suggestion;
      TextView suggestion = ViewBindings.findChildViewById(rootView, id);
      if (suggestion == null) {
        break missingId;
      }

      // Runs only after all seven lookups return non-null. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ViewHolderRoleOptionBinding((ConstraintLayout) rootView, description, divider,
          exclamation, radioBtn, role, space, suggestion);
    }
    // The id still holds the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
