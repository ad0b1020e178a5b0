/*
 * Wraps the views of the dialog_pick_video_thumbnail layout in typed, non-null fields so callers
 * avoid repeated id lookups. Either inflate overload creates the view tree and hands its root to
 * bind. bind resolves every required child and the private constructor stores them. The scroll
 * view at the top serves as both rootView and nestedScrollView. Every field is final, so a binding
 * stays tied to the one tree it was built from.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.lornero.prontoeasy.R;
import it.lornero.prontoeasy.utils.AppNestedScrollView;
import it.lornero.prontoeasy.utils.AppRecyclerView;

public final class DialogPickVideoThumbnailBinding implements ViewBinding {
  /**
   * Same instance as nestedScrollView, because bind casts the root into both.
   */
  @NonNull
  private final AppNestedScrollView rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView chooseVideoPreview;

  @NonNull
  public final TextView moveCursor;

  @NonNull
  public final AppNestedScrollView nestedScrollView;

  @NonNull
  public final FrameLayout pickerFrameIi;

  @NonNull
  public final VideoView pickerIi;

  @NonNull
  public final AppRecyclerView rvThumbnails;

  @NonNull
  public final CardView rvThumbnailsLayout;

  @NonNull
  public final CardView videoLayout;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final View viewHeader;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found.
   */
  private DialogPickVideoThumbnailBinding(@NonNull AppNestedScrollView rootView,
      @NonNull Button btnConfirm, @NonNull TextView cancel,
      @NonNull TextView chooseVideoPreview, @NonNull TextView moveCursor,
      @NonNull AppNestedScrollView nestedScrollView, @NonNull FrameLayout pickerFrameIi,
      @NonNull VideoView pickerIi, @NonNull AppRecyclerView rvThumbnails,
      @NonNull CardView rvThumbnailsLayout, @NonNull CardView videoLayout,
      @NonNull VideoView videoView, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cancel = cancel;
    this.chooseVideoPreview = chooseVideoPreview;
    this.moveCursor = moveCursor;
    this.nestedScrollView = nestedScrollView;
    this.pickerFrameIi = pickerFrameIi;
    this.pickerIi = pickerIi;
    this.rvThumbnails = rvThumbnails;
    this.rvThumbnailsLayout = rvThumbnailsLayout;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public AppNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickVideoThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickVideoThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflating with true would return the
    // parent instead of the layout root that bind needs; the attach is done by hand below.
    View root = inflater.inflate(R.layout.dialog_pick_video_thumbnail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; a null one throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickVideoThumbnailBinding bind(@NonNull View rootView) {
    // Rewritten before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Any null lookup breaks out of this labeled block to the error below, skipping construction;
    // only the first absent id in this order is reported.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.choose_video_preview;
      TextView chooseVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (chooseVideoPreview == null) {
        break missingId;
      }

      id = R.id.move_cursor;
      TextView moveCursor = ViewBindings.findChildViewById(rootView, id);
      if (moveCursor == null) {
        break missingId;
      }

      // The root is this view, so it is cast rather than looked up; a root of any other type
      // throws ClassCastException.
      AppNestedScrollView nestedScrollView = (AppNestedScrollView) rootView;

      id = R.id.picker_frame_ii;
      FrameLayout pickerFrameIi = ViewBindings.findChildViewById(rootView, id);
      if (pickerFrameIi == null) {
        break missingId;
      }

      id = R.id.picker_ii;
      VideoView pickerIi = ViewBindings.findChildViewById(rootView, id);
      if (pickerIi == null) {
        break missingId;
      }

      id = R.id.rv_thumbnails;
      AppRecyclerView rvThumbnails = ViewBindings.findChildViewById(rootView, id);
      if (rvThumbnails == null) {
        break missingId;
      }

      id = R.id.rv_thumbnails_layout;
      CardView rvThumbnailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvThumbnailsLayout == null) {
        break missingId;
      }

      id = R.id.video_layout;
      CardView videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      return new DialogPickVideoThumbnailBinding((AppNestedScrollView) rootView, btnConfirm, cancel,
          chooseVideoPreview, moveCursor, nestedScrollView, pickerFrameIi, pickerIi, rvThumbnails,
          rvThumbnailsLayout, videoLayout, videoView, viewHeader);
    }
    // Converts the numeric id into its resource name; if only picker_ii is missing, the message
    // ends with id/picker_ii.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
