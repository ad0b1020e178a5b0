/*
 * Feeds a calendar grid of CalendarDay cells into a RecyclerView, where a null entry is an empty,
 * invisible cell. The host calls setSelectedDay, clearSelectedDay, addDay, updateDays and
 * showDaysInMonth to change the list or the flags on its CalendarDay objects. Each of these calls
 * tells RecyclerView which rows to rebind. bindDay then derives each cell's text, colours,
 * highlight and today marker from those flags, and records a selected row in selectedDayPosition.
 * Clicks and raw touches on a cell are passed out through the two listener interfaces.
 */
package it.lornero.prontoeasy.ui.view.time_management.adapters

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.CalendarDay
import it.lornero.prontoeasy.databinding.CalendarDayBinding

/**
 * calendarDays is a var so that addDay and updateDays can swap in a new list, while the selection
 * and visibility methods change the CalendarDay objects inside it in place.
 */
class CalendarDaysAdapter(private var calendarDays: List<CalendarDay?>, private val onDaySelectedListener: OnDaySelectedListener, private val onDayTouchListener: OnDayTouchListener): RecyclerView.Adapter<CalendarDaysAdapter.ViewHolder>() {

    /**
     * Index of the selected cell, or null until one is set. bindDay also writes it whenever it
     * binds a selected day, so it follows the data flag as well as setSelectedDay.
     */
    private var selectedDayPosition: Int? = null

    /**
     * Receives every MotionEvent on any cell, separately from the click handling.
     */
    interface OnDayTouchListener {
        fun onDayTouched(motionEvent: MotionEvent)
    }

    /**
     * Receives the adapter position of a clicked cell. The adapter does not select it by itself,
     * so the host decides whether to call setSelectedDay.
     */
    interface OnDaySelectedListener {
        fun onDaySelected(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = CalendarDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding, onDaySelectedListener, onDayTouchListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindDay(calendarDays[position])
    }

    override fun getItemCount(): Int = calendarDays.size

    /**
     * Marks the day at dayPosition as selected and rebinds it; a null entry gets no flag, but its
     * index is still stored. An earlier selection is not cleared here, so call clearSelectedDay
     * first to keep a single highlighted cell.
     */
    fun setSelectedDay(dayPosition: Int) {
        calendarDays[dayPosition]?.selected = true
        notifyItemChanged(dayPosition)
        selectedDayPosition = dayPosition
    }

    /**
     * Unsets the flag at the stored index and rebinds that row; it does nothing while no position
     * has been stored.
     */
    fun clearSelectedDay() {
        selectedDayPosition?.apply {
            calendarDays[selectedDayPosition!!]?.selected = false
            notifyItemChanged(selectedDayPosition!!)
        }
    }

    /**
     * Builds a new list with the day appended instead of changing the old one, then reports one
     * insertion at the new last index. For example, size 35 becomes 36 and row 35 is inserted.
     */
    fun addDay(calendarDay: CalendarDay) {
        calendarDays = calendarDays + calendarDay
        notifyItemInserted(calendarDays.size - 1)
    }

    /**
     * Replaces the whole list and rebinds every row, since no finer change information is given.
     */
    fun updateDays(newCalendarDays: List<CalendarDay?>) {
        calendarDays = newCalendarDays
        notifyDataSetChanged()
    }

    /**
     * Sets the visibility of indices 27 to 30 only, so the list needs at least 31 entries. For 30,
     * index 30 is hidden and 27 to 29 are shown; for 28, only 27 stays shown. Any other value
     * changes no flags, but the four rows are still rebound.
     */
    fun showDaysInMonth(daysInMonth: Int) {
        when (daysInMonth) {
            31 -> {
                calendarDays[30]?.isVisible = true
                calendarDays[29]?.isVisible = true
                calendarDays[28]?.isVisible = true
                calendarDays[27]?.isVisible = true
            }
            30 -> {
                calendarDays[30]?.isVisible = false
                calendarDays[29]?.isVisible = true
                calendarDays[28]?.isVisible = true
                calendarDays[27]?.isVisible = true
            }
            29 -> {
                calendarDays[30]?.isVisible = false
                calendarDays[29]?.isVisible = false
                calendarDays[28]?.isVisible = true
                calendarDays[27]?.isVisible = true
            }
            28 -> {
                calendarDays[30]?.isVisible = false
                calendarDays[29]?.isVisible = false
                calendarDays[28]?.isVisible = false
                calendarDays[27]?.isVisible = true
            }
        }
        notifyItemRangeChanged(27, 4)
    }

    inner class ViewHolder(private val itemBinding: CalendarDayBinding, onDaySelectedListener: OnDaySelectedListener, onDayTouchListener: OnDayTouchListener): RecyclerView.ViewHolder(itemBinding.root) {

        init {
            // Reads the position at click time. NO_POSITION occurs while the row is being removed
            // or is not yet laid out, and such clicks are dropped.
            itemBinding.root.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onDaySelectedListener.onDaySelected(absoluteAdapterPosition)
            }

            // Returns false so the event is not consumed and the click listener above still fires.
            itemBinding.root.setOnTouchListener { _, motionEvent ->
                onDayTouchListener.onDayTouched(motionEvent)
                return@setOnTouchListener false
            }
        }

        fun bindDay(calendarDay: CalendarDay?) {
            // A null entry or a hidden day is INVISIBLE rather than GONE, so the cell keeps its
            // space in the layout but shows nothing.
            itemBinding.day.visibility = if (calendarDay != null && calendarDay.isVisible) View.VISIBLE else View.INVISIBLE
            itemBinding.day.text = calendarDay?.day?.let { it.toString() } ?: ""

            // Selected cells show the highlight with white text. Other cells pick text colours by
            // active state and by the AppCompat default night mode. Only MODE_NIGHT_NO uses the
            // light-theme colours; every other mode, including following the system, uses the dark
            // ones.
            if (calendarDay != null && calendarDay.selected) {
                selectedDayPosition = absoluteAdapterPosition
                itemBinding.dayHighlight.visibility = View.VISIBLE
                itemBinding.day.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.white))
            } else {
                itemBinding.dayHighlight.visibility = View.INVISIBLE
                if (calendarDay?.isActive == true) {
                    itemBinding.day.setTextColor(ContextCompat.getColor(itemBinding.root.context, if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.black_21 else R.color.white))
                    itemBinding.today.setTextColor(ContextCompat.getColor(itemBinding.root.context, if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.black_21 else R.color.white))
                } else {
                    itemBinding.day.setTextColor(ContextCompat.getColor(itemBinding.root.context, if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.grey_b9 else R.color.grey_5759))
                    itemBinding.today.setTextColor(ContextCompat.getColor(itemBinding.root.context, if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.grey_b9 else R.color.grey_5759))
                }
            }

            // The today marker is hidden while the day is selected, so a selected today shows only
            // the highlight.
            if (calendarDay?.isToday == true && !calendarDay.selected) {
                itemBinding.today.visibility = View.VISIBLE
            } else
                itemBinding.today.visibility = View.INVISIBLE

        }
    }

}
