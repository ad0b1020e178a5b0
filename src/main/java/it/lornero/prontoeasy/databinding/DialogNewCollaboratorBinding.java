package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * Binding for the dialog_new_collaborator bottom sheet: the invitation options and a cancel
 * button.
 */
public final class DialogNewCollaboratorBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind() casts the root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * The options list is only bound here; filling and click handling are left to the caller.
   */
  @NonNull
  public final RecyclerView rvOptions;

  private DialogNewCollaboratorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull RecyclerView rvOptions) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.rvOptions = rvOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewCollaboratorBinding inflate(@NonNull LayoutInflater inflater) {
    // Safe with a null parent, because attachToParent is false and addView never runs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewCollaboratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() gets the layout root; attaching, when asked for, is done
    // by the addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_new_collaborator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs cancel and rv_options as descendants of a ConstraintLayout root. A missing id throws
   * NullPointerException, and a wrong root type throws ClassCastException.
   */
  @NonNull
  public static DialogNewCollaboratorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent id, so the message names only
    // that id.
    missingId: {
      // findChildViewById does not check the root itself, so cancel must be a child or deeper.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      // A wrong root type fails here, only after both lookups have succeeded.
      return new DialogNewCollaboratorBinding((ConstraintLayout) rootView, cancel, rvOptions);
    }
    // Reached only through a break, with id holding the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
