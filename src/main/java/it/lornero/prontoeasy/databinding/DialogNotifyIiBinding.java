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

/**
 * Binding for dialog_notify_ii: icon, title, info, an action button and a dismiss button.
 */
public final class DialogNotifyIiBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind() casts the layout root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike dialog_notify, this layout has action and dismiss ids and no field for the root.
   */
  @NonNull
  public final TextView action;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind(), after all five lookups succeed.
   */
  private DialogNotifyIiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
      @NonNull TextView dismiss, @NonNull ImageView icon, @NonNull TextView info,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.dismiss = dismiss;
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
  public static DialogNotifyIiBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent is harmless, because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotifyIiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() gets the layout root; attaching, when asked for, is done
    // by the addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_notify_ii, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs all five ids below a ConstraintLayout root. action is checked first, so it is reported
   * first when several ids are missing.
   */
  @NonNull
  public static DialogNotifyIiBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent id, so the message names only
    // that id.
    missingId: {
      // findChildViewById never matches the root itself, only its descendants.
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.dismiss;
      TextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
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

      // A wrong root type throws ClassCastException here, only after every lookup has passed.
      return new DialogNotifyIiBinding((ConstraintLayout) rootView, action, dismiss, icon, info,
          title);
    }
    // Reached only through a break, with id holding the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
