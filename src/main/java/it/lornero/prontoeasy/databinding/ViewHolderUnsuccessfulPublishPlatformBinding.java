/*
 * Holds typed references to the root and nine child views of the
 * view_holder_unsuccessful_publish_platform layout, so callers read fields instead of searching
 * the tree themselves. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves every required child by id, casts the root to ConstraintLayout and returns one
 * immutable holder. A missing child stops binding with a NullPointerException naming that id, so
 * no holder exists with a null field.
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

public final class ViewHolderUnsuccessfulPublishPlatformBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelPublish;

  @NonNull
  public final Button btnResolve;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icWarning;

  @NonNull
  public final ImageView optionsToggle;

  @NonNull
  public final ImageView platformIcon;

  @NonNull
  public final TextView platformTitle;

  @NonNull
  public final View platformView;

  @NonNull
  public final TextView publishIssue;

  /**
   * Private, so bind is the only way to build an instance; that is what guarantees every public
   * field is non-null.
   */
  private ViewHolderUnsuccessfulPublishPlatformBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelPublish, @NonNull Button btnResolve, @NonNull View divider,
      @NonNull ImageView icWarning, @NonNull ImageView optionsToggle,
      @NonNull ImageView platformIcon, @NonNull TextView platformTitle, @NonNull View platformView,
      @NonNull TextView publishIssue) {
    this.rootView = rootView;
    this.btnCancelPublish = btnCancelPublish;
    this.btnResolve = btnResolve;
    this.divider = divider;
    this.icWarning = icWarning;
    this.optionsToggle = optionsToggle;
    this.platformIcon = platformIcon;
    this.platformTitle = platformTitle;
    this.platformView = platformView;
    this.publishIssue = publishIssue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderUnsuccessfulPublishPlatformBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and its layout parameters are not resolved
    // against any container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderUnsuccessfulPublishPlatformBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build fitting layout parameters; attaching is
    // passed as false here and done by hand below, so bind receives the layout's own root either
    // way.
    View root = inflater.inflate(R.layout.view_holder_unsuccessful_publish_platform, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException, so
      // attaching needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderUnsuccessfulPublishPlatformBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found; only the path where all nine are found returns.
    missingId: {
      id = R.id.btn_cancel_publish;
      // findChildViewById searches the descendants of rootView, and the checks run in this fixed
      // order: with both buttons absent the error names btn_cancel_publish, and with only
      // btn_resolve absent it names btn_resolve.
      Button btnCancelPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPublish == null) {
        break missingId;
      }

      id = R.id.btn_resolve;
      Button btnResolve = ViewBindings.findChildViewById(rootView, id);
      if (btnResolve == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ic_warning;
      ImageView icWarning = ViewBindings.findChildViewById(rootView, id);
      if (icWarning == null) {
        break missingId;
      }

      id = R.id.options_toggle;
      ImageView optionsToggle = ViewBindings.findChildViewById(rootView, id);
      if (optionsToggle == null) {
        break missingId;
      }

      id = R.id.platform_icon;
      ImageView platformIcon = ViewBindings.findChildViewById(rootView, id);
      if (platformIcon == null) {
        break missingId;
      }

      id = R.id.platform_title;
      TextView platformTitle = ViewBindings.findChildViewById(rootView, id);
      if (platformTitle == null) {
        break missingId;
      }

      id = R.id.platform_view;
      View platformView = ViewBindings.findChildViewById(rootView, id);
      if (platformView == null) {
        break missingId;
      }

      id = R.id.publish_issue;
      TextView publishIssue = ViewBindings.findChildViewById(rootView, id);
      if (publishIssue == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new ViewHolderUnsuccessfulPublishPlatformBinding((ConstraintLayout) rootView,
          btnCancelPublish, btnResolve, divider, icWarning, optionsToggle, platformIcon,
          platformTitle, platformView, publishIssue);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
