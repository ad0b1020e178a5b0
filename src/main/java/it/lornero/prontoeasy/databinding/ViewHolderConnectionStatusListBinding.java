/*
 * Binds the connection status row: title, description and status TextViews, a connected icon, a
 * ProgressBar and an expand arrow, under a ConstraintLayout root. inflate builds the tree and
 * passes it to bind. bind resolves the six children by id in a fixed order and throws with the
 * resource name of the first one missing. The root doubles as the constraintLayout field.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * Only bind constructs instances, so each one carries seven non-null public references besides the
 * root.
 */
public final class ViewHolderConnectionStatusListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView connectionExpandArrow;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icConnected;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private ViewHolderConnectionStatusListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView connectionExpandArrow, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView description, @NonNull ImageView icConnected, @NonNull ProgressBar progress,
      @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.connectionExpandArrow = connectionExpandArrow;
    this.constraintLayout = constraintLayout;
    this.description = description;
    this.icConnected = icConnected;
    this.progress = progress;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderConnectionStatusListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: a null parent, no attaching, and so no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderConnectionStatusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns this layout's root, then attaches by hand.
    // That step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_connection_status_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderConnectionStatusListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This is the first lookup, so an absent expand arrow is reported even when other children
      // are also missing.
      id = R.id.connection_expand_arrow;
      ImageView connectionExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (connectionExpandArrow == null) {
        break missingId;
      }

      // Aliases the root rather than looking it up. No id is recorded, so this step can fail only
      // with ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ic_connected;
      ImageView icConnected = ViewBindings.findChildViewById(rootView, id);
      if (icConnected == null) {
        break missingId;
      }

      id = R.id.progress;
      // Typed as ProgressBar, so a view of another class under this id throws ClassCastException
      // here instead of the missing-view error.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewHolderConnectionStatusListBinding((ConstraintLayout) rootView,
          connectionExpandArrow, constraintLayout, description, icConnected, progress, status,
          title);
    }
    // The id is the last value set before the break, which is the failed lookup. getResourceName
    // resolves it to a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
