package it.lornero.prontoeasy.utils

import al.atis.ilpostogiusto.models.chat_conversation.Message
import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of the chat's message rows. Rows are matched by id and sender; date separators (sender -1)
 * share their id, so they are told apart by their date. Content changes are detected through
 * Message's equals.
 */
class DiffUtilCallBack : DiffUtil.ItemCallback<Message>() {
    override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
        // For example, two separators with equal ids and sender -1 are the same row only when
        // createdAt matches. Messages ignore createdAt.
        return oldItem.id == newItem.id &&
            oldItem.senderId == newItem.senderId &&
            (oldItem.senderId != -1 || oldItem.createdAt == newItem.createdAt)
    }

    override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
        return oldItem == newItem
    }
}
