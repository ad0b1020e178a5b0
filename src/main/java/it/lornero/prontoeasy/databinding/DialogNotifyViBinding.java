package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * Binding for dialog_notify_vi: title, two info lines, a button action and a text action.
 */
public final class DialogNotifyViBinding implements ViewBinding {
  /**
   * Set from the view passed to bind(), which must be a ConstraintLayout or the cast there throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView infoIi;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtAction;

  /**
   * Only bind() calls this, after all five lookups returned views, so no field is null.
   */
  private DialogNotifyViBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAction,
      @NonNull TextView info, @NonNull TextView infoIi, @NonNull TextView title,
      @NonNull TextView txtAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.info = info;
    this.infoIi = infoIi;
    this.title = title;
    this.txtAction = txtAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotifyViBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root have nothing to generate LayoutParams from
    // and are lost.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotifyViBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() gets the layout root; attaching, when asked for, is done
    // by the addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_notify_vi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind() throws for a missing id, root has already been added to parent when attachToParent
    // was true.
    return bind(root);
  }

  @NonNull
  public static DialogNotifyViBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent id, so the message names only
    // that id.
    missingId: {
      id = R.id.btn_action;
      // Assigning to Button casts the found view. A TextView or other view under btn_action throws
      // ClassCastException here.
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_ii;
      TextView infoIi = ViewBindings.findChildViewById(rootView, id);
      if (infoIi == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_action;
      TextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      // Cast only after all lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new DialogNotifyViBinding((ConstraintLayout) rootView, btnAction, info, infoIi, title,
          txtAction);
    }
    // Reached only through a break, with id holding the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
