/*
 * Supplies the seven fixed weekday header labels, Monday first, to a RecyclerView, with one label
 * per row position.
 */
package it.lornero.prontoeasy.ui.view.time_management.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.databinding.CalendarWeekDayBinding

class CalendarWeekDaysAdapter(): RecyclerView.Adapter<CalendarWeekDaysAdapter.ViewHolder>() {

    companion object {
        /**
         * Positions 0 to 6 map straight onto this list, so getItemCount and bindWeekDay both
         * depend on its order and size.
         */
        private val weekDays = listOf("LUN", "MAR", "MER", "GIO", "VEN", "SAB", "DOM")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = CalendarWeekDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindWeekDay(position)
    }

    override fun getItemCount(): Int = weekDays.size

    /**
     * Nested rather than inner, so it can read the companion list but holds no reference to the
     * adapter.
     */
    class ViewHolder(private val itemBinding: CalendarWeekDayBinding): RecyclerView.ViewHolder(itemBinding.root) {

        fun bindWeekDay(position: Int) {
            itemBinding.root.text = weekDays[position]
        }
    }
}
