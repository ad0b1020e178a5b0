/*
 * Binds the coming_message_list_item layout: a ConstraintLayout root holding a nested messageBody
 * layout and the views listed below. Those are a BlurView, a bubbleTail image, a guideline, four
 * image views, four border views, text and time labels, and a remainingImagesCount label. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up sixteen children
 * by id, in alphabetical name order, and throws a NullPointerException naming the first one
 * absent. Only when all sixteen are found is the constructor called.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eightbitlab.com.blurview.BlurView;

import it.lornero.prontoeasy.R;

public final class ComingMessageListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * BlurView comes from an external library and is found like any other child. The binding does no
   * blur setup on it.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView bubbleTail;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing. Binding it like the
   * other children lets code read or move it.
   */
  @NonNull
  public final Guideline guideline80;

  /**
   * Four border views and four image views follow, with matching name suffixes. The binding keeps
   * each as an independent field and ties no two together.
   */
  @NonNull
  public final View imageBorder;

  @NonNull
  public final View imageBorderIi;

  @NonNull
  public final View imageBorderIii;

  @NonNull
  public final View imageBorderIv;

  /**
   * There are two time labels, imageMessageTime and messageTime. The binding fills neither, so
   * which one shows a value is up to the caller.
   */
  @NonNull
  public final TextView imageMessageTime;

  /**
   * A nested ConstraintLayout distinct from the root. getRoot and messageBody share a type but are
   * different views.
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
  public final TextView remainingImagesCount;

  /**
   * Private; each of the sixteen views reaching it has already been checked non-null by bind.
   */
  private ComingMessageListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull ImageView bubbleTail, @NonNull Guideline guideline80,
      @NonNull View imageBorder, @NonNull View imageBorderIi, @NonNull View imageBorderIii,
      @NonNull View imageBorderIv, @NonNull TextView imageMessageTime,
      @NonNull ConstraintLayout messageBody, @NonNull ImageView messageImage,
      @NonNull ImageView messageImageIi, @NonNull ImageView messageImageIii,
      @NonNull ImageView messageImageIv, @NonNull TextView messageText,
      @NonNull TextView messageTime, @NonNull TextView remainingImagesCount) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.bubbleTail = bubbleTail;
    this.guideline80 = guideline80;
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
    this.remainingImagesCount = remainingImagesCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComingMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the item is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComingMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout attributes be resolved for
    // that parent's type. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.coming_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComingMessageListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // Example: a layout missing image_border_iii passes the first six checks, then sets id to
      // image_border_iii, gets null and breaks out. The message names image_border_iii even if
      // later views are also missing.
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

      id = R.id.guideline_80;
      Guideline guideline80 = ViewBindings.findChildViewById(rootView, id);
      if (guideline80 == null) {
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

      id = R.id.remaining_images_count;
      TextView remainingImagesCount = ViewBindings.findChildViewById(rootView, id);
      if (remainingImagesCount == null) {
        break missingId;
      }

      // Argument order must match the constructor. Neighbouring parameters often share a type
      // (four Views, four ImageViews, three TextViews), so a swap would compile and silently cross
      // fields.
      return new ComingMessageListItemBinding((ConstraintLayout) rootView, blurView, bubbleTail,
          guideline80, imageBorder, imageBorderIi, imageBorderIii, imageBorderIv, imageMessageTime,
          messageBody, messageImage, messageImageIi, messageImageIii, messageImageIv, messageText,
          messageTime, remainingImagesCount);
    }
    // Reached only through a break, with id still set to the failed lookup. The thrown message is
    // "Missing required view with ID: " followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
