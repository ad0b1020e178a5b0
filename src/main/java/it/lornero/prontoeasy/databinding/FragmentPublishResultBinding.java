/*
 * Connects the fragment_publish_result layout to seventeen typed fields covering its lists,
 * counts, icons, toggles and containers. inflate creates the tree from the layout resource,
 * optionally adds it to a parent, and passes it to bind. bind checks the seventeen ids in a fixed
 * sequence and stops at the first one absent from the tree. The binding is returned only when
 * every view exists, so code using it never needs null checks on these fields. The root is
 * expected to be a CoordinatorLayout, and bind's cast relies on that.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * Instances are built only inside bind, after every lookup has returned a non-null view.
 */
public final class FragmentPublishResultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Held as a plain View, so it exposes only View methods without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView exit;

  @NonNull
  public final ImageView icSuccessful;

  @NonNull
  public final ImageView icWarning;

  /**
   * The two RecyclerView fields are separate views with separate ids; the binding only finds them
   * and sets up neither of them.
   */
  @NonNull
  public final RecyclerView rvSuccessfulPlatforms;

  @NonNull
  public final RecyclerView rvUnsuccessfulPlatforms;

  @NonNull
  public final TextView successfulPlatforms;

  @NonNull
  public final TextView successfulPlatformsCount;

  /**
   * Typed as the androidx.legacy Space class, so the view with this id in the layout must be that
   * class or a subclass, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final Space successfulPlatformsSpace;

  @NonNull
  public final ImageView successfulPlatformsToggle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unsuccessfulPlatforms;

  @NonNull
  public final TextView unsuccessfulPlatformsCount;

  @NonNull
  public final ImageView unsuccessfulPlatformsToggle;

  /**
   * A FrameLayout container, distinct from the exit TextView field, with its own id.
   */
  @NonNull
  public final FrameLayout viewExit;

  @NonNull
  public final View viewSuccessfulPlatforms;

  @NonNull
  public final View viewUnsuccessfulPlatforms;

  /**
   * Stores the seventeen references unchanged; the argument order must match the call at the end
   * of bind.
   */
  private FragmentPublishResultBinding(@NonNull CoordinatorLayout rootView, @NonNull View divider,
      @NonNull TextView exit, @NonNull ImageView icSuccessful, @NonNull ImageView icWarning,
      @NonNull RecyclerView rvSuccessfulPlatforms, @NonNull RecyclerView rvUnsuccessfulPlatforms,
      @NonNull TextView successfulPlatforms, @NonNull TextView successfulPlatformsCount,
      @NonNull Space successfulPlatformsSpace, @NonNull ImageView successfulPlatformsToggle,
      @NonNull TextView title, @NonNull TextView unsuccessfulPlatforms,
      @NonNull TextView unsuccessfulPlatformsCount,
      @NonNull ImageView unsuccessfulPlatformsToggle, @NonNull FrameLayout viewExit,
      @NonNull View viewSuccessfulPlatforms, @NonNull View viewUnsuccessfulPlatforms) {
    this.rootView = rootView;
    this.divider = divider;
    this.exit = exit;
    this.icSuccessful = icSuccessful;
    this.icWarning = icWarning;
    this.rvSuccessfulPlatforms = rvSuccessfulPlatforms;
    this.rvUnsuccessfulPlatforms = rvUnsuccessfulPlatforms;
    this.successfulPlatforms = successfulPlatforms;
    this.successfulPlatformsCount = successfulPlatformsCount;
    this.successfulPlatformsSpace = successfulPlatformsSpace;
    this.successfulPlatformsToggle = successfulPlatformsToggle;
    this.title = title;
    this.unsuccessfulPlatforms = unsuccessfulPlatforms;
    this.unsuccessfulPlatformsCount = unsuccessfulPlatformsCount;
    this.unsuccessfulPlatformsToggle = unsuccessfulPlatformsToggle;
    this.viewExit = viewExit;
    this.viewSuccessfulPlatforms = viewSuccessfulPlatforms;
    this.viewUnsuccessfulPlatforms = viewUnsuccessfulPlatforms;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the returned root is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false for attachToRoot lets the inflater build suitable
    // layout params without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_publish_result, parent, false);
    // When true, the parent must be non-null for addView to succeed; the root is then added before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishResultBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below with id
    // still naming that view.
    missingId: {
      // Assigning id first is what makes the error message accurate; moving it after the lookup
      // would report the previous view's id.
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

      id = R.id.rv_successful_platforms;
      // Lookups use the generic findChildViewById, so the declared variable type decides the cast;
      // a view of another class under this id fails here.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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
      FrameLayout viewExit = ViewBindings.findChildViewById(rootView, id);
      if (viewExit == null) {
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

      // Runs only after all seventeen checks pass; the cast of rootView fails if the layout root
      // is not a CoordinatorLayout.
      return new FragmentPublishResultBinding((CoordinatorLayout) rootView, divider, exit,
          icSuccessful, icWarning, rvSuccessfulPlatforms, rvUnsuccessfulPlatforms,
          successfulPlatforms, successfulPlatformsCount, successfulPlatformsSpace,
          successfulPlatformsToggle, title, unsuccessfulPlatforms, unsuccessfulPlatformsCount,
          unsuccessfulPlatformsToggle, viewExit, viewSuccessfulPlatforms, viewUnsuccessfulPlatforms);
    }
    // Converts the stored numeric id to its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with divider, exit and ic_successful present but ic_warning absent, the fourth
    // break leaves id as R.id.ic_warning, and the thrown message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
