/*
 * Binds a confirmation-style dialog layout with two text actions, matching views behind them, a
 * title and a subtitle, and exposes them as final fields. Either inflate method inflates
 * R.layout.dialog_save_changes and passes the tree to bind. bind finds each child by ID, reuses
 * the root as the constraintLayout field, and creates the object only if every lookup succeeds.
 */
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

public final class DialogSaveChangesBinding implements ViewBinding {
  /**
   * The same object as constraintLayout, because bind uses the cast root for both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView saveChanges;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewCancel;

  @NonNull
  public final View viewSaveChanges;

  private DialogSaveChangesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView saveChanges,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull View viewCancel,
      @NonNull View viewSaveChanges) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.constraintLayout = constraintLayout;
    this.saveChanges = saveChanges;
    this.subTitle = subTitle;
    this.title = title;
    this.viewCancel = viewCancel;
    this.viewSaveChanges = viewSaveChanges;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no container layout parameters.
   */
  @NonNull
  public static DialogSaveChangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent only for layout parameters. The root is attached manually
   * when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static DialogSaveChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_save_changes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a fully populated binding or throws. A missing child causes a NullPointerException
   * with its resource name, and a child of the wrong type causes a ClassCastException on
   * assignment.
   */
  @NonNull
  public static DialogSaveChangesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Needs no lookup because it is the root itself. This cast runs after cancel is found, so a
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.save_changes;
      TextView saveChanges = ViewBindings.findChildViewById(rootView, id);
      if (saveChanges == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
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

      id = R.id.view_save_changes;
      View viewSaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (viewSaveChanges == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts yield the same object.
      return new DialogSaveChangesBinding((ConstraintLayout) rootView, cancel, constraintLayout,
          saveChanges, subTitle, title, viewCancel, viewSaveChanges);
    }
    // For example, if cancel, saveChanges and subTitle are found but title is not, id holds
    // R.id.title. The message then ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
