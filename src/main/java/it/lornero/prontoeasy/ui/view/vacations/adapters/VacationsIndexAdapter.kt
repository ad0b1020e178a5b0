/*
 * Shows a mutable list of Vacation records in a RecyclerView, one row per vacation with start and
 * end date and time. Stored "yyyy-MM-dd" date strings are parsed with dateFormat and shown with
 * dayDateFormat, whose short month and weekday names come from string resources set in init.
 * Delete and edit taps report the row's adapter position to the two listeners. The adapter does
 * not remove the row itself; removeVacation must be called to drop the item and redraw the list.
 * Rows whose start date is before midnight of the day the adapter was created lose their edit
 * controls.
 */
package it.lornero.prontoeasy.ui.view.vacations.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.vacations_index.Vacation
import it.lornero.prontoeasy.databinding.ViewHolderVacationBinding
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class VacationsIndexAdapter(private val context: Context, private val vacationsIndex: MutableList<Vacation>, private val onItemDeleteListener: OnItemDeleteListener, private val onItemEditListener: OnItemEditListener) : RecyclerView.Adapter<VacationsIndexAdapter.ViewHolder>() {

    /**
     * Renders an abbreviated weekday, the day number, an abbreviated month and a four-digit year.
     */
    private val dayDateFormat: SimpleDateFormat = SimpleDateFormat(
        "EEE d MMM yyyy",
        Locale("it")
    )
    /**
     * Parses the stored date strings back into Date objects at local midnight.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd",
        Locale("it")
    )
    /**
     * Read once when the adapter is built and cut to midnight in init, so "today" does not move
     * forward while this adapter lives.
     */
    private val todayCalendar: Calendar = Calendar.getInstance()

    interface OnItemDeleteListener {
        fun onItemDeleted(position: Int)
    }

    interface OnItemEditListener {
        fun onItemEdited(position: Int)
    }

    init {
        // Must run before any row is bound. The shortWeekdays array is indexed by the Calendar day
        // constants, with SUNDAY at 1, so the resource array has to follow that layout.
        val dateFormatSymbols = DateFormatSymbols(Locale("it"))
        dateFormatSymbols.shortMonths = context.resources.getStringArray(R.array.short_months)
        dateFormatSymbols.shortWeekdays = context.resources.getStringArray(R.array.short_weekdays)
        dayDateFormat.dateFormatSymbols = dateFormatSymbols

        // Ignoro orari
        todayCalendar[Calendar.HOUR_OF_DAY] = 0
        todayCalendar[Calendar.MINUTE] = 0
        todayCalendar[Calendar.SECOND] = 0
        // With all four fields zeroed, timeInMillis is local midnight. A start date that is today
        // also parses to that midnight, is not less than it, and keeps its edit controls.
        todayCalendar[Calendar.MILLISECOND] = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without attaching, because RecyclerView adds the row itself.
        val binding: ViewHolderVacationBinding = ViewHolderVacationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onItemDeleteListener, onItemEditListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindDate(vacationsIndex[position])
    }

    override fun getItemCount(): Int {
        return vacationsIndex.size
    }

    fun removeVacation(position: Int) {
        // An out-of-range position throws IndexOutOfBoundsException. notifyDataSetChanged rebinds
        // every row instead of animating one removal.
        vacationsIndex.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Inner class so bindDate can use the adapter's formats, todayCalendar and context.
     */
    inner class ViewHolder(private val itemBinding: ViewHolderVacationBinding, onItemDeleteListener: OnItemDeleteListener, onItemEditListener: OnItemEditListener) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            itemBinding.delete.setOnClickListener {
                // absoluteAdapterPosition is NO_POSITION while the holder is not tied to an item,
                // for example during a removal. The check keeps -1 from reaching the listener.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onItemDeleteListener.onItemDeleted(absoluteAdapterPosition)
                }
            }

            itemBinding.viewEdit.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onItemEditListener.onItemEdited(absoluteAdapterPosition)
                }
            }
        }

        /**
         * Every branch sets visibility, text and margin again because holders are recycled.
         * Leaving one unset would keep a previous row's state.
         */
        fun bindDate(vacation: Vacation) {
            // Text that does not start with a yyyy-MM-dd date makes parse throw ParseException,
            // which leaves this method.
            val startDate: Date? = dateFormat.parse(vacation.startDate)
            val endDate: Date? = dateFormat.parse(vacation.endDate)

            if (startDate != null) {
                itemBinding.dateStart.visibility = View.VISIBLE
                itemBinding.dateStart.text = dayDateFormat.format(startDate)
            } else {
                // INVISIBLE keeps the view's space, so the row layout does not shift.
                itemBinding.dateStart.visibility = View.INVISIBLE
            }

            itemBinding.timeStart.text = formatTime(vacation.startTime)
            itemBinding.timeEnd.text = formatTime(vacation.endTime)

            if (endDate != null) {
                itemBinding.dateEnd.visibility = View.VISIBLE
                itemBinding.dateEnd.text = dayDateFormat.format(endDate)
            } else {
                itemBinding.dateEnd.visibility = View.INVISIBLE
            }

            // Se startDate è già passato, nascondo il pulsante edit e resto il margine sx dell'icona delete
            if (startDate != null && startDate.time < todayCalendar.timeInMillis) {
                itemBinding.viewEdit.visibility = View.GONE
                itemBinding.iconEdit.visibility = View.GONE
                itemBinding.edit.visibility = View.GONE
                itemBinding.delete.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The delete icon's start margin is 12sdp when edit is hidden and 6sdp when
                    // edit is shown.
                    marginStart = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
                }
            } else {
                itemBinding.viewEdit.visibility = View.VISIBLE
                itemBinding.iconEdit.visibility = View.VISIBLE
                itemBinding.edit.visibility = View.VISIBLE
                itemBinding.delete.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
                }
            }
        }

        /**
         * Needs a colon and integers on both sides; otherwise toInt or index 1 throws. Going
         * through Calendar pads the digits, so "9:5" becomes "09:05". Out-of-range values roll
         * over, so "25:00" shows as "01:00".
         */
        private fun formatTime(time: String): String {
            val calendar: Calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = time.split(":")[0].toInt()
            calendar[Calendar.MINUTE] = time.split(":")[1].toInt()
            val date: Date = calendar.time
            val sdf: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale("it"))
            return sdf.format(date)
        }
    }

}
