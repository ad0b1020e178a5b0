/*
 * Gives typed, final references to the ConstraintLayout root and four child views of the
 * dialog_connection_error_try_again layout. inflate creates the layout and passes the root to
 * bind. bind resolves connection_error, connection_error_description, ic_error and try_again in
 * that order, and builds the object only if none is missing.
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

public final class DialogConnectionErrorTryAgainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectionError;

  @NonNull
  public final TextView connectionErrorDescription;

  @NonNull
  public final ImageView icError;

  @NonNull
  public final Button tryAgain;

  private DialogConnectionErrorTryAgainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectionError, @NonNull TextView connectionErrorDescription,
      @NonNull ImageView icError, @NonNull Button tryAgain) {
    this.rootView = rootView;
    this.connectionError = connectionError;
    this.connectionErrorDescription = connectionErrorDescription;
    this.icError = icError;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectionErrorTryAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at parent.addView. With false, parent
   * is used for the root's LayoutParams and the root is left detached.
   */
  @NonNull
  public static DialogConnectionErrorTryAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_connection_error_try_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectionErrorTryAgainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed check reports the missing view.
    int id;
    // When a lookup returns null, id still holds that view's id. For example, a missing ic_error
    // leaves the first two views found and the message reports ic_error.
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

      id = R.id.ic_error;
      ImageView icError = ViewBindings.findChildViewById(rootView, id);
      if (icError == null) {
        break missingId;
      }

      id = R.id.try_again;
      Button tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if the bound view is not a ConstraintLayout.
      return new DialogConnectionErrorTryAgainBinding((ConstraintLayout) rootView, connectionError,
          connectionErrorDescription, icError, tryAgain);
    }
    // Converting id with getResourceName yields a readable name for the message instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
