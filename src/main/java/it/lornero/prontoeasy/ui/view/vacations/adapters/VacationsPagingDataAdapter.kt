/*
 * Adapter that shows paged vacations as rows with start and end date, times, reopen date, and edit
 * and delete controls. onCreateViewHolder inflates a row and wires its clicks to the two listener
 * callbacks, which get the clicked position and item. onBindViewHolder passes each loaded item to
 * bindDate, which parses the stored strings and reformats them in Italian with the custom month
 * and weekday names set up in init. All holders share the adapter's formatters and todayCalendar.
 */
package it.lornero.prontoeasy.ui.view.vacations.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.vacations_index.Vacation
import it.lornero.prontoeasy.databinding.ViewHolderVacationBinding
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class VacationsPagingDataAdapter(
    private val context: Context,
    private val onItemDeleteListener: OnItemDeleteListener,
    private val onItemEditListener: OnItemEditListener
) : PagingDataAdapter<Vacation, VacationsPagingDataAdapter.ViewHolder>(VACATION_DIFF_CALLBACK) {

    interface OnItemDeleteListener {
        /**
         * id is null when the row at that position is a placeholder that has not loaded yet,
         * because getItem returns null for those.
         */
        fun onItemDeleted(position: Int, id: Int?)
    }

    interface OnItemEditListener {
        fun onItemEdited(position: Int, vacation: Vacation?)
    }

    inner class ViewHolder(
        private val itemBinding : ViewHolderVacationBinding,
        onItemDeleteListener: OnItemDeleteListener,
        onItemEditListener: OnItemEditListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            itemBinding.delete.setOnClickListener {
                // The position is NO_POSITION while the holder is detached or pending removal;
                // passing it to getItem would fail.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onItemDeleteListener.onItemDeleted(absoluteAdapterPosition, getItem(absoluteAdapterPosition)?.id)
                }
            }

            // viewEdit is hidden for vacations that have started, so this click fires only for
            // future ones.
            itemBinding.viewEdit.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onItemEditListener.onItemEdited(absoluteAdapterPosition, getItem(absoluteAdapterPosition))
                }
            }
        }

        @SuppressLint("SimpleDateFormat")
        fun bindDate(vacation: Vacation) {
            // Refreshed on every bind so the started check below compares against the current
            // moment, not adapter creation time.
            todayCalendar = Calendar.getInstance()
            val vacationCalendar = Calendar.getInstance()

            // startDate and endDate are expected as yyyy-MM-dd. A string that does not match
            // throws ParseException out of bindDate.
            val dateStart = dateFormat.parse(vacation.startDate)
            val dateEnd = dateFormat.parse(vacation.endDate)
            val timeStart = timeFormat.parse(vacation.startTime)

            if (dateStart != null) {
                itemBinding.dateStart.visibility = View.VISIBLE
                itemBinding.dateStart.text = dayDateFormat.format(dateStart)
                // The calendar now holds the start day at 00:00. The hour and minute are set
                // below, e.g. startTime "14:30" gives 14:30 on that day.
                vacationCalendar.time = dateStart
            } else {
                itemBinding.dateStart.visibility = View.INVISIBLE
            }

            // formatTime splits on ':' and needs two integer parts. Otherwise it throws.
            itemBinding.timeStart.text = vacation.startTime.formatTime()
            itemBinding.timeEnd.text = vacation.endTime.formatTime()

            if (dateEnd != null) {
                itemBinding.dateEnd.visibility = View.VISIBLE
                itemBinding.dateEnd.text = dayDateFormat.format(dateEnd)
            } else {
                itemBinding.dateEnd.visibility = View.INVISIBLE
            }

            if (timeStart != null) {
                // "H" and "m" print unpadded numbers, so "09:05" becomes 9 and 5 before toInt.
                vacationCalendar.set(Calendar.HOUR_OF_DAY, hourFormat.format(timeStart).toInt())
                vacationCalendar.set(Calendar.MINUTE, minuteFormat.format(timeStart).toInt())
            }

            // Vacations that have already started can no longer be edited
            if ((dateStart != null) && (timeStart != null) && (vacationCalendar.timeInMillis <= todayCalendar.timeInMillis)) {
                itemBinding.viewEdit.visibility = View.GONE
                itemBinding.iconEdit.visibility = View.GONE
                itemBinding.edit.visibility = View.GONE
                // With edit gone, delete gets a 12sdp start margin. Next to edit it gets 6sdp.
                itemBinding.delete.apply {
                    layoutParams = (layoutParams as MarginLayoutParams).apply {
                        marginStart = this@VacationsPagingDataAdapter.context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
                    }
                }
            } else {
                // Holders are recycled, so this branch must restore everything the other branch
                // hid and reset the margin.
                itemBinding.viewEdit.visibility = View.VISIBLE
                itemBinding.iconEdit.visibility = View.VISIBLE
                itemBinding.edit.visibility = View.VISIBLE
                itemBinding.delete.apply {
                    layoutParams = (layoutParams as MarginLayoutParams).apply {
                        marginStart = this@VacationsPagingDataAdapter.context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
                    }
                }
            }

            // openDate must already be in the "EEE d MMM yyyy" form, using the second set of
            // names. Any parse failure, or a null openDate, leaves the reopen text empty.
            val reopenDate = try {
                if (vacation.openDate != null) dayDateFormatII.parse(vacation.openDate) else null
            } catch (e : Exception) {
                e.printStackTrace()
                null
            }

            if (reopenDate != null) {
                // The reformatted date and the raw openTime fill the two slots of the
                // date_and_time_iii resource.
                itemBinding.reopenTime.text = String.format(
                    context.getString(R.string.date_and_time_iii),
                    dayDateFormatII.format(reopenDate),
                    vacation.openTime
                )
            } else {
                itemBinding.reopenTime.text = ""
            }
        }

        /**
         * Rebuilding through a Calendar zero-pads the result, e.g. "9:5" becomes "09:05".
         */
        private fun String.formatTime(): String {
            return Calendar.getInstance().apply {
                this.set(Calendar.HOUR_OF_DAY, (split(":")[0].toInt()))
                this.set(Calendar.MINUTE, (split(":")[1].toInt()))
            }.time.run {
                SimpleDateFormat("HH:mm", Locale("it")).format(this)
            }.toString()
        }
    }

    /**
     * These SimpleDateFormat instances are mutable and shared by every holder. They are used only
     * from binds.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("it"))

    @SuppressLint("SimpleDateFormat")
    private val dayDateFormat = SimpleDateFormat("EEE d MMM yyyy", Locale("it"))

    /**
     * Same pattern as dayDateFormat, but init gives it the alternate month and weekday names used
     * for the reopen date.
     */
    @SuppressLint("SimpleDateFormat")
    private val dayDateFormatII = SimpleDateFormat("EEE d MMM yyyy", Locale("it"))

    @SuppressLint("SimpleDateFormat")
    private val timeFormat = SimpleDateFormat("HH:mm", Locale("it"))

    /**
     * Overwritten at the start of every bindDate.
     */
    private var todayCalendar : Calendar = Calendar.getInstance()

    @SuppressLint("SimpleDateFormat")
    private val hourFormat = SimpleDateFormat("H", Locale("it"))

    @SuppressLint("SimpleDateFormat")
    private val minuteFormat = SimpleDateFormat("m", Locale("it"))

    /**
     * Property initializers run in declaration order, so the formatters above exist when this
     * block runs. shortWeekdays is indexed by Calendar.SUNDAY through SATURDAY (1 to 7), so each
     * weekday array needs an unused entry at index 0.
     */
    init {
        val dfsStartDate = DateFormatSymbols(Locale("it"))
        val dfsEndDate = DateFormatSymbols(Locale("it"))

        dfsStartDate.shortMonths = context.resources.getStringArray(R.array.short_months)
        dfsStartDate.shortWeekdays = context.resources.getStringArray(R.array.short_weekdays)
        dayDateFormat.dateFormatSymbols = dfsStartDate
        dfsEndDate.shortMonths = context.resources.getStringArray(R.array.short_months_ii)
        dfsEndDate.shortWeekdays = context.resources.getStringArray(R.array.short_weekdays_ii)
        dayDateFormatII.dateFormatSymbols = dfsEndDate
    }

    companion object {
        /**
         * Rows are matched by id. A matched row is rebound only when equals reports a change.
         */
        private val VACATION_DIFF_CALLBACK = object : DiffUtil.ItemCallback<Vacation>() {
            override fun areItemsTheSame(oldItem: Vacation, newItem: Vacation): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Vacation, newItem: Vacation): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentVacation = getItem(position)
        // Placeholders are not bound, so a recycled holder keeps showing its previous content
        // until the item loads.
        if (currentVacation != null) {
            holder.bindDate(currentVacation)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = ViewHolderVacationBinding.inflate(inflater, parent, false)
        return ViewHolder(itemBinding, onItemDeleteListener, onItemEditListener)
    }
}
