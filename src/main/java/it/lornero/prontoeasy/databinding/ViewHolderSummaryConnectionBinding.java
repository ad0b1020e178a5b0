/*
 * Wraps a summary card for one connection: a CardView root holding a barrier, a connection icon
 * and name, a connected indicator image, an identifier text, a spacer and a status text. inflate
 * builds the layout and passes it to bind. bind finds all seven children by ID in a fixed order
 * and throws a NullPointerException naming the first one that is absent. getRoot returns a
 * CardView, so the layout root must be one.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class ViewHolderSummaryConnectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The Barrier and the Space only take part in layout, but bind still requires them, so a layout
   * without either one fails to bind.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final ImageView connectionIcon;

  @NonNull
  public final TextView connectionName;

  @NonNull
  public final ImageView icConnected;

  @NonNull
  public final TextView identifier;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final TextView status;

  private ViewHolderSummaryConnectionBinding(@NonNull CardView rootView,
      @NonNull Barrier barrierEnd, @NonNull ImageView connectionIcon,
      @NonNull TextView connectionName, @NonNull ImageView icConnected,
      @NonNull TextView identifier, @NonNull Space spaceEnd, @NonNull TextView status) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.connectionIcon = connectionIcon;
    this.connectionName = connectionName;
    this.icConnected = icConnected;
    this.identifier = identifier;
    this.spaceEnd = spaceEnd;
    this.status = status;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSummaryConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSummaryConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets its layout params apply; addView attaches
    // only when attachToParent is true, and then a null parent throws.
    View root = inflater.inflate(R.layout.view_holder_summary_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSummaryConnectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier_end;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.connection_icon;
      ImageView connectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectionIcon == null) {
        break missingId;
      }

      id = R.id.connection_name;
      TextView connectionName = ViewBindings.findChildViewById(rootView, id);
      if (connectionName == null) {
        break missingId;
      }

      id = R.id.ic_connected;
      ImageView icConnected = ViewBindings.findChildViewById(rootView, id);
      if (icConnected == null) {
        break missingId;
      }

      id = R.id.identifier;
      TextView identifier = ViewBindings.findChildViewById(rootView, id);
      if (identifier == null) {
        break missingId;
      }

      id = R.id.space_end;
      // Space is the androidx legacy widget, so the view with this ID must be that class or the
      // assignment throws ClassCastException.
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the CardView cast is the last check and throws
      // ClassCastException for any other root type.
      return new ViewHolderSummaryConnectionBinding((CardView) rootView, barrierEnd, connectionIcon,
          connectionName, icConnected, identifier, spaceEnd, status);
    }
    // id was last set by the lookup that returned null, so for a missing identifier the message
    // names identifier even though the four earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
