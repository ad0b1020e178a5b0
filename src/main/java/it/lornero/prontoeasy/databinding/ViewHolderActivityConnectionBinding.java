/*
 * Binds the view_holder_activity_connection layout. Its children are the btnDisconnect Button,
 * TextViews connected, disconnected, connection, description and identifier, ImageViews
 * icConnected, icConnection and connectionExpandArrow, two Barriers, and plain Views bottomSpace,
 * divider and expandHandler. inflate produces the tree and bind resolves all fourteen children by
 * id before constructing the binding, so a caller gets either every reference or an exception. The
 * fields are the only state and never change after construction.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * Three fields are typed only as View (bottomSpace, divider, expandHandler), so any view class
 * fits those ids, while the rest need their declared type or a subclass.
 */
public final class ViewHolderActivityConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * barrier and bottomBarrier are ConstraintLayout Barrier helpers; bind treats them as required
   * children like any widget.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final View bottomSpace;

  /**
   * Declared as android.widget.Button, so the view with id btn_disconnect may be any Button
   * subclass, including Material buttons, which extend it.
   */
  @NonNull
  public final Button btnDisconnect;

  @NonNull
  public final TextView connected;

  @NonNull
  public final TextView connection;

  @NonNull
  public final ImageView connectionExpandArrow;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView disconnected;

  @NonNull
  public final View divider;

  @NonNull
  public final View expandHandler;

  @NonNull
  public final ImageView icConnected;

  @NonNull
  public final ImageView icConnection;

  @NonNull
  public final TextView identifier;

  /**
   * Fifteen parameters are bound by position in the same alphabetical order as the lookups.
   * Several share a type (five TextViews, three Views, three ImageViews), so a reordered argument
   * list would still compile.
   */
  private ViewHolderActivityConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Barrier bottomBarrier, @NonNull View bottomSpace,
      @NonNull Button btnDisconnect, @NonNull TextView connected, @NonNull TextView connection,
      @NonNull ImageView connectionExpandArrow, @NonNull TextView description,
      @NonNull TextView disconnected, @NonNull View divider, @NonNull View expandHandler,
      @NonNull ImageView icConnected, @NonNull ImageView icConnection,
      @NonNull TextView identifier) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomBarrier = bottomBarrier;
    this.bottomSpace = bottomSpace;
    this.btnDisconnect = btnDisconnect;
    this.connected = connected;
    this.connection = connection;
    this.connectionExpandArrow = connectionExpandArrow;
    this.description = description;
    this.disconnected = disconnected;
    this.divider = divider;
    this.expandHandler = expandHandler;
    this.icConnected = icConnected;
    this.icConnection = icConnection;
    this.identifier = identifier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderActivityConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderActivityConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout parameters; attaching is the separate addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_activity_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderActivityConnectionBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked alphabetically by id and id is updated before each lookup. If
    // everything up to description exists but disconnected does not, the ninth lookup fails, the
    // break skips the remaining five, and the message names id/disconnected.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btn_disconnect;
      Button btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.connected;
      TextView connected = ViewBindings.findChildViewById(rootView, id);
      if (connected == null) {
        break missingId;
      }

      id = R.id.connection;
      TextView connection = ViewBindings.findChildViewById(rootView, id);
      if (connection == null) {
        break missingId;
      }

      id = R.id.connection_expand_arrow;
      ImageView connectionExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (connectionExpandArrow == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.disconnected;
      TextView disconnected = ViewBindings.findChildViewById(rootView, id);
      if (disconnected == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expand_handler;
      View expandHandler = ViewBindings.findChildViewById(rootView, id);
      if (expandHandler == null) {
        break missingId;
      }

      id = R.id.ic_connected;
      ImageView icConnected = ViewBindings.findChildViewById(rootView, id);
      if (icConnected == null) {
        break missingId;
      }

      id = R.id.ic_connection;
      ImageView icConnection = ViewBindings.findChildViewById(rootView, id);
      if (icConnection == null) {
        break missingId;
      }

      id = R.id.identifier;
      TextView identifier = ViewBindings.findChildViewById(rootView, id);
      if (identifier == null) {
        break missingId;
      }

      // The root is cast only once all fourteen children are found; a non-ConstraintLayout root
      // then throws ClassCastException instead of the missing-view message.
      return new ViewHolderActivityConnectionBinding((ConstraintLayout) rootView, barrier,
          bottomBarrier, bottomSpace, btnDisconnect, connected, connection, connectionExpandArrow,
          description, disconnected, divider, expandHandler, icConnected, icConnection, identifier);
    }
    // getResourceName converts the stored int id back to a package:type/entry string, so the
    // message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
