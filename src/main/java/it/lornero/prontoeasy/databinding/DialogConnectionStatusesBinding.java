/*
 * Gives typed, final references to the NestedScrollView root and seven descendants of the
 * dialog_connection_statuses layout. inflate creates the layout and passes its root to bind. bind
 * resolves the seven ids in order and constructs the object only when all are present; otherwise
 * it throws with the first missing id's name.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class DialogConnectionStatusesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView connectionsList;

  /**
   * Unlike the root, which is a NestedScrollView, this ConstraintLayout is a separate view found
   * by the constraint_layout id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView errorsCount;

  @NonNull
  public final TextView manageConnections;

  @NonNull
  public final TextView title;

  @NonNull
  public final Space titleSpace;

  @NonNull
  public final View viewHeader;

  private DialogConnectionStatusesBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView connectionsList, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView errorsCount, @NonNull TextView manageConnections, @NonNull TextView title,
      @NonNull Space titleSpace, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.connectionsList = connectionsList;
    this.constraintLayout = constraintLayout;
    this.errorsCount = errorsCount;
    this.manageConnections = manageConnections;
    this.title = title;
    this.titleSpace = titleSpace;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the stored root, the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static DialogConnectionStatusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true with a null parent fails at parent.addView. The root is added
   * before bind, so a failed lookup throws after attaching.
   */
  @NonNull
  public static DialogConnectionStatusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_connection_statuses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is connections_list, constraint_layout, errors_count, manage_connections,
   * title, title_space, view_header. Example: if title is absent, the four ids before it are
   * found, id stays R.id.title, and the message names that id.
   */
  @NonNull
  public static DialogConnectionStatusesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed check reports the missing view.
    int id;
    missingId: {
      id = R.id.connections_list;
      RecyclerView connectionsList = ViewBindings.findChildViewById(rootView, id);
      if (connectionsList == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.errors_count;
      TextView errorsCount = ViewBindings.findChildViewById(rootView, id);
      if (errorsCount == null) {
        break missingId;
      }

      id = R.id.manage_connections;
      TextView manageConnections = ViewBindings.findChildViewById(rootView, id);
      if (manageConnections == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_space;
      Space titleSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleSpace == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a NestedScrollView, even if every
      // child was found.
      return new DialogConnectionStatusesBinding((NestedScrollView) rootView, connectionsList,
          constraintLayout, errorsCount, manageConnections, title, titleSpace, viewHeader);
    }
    // Resolving id to its resource name gives the exception message a readable identifier instead
    // of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
