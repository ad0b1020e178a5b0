/*
 * Feeds a RecyclerView with one fixed camera tile followed by one thumbnail tile per entry of
 * attachList, so adapter position 0 is the camera and position p shows attachList[p - 1].
 * onCreateViewHolder picks the layout and holder from the type that getItemViewType returns.
 * onBindViewHolder fills only thumbnail holders: Glide loads the file, the video badge and
 * duration are set, and the check icon is tinted from isChecked. Clicks go to the two listeners
 * given to the constructor. A thumbnail click flips the shared AttachDialogFile.isChecked flag
 * itself before reporting the list index, so the caller and later binds see the new state.
 */
package it.lornero.prontoeasy.ui.view.app_chat.adapters

import android.graphics.PorterDuff
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.chat_conversation.AttachDialogFile

class AttachFilesAdapter(
    private val attachList: List<AttachDialogFile>,
    private val cameraItemClickListener: OnCameraItemClickListener,
    private val fileItemClickListener: OnFileItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position 0 maps to VIEW_TYPE_CAMERA and every other position to VIEW_TYPE_IMAGE.
     * onCreateViewHolder treats any type other than the camera type as a thumbnail.
     */
    companion object {
        private const val VIEW_TYPE_CAMERA = 0
        private const val VIEW_TYPE_IMAGE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_CAMERA) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.attach_dialog_first_list_item, parent, false)
            CameraViewHolder(view, cameraItemClickListener)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.attach_dialog_list_item, parent, false)
            ThumbnailViewHolder(view, fileItemClickListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Camera holders need no data. For the other holders the list index is position - 1
        // because the camera tile occupies position 0, so adapter position 3 binds attachList[2].
        if (holder.itemViewType != VIEW_TYPE_CAMERA) {
            Log.d("AttachAdapter", "Image: ${attachList[position - 1]}")
            val uri = Uri.fromFile(attachList[position - 1].file)
            Glide.with(holder.itemView)
                .load(uri)
                .into((holder as ThumbnailViewHolder).thumbnail)

            holder.bindAttach(attachList[position - 1])
            val duration = attachList[position - 1].duration

            // Both branches set visibility and text because holders are recycled; without the else
            // branch a reused holder would keep a previous video's badge. The badge shows only
            // when the type is VIDEO and duration is not null.
            if (attachList[position -1].type == AttachDialogFile.FileType.VIDEO && duration != null) {
                (holder as ThumbnailViewHolder).iconVideo.visibility = View.VISIBLE
                holder.videoDuration.visibility = View.VISIBLE
                holder.videoDuration.text = duration
            }  else {
                holder.iconVideo.visibility = View.INVISIBLE
                holder.videoDuration.visibility = View.INVISIBLE
                holder.videoDuration.text = ""
            }


            // The tint is taken from the stored isChecked state, so a rebind restores the colour
            // that the click handler in bindAttach set directly.
            if (attachList[position - 1].isChecked) {
                holder.iconCheck.setColorFilter(
                    ContextCompat.getColor(holder.itemView.context, R.color.sunray_fe),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                holder.iconCheck.setColorFilter(
                    ContextCompat.getColor(holder.itemView.context, R.color.black_1c_80),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return attachList.size + 1 // Aggiungiamo 1 per l'elemento della telecamera
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_CAMERA
        } else {
            VIEW_TYPE_IMAGE
        }
    }

    fun interface OnFileItemClickListener {
        fun onItemClicked(position: Int)
    }

    fun interface OnCameraItemClickListener {
        fun onItemClicked()
    }

    class ThumbnailViewHolder(itemView: View, fileItemClickListener: OnFileItemClickListener) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
        val iconVideo: ImageView = itemView.findViewById(R.id.ic_video)
        val videoDuration: TextView = itemView.findViewById(R.id.video_duration)
        val iconCheck: ImageView = itemView.findViewById(R.id.ic_check)
        private val itemListener = fileItemClickListener

        fun bindAttach(file: AttachDialogFile) {
            // The listener is replaced on each bind so it captures the file currently shown. On
            // click the icon is recoloured from the old state first, then isChecked is flipped,
            // then the listener receives absoluteAdapterPosition - 1, the index into attachList;
            // adapter position 1 reports 0.
            itemView.setOnClickListener {

                if (file.isChecked) {
                    iconCheck.setColorFilter(
                        ContextCompat.getColor(itemView.context, R.color.black_1c_80),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    iconCheck.setColorFilter(
                        ContextCompat.getColor(itemView.context, R.color.sunray_fe),
                        PorterDuff.Mode.SRC_IN
                    )
                }

                file.isChecked = !file.isChecked
                itemListener.onItemClicked(this.absoluteAdapterPosition - 1)
            }
        }
    }

    class CameraViewHolder(itemView: View, onCameraItemClickListener: OnCameraItemClickListener) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                onCameraItemClickListener.onItemClicked()
            }
        }
    }
}
