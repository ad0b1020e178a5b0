/*
 * Wraps one inflated dialog layout and holds typed references to its children: two text actions,
 * each with a matching view, plus a hint, a title and a progress bar. Both inflate methods build
 * the tree from R.layout.dialog_remove_easy_hour and pass it to bind. bind finds every child by ID
 * and creates the object only when all of them are present. Each field is final and set once in
 * the private constructor.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class DialogRemoveEasyHourBinding implements ViewBinding {
  /**
   * The same object is also exposed as constraintLayout, because bind passes the one cast root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirmRemove;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewCancel;

  @NonNull
  public final View viewConfirmRemove;

  private DialogRemoveEasyHourBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirmRemove, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView hint, @NonNull ProgressBar progress, @NonNull TextView title,
      @NonNull View viewCancel, @NonNull View viewConfirmRemove) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirmRemove = confirmRemove;
    this.constraintLayout = constraintLayout;
    this.hint = hint;
    this.progress = progress;
    this.title = title;
    this.viewCancel = viewCancel;
    this.viewConfirmRemove = viewConfirmRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static DialogRemoveEasyHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so the parent can still supply layout parameters to the
   * root, then adds the root by hand. Setting attachToParent to true requires a non-null parent,
   * because addView is called on it.
   */
  @NonNull
  public static DialogRemoveEasyHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_remove_easy_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is fetched with its declared type, so a view found under an ID but of another type
   * fails with ClassCastException on assignment. A missing child ends in a NullPointerException
   * that names it.
   */
  @NonNull
  public static DialogRemoveEasyHourBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm_remove;
      TextView confirmRemove = ViewBindings.findChildViewById(rootView, id);
      if (confirmRemove == null) {
        break missingId;
      }

      // The root itself serves as the constraintLayout field, so it needs no lookup or missing-ID
      // check. A root that is not a ConstraintLayout fails this cast once cancel and confirmRemove
      // have been found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_cancel;
      View viewCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewCancel == null) {
        break missingId;
      }

      id = R.id.view_confirm_remove;
      View viewConfirmRemove = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirmRemove == null) {
        break missingId;
      }

      return new DialogRemoveEasyHourBinding((ConstraintLayout) rootView, cancel, confirmRemove,
          constraintLayout, hint, progress, title, viewCancel, viewConfirmRemove);
    }
    // For example, if cancel and confirmRemove are found but hint is not, id still holds R.id.hint
    // here, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
