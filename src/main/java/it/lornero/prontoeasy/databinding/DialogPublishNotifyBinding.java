/*
 * Holds typed references to the views of the dialog_publish_notify layout. These are Spaces, a
 * close Button and a Barrier, an icon, title and failure texts, and a RecyclerView. Callers get an
 * instance from inflate, which creates the ConstraintLayout tree and passes it to bind, or call
 * bind directly on an existing tree. bind resolves each required child in turn. It then builds the
 * binding, or throws naming the first id it could not find.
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
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class DialogPublishNotifyBinding implements ViewBinding {
  /**
   * Same instance as constraintLayout, because bind casts the root into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Barrier btnCloseBarrier;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View failedPlatformsView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView publishFailed;

  @NonNull
  public final RecyclerView rvFailedPlatforms;

  @NonNull
  public final TextView title;

  @NonNull
  public final Space titleSpace;

  @NonNull
  public final Space topSpace;

  /**
   * Private; only bind calls it, after confirming each view is present, which is what backs the
   * NonNull markers on the fields.
   */
  private DialogPublishNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull Button btnClose, @NonNull Barrier btnCloseBarrier,
      @NonNull ConstraintLayout constraintLayout, @NonNull View failedPlatformsView,
      @NonNull ImageView icon, @NonNull TextView publishFailed,
      @NonNull RecyclerView rvFailedPlatforms, @NonNull TextView title, @NonNull Space titleSpace,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.btnClose = btnClose;
    this.btnCloseBarrier = btnCloseBarrier;
    this.constraintLayout = constraintLayout;
    this.failedPlatformsView = failedPlatformsView;
    this.icon = icon;
    this.publishFailed = publishFailed;
    this.rvFailedPlatforms = rvFailedPlatforms;
    this.title = title;
    this.titleSpace = titleSpace;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, so inflate returns the layout root
    // rather than the parent; the optional attach follows.
    View root = inflater.inflate(R.layout.dialog_publish_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishNotifyBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path can report which view was absent.
    int id;
    missingId: {
      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_close_barrier;
      // Barrier is a ConstraintLayout helper, yet it is resolved like any other child and is
      // required just the same.
      Barrier btnCloseBarrier = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseBarrier == null) {
        break missingId;
      }

      // The root is not searched for by id; findChildViewById looks only below the root, so the
      // root is cast directly.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.failed_platforms_view;
      View failedPlatformsView = ViewBindings.findChildViewById(rootView, id);
      if (failedPlatformsView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.publish_failed;
      TextView publishFailed = ViewBindings.findChildViewById(rootView, id);
      if (publishFailed == null) {
        break missingId;
      }

      id = R.id.rv_failed_platforms;
      RecyclerView rvFailedPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (rvFailedPlatforms == null) {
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

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      return new DialogPublishNotifyBinding((ConstraintLayout) rootView, bottomSpace, btnClose,
          btnCloseBarrier, constraintLayout, failedPlatformsView, icon, publishFailed,
          rvFailedPlatforms, title, titleSpace, topSpace);
    }
    // Reached only through a break; if only top_space is missing, every earlier lookup passes and
    // the message ends with id/top_space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
