/*
 * Shows a paged chat conversation in a RecyclerView and gives each Message one of three row
 * layouts: sent by the current user, received from someone else, or a date separator marked by
 * senderId -1. getItemViewType returns the layout resource id itself. onCreateViewHolder inflates
 * that id and picks the matching holder, and onBindViewHolder passes the item plus a bubble-tail
 * flag worked out from the previous item. The sent and received holders have four image slots with
 * a "+N" overlay for any extra images. They read server images from a JSON string of file objects
 * and show the time in one of two labels, chosen by the text and the image count. The sent holder
 * also shows local files that are still uploading, with a progress indicator, and both holders
 * report image taps through OnFirstImageClickListener with the row position.
 */
package it.lornero.prontoeasy.ui.view.app_chat.adapters

import al.atis.ilpostogiusto.models.chat_conversation.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import eightbitlab.com.blurview.BlurView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.utils.DiffUtilCallBack
import java.io.File
import org.json.JSONArray

/**
 * userId is compared with each message's senderId to separate the current user's messages from
 * everyone else's. The same click listener goes to every sent and received holder.
 * PagingDataAdapter gets DiffUtilCallBack as the item comparison it uses when new pages are
 * submitted.
 */
class MessagesAdapter(
    private val userId: Int,
    private val firstImageClickListener: OnFirstImageClickListener,
) :
    PagingDataAdapter<Message, RecyclerView.ViewHolder>(DiffUtilCallBack()) {
    /**
     * The view type returned is a layout resource id, and onCreateViewHolder inflates it directly,
     * so the three layout ids are also the view types. A senderId equal to userId gives the sent
     * layout, -1 gives the date separator, and any other value gives the received layout. A null
     * item, such as a paging placeholder not loaded yet, has a null senderId, which matches
     * neither userId nor -1, so it gets the received layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount)
            R.layout.sent_message_list_item
        else if (getItem(position)?.senderId != userId)
            if (getItem(position)?.senderId == -1)
                R.layout.list_item_message_date_separator
            else
                R.layout.coming_message_list_item
        else
            R.layout.sent_message_list_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is skipped when the message has no content and a non-null but empty images list.
        // If images is null, this check is false and binding goes on, so a message with neither
        // text nor images is still bound.
        if (getItem(position)?.content == null && getItem(position)?.images?.isEmpty() == true)
            return
        if (holder.itemViewType == R.layout.sent_message_list_item) {
            // The tail marks the first message in a run of the user's own messages: at position 0,
            // after a message from another sender, or after an item whose id is -1. Example: if
            // items 4 and 5 are both sent by userId with ordinary ids, item 5 gets no tail, while
            // item 4 gets one if item 3 came from someone else. A null previous item counts as
            // another sender here.
            getItem(position)?.let {
                (holder as SentMessageViewHolder).bindMessage(
                    it,
                    position == 0 || getItem(position - 1)?.senderId != userId || getItem(position - 1)?.id == -1
                )
            }
        } else if (holder.itemViewType == R.layout.list_item_message_date_separator) {
            // Separator rows take only the message; no tail flag is computed for them.
            getItem(position)?.let {
                (holder as DateSeparatorViewHolder).bindMessage(
                    it
                )
            }
        } else {
            // This mirrors the sent rule: a received message shows its tail at position 0, after
            // one of the user's own messages, or after an item with id -1. When two received
            // messages come in a row, the second gets no tail even if the senders differ, because
            // only senderId == userId ends the run. A null previous item also gives no tail.
            getItem(position)?.let {
                (holder as ComingMessageViewHolder).bindMessage(
                    it,
                    position == 0 || getItem(position - 1)?.senderId == userId || getItem(position - 1)?.id == -1
                )
            }
        }
    }

    /**
     * viewType is the layout id from getItemViewType, so it is inflated as is, with attachToRoot
     * false because RecyclerView attaches rows itself. Any id other than the separator and sent
     * layouts falls through to the received holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.list_item_message_date_separator) {
            DateSeparatorViewHolder(view)
        } else if (viewType == R.layout.sent_message_list_item)
            SentMessageViewHolder(view, firstImageClickListener)
        else
            ComingMessageViewHolder(view, firstImageClickListener)
    }

    /**
     * Holds the views of one row sent by the current user and fills them from a Message: text, up
     * to four image slots, a time label and, while files are still uploading, a progress
     * indicator. Views are looked up once here. RecyclerView reuses the holder for other messages,
     * so bindMessage must set every view it touches on each call.
     */
    class SentMessageViewHolder(itemView: View, firstImageClickListener: OnFirstImageClickListener) :
        RecyclerView.ViewHolder(itemView) {
        private val messageText: TextView = itemView.findViewById(R.id.message_text)
        /**
         * This is the first of four image slots, each paired with a border view; showImages
         * switches a slot and its border together so they stay in step.
         */
        private val messageImage: ImageView = itemView.findViewById(R.id.message_image)
        private val imageBorder = itemView.findViewById<View>(R.id.image_border)
        private val messageImageII: ImageView =
            itemView.findViewById(R.id.message_image_ii)
        private val imageBorderII = itemView.findViewById<View>(R.id.image_border_ii)
        private val messageImageIII: ImageView =
            itemView.findViewById(R.id.message_image_iii)
        private val imageBorderIII = itemView.findViewById<View>(R.id.image_border_iii)
        private val messageImageIV: ImageView =
            itemView.findViewById(R.id.message_image_iv)
        private val imageBorderIV = itemView.findViewById<View>(R.id.image_border_iv)
        /**
         * blurView and remainingImagesCount are visible only with four or more images, and
         * remainingImagesCount carries the "+N" count of images past the third.
         */
        private val blurView: BlurView = itemView.findViewById(R.id.blur_view)
        private val layout = itemView.findViewById<ConstraintLayout>(R.id.message_body)
        private val remainingImagesCount: TextView =
            itemView.findViewById(R.id.remaining_images_count)
        /**
         * These are two alternative time labels: every path in bindMessage makes one of them
         * visible, hides the other, and writes the same time text into both.
         */
        private val messageTime: TextView =
            itemView.findViewById(R.id.message_time)
        private val imageMessageTime: TextView =
            itemView.findViewById(R.id.image_message_time)
        private val bubbleTail: ImageView = itemView.findViewById(R.id.bubble_tail)
        /**
         * The upload indicator views are visible only while the message has local recentFiles and
         * no server images.
         */
        private val uploadingView = itemView.findViewById<View>(R.id.view_uploading)
        private val uploadingProgress = itemView.findViewById<ProgressBar>(R.id.progress)
        private val uploading: TextView = itemView.findViewById(R.id.uploading)

        /**
         * The blur is attached to the message body layout once per holder. It uses the row
         * background as the frame clear drawable, a radius of 2, and auto update, so it redraws
         * when the content beneath it changes.
         */
        init {
            blurView.apply {
                setupWith(layout)
                    .setFrameClearDrawable(itemView.background)
                    .setBlurRadius(2f)
                    .setBlurAutoUpdate(true)
            }
            // All four slots report the same value: the holder's absoluteAdapterPosition, not
            // which slot was tapped. That position is RecyclerView.NO_POSITION (-1) if the tap
            // happens while the holder has no adapter position, and the listener receives it
            // unchanged.
            messageImage.setOnClickListener {
                firstImageClickListener.onItemClicked(absoluteAdapterPosition)
            }
            messageImageII.setOnClickListener {
                firstImageClickListener.onItemClicked(absoluteAdapterPosition)
            }
            messageImageIII.setOnClickListener {
                firstImageClickListener.onItemClicked(absoluteAdapterPosition)
            }
            messageImageIV.setOnClickListener {
                firstImageClickListener.onItemClicked(absoluteAdapterPosition)
            }
        }

        /**
         * Binds one sent message in one of three cases, checked in order: server images, then
         * local files still uploading, then text only. Each case sets image visibility, image
         * sources, the "+N" text and which time label shows. Text and time are then set the same
         * way for every case. showBubbleTail comes from onBindViewHolder.
         */
        fun bindMessage(message: Message, showBubbleTail: Boolean) {
            if (showBubbleTail)
                bubbleTail.visibility = View.VISIBLE
            else
                bubbleTail.visibility = View.GONE
            // Server images win: if a message has both images and recentFiles, the upload
            // indicator is hidden and the local files are not drawn.
            if (!message.images.isNullOrEmpty()) {
                uploadingView.visibility = View.GONE
                uploadingProgress.visibility = View.GONE
                uploading.visibility = View.GONE
                // Only the first Image entry is read; its files field is a JSON array string of
                // objects with a full_path key. If the text is malformed, the JSONArray
                // constructor throws JSONException, and nothing here catches it.
                val jsonArray = JSONArray(message.images.first().files)
                showImages(jsonArray.length())
                // displayRecentFiles(emptyList()) only blanks remainingImagesCount. displayImages
                // runs after it, so any "+N" text that displayImages sets is what remains.
                displayRecentFiles(emptyList())
                displayImages(jsonArray)
                // When there is text, the regular time label is used whatever the image count.
                if (message.content != null && message.content.isNotEmpty()) {
                    messageTime.visibility = View.VISIBLE
                    imageMessageTime.visibility = View.GONE
                } else {
                    // Without text, the label depends on the image count: 0 or 3 images use
                    // messageTime, while 1, 2, or four or more use imageMessageTime. Example: 5
                    // images with empty content make imageMessageTime visible and messageTime
                    // gone.
                    when (jsonArray.length()) {
                        0 -> {
                            messageTime.visibility = View.VISIBLE
                            imageMessageTime.visibility = View.GONE
                        }
                        1 -> {
                            messageTime.visibility = View.GONE
                            imageMessageTime.visibility = View.VISIBLE
                        }
                        2 -> {
                            messageTime.visibility = View.GONE
                            imageMessageTime.visibility = View.VISIBLE
                        }
                        3 -> {
                            messageTime.visibility = View.VISIBLE
                            imageMessageTime.visibility = View.GONE
                        }
                        else -> {
                            messageTime.visibility = View.GONE
                            imageMessageTime.visibility = View.VISIBLE
                        }
                    }
                }
            } else if (!message.recentFiles.isNullOrEmpty()) {
                // Local files with no server images yet: the upload indicator is shown and the
                // files themselves are drawn from disk.
                uploadingView.visibility = View.VISIBLE
                uploadingProgress.visibility = View.VISIBLE
                uploading.visibility = View.VISIBLE
                showImages(message.recentFiles?.size ?: 0)
                // An empty JSONArray makes displayImages only blank the count text;
                // displayRecentFiles then sets the count for the local files. The call order is
                // the reverse of the server branch, so the count for the local files is the one
                // that remains.
                displayImages(JSONArray())
                displayRecentFiles(message.recentFiles as List<File>)
                if (message.content != null && message.content.isNotEmpty()) {
                    messageTime.visibility = View.VISIBLE
                    imageMessageTime.visibility = View.GONE
                } else {
                    // This is the same count-to-label rule as for server images, applied to the
                    // number of local files. Example: 2 files with no text show imageMessageTime.
                    when (message.recentFiles?.size) {
                        0 -> {
                            messageTime.visibility = View.VISIBLE
                            imageMessageTime.visibility = View.GONE
                        }
                        1 -> {
                            messageTime.visibility = View.GONE
                            imageMessageTime.visibility = View.VISIBLE
                        }
                        2 -> {
                            messageTime.visibility = View.GONE
                            imageMessageTime.visibility = View.VISIBLE
                        }
                        3 -> {
                            messageTime.visibility = View.VISIBLE
                            imageMessageTime.visibility = View.GONE
                        }
                        else -> {
                            messageTime.visibility = View.GONE
                            imageMessageTime.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                // Text-only message: every image slot, the count label and the blur are hidden,
                // the count text is blanked, and the regular time label is used.
                uploadingView.visibility = View.GONE
                uploadingProgress.visibility = View.GONE
                uploading.visibility = View.GONE
                showImages(0)
                displayImages(JSONArray())
                messageTime.visibility = View.VISIBLE
                imageMessageTime.visibility = View.GONE
            }
            // The content goes through the message_text string resource as a format string, so
            // that resource controls what is shown around the content.
            if (message.content != null && message.content.isNotEmpty()) {
                messageText.visibility = View.VISIBLE
                messageText.text =
                    (String.format(
                        itemView.resources.getString(R.string.message_text),
                        message.content
                    ))
            } else {
                // The text is blanked as well as hidden, so a reused holder does not keep the
                // previous message's text.
                messageText.text = ""
                messageText.visibility = View.GONE
            }
            // Both labels get the same time; only the one made visible above is seen.
            messageTime.text = fetchTime(message.createdAt)
            imageMessageTime.text = fetchTime(message.createdAt)
        }

        /**
         * Returns the first run of digits, a colon and more digits found anywhere in messageDate,
         * or an empty string if there is none. Example: "at 9:05:12" gives "9:05", because the
         * match stops at the second colon.
         */
        private fun fetchTime(messageDate: String): String {
            return Regex("[0-9]+:[0-9]+").find(messageDate)?.value ?: ""
        }

        /**
         * Shows the first length slots with their borders and hides the rest; the count label and
         * blur appear only in the last branch. Example: length 2 shows slots one and two and hides
         * slots three and four, the count and the blur. Any length above 3, and any negative
         * value, takes the last branch.
         */
        private fun showImages(length: Int) {
            when (length) {
                0 -> {
                    imageBorder.visibility = View.GONE
                    imageBorderII.visibility = View.GONE
                    imageBorderIII.visibility = View.GONE
                    imageBorderIV.visibility = View.GONE
                    messageImage.visibility = View.GONE
                    messageImageII.visibility = View.GONE
                    messageImageIII.visibility = View.GONE
                    messageImageIV.visibility = View.GONE
                    remainingImagesCount.visibility = View.GONE
                    blurView.visibility = View.GONE
                }
                1 -> {
                    imageBorder.visibility = View.VISIBLE
                    imageBorderII.visibility = View.GONE
                    imageBorderIII.visibility = View.GONE
                    imageBorderIV.visibility = View.GONE
                    messageImage.visibility = View.VISIBLE
                    messageImageII.visibility = View.GONE
                    messageImageIII.visibility = View.GONE
                    messageImageIV.visibility = View.GONE
                    remainingImagesCount.visibility = View.GONE
                    blurView.visibility = View.GONE
                }
                2 -> {
                    imageBorder.visibility = View.VISIBLE
                    imageBorderII.visibility = View.VISIBLE
                    imageBorderIII.visibility = View.GONE
                    imageBorderIV.visibility = View.GONE
                    messageImage.visibility = View.VISIBLE
                    messageImageII.visibility = View.VISIBLE
                    messageImageIII.visibility = View.GONE
                    messageImageIV.visibility = View.GONE
                    remainingImagesCount.visibility = View.GONE
                    blurView.visibility = View.GONE
                }
                3 -> {
                    imageBorder.visibility = View.VISIBLE
                    imageBorderII.visibility = View.VISIBLE
                    imageBorderIII.visibility = View.VISIBLE
                    imageBorderIV.visibility = View.GONE
                    messageImage.visibility = View.VISIBLE
                    messageImageII.visibility = View.VISIBLE
                    messageImageIII.visibility = View.VISIBLE
                    messageImageIV.visibility = View.GONE
                    remainingImagesCount.visibility = View.GONE
                    blurView.visibility = View.GONE
                }
                else -> {
                    // Four or more: every slot, border, the count label and the blur are visible.
                    imageBorder.visibility = View.VISIBLE
                    imageBorderII.visibility = View.VISIBLE
                    imageBorderIII.visibility = View.VISIBLE
                    imageBorderIV.visibility = View.VISIBLE
                    messageImage.visibility = View.VISIBLE
                    messageImageII.visibility = View.VISIBLE
                    messageImageIII.visibility = View.VISIBLE
                    messageImageIV.visibility = View.VISIBLE
                    remainingImagesCount.visibility = View.VISIBLE
                    blurView.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Loads each image's full_path into the slot with the same index, up to four, with ic_load
         * as the placeholder and ic_failure on error, and sets the count text. An empty array only
         * blanks the count; whatever the slots showed before is left for showImages to hide.
         */
        private fun displayImages(jsonArray: JSONArray) {
            when (jsonArray.length()) {
                0 -> {
                    remainingImagesCount.text = ""
                }
                1 -> {
                    remainingImagesCount.text = ""
                    // optJSONObject returns null when the element is not an object, and that null
                    // is passed to load. An object without full_path makes getString throw
                    // JSONException.
                    Glide.with(itemView.context).load(jsonArray.optJSONObject(0)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImage)
                }
                2 -> {
                    remainingImagesCount.text = ""
                    Glide.with(itemView.context).load(jsonArray.optJSONObject(0)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImage)
                    Glide.with(itemView.context).load(jsonArray.optJSONObject(1)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImageII)
                }
                3 -> {
                    remainingImagesCount.text = ""
                    Glide.with(itemView.context).load(jsonArray.optJSONObject(0)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImage)
                    Glide.with(itemView.context).load(jsonArray.optJSONObject(1)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImageII)
                    Glide.with(itemView.context).load(jsonArray.optJSONObject(2)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImageIII)
                }
                else -> {
                    // The count is the number of images past the third, while four are drawn.
                    // Example: 6 images load the first four and set "+3".
                    remainingImagesCount.text = "+${jsonArray.length() - 3}"
                    Glide.with(itemView.context).load(jsonArray.optJSONObject(0)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImage)
                    Glide.with(itemView.context).load(jsonArray.optJSONObject(1)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImageII)
                    Glide.with(itemView.context).load(jsonArray.optJSONObject(2)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImageIII)
                    Glide.with(itemView.context).load(jsonArray.optJSONObject(3)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImageIV)
                }
            }
        }


        /**
         * Uses the same slot-filling rules as displayImages, but for local File objects that Glide
         * loads from disk. Indexes 0 to 3 are read directly, and each branch reads only as many as
         * the size guarantees exist.
         */
        private fun displayRecentFiles(files: List<File>) {
            when (files.size) {
                0 -> {
                    remainingImagesCount.text = ""
                }
                1 -> {
                    remainingImagesCount.text = ""
                    // Only the single-file case clears any earlier request on the first slot
                    // before loading.
                    Glide.with(itemView.context).clear(messageImage)
                    Glide.with(itemView.context).load(files[0])
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImage)
                }
                2 -> {
                    remainingImagesCount.text = ""
                    Glide.with(itemView.context).load(files[0])
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImage)
                    Glide.with(itemView.context).load(files[1])
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImageII)
                }
                3 -> {
                    remainingImagesCount.text = ""
                    Glide.with(itemView.context).load(files[0])
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImage)
                    Glide.with(itemView.context).load(files[1])
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImageII)
                    Glide.with(itemView.context).load(files[2])
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImageIII)
                }
                else -> {
                    // Example: 5 files draw the first four and set "+2".
                    remainingImagesCount.text = "+${files.size - 3}"
                    Glide.with(itemView.context).load(files[0])
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImage)
                    Glide.with(itemView.context).load(files[1])
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImageII)
                    Glide.with(itemView.context).load(files[2])
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImageIII)
                    Glide.with(itemView.context).load(files[3])
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImageIV)
                }
            }
        }
    }

    /**
     * Lays out a message from another user the same way as the sent holder, without the upload
     * indicator, so only server images and text appear. Its fields and helpers have the same roles
     * as the ones with the same names in SentMessageViewHolder.
     */
    class ComingMessageViewHolder(itemView: View, firstImageClickListener: OnFirstImageClickListener) :
        RecyclerView.ViewHolder(itemView) {
        private val messageText: TextView = itemView.findViewById(R.id.message_text)
        private val messageImage: ImageView = itemView.findViewById(R.id.message_image)
        private val imageBorder = itemView.findViewById<View>(R.id.image_border)
        private val messageImageII: ImageView =
            itemView.findViewById(R.id.message_image_ii)
        private val imageBorderII = itemView.findViewById<View>(R.id.image_border_ii)
        private val messageImageIII: ImageView =
            itemView.findViewById(R.id.message_image_iii)
        private val imageBorderIII = itemView.findViewById<View>(R.id.image_border_iii)
        private val messageImageIV: ImageView =
            itemView.findViewById(R.id.message_image_iv)
        private val imageBorderIV = itemView.findViewById<View>(R.id.image_border_iv)
        private val blurView: BlurView = itemView.findViewById(R.id.blur_view)
        private val layout = itemView.findViewById<ConstraintLayout>(R.id.message_body)
        private val remainingImagesCount: TextView =
            itemView.findViewById(R.id.remaining_images_count)
        private val messageTime: TextView =
            itemView.findViewById(R.id.message_time)
        private val imageMessageTime: TextView =
            itemView.findViewById(R.id.image_message_time)
        private val bubbleTail: ImageView = itemView.findViewById(R.id.bubble_tail)

        /**
         * The blur setup matches the sent holder: it is attached once over the message body with
         * radius 2 and auto update.
         */
        init {
            blurView.apply {
                setupWith(layout)
                    .setFrameClearDrawable(itemView.background)
                    .setBlurRadius(2f)
                    .setBlurAutoUpdate(true)
            }
            // Each slot passes only the row position, so the listener cannot tell which of the
            // four images was tapped.
            messageImage.setOnClickListener {
                firstImageClickListener.onItemClicked(absoluteAdapterPosition)
            }
            messageImageII.setOnClickListener {
                firstImageClickListener.onItemClicked(absoluteAdapterPosition)
            }
            messageImageIII.setOnClickListener {
                firstImageClickListener.onItemClicked(absoluteAdapterPosition)
            }
            messageImageIV.setOnClickListener {
                firstImageClickListener.onItemClicked(absoluteAdapterPosition)
            }
        }

        /**
         * Binds a received message in one of two cases: server images, or none. recentFiles is
         * never read here, so local files never appear in a received row. Text is set first, then
         * the images and the time label.
         */
        fun bindMessage(message: Message, showBubbleTail: Boolean) {
            if (showBubbleTail)
                bubbleTail.visibility = View.VISIBLE
            else
                bubbleTail.visibility = View.GONE
            // Text handling matches the sent holder; it runs before the images, and the order has
            // no effect because the two steps touch different views.
            if (!message.content.isNullOrEmpty()) {
                messageText.visibility = View.VISIBLE
                messageText.text =
                    (String.format(
                        itemView.resources.getString(R.string.message_text),
                        message.content
                    ))
            } else {
                messageText.visibility = View.GONE
                messageText.text = ""
            }
            if (!message.images.isNullOrEmpty()) {
                // As in the sent holder, only the first Image entry's files string is parsed, and
                // malformed JSON throws JSONException.
                val jsonArray = JSONArray(message.images.first().files)
                showImages(jsonArray.length())
                displayImages(jsonArray)
                if (message.content != null && message.content.isNotEmpty()) {
                    messageTime.visibility = View.VISIBLE
                    imageMessageTime.visibility = View.GONE
                } else {
                    // With no text, 0 or 3 images use messageTime and 1, 2, or four or more use
                    // imageMessageTime. Example: 3 images with empty content show messageTime.
                    when (jsonArray.length()) {
                        0 -> {
                            messageTime.visibility = View.VISIBLE
                            imageMessageTime.visibility = View.GONE
                        }
                        1 -> {
                            messageTime.visibility = View.GONE
                            imageMessageTime.visibility = View.VISIBLE
                        }
                        2 -> {
                            messageTime.visibility = View.GONE
                            imageMessageTime.visibility = View.VISIBLE
                        }
                        3 -> {
                            messageTime.visibility = View.VISIBLE
                            imageMessageTime.visibility = View.GONE
                        }
                        else -> {
                            messageTime.visibility = View.GONE
                            imageMessageTime.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                // No images: slots, count and blur are hidden, the count text is blanked, and the
                // regular time label is shown.
                showImages(0)
                displayImages(JSONArray())
                messageTime.visibility = View.VISIBLE
                imageMessageTime.visibility = View.GONE
            }
            // Both labels get the first digits:digits match in createdAt, or an empty string when
            // there is none.
            messageTime.text = fetchTime(message.createdAt)
            imageMessageTime.text = fetchTime(message.createdAt)
        }

        private fun fetchTime(messageDate: String): String {
            return Regex("[0-9]+:[0-9]+").find(messageDate)?.value ?: ""
        }

        /**
         * The visibility table is the same as in the sent holder: slots 1 to length with their
         * borders, plus the count and blur only for four or more.
         */
        private fun showImages(length: Int) {
            when (length) {
                0 -> {
                    imageBorder.visibility = View.GONE
                    imageBorderII.visibility = View.GONE
                    imageBorderIII.visibility = View.GONE
                    imageBorderIV.visibility = View.GONE
                    messageImage.visibility = View.GONE
                    messageImageII.visibility = View.GONE
                    messageImageIII.visibility = View.GONE
                    messageImageIV.visibility = View.GONE
                    remainingImagesCount.visibility = View.GONE
                    blurView.visibility = View.GONE
                }
                1 -> {
                    imageBorder.visibility = View.VISIBLE
                    imageBorderII.visibility = View.GONE
                    imageBorderIII.visibility = View.GONE
                    imageBorderIV.visibility = View.GONE
                    messageImage.visibility = View.VISIBLE
                    messageImageII.visibility = View.GONE
                    messageImageIII.visibility = View.GONE
                    messageImageIV.visibility = View.GONE
                    remainingImagesCount.visibility = View.GONE
                    blurView.visibility = View.GONE
                }
                2 -> {
                    imageBorder.visibility = View.VISIBLE
                    imageBorderII.visibility = View.VISIBLE
                    imageBorderIII.visibility = View.GONE
                    imageBorderIV.visibility = View.GONE
                    messageImage.visibility = View.VISIBLE
                    messageImageII.visibility = View.VISIBLE
                    messageImageIII.visibility = View.GONE
                    messageImageIV.visibility = View.GONE
                    remainingImagesCount.visibility = View.GONE
                    blurView.visibility = View.GONE
                }
                3 -> {
                    imageBorder.visibility = View.VISIBLE
                    imageBorderII.visibility = View.VISIBLE
                    imageBorderIII.visibility = View.VISIBLE
                    imageBorderIV.visibility = View.GONE
                    messageImage.visibility = View.VISIBLE
                    messageImageII.visibility = View.VISIBLE
                    messageImageIII.visibility = View.VISIBLE
                    messageImageIV.visibility = View.GONE
                    remainingImagesCount.visibility = View.GONE
                    blurView.visibility = View.GONE
                }
                else -> {
                    imageBorder.visibility = View.VISIBLE
                    imageBorderII.visibility = View.VISIBLE
                    imageBorderIII.visibility = View.VISIBLE
                    imageBorderIV.visibility = View.VISIBLE
                    messageImage.visibility = View.VISIBLE
                    messageImageII.visibility = View.VISIBLE
                    messageImageIII.visibility = View.VISIBLE
                    messageImageIV.visibility = View.VISIBLE
                    remainingImagesCount.visibility = View.VISIBLE
                    blurView.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Loads the same way as the sent holder, but Glide is given itemView instead of its
         * context, which ties the requests to the lifecycle of the view's host.
         */
        private fun displayImages(jsonArray: JSONArray) {
            when (jsonArray.length()) {
                0 -> {
                    remainingImagesCount.text = ""
                }
                1 -> {
                    remainingImagesCount.text = ""
                    Glide.with(itemView).load(jsonArray.optJSONObject(0)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImage)
                }
                2 -> {
                    remainingImagesCount.text = ""
                    // Calling placeholder before error here makes no difference to the request.
                    Glide.with(itemView).load(jsonArray.optJSONObject(0)?.getString("full_path"))
                        .placeholder(R.drawable.ic_load)
                        .error(R.drawable.ic_failure)
                        .into(messageImage)
                    Glide.with(itemView).load(jsonArray.optJSONObject(1)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImageII)
                }
                3 -> {
                    remainingImagesCount.text = ""
                    Glide.with(itemView).load(jsonArray.optJSONObject(0)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImage)
                    Glide.with(itemView).load(jsonArray.optJSONObject(1)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImageII)
                    Glide.with(itemView).load(jsonArray.optJSONObject(2)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImageIII)
                }
                else -> {
                    // Example: 4 images draw all four slots and set "+1".
                    remainingImagesCount.text = "+${jsonArray.length() - 3}"
                    Glide.with(itemView).load(jsonArray.optJSONObject(0)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImage)
                    Glide.with(itemView).load(jsonArray.optJSONObject(1)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImageII)
                    Glide.with(itemView).load(jsonArray.optJSONObject(2)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImageIII)
                    Glide.with(itemView).load(jsonArray.optJSONObject(3)?.getString("full_path"))
                        .error(R.drawable.ic_failure)
                        .placeholder(R.drawable.ic_load)
                        .into(messageImageIV)
                }
            }
        }
    }

    /**
     * Row for items of the date separator layout, with a single text view.
     */
    class DateSeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dateMessageText: TextView = itemView.findViewById(R.id.date_message_text)

        fun bindMessage(message: Message) {
            // createdAt is shown unchanged; unlike the message rows, no time is extracted from it.
            dateMessageText.text = message.createdAt
        }
    }

    /**
     * Callback for image taps in sent and received rows; position is the adapter position of the
     * tapped row, or NO_POSITION when the holder has none.
     */
    interface OnFirstImageClickListener {
        fun onItemClicked(position: Int)
    }

    companion object {
        private const val TAG = "MessagesAdapter"
    }
}
