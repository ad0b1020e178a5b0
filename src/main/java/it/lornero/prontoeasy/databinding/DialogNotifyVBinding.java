package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * Binding for dialog_notify_v: icon, title, info, an action button and a "do not display again"
 * check box.
 */
public final class DialogNotifyVBinding implements ViewBinding {
  /**
   * bind() casts the passed view to ConstraintLayout, so this field is never any other layout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final CheckBox doNotDisplayAgain;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView title;

  /**
   * Private. bind() calls it only after all five children were found, so every field is non-null.
   */
  private DialogNotifyVBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionButton,
      @NonNull CheckBox doNotDisplayAgain, @NonNull ImageView icon, @NonNull TextView info,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.doNotDisplayAgain = doNotDisplayAgain;
    this.icon = icon;
    this.info = info;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotifyVBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes cannot become LayoutParams and are dropped
    // until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotifyVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() gets the layout root; attaching, when asked for, is done
    // by the addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_notify_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after addView. A missing id therefore throws with root already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogNotifyVBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent id, so the message names only
    // that id.
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.do_not_display_again;
      // The generic return is cast on assignment, so a view under this id that is not a CheckBox
      // throws ClassCastException, not the missing-id exception.
      CheckBox doNotDisplayAgain = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisplayAgain == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeeded, and throws ClassCastException
      // for a non-ConstraintLayout root.
      return new DialogNotifyVBinding((ConstraintLayout) rootView, actionButton, doNotDisplayAgain,
          icon, info, title);
    }
    // Reached only through a break, with id holding the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
