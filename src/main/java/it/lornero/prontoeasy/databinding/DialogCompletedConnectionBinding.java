/*
 * Wraps the dialog_completed_connection layout, exposing a close text, two message texts, an icon
 * and a plain view as typed fields. Callers either inflate the layout through this class or bind
 * an existing tree. Both paths end in bind, which checks all five children before constructing the
 * immutable binding.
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

import it.lornero.prontoeasy.R;

public final class DialogCompletedConnectionBinding implements ViewBinding {
  /**
   * Returned by getRoot; set once from the view bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView connectionCompleted;

  @NonNull
  public final TextView connectionCompletedDescription;

  @NonNull
  public final ImageView icAllConnected;

  /**
   * Plain View type, so the lookup accepts whatever class carries view_close.
   */
  @NonNull
  public final View viewClose;

  private DialogCompletedConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView close, @NonNull TextView connectionCompleted,
      @NonNull TextView connectionCompletedDescription, @NonNull ImageView icAllConnected,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.close = close;
    this.connectionCompleted = connectionCompleted;
    this.connectionCompletedDescription = connectionCompletedDescription;
    this.icAllConnected = icAllConnected;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompletedConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompletedConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters; attaching waits for the explicit
    // check below.
    View root = inflater.inflate(R.layout.dialog_completed_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompletedConnectionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Any break leaves the block with id pointing at the failed lookup, so control skips the
    // constructor and reaches the throw.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.connection_completed;
      TextView connectionCompleted = ViewBindings.findChildViewById(rootView, id);
      if (connectionCompleted == null) {
        break missingId;
      }

      id = R.id.connection_completed_description;
      // A view with this ID that is not a TextView fails the generic cast with ClassCastException
      // rather than being reported as missing.
      TextView connectionCompletedDescription = ViewBindings.findChildViewById(rootView, id);
      if (connectionCompletedDescription == null) {
        break missingId;
      }

      id = R.id.ic_all_connected;
      ImageView icAllConnected = ViewBindings.findChildViewById(rootView, id);
      if (icAllConnected == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      return new DialogCompletedConnectionBinding((ConstraintLayout) rootView, close,
          connectionCompleted, connectionCompletedDescription, icAllConnected, viewClose);
    }
    // Example: a tree with close and connection_completed but no connection_completed_description
    // reports that third ID, and ic_all_connected and view_close are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
