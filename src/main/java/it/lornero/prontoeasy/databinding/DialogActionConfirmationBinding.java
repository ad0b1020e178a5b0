/*
 * Inflates or wraps the dialog_action_confirmation layout and exposes its title, hint and two
 * action buttons as non-null final fields on a ConstraintLayout root. Both inflate overloads end
 * in bind, which looks up the four ids in order. It either returns a complete binding or throws,
 * naming the first id it could not find. The constructor is private, so bind is the only way to
 * build an instance.
 */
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

public final class DialogActionConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final Button negativeAction;

  @NonNull
  public final Button positiveAction;

  @NonNull
  public final TextView title;

  private DialogActionConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hint, @NonNull Button negativeAction, @NonNull Button positiveAction,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.hint = hint;
    this.negativeAction = negativeAction;
    this.positiveAction = positiveAction;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and the layout params on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout root itself; attaching, if
    // requested, happens through addView below.
    View root = inflater.inflate(R.layout.dialog_action_confirmation, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionConfirmationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // hint is checked first, then negative_action, positive_action and title; for example, a
    // layout missing both buttons reports negative_action.
    missingId: {
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.negative_action;
      Button negativeAction = ViewBindings.findChildViewById(rootView, id);
      if (negativeAction == null) {
        break missingId;
      }

      id = R.id.positive_action;
      Button positiveAction = ViewBindings.findChildViewById(rootView, id);
      if (positiveAction == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogActionConfirmationBinding((ConstraintLayout) rootView, hint, negativeAction,
          positiveAction, title);
    }
    // The numeric id is turned into its resource name, so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
