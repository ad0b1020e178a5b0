package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * Binding for dialog_notify_iv: title, info and a positive and a negative action, without an
 * icon.
 */
public final class DialogNotifyIvBinding implements ViewBinding {
  /**
   * bind() casts the passed view to this type. Any other layout root fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionNegative;

  @NonNull
  public final TextView actionPositive;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind(), after all four lookups returned a view. Every field is therefore set
   * and non-null.
   */
  private DialogNotifyIvBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionNegative, @NonNull TextView actionPositive, @NonNull TextView info,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionNegative = actionNegative;
    this.actionPositive = actionPositive;
    this.info = info;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout_ attributes on the root are dropped until the view is placed in
   * a container.
   */
  @NonNull
  public static DialogNotifyIvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotifyIvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() gets the layout root; attaching, when asked for, is done
    // by the addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_notify_iv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id throws only after addView, which leaves the inflated root in parent when
    // attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static DialogNotifyIvBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent id, so the message names only
    // that id.
    missingId: {
      // action_negative is looked up first, so a layout missing both actions reports only this id.
      id = R.id.action_negative;
      TextView actionNegative = ViewBindings.findChildViewById(rootView, id);
      if (actionNegative == null) {
        break missingId;
      }

      id = R.id.action_positive;
      TextView actionPositive = ViewBindings.findChildViewById(rootView, id);
      if (actionPositive == null) {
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

      // The root cast comes last, so a wrong root type is reported only when all four ids are
      // present.
      return new DialogNotifyIvBinding((ConstraintLayout) rootView, actionNegative, actionPositive,
          info, title);
    }
    // Reached only through a break, with id holding the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
