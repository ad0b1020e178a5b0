/*
 * Gives typed, final references to the ConstraintLayout root and five child views of the
 * dialog_connection_error_exit layout. inflate creates the layout, and bind looks up the five ids
 * in order. bind builds the object only when all five are found, and otherwise throws with the
 * name of the first missing id.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class DialogConnectionErrorExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectionError;

  @NonNull
  public final TextView connectionErrorDescription;

  @NonNull
  public final Button exit;

  @NonNull
  public final ImageView icError;

  @NonNull
  public final TextView tryLater;

  /**
   * Private, so bind is the only path to an instance and its null checks run before these
   * assignments.
   */
  private DialogConnectionErrorExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectionError, @NonNull TextView connectionErrorDescription,
      @NonNull Button exit, @NonNull ImageView icError, @NonNull TextView tryLater) {
    this.rootView = rootView;
    this.connectionError = connectionError;
    this.connectionErrorDescription = connectionErrorDescription;
    this.exit = exit;
    this.icError = icError;
    this.tryLater = tryLater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectionErrorExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it. The root is
   * attached before bind runs, so a failed lookup throws after the view is already in parent.
   */
  @NonNull
  public static DialogConnectionErrorExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_connection_error_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectionErrorExitBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed check reports the missing view.
    int id;
    // The lookup order is connection_error, connection_error_description, exit, ic_error,
    // try_later; the first null breaks out to the throw below.
    missingId: {
      id = R.id.connection_error;
      TextView connectionError = ViewBindings.findChildViewById(rootView, id);
      if (connectionError == null) {
        break missingId;
      }

      id = R.id.connection_error_description;
      TextView connectionErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorDescription == null) {
        break missingId;
      }

      id = R.id.exit;
      Button exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.ic_error;
      ImageView icError = ViewBindings.findChildViewById(rootView, id);
      if (icError == null) {
        break missingId;
      }

      id = R.id.try_later;
      TextView tryLater = ViewBindings.findChildViewById(rootView, id);
      if (tryLater == null) {
        break missingId;
      }

      // The cast makes a root of any type other than ConstraintLayout fail with
      // ClassCastException, even when all five children exist.
      return new DialogConnectionErrorExitBinding((ConstraintLayout) rootView, connectionError,
          connectionErrorDescription, exit, icError, tryLater);
    }
    // The numeric id is turned into its resource name, so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
