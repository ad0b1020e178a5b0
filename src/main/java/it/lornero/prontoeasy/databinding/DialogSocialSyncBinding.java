/*
 * Binds a scrolling dialog layout with a list, a nested ConstraintLayout, a plain view, a title
 * and a header view, and exposes them as final fields. Both inflate methods inflate
 * R.layout.dialog_social_sync and delegate to bind. bind looks up each child in order and reuses
 * the root as the nestedScrollView field. It builds the object only when every required child
 * exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class DialogSocialSyncBinding implements ViewBinding {
  /**
   * The same object as nestedScrollView, because bind passes the one root for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView connectedList;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View layout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewHeader;

  private DialogSocialSyncBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView connectedList, @NonNull ConstraintLayout constraintLayout,
      @NonNull View layout, @NonNull NestedScrollView nestedScrollView, @NonNull TextView title,
      @NonNull View viewHeader) {
    this.rootView = rootView;
    this.connectedList = connectedList;
    this.constraintLayout = constraintLayout;
    this.layout = layout;
    this.nestedScrollView = nestedScrollView;
    this.title = title;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout parameters are applied to the root.
   */
  @NonNull
  public static DialogSocialSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by hand after inflation, with the parent used by the inflater only for
   * layout parameters. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static DialogSocialSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_social_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is assigned to its declared type, so a view of another type under a looked-up ID
   * fails with ClassCastException. An absent child fails with a NullPointerException that names
   * its ID.
   */
  @NonNull
  public static DialogSocialSyncBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.connected_list;
      RecyclerView connectedList = ViewBindings.findChildViewById(rootView, id);
      if (connectedList == null) {
        break missingId;
      }

      // Unlike the root, this ConstraintLayout is a separate child found by ID, so it can be
      // missing and is checked like the others.
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root itself fills the nestedScrollView field, with no lookup. This cast runs after
      // three children are found, so a root of another type fails here.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      return new DialogSocialSyncBinding((NestedScrollView) rootView, connectedList,
          constraintLayout, layout, nestedScrollView, title, viewHeader);
    }
    // For example, if connected_list is found but constraint_layout is not, id holds
    // R.id.constraint_layout. The message then ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
