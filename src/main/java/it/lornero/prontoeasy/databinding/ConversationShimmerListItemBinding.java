/*
 * Inflates or wraps the conversation_shimmer_list_item layout and exposes its seven identified
 * child views as final fields, with the root typed as ConstraintLayout. Unlike
 * ConversationListItemBinding, lastMessage, messageTime and senderName are plain View fields, so
 * callers cannot set text on them without a cast; unreadMessagesCount stays a TextView. Both
 * inflate overloads lead into bind, which returns a complete binding or throws, so no field is
 * ever null on an existing instance.
 */
package it.lornero.prontoeasy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import it.lornero.prontoeasy.R;

public final class ConversationShimmerListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View lastMessage;

  @NonNull
  public final View messageTime;

  @NonNull
  public final ShapeableImageView senderImage;

  @NonNull
  public final View senderName;

  @NonNull
  public final View senderStatus;

  @NonNull
  public final TextView unreadMessagesCount;

  /**
   * Private; only bind calls it, and only after all seven lookups have succeeded.
   */
  private ConversationShimmerListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View lastMessage, @NonNull View messageTime,
      @NonNull ShapeableImageView senderImage, @NonNull View senderName,
      @NonNull View senderStatus, @NonNull TextView unreadMessagesCount) {
    this.rootView = rootView;
    this.barrier = barrier;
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
  public static ConversationShimmerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the layout params on the root element
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationShimmerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is always the layout root that bind
    // needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.conversation_shimmer_list_item, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationShimmerListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // The lookup order starts with barrier and ends with unread_messages_count, and the first id
    // missing in that order is the one reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.last_message;
      View lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.message_time;
      View messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.sender_image;
      ShapeableImageView senderImage = ViewBindings.findChildViewById(rootView, id);
      if (senderImage == null) {
        break missingId;
      }

      id = R.id.sender_name;
      View senderName = ViewBindings.findChildViewById(rootView, id);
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ConversationShimmerListItemBinding((ConstraintLayout) rootView, barrier,
          lastMessage, messageTime, senderImage, senderName, senderStatus, unreadMessagesCount);
    }
    // Converts the numeric id into its resource name, so the exception identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
