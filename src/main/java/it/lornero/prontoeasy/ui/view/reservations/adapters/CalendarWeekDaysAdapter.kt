/*
 * Shows the seven Italian weekday abbreviations from Monday to Sunday as a header row, each with 6
 * sdp top padding, night-mode-aware text colour and an alternating background stripe.
 */
package it.lornero.prontoeasy.ui.view.reservations.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.databinding.CalendarWeekDayBinding

class CalendarWeekDaysAdapter : RecyclerView.Adapter<CalendarWeekDaysAdapter.ViewHolder>() {

    /**
     * Fixed order starting on Monday; the item count is this list's size, 7.
     */
    private val weekDays = listOf(
        "LUN",
        "MAR",
        "MER",
        "GIO",
        "VEN",
        "SAB",
        "DOM"
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        CalendarWeekDayBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindWeekDay(position)
    }

    override fun getItemCount() = weekDays.size

    inner class ViewHolder(private val itemBinding: CalendarWeekDayBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        init {
            Log.d("CalendarMonthItemDecoration", "ViewHolder")
        }

        fun bindWeekDay(position: Int) {
            // Only top padding is set, 6 sdp, leaving the other sides at 0.
            itemBinding.weekDay.setPadding(
                0, itemBinding.root.resources.getDimensionPixelSize(
                    com.intuit.sdp.R.dimen._6sdp
                ), 0, 0
            )
            // black_21 text for MODE_NIGHT_NO only; every other default night mode gets white.
            itemBinding.weekDay.setTextColor(
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) ContextCompat.getColor(
                    itemBinding.root.context, R.color.black_21
                ) else ContextCompat.getColor(itemBinding.root.context, R.color.white)
            )

            // Text goes on the root view, while padding, colour and background go on weekDay.
            itemBinding.root.text = weekDays[position]
            setStripedBackground(position)
        }

        private fun setStripedBackground(position: Int) {
            // Even positions (LUN, MER, VEN, DOM) get white or black, odd ones (MAR, GIO, SAB)
            // white_f6 or black_21; in light mode this matches the day grid's column colours,
            // where the last column is also white.
            if (position % 2 == 0) {
                itemBinding.weekDay.setBackgroundColor(
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) ContextCompat.getColor(
                        itemBinding.root.context, R.color.white
                    )
                    else ContextCompat.getColor(itemBinding.root.context, R.color.black)
                )
            } else {
                itemBinding.weekDay.setBackgroundColor(
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) ContextCompat.getColor(
                        itemBinding.root.context, R.color.white_f6
                    )
                    else ContextCompat.getColor(itemBinding.root.context, R.color.black_21)
                )
            }
        }
    }
}
