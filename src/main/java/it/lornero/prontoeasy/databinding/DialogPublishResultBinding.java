/*
 * Gathers the views of the dialog_publish_result layout under a FrameLayout root. There are two
 * parallel groups for successful and unsuccessful platforms, each with a label, a count text, a
 * toggle icon, a RecyclerView and a plain View. Alongside them sit header, exit and status texts,
 * icons, spacers and a barrier. inflate creates the tree and hands its root to bind. bind resolves
 * the twenty-two required children in a fixed order, then builds the binding or throws naming the
 * first missing id. No public field duplicates the root, so getRoot is the only way to reach it.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

public final class DialogPublishResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView exit;

  @NonNull
  public final ImageView icSuccessful;

  @NonNull
  public final ImageView icWarning;

  /**
   * A child whose id is layout, held as a plain View; it is found below the root, so it is a
   * different view from the FrameLayout root.
   */
  @NonNull
  public final View layout;

  @NonNull
  public final TextView publicationResult;

  @NonNull
  public final TextView publishStatus;

  @NonNull
  public final RecyclerView rvSuccessfulPlatforms;

  @NonNull
  public final RecyclerView rvUnsuccessfulPlatforms;

  @NonNull
  public final TextView successfulPlatforms;

  @NonNull
  public final TextView successfulPlatformsCount;

  @NonNull
  public final Space successfulPlatformsSpace;

  @NonNull
  public final ImageView successfulPlatformsToggle;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView unsuccessfulPlatforms;

  @NonNull
  public final TextView unsuccessfulPlatformsCount;

  @NonNull
  public final ImageView unsuccessfulPlatformsToggle;

  @NonNull
  public final View viewExit;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final View viewSuccessfulPlatforms;

  @NonNull
  public final View viewUnsuccessfulPlatforms;

  /**
   * Takes twenty-three views, root first, then children in the order bind looks them up.
   * Parameters share types in long runs (TextViews, ImageViews, Views), so a swapped argument
   * would still compile.
   */
  private DialogPublishResultBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull View divider, @NonNull TextView exit,
      @NonNull ImageView icSuccessful, @NonNull ImageView icWarning, @NonNull View layout,
      @NonNull TextView publicationResult, @NonNull TextView publishStatus,
      @NonNull RecyclerView rvSuccessfulPlatforms, @NonNull RecyclerView rvUnsuccessfulPlatforms,
      @NonNull TextView successfulPlatforms, @NonNull TextView successfulPlatformsCount,
      @NonNull Space successfulPlatformsSpace, @NonNull ImageView successfulPlatformsToggle,
      @NonNull Space topSpace, @NonNull TextView unsuccessfulPlatforms,
      @NonNull TextView unsuccessfulPlatformsCount, @NonNull ImageView unsuccessfulPlatformsToggle,
      @NonNull View viewExit, @NonNull View viewHeader, @NonNull View viewSuccessfulPlatforms,
      @NonNull View viewUnsuccessfulPlatforms) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.divider = divider;
    this.exit = exit;
    this.icSuccessful = icSuccessful;
    this.icWarning = icWarning;
    this.layout = layout;
    this.publicationResult = publicationResult;
    this.publishStatus = publishStatus;
    this.rvSuccessfulPlatforms = rvSuccessfulPlatforms;
    this.rvUnsuccessfulPlatforms = rvUnsuccessfulPlatforms;
    this.successfulPlatforms = successfulPlatforms;
    this.successfulPlatformsCount = successfulPlatformsCount;
    this.successfulPlatformsSpace = successfulPlatformsSpace;
    this.successfulPlatformsToggle = successfulPlatformsToggle;
    this.topSpace = topSpace;
    this.unsuccessfulPlatforms = unsuccessfulPlatforms;
    this.unsuccessfulPlatformsCount = unsuccessfulPlatformsCount;
    this.unsuccessfulPlatformsToggle = unsuccessfulPlatformsToggle;
    this.viewExit = viewExit;
    this.viewHeader = viewHeader;
    this.viewSuccessfulPlatforms = viewSuccessfulPlatforms;
    this.viewUnsuccessfulPlatforms = viewUnsuccessfulPlatforms;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that this call returns the FrameLayout root itself. Inflating
    // with attach true would return the parent instead, and bind would then work on the wrong
    // view.
    View root = inflater.inflate(R.layout.dialog_publish_result, parent, false);
    if (attachToParent) {
      // With attachToParent true the caller must supply parent; a null parent fails here with
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishResultBinding bind(@NonNull View rootView) {
    // Rewritten before each lookup, so when a break occurs it still holds the id that failed.
    int id;
    // Every null lookup breaks to the lines after this block and no later lookups run. Only the
    // first missing view in this order is reported, even when several are absent.
    missingId: {
      id = R.id.bottom_barrier;
      // findChildViewById searches the root's descendants and returns null when nothing matches,
      // which sends control to the error path.
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.ic_successful;
      ImageView icSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (icSuccessful == null) {
        break missingId;
      }

      id = R.id.ic_warning;
      ImageView icWarning = ViewBindings.findChildViewById(rootView, id);
      if (icWarning == null) {
        break missingId;
      }

      id = R.id.layout;
      // Typed as a plain View, so any widget carrying this id satisfies the lookup; callers cast
      // if they need more.
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.publication_result;
      TextView publicationResult = ViewBindings.findChildViewById(rootView, id);
      if (publicationResult == null) {
        break missingId;
      }

      id = R.id.publish_status;
      TextView publishStatus = ViewBindings.findChildViewById(rootView, id);
      if (publishStatus == null) {
        break missingId;
      }

      id = R.id.rv_successful_platforms;
      RecyclerView rvSuccessfulPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (rvSuccessfulPlatforms == null) {
        break missingId;
      }

      id = R.id.rv_unsuccessful_platforms;
      RecyclerView rvUnsuccessfulPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (rvUnsuccessfulPlatforms == null) {
        break missingId;
      }

      id = R.id.successful_platforms;
      TextView successfulPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (successfulPlatforms == null) {
        break missingId;
      }

      id = R.id.successful_platforms_count;
      TextView successfulPlatformsCount = ViewBindings.findChildViewById(rootView, id);
      if (successfulPlatformsCount == null) {
        break missingId;
      }

      id = R.id.successful_platforms_space;
      Space successfulPlatformsSpace = ViewBindings.findChildViewById(rootView, id);
      if (successfulPlatformsSpace == null) {
        break missingId;
      }

      id = R.id.successful_platforms_toggle;
      ImageView successfulPlatformsToggle = ViewBindings.findChildViewById(rootView, id);
      if (successfulPlatformsToggle == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.unsuccessful_platforms;
      TextView unsuccessfulPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (unsuccessfulPlatforms == null) {
        break missingId;
      }

      id = R.id.unsuccessful_platforms_count;
      TextView unsuccessfulPlatformsCount = ViewBindings.findChildViewById(rootView, id);
      if (unsuccessfulPlatformsCount == null) {
        break missingId;
      }

      id = R.id.unsuccessful_platforms_toggle;
      ImageView unsuccessfulPlatformsToggle = ViewBindings.findChildViewById(rootView, id);
      if (unsuccessfulPlatformsToggle == null) {
        break missingId;
      }

      id = R.id.view_exit;
      View viewExit = ViewBindings.findChildViewById(rootView, id);
      if (viewExit == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_successful_platforms;
      View viewSuccessfulPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (viewSuccessfulPlatforms == null) {
        break missingId;
      }

      id = R.id.view_unsuccessful_platforms;
      View viewUnsuccessfulPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (viewUnsuccessfulPlatforms == null) {
        break missingId;
      }

      // The cast runs only after all twenty-two children are found. A root that is not a
      // FrameLayout then throws ClassCastException instead of the missing-view error.
      return new DialogPublishResultBinding((FrameLayout) rootView, bottomBarrier, divider, exit,
          icSuccessful, icWarning, layout, publicationResult, publishStatus, rvSuccessfulPlatforms,
          rvUnsuccessfulPlatforms, successfulPlatforms, successfulPlatformsCount,
          successfulPlatformsSpace, successfulPlatformsToggle, topSpace, unsuccessfulPlatforms,
          unsuccessfulPlatformsCount, unsuccessfulPlatformsToggle, viewExit, viewHeader,
          viewSuccessfulPlatforms, viewUnsuccessfulPlatforms);
    }
    // Converts the saved id into its full resource name for the message. If only
    // view_unsuccessful_platforms is absent, every earlier lookup passes and the message ends with
    // id/view_unsuccessful_platforms.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that wants to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
