/*
 * Inflates or wraps the conversation_list_item layout and holds typed references to its eight
 * identified child views, so callers read them as fields instead of looking them up. Both inflate
 * overloads end in bind, the one place where the views are found. bind either returns a fully
 * populated binding or throws, so every public field is non-null once an instance exists. The root
 * must be a ConstraintLayout, because bind casts it.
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

import com.google.android.material.imageview.ShapeableImageView;

import it.lornero.prontoeasy.R;

/**
 * Each instance is fixed at construction: the root and all view fields are final and set only by
 * the private constructor.
 */
public final class ConversationListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline80;

  @NonNull
  public final ImageView lastFileMessage;

  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ShapeableImageView senderImage;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final View senderStatus;

  @NonNull
  public final TextView unreadMessagesCount;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ConversationListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline80, @NonNull ImageView lastFileMessage,
      @NonNull TextView lastMessage, @NonNull TextView messageTime,
      @NonNull ShapeableImageView senderImage, @NonNull TextView senderName,
      @NonNull View senderStatus, @NonNull TextView unreadMessagesCount) {
    this.rootView = rootView;
    this.guideline80 = guideline80;
    this.lastFileMessage = lastFileMessage;
    this.lastMessage = lastMessage;
    this.messageTime = messageTime;
    this.senderImage = senderImage;
    this.senderName = senderName;
    this.senderStatus = senderStatus;
    this.unreadMessagesCount = unreadMessagesCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the layout params on the root element are not
    // applied, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is always the layout root that bind
    // expects; parent is only used to build layout params, and attaching happens through addView
    // below.
    View root = inflater.inflate(R.layout.conversation_list_item, parent, false);
    // attachToParent set to true needs a non-null parent, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // The views are checked in a fixed order starting with guideline_80, so when several are
    // missing only the first one in that order is named.
    missingId: {
      id = R.id.guideline_80;
      Guideline guideline80 = ViewBindings.findChildViewById(rootView, id);
      if (guideline80 == null) {
        break missingId;
      }

      id = R.id.last_file_message;
      ImageView lastFileMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastFileMessage == null) {
        break missingId;
      }

      id = R.id.last_message;
      TextView lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.sender_image;
      ShapeableImageView senderImage = ViewBindings.findChildViewById(rootView, id);
      if (senderImage == null) {
        break missingId;
      }

      id = R.id.sender_name;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.sender_status;
      View senderStatus = ViewBindings.findChildViewById(rootView, id);
      if (senderStatus == null) {
        break missingId;
      }

      id = R.id.unread_messages_count;
      TextView unreadMessagesCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessagesCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new ConversationListItemBinding((ConstraintLayout) rootView, guideline80,
          lastFileMessage, lastMessage, messageTime, senderImage, senderName, senderStatus,
          unreadMessagesCount);
    }
    // getResourceName turns the numeric id into its full resource name (package:id/entry), so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
