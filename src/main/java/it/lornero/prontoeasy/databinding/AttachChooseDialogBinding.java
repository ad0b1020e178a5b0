/*
 * Binds the attach choice panel: inflate builds the view tree and bind finds five child views by
 * id, in field order, throwing with the name of the first one absent. The private constructor,
 * called only from bind, sets all six fields once, root included, so a binding that exists holds
 * every view.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;

import java.lang.NullPointerException;
import java.lang.String;

/**
 * Binding for R.layout.attach_choose_dialog, included in the chat room; its root is a
 * ConstraintLayout holding the attach choice panel: the recent files list (camera tile first), the
 * gallery choice and the text shown when there is no media.
 */
public final class AttachChooseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A descendant found by id, so a different view from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout attachChooseLayout;

  @NonNull
  public final ImageView icGallery;

  @NonNull
  public final TextView noMedia;

  /**
   * The binding sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView recentFilesRecyclerView;

  @NonNull
  public final TextView textGallery;

  private AttachChooseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout attachChooseLayout, @NonNull ImageView icGallery,
      @NonNull TextView noMedia, @NonNull RecyclerView recentFilesRecyclerView,
      @NonNull TextView textGallery) {
    this.rootView = rootView;
    this.attachChooseLayout = attachChooseLayout;
    this.icGallery = icGallery;
    this.noMedia = noMedia;
    this.recentFilesRecyclerView = recentFilesRecyclerView;
    this.textGallery = textGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout's own root for bind; addView then
    // does any attaching, and needs a non-null parent.
    View root = inflater.inflate(R.layout.attach_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachChooseDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first absent id; with ic_gallery
    // present and no_media absent, the message names no_media.
    missingId: {
      id = R.id.attach_choose_layout;
      ConstraintLayout attachChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachChooseLayout == null) {
        break missingId;
      }

      id = R.id.ic_gallery;
      ImageView icGallery = ViewBindings.findChildViewById(rootView, id);
      if (icGallery == null) {
        break missingId;
      }

      id = R.id.no_media;
      TextView noMedia = ViewBindings.findChildViewById(rootView, id);
      if (noMedia == null) {
        break missingId;
      }

      id = R.id.recent_files_recycler_view;
      RecyclerView recentFilesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentFilesRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_gallery;
      TextView textGallery = ViewBindings.findChildViewById(rootView, id);
      if (textGallery == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a ConstraintLayout.
      return new AttachChooseDialogBinding((ConstraintLayout) rootView, attachChooseLayout,
          icGallery, noMedia, recentFilesRecyclerView, textGallery);
    }
    // Falls through here only by a break, so id holds the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
