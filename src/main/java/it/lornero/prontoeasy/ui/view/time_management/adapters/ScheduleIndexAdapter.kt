/*
 * Shows a list of Shift rows, each a weekday with up to two time ranges, and reports row clicks by
 * position. A Shift with an empty weekDay is drawn as a shimmering placeholder. The host can
 * therefore show loading rows and later swap in real data with changeDaysList. Binding runs in a
 * coroutine on the main dispatcher of the supplied scope, so a row's content is set when that
 * coroutine runs rather than inside onBindViewHolder.
 */
package it.lornero.prontoeasy.ui.view.time_management.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.schedule_index.Shift
import it.lornero.prontoeasy.databinding.ScheduleListViewHolderBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * days is public and mutable; changeDaysList is the path that also tells RecyclerView to rebind.
 */
class ScheduleIndexAdapter(private val coroutineScope: CoroutineScope, var days: List<Shift>, private val onScheduleIndexClickListener: OnScheduleIndexClickListener): RecyclerView.Adapter<ScheduleIndexAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "ScheduleIndexAdapter"
    }

    interface OnScheduleIndexClickListener {
        fun onScheduleIndexClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ScheduleListViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding, onScheduleIndexClickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindSchedule(days[position])
    }

    override fun getItemCount(): Int = days.size

    /**
     * Reports only changes for positions 0 until the new size, with no insertions or removals. It
     * matches a new list with as many rows as the old one, such as placeholders replaced by loaded
     * shifts.
     */
    fun changeDaysList(newList: List<Shift>) {
        days = newList
        notifyItemRangeChanged(0, newList.size)
    }

    inner class ViewHolder(val itemBinding: ScheduleListViewHolderBinding, onScheduleIndexClickListener: OnScheduleIndexClickListener): RecyclerView.ViewHolder(itemBinding.root) {

        init {
            // The click is dropped when the position is NO_POSITION, as happens while the row is
            // being removed.
            itemView.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onScheduleIndexClickListener.onScheduleIndexClicked(absoluteAdapterPosition)
            }
        }

        fun bindSchedule(day: Shift) {

            // Launched in coroutineScope, so if that scope is cancelled the row stays as it was
            // last bound. absoluteAdapterPosition below is read when the coroutine runs.
            coroutineScope.launch(Dispatchers.Main) {
                // An empty weekDay marks a placeholder row, which hides addTime and starts the
                // shimmer; loaded rows stop and hide the shimmer.
                if (day.weekDay.isNotEmpty()) {
                    // Bind days
                    itemBinding.shimmer.apply {
                        visibility = View.GONE
                        stopShimmer()
                    }
                    itemBinding.addTime.visibility = View.VISIBLE
                    itemBinding.day.text = day.weekDay
                    // Reads timeShifts[0] and [1], so each loaded Shift needs at least two
                    // entries. A range counts only when both its start and end are non-null. Two
                    // ranges give one line with both spans and the separator, for example 08:00 -
                    // 12:00 and 14:00 - 18:00. One range shows alone, and none shows the close
                    // text in red.
                    if (day.timeShifts[0].start != null && day.timeShifts[0].end != null && day.timeShifts[1].start != null && day.timeShifts[1].end != null) {
                        itemBinding.timeShifts.setTextColor(ContextCompat.getColor(itemView.context, R.color.green_40b4))
                        // %1s sets a width of one, not an argument index, so the values print in
                        // order as their toString text.
                        itemBinding.timeShifts.text = String.format("%1s - %2s      %3s - %4s", day.timeShifts[0].start, day.timeShifts[0].end, day.timeShifts[1].start, day.timeShifts[1].end)
                        itemBinding.timeShiftsSeparator.visibility = View.VISIBLE
                    } else if (day.timeShifts[0].start != null && day.timeShifts[0].end != null) {
                        itemBinding.timeShifts.setTextColor(ContextCompat.getColor(itemView.context, R.color.green_40b4))
                        itemBinding.timeShifts.text = String.format("%1s - %2s", day.timeShifts[0].start, day.timeShifts[0].end)
                        itemBinding.timeShiftsSeparator.visibility = View.GONE
                    } else if (day.timeShifts[1].start != null && day.timeShifts[1].end != null) {
                        itemBinding.timeShifts.setTextColor(ContextCompat.getColor(itemView.context, R.color.green_40b4))
                        itemBinding.timeShifts.text = String.format("%1s - %2s", day.timeShifts[1].start, day.timeShifts[1].end)
                        itemBinding.timeShiftsSeparator.visibility = View.GONE
                    } else {
                        itemBinding.timeShifts.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_ff3b))
                        itemBinding.timeShifts.text = itemView.resources.getString(R.string.close)
                        itemBinding.timeShiftsSeparator.visibility = View.GONE
                    }
                } else {
                    itemBinding.addTime.visibility = View.GONE
                    itemBinding.shimmer.apply {
                        visibility = View.VISIBLE
                        startShimmer()
                    }
                }

                // Hides the divider under the last row only, judged against days as it is when the
                // coroutine runs.
                if (absoluteAdapterPosition == days.size- 1)
                    itemBinding.divider.visibility = View.GONE
                else
                    itemBinding.divider.visibility = View.VISIBLE
            }

        }
    }
}
