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
 * Binding for the dialog_no_connections bottom sheet: a manage-connections area and a close button.
 */
public final class DialogNoConnectionsBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind() requires a ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView close;

  /**
   * Typed as plain View, so any view class may carry this id, but callers get only View methods on
   * it.
   */
  @NonNull
  public final View viewManageConnections;

  private DialogNoConnectionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView close,
      @NonNull View viewManageConnections) {
    this.rootView = rootView;
    this.close = close;
    this.viewManageConnections = viewManageConnections;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent is never dereferenced, because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() gets the layout root; attaching, when asked for, is done
    // by the addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_no_connections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs close and view_manage_connections as descendants of a ConstraintLayout root. close is
   * checked first, so it is the one reported when both are missing.
   */
  @NonNull
  public static DialogNoConnectionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent id, so the message names only
    // that id.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Being a plain View, this lookup cannot fail on type, only on absence.
      id = R.id.view_manage_connections;
      View viewManageConnections = ViewBindings.findChildViewById(rootView, id);
      if (viewManageConnections == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces only after both ids are found.
      return new DialogNoConnectionsBinding((ConstraintLayout) rootView, close,
          viewManageConnections);
    }
    // Reached only through a break, with id holding the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
