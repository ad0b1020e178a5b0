/*
 * Gives typed access to the two required children of the dialog_platform_publish_statuses layout,
 * a RecyclerView and a header view, under a ConstraintLayout root. inflate builds the tree and
 * calls bind, which looks up both children and throws if either is absent.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class DialogPlatformPublishStatusesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvStatuses;

  @NonNull
  public final View viewHeader;

  private DialogPlatformPublishStatusesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvStatuses, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.rvStatuses = rvStatuses;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlatformPublishStatusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlatformPublishStatusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root bind expects; the attach,
    // when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_platform_publish_statuses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlatformPublishStatusesBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the exception below, with id still holding the
    // missing view's id; rv_statuses is checked before view_header.
    missingId: {
      id = R.id.rv_statuses;
      RecyclerView rvStatuses = ViewBindings.findChildViewById(rootView, id);
      if (rvStatuses == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new DialogPlatformPublishStatusesBinding((ConstraintLayout) rootView, rvStatuses,
          viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
