/*
 * Binds a list of Conversation objects to rows showing the activity image and name, the last
 * message or a file icon, an unread counter and a time label. onBindViewHolder sets every view in
 * both branches of each condition, because holders are recycled. It chooses the time label through
 * messageElapsedDays, which decides between fetchDate, fetchDay and fetchTime. Those helpers read
 * the latest_message_on string in yyyy-MM-dd HH:mm:ss form. Row clicks report the adapter position
 * to OnChatItemClickListener.
 */
package it.lornero.prontoeasy.ui.view.app_chat.adapters

import al.atis.ilpostogiusto.models.chat_conversation.Conversation
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import it.lornero.prontoeasy.R
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date

class ConversationsAdapter (
    private var conversations: List<Conversation>,
    private val itemClickListener: OnChatItemClickListener
) : RecyclerView.Adapter<ConversationsAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "ConversationsAdapter"
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.conversation_list_item, parent, false)
        return ViewHolder(view, itemClickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentConversation = conversations[position]

        // Profile image
        Glide.with(holder.itemView)
            .load(currentConversation.activity.file?.path)
            .placeholder(R.drawable.ic_finding)
            .into(holder.senderImage)

        // Sender name
        holder.senderName.text = currentConversation.activity.name

        // Last message
        if (currentConversation.lastMessage.content != null) {
            // A null content means the last message is a file. The file icon is shown, and the
            // text is cleared and hidden while keeping its space (INVISIBLE).
            holder.lastFileMessage.visibility = View.GONE
            holder.lastMessage.visibility = View.VISIBLE
            holder.lastMessage.text = currentConversation.lastMessage.content
        } else {
            holder.lastFileMessage.visibility = View.VISIBLE
            holder.lastMessage.text = ""
            holder.lastMessage.visibility = View.INVISIBLE
        }


        // Unread messages counter
        if (currentConversation.messages_count > 0) {
            holder.unreadMessagesCount.visibility = View.VISIBLE
            holder.unreadMessagesCount.text = currentConversation.messages_count.toString()

            // With unread messages the time text is emphasised. Its colour is dark or white
            // depending on whether the app's default night mode is MODE_NIGHT_YES, and its size is
            // 1.5 px larger than the _10ssp dimension used in the read case.
            if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
                holder.messageTime.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black_1c))
            } else {
                holder.messageTime.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            }
            holder.messageTime.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                holder.itemView.resources.getDimensionPixelSize(com.intuit.ssp.R.dimen._10ssp) + 1.5f
            )
        } else {
            holder.unreadMessagesCount.visibility = View.INVISIBLE
            holder.unreadMessagesCount.text = ""
            holder.messageTime.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.grey_7d))
            holder.messageTime.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                holder.itemView.resources.getDimensionPixelSize(com.intuit.ssp.R.dimen._10ssp).toFloat()
            )
        }

        // The time label shows the date part when more than 6 days have elapsed, the weekday name
        // for 1 to 6 days, and hours and minutes for 0 days. For example, a message 36 hours old
        // counts as 1 day and gets a weekday name, while one 7 days old gets its date.
        if (messageElapsedDays(
                currentConversation.latest_message_on
            ) > 6
        )
            holder.messageTime.text = fetchDate(
                currentConversation.latest_message_on
            )
        else if (messageElapsedDays(
                currentConversation.latest_message_on
            ) > 0)
            holder.messageTime.text = fetchDay(
                holder.itemView.context,
                currentConversation.latest_message_on
            )
        else
            holder.messageTime.text = fetchTime(
                currentConversation.latest_message_on
            )

    }

    override fun getItemCount(): Int = conversations.size

    @SuppressLint("SimpleDateFormat")
    private fun messageElapsedDays(messageDate: String) : Int {
        var daysElapsed = 0
        // Both dates are parsed with the same pattern in the default time zone, and formatting
        // then reparsing the current time drops its milliseconds. The millisecond difference is
        // divided by 86,400,000 and truncated, so 47 hours counts as 1 day. An unparseable
        // messageDate makes parse throw a ParseException.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val currentDate = sdf.parse(sdf.format(Date()))
        val pastDate = sdf.parse(messageDate)

        if (currentDate != null && pastDate != null)
            daysElapsed = ((currentDate.time - pastDate.time) / (1000 * 60 * 60 * 24)).toInt()
        return daysElapsed
    }

    private fun fetchTime(messageDate: String): String {
        // Returns the first digits:digits run, so a value ending in 14:30:05 yields 14:30. When
        // nothing matches, the result is an empty string.
        val time = Regex("[0-9]+:[0-9]+").find(messageDate)?.value ?: ""
        return time
    }

    private fun fetchDay(context: Context, messageDate: String): String {
        var day = ""
        // java.time is used only when SDK_INT is above O; on older versions the label stays empty.
        // The date part from fetchDate is parsed as ISO yyyy-MM-dd, and the DayOfWeek name selects
        // a localized string resource.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            val date = LocalDate.parse(fetchDate(messageDate))
            day = when (date.dayOfWeek.toString()) {
                "MONDAY" -> context.resources.getString(R.string.monday)
                "THURSDAY" -> context.resources.getString(R.string.thursday)
                "SUNDAY" -> context.resources.getString(R.string.sunday)
                "SATURDAY" -> context.resources.getString(R.string.saturday)
                "TUESDAY" -> context.resources.getString(R.string.tuesday)
                "WEDNESDAY" -> context.resources.getString(R.string.wednesday)
                "FRIDAY" -> context.resources.getString(R.string.friday)
                else -> ""
            }
        }
        return day
    }

    private fun fetchDate(messageDate: String): String {
        // Returns the first digits-digits-digits run, which is the date part of a yyyy-MM-dd
        // HH:mm:ss value, or an empty string when nothing matches.
        return Regex("[0-9]+-[0-9]+-[0-9]+").find(messageDate)?.value ?: ""
    }

    fun interface OnChatItemClickListener {
        fun onItemClicked(position: Int)
    }

    class ViewHolder(itemView: View, itemClickListener: OnChatItemClickListener) : RecyclerView.ViewHolder(itemView) {
        val senderImage: ImageView = itemView.findViewById(R.id.sender_image)
        val senderStatus: View = itemView.findViewById(R.id.sender_status)
        val unreadMessagesCount: TextView = itemView.findViewById(R.id.unread_messages_count)
        val senderName: TextView = itemView.findViewById(R.id.sender_name)
        val lastMessage: TextView = itemView.findViewById(R.id.last_message)
        val lastFileMessage: ImageView = itemView.findViewById(R.id.last_file_message)
        val messageTime: TextView = itemView.findViewById(R.id.message_time)

        init {
            itemView.setOnClickListener {
                // The position is read at click time, so it follows later changes to the list
                // rather than the position at bind time.
                itemClickListener.onItemClicked(this.absoluteAdapterPosition)
            }
        }
    }
}
