/*
 * Binds the sent_message_list_item layout to nineteen typed child references plus its
 * ConstraintLayout root. inflate builds the view tree and passes the root to bind. bind looks each
 * id up in a fixed order and stops at the first one not found, throwing a NullPointerException
 * with that id's resource name. When every lookup succeeds, bind passes all views to the private
 * constructor, which only stores them. The object then holds final references and no other state.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eightbitlab.com.blurview.BlurView;

import it.lornero.prontoeasy.R;

public final class SentMessageListItemBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. Unlike messageBody, it is the layout root itself, not a
   * looked-up child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the BlurView from the blurview library. The view under blur_view must be that class,
   * or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView bubbleTail;

  @NonNull
  public final Guideline guideline20;

  /**
   * The four border views and four message images are bound from ids sharing the same suffixes.
   * Each one is required, so the layout must contain all eight for bind to succeed.
   */
  @NonNull
  public final View imageBorder;

  @NonNull
  public final View imageBorderIi;

  @NonNull
  public final View imageBorderIii;

  @NonNull
  public final View imageBorderIv;

  @NonNull
  public final TextView imageMessageTime;

  /**
   * A separate ConstraintLayout found by id below the root, so it is a different object from
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout messageBody;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final ImageView messageImageIi;

  @NonNull
  public final ImageView messageImageIii;

  @NonNull
  public final ImageView messageImageIv;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView remainingImagesCount;

  @NonNull
  public final TextView uploading;

  @NonNull
  public final View viewUploading;

  /**
   * Parameter order must match the argument order in bind. Several parameters share a type, so a
   * swap among them would compile but bind the wrong views.
   */
  private SentMessageListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull ImageView bubbleTail, @NonNull Guideline guideline20,
      @NonNull View imageBorder, @NonNull View imageBorderIi, @NonNull View imageBorderIii,
      @NonNull View imageBorderIv, @NonNull TextView imageMessageTime,
      @NonNull ConstraintLayout messageBody, @NonNull ImageView messageImage,
      @NonNull ImageView messageImageIi, @NonNull ImageView messageImageIii,
      @NonNull ImageView messageImageIv, @NonNull TextView messageText, @NonNull TextView messageTime,
      @NonNull ProgressBar progress, @NonNull TextView remainingImagesCount,
      @NonNull TextView uploading, @NonNull View viewUploading) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.bubbleTail = bubbleTail;
    this.guideline20 = guideline20;
    this.imageBorder = imageBorder;
    this.imageBorderIi = imageBorderIi;
    this.imageBorderIii = imageBorderIii;
    this.imageBorderIv = imageBorderIv;
    this.imageMessageTime = imageMessageTime;
    this.messageBody = messageBody;
    this.messageImage = messageImage;
    this.messageImageIi = messageImageIi;
    this.messageImageIii = messageImageIii;
    this.messageImageIv = messageImageIv;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.progress = progress;
    this.remainingImagesCount = remainingImagesCount;
    this.uploading = uploading;
    this.viewUploading = viewUploading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the returned root is unattached and carries no layout params derived
   * from a parent.
   */
  @NonNull
  public static SentMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to LayoutInflater. Passing true there would return the parent
    // instead of this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.sent_message_list_item, parent, false);
    // Requires a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentMessageListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block. The success path leaves only through the return,
    // so the code after the block runs only for a missing view.
    missingId: {
      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.bubble_tail;
      ImageView bubbleTail = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTail == null) {
        break missingId;
      }

      id = R.id.guideline_20;
      // Guideline is a ConstraintLayout helper, yet it is still a required child here, so removing
      // it from the layout makes bind throw.
      Guideline guideline20 = ViewBindings.findChildViewById(rootView, id);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.image_border;
      View imageBorder = ViewBindings.findChildViewById(rootView, id);
      if (imageBorder == null) {
        break missingId;
      }

      id = R.id.image_border_ii;
      View imageBorderIi = ViewBindings.findChildViewById(rootView, id);
      if (imageBorderIi == null) {
        break missingId;
      }

      id = R.id.image_border_iii;
      View imageBorderIii = ViewBindings.findChildViewById(rootView, id);
      if (imageBorderIii == null) {
        break missingId;
      }

      id = R.id.image_border_iv;
      View imageBorderIv = ViewBindings.findChildViewById(rootView, id);
      if (imageBorderIv == null) {
        break missingId;
      }

      id = R.id.image_message_time;
      TextView imageMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (imageMessageTime == null) {
        break missingId;
      }

      id = R.id.message_body;
      // Declared as ConstraintLayout, so the view with this id must be one; any other ViewGroup
      // fails the assignment with ClassCastException.
      ConstraintLayout messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.message_image;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.message_image_ii;
      ImageView messageImageIi = ViewBindings.findChildViewById(rootView, id);
      if (messageImageIi == null) {
        break missingId;
      }

      id = R.id.message_image_iii;
      ImageView messageImageIii = ViewBindings.findChildViewById(rootView, id);
      if (messageImageIii == null) {
        break missingId;
      }

      id = R.id.message_image_iv;
      ImageView messageImageIv = ViewBindings.findChildViewById(rootView, id);
      if (messageImageIv == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remaining_images_count;
      TextView remainingImagesCount = ViewBindings.findChildViewById(rootView, id);
      if (remainingImagesCount == null) {
        break missingId;
      }

      id = R.id.uploading;
      TextView uploading = ViewBindings.findChildViewById(rootView, id);
      if (uploading == null) {
        break missingId;
      }

      id = R.id.view_uploading;
      View viewUploading = ViewBindings.findChildViewById(rootView, id);
      if (viewUploading == null) {
        break missingId;
      }

      // Reached only after all nineteen checks pass. The cast of rootView comes last, so a wrong
      // root type surfaces only once every child was found.
      return new SentMessageListItemBinding((ConstraintLayout) rootView, blurView, bubbleTail,
          guideline20, imageBorder, imageBorderIi, imageBorderIii, imageBorderIv, imageMessageTime,
          messageBody, messageImage, messageImageIi, messageImageIii, messageImageIv, messageText,
          messageTime, progress, remainingImagesCount, uploading, viewUploading);
    }
    // Example: if message_text and progress are both missing, the break happens at message_text,
    // so id equals R.id.message_text and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
