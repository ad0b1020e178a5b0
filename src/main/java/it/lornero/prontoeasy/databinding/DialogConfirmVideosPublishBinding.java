/*
 * Gives typed, final references to the root NestedScrollView and twenty child views of the
 * dialog_confirm_videos_publish layout. Both inflate overloads create the layout and pass its root
 * to bind. bind resolves each required id in a fixed order and calls the private constructor only
 * when every lookup succeeds. If any id is absent, bind throws a NullPointerException naming the
 * first one missing, so no instance is built with a null field. Callers then read views from the
 * fields and use getRoot to place the layout.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import it.lornero.prontoeasy.R;

/**
 * Objects of this class come only from bind, because the constructor is private; the fields are
 * set once and are never reassigned.
 */
public final class DialogConfirmVideosPublishBinding implements ViewBinding {
  /**
   * Holds the NestedScrollView that bind cast from its argument; getRoot hands back this same
   * instance.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirmPublication;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentAndDestination;

  @NonNull
  public final TextView description;

  @NonNull
  public final Barrier descriptionBarrier;

  @NonNull
  public final Space descriptionSpace;

  @NonNull
  public final View descriptionView;

  @NonNull
  public final TextView destination;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final ImageView moreTextIcon;

  @NonNull
  public final View moreTextView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final RecyclerView rvPublishedPlatforms;

  @NonNull
  public final CircularProgressIndicator uploadingProgress;

  @NonNull
  public final CardView videoLayout;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final View viewHeader;

  /**
   * Only assigns references. The argument order has to match the call in bind, because several
   * parameters share the types TextView and View, so a swap would still compile.
   */
  private DialogConfirmVideosPublishBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnConfirm, @NonNull TextView cancel, @NonNull TextView confirmPublication,
      @NonNull TextView content, @NonNull TextView contentAndDestination,
      @NonNull TextView description, @NonNull Barrier descriptionBarrier,
      @NonNull Space descriptionSpace, @NonNull View descriptionView, @NonNull TextView destination,
      @NonNull View divider, @NonNull TextView moreText, @NonNull ImageView moreTextIcon,
      @NonNull View moreTextView, @NonNull TextView progressText,
      @NonNull RecyclerView rvPublishedPlatforms,
      @NonNull CircularProgressIndicator uploadingProgress, @NonNull CardView videoLayout,
      @NonNull VideoView videoView, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cancel = cancel;
    this.confirmPublication = confirmPublication;
    this.content = content;
    this.contentAndDestination = contentAndDestination;
    this.description = description;
    this.descriptionBarrier = descriptionBarrier;
    this.descriptionSpace = descriptionSpace;
    this.descriptionView = descriptionView;
    this.destination = destination;
    this.divider = divider;
    this.moreText = moreText;
    this.moreTextIcon = moreTextIcon;
    this.moreTextView = moreTextView;
    this.progressText = progressText;
    this.rvPublishedPlatforms = rvPublishedPlatforms;
    this.uploadingProgress = uploadingProgress;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a container
   * and the caller has to add getRoot to a hierarchy itself.
   */
  @NonNull
  public static DialogConfirmVideosPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the view is added through
   * parent.addView. The inflater gets parent with attach set to false, so it can build
   * LayoutParams for the root without attaching it. The attach step then happens here, before
   * bind, so if bind throws, the inflated root is already in parent.
   */
  @NonNull
  public static DialogConfirmVideosPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm_videos_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be the root of this layout or contain its views; lookups go from btn_confirm to
   * view_header and stop at the first null. Example: if description_space is absent, the seven ids
   * before it resolve, id keeps R.id.description_space, and the message ends with that id's
   * resource name.
   */
  @NonNull
  public static DialogConfirmVideosPublishBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed check reports the missing view.
    int id;
    // A break leaves this labelled block, skipping the return and falling through to the throw
    // with the id last assigned.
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

      id = R.id.confirm_publication;
      TextView confirmPublication = ViewBindings.findChildViewById(rootView, id);
      if (confirmPublication == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_and_destination;
      TextView contentAndDestination = ViewBindings.findChildViewById(rootView, id);
      if (contentAndDestination == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_barrier;
      Barrier descriptionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBarrier == null) {
        break missingId;
      }

      id = R.id.description_space;
      Space descriptionSpace = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSpace == null) {
        break missingId;
      }

      id = R.id.description_view;
      View descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.destination;
      TextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.more_text_icon;
      ImageView moreTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreTextIcon == null) {
        break missingId;
      }

      id = R.id.more_text_view;
      View moreTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreTextView == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.rv_published_platforms;
      RecyclerView rvPublishedPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (rvPublishedPlatforms == null) {
        break missingId;
      }

      id = R.id.uploading_progress;
      CircularProgressIndicator uploadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadingProgress == null) {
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

      // Reached only after all twenty lookups returned views. The cast throws ClassCastException
      // if rootView is not a NestedScrollView, even though every child was found.
      return new DialogConfirmVideosPublishBinding((NestedScrollView) rootView, btnConfirm, cancel,
          confirmPublication, content, contentAndDestination, description, descriptionBarrier,
          descriptionSpace, descriptionView, destination, divider, moreText, moreTextIcon,
          moreTextView, progressText, rvPublishedPlatforms, uploadingProgress, videoLayout,
          videoView, viewHeader);
    }
    // getResourceName converts the numeric id into its package:type/entry name, so the message
    // shows the layout id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a partial binding, keeps the @NonNull contract on every
    // public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
