/*
 * Holds typed references to the thirteen views looked up in the fragment_chat_room layout, one of
 * which is exposed as a nested AttachChooseDialogBinding. inflate creates the hierarchy and passes
 * its root to bind. bind looks up each id in a fixed order and wraps the attach_choose_dialog view
 * in its own binding along the way. It constructs this object only after all thirteen lookups
 * succeed; a missing view ends binding with a NullPointerException that names its id, and the root
 * must be a ConstraintLayout.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.lornero.prontoeasy.R;

/**
 * A view binding for the {@code fragment_chat_room} layout file.
 *
 * <p>This class provides direct references to all views from the root view.
 *
 * @see ViewBinding
 */
public final class FragmentChatRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attach;

  /**
   * Holds a binding object rather than a View, so callers reach the dialog's inner views through
   * it instead of through this class.
   */
  @NonNull
  public final AttachChooseDialogBinding attachChooseDialog;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final View bottomNavigationBarPlaceholder;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText messageEditText;

  @NonNull
  public final TextInputLayout messageInputLayout;

  @NonNull
  public final RecyclerView messagesList;

  @NonNull
  public final ShapeableImageView senderImage;

  @NonNull
  public final TextView senderStatus;

  @NonNull
  public final TextView senderUsername;

  /**
   * Typed as plain View, so any view class with this id passes bind, and callers that need more
   * specific methods must cast.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final View viewSendMessage;

  /**
   * Private, and bind is its only caller, so no field is null once an instance exists.
   */
  private FragmentChatRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView attach,
      @NonNull AttachChooseDialogBinding attachChooseDialog, @NonNull ImageView backNav,
      @NonNull View bottomNavigationBarPlaceholder, @NonNull View divider,
      @NonNull TextInputEditText messageEditText, @NonNull TextInputLayout messageInputLayout,
      @NonNull RecyclerView messagesList, @NonNull ShapeableImageView senderImage,
      @NonNull TextView senderStatus, @NonNull TextView senderUsername, @NonNull View toolbar,
      @NonNull View viewSendMessage) {
    this.rootView = rootView;
    this.attach = attach;
    this.attachChooseDialog = attachChooseDialog;
    this.backNav = backNav;
    this.bottomNavigationBarPlaceholder = bottomNavigationBarPlaceholder;
    this.divider = divider;
    this.messageEditText = messageEditText;
    this.messageInputLayout = messageInputLayout;
    this.messagesList = messagesList;
    this.senderImage = senderImage;
    this.senderStatus = senderStatus;
    this.senderUsername = senderUsername;
    this.toolbar = toolbar;
    this.viewSendMessage = viewSendMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the layout's own root; attaching happens only
    // below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.attach;
      // Lookups search below rootView at any depth, not rootView itself. A root that is not a
      // ViewGroup finds nothing, so this first lookup fails and attach is reported.
      ImageView attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      id = R.id.attach_choose_dialog;
      // Looked up as a plain View because bind needs only its presence here; typed access comes
      // from the nested binding built next.
      View attachChooseDialog = ViewBindings.findChildViewById(rootView, id);
      if (attachChooseDialog == null) {
        break missingId;
      }
      // Built as soon as its view is found, before the remaining ids are checked. Any exception
      // from AttachChooseDialogBinding.bind therefore leaves this method before back_nav and later
      // views are looked up. If a later view is missing, this nested binding is built and then
      // discarded.
      AttachChooseDialogBinding binding_attachChooseDialog = AttachChooseDialogBinding.bind(attachChooseDialog);

      id = R.id.back_nav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_placeholder;
      View bottomNavigationBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.message_edit_text;
      // The generic lookup casts on assignment, so a view with this id that is not a
      // TextInputEditText throws ClassCastException rather than reporting a missing view.
      TextInputEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.message_input_layout;
      TextInputLayout messageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageInputLayout == null) {
        break missingId;
      }

      id = R.id.messages_list;
      RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.sender_image;
      ShapeableImageView senderImage = ViewBindings.findChildViewById(rootView, id);
      if (senderImage == null) {
        break missingId;
      }

      id = R.id.sender_status;
      TextView senderStatus = ViewBindings.findChildViewById(rootView, id);
      if (senderStatus == null) {
        break missingId;
      }

      id = R.id.sender_username;
      TextView senderUsername = ViewBindings.findChildViewById(rootView, id);
      if (senderUsername == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_send_message;
      View viewSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewSendMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after every child lookup
      // has already passed.
      return new FragmentChatRoomBinding((ConstraintLayout) rootView, attach,
          binding_attachChooseDialog, backNav, bottomNavigationBarPlaceholder, divider,
          messageEditText, messageInputLayout, messagesList, senderImage, senderStatus,
          senderUsername, toolbar, viewSendMessage);
    }
    // Example: if sender_image is absent, id still holds R.id.sender_image here and the message
    // ends with :id/sender_image. Views later in the order, such as sender_status, are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
