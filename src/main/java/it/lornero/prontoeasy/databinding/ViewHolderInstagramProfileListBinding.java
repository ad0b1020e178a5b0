package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

/**
 * Binding for view_holder_instagram_profile_list: picture, username and the selected/unselected
 * markers.
 */
public final class ViewHolderInstagramProfileListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final TextView username;

  /**
   * Typed as plain View, so any kind of view can sit under view_selected and view_unselected.
   */
  @NonNull
  public final View viewSelected;

  @NonNull
  public final View viewUnselected;

  /**
   * Private: only bind() calls this, after all four lookups have found their view.
   */
  private ViewHolderInstagramProfileListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView profilePicture, @NonNull TextView username, @NonNull View viewSelected,
      @NonNull View viewUnselected) {
    this.rootView = rootView;
    this.profilePicture = profilePicture;
    this.username = username;
    this.viewSelected = viewSelected;
    this.viewUnselected = viewUnselected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no layout params from one and is not attached anywhere.
   */
  @NonNull
  public static ViewHolderInstagramProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderInstagramProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() gets the layout root; attaching, when asked for, is done
    // by the addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_holder_instagram_profile_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderInstagramProfileListBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    // Lookups run in field order and stop at the first absent id, so the message names only
    // that id.
    missingId: {
      id = R.id.profile_picture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      id = R.id.view_unselected;
      View viewUnselected = ViewBindings.findChildViewById(rootView, id);
      if (viewUnselected == null) {
        break missingId;
      }

      // Reached only when all four lookups found their view; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ViewHolderInstagramProfileListBinding((ConstraintLayout) rootView, profilePicture,
          username, viewSelected, viewUnselected);
    }
    // Reached only through a break, with id holding the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing id, for example
    // "it.lornero.prontoeasy:id/username".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
