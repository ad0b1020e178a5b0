/*
 * Fills a horizontal list with the 24 hours of a day, each labelled "HH:mm". The adapter keeps no
 * data: each holder derives its label from its own adapter position when it is bound.
 */
package it.lornero.prontoeasy.ui.view.reservations_team.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.databinding.ViewHolderHorizontalHourBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HorizontalHoursAdapter : RecyclerView.Adapter<HorizontalHoursAdapter.ViewHolder>() {

    class ViewHolder(private val itemBinding: ViewHolderHorizontalHourBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bindHour() {
            val calendar = Calendar.getInstance()
            // Position maps straight to the hour, so position 0 shows "00:00" and position 13
            // shows "13:00"; the date part stays today's.
            calendar[Calendar.HOUR_OF_DAY] = absoluteAdapterPosition
            calendar[Calendar.MINUTE] = 0
            // Italian locale with a 24-hour pattern; minutes are fixed at zero just above.
            val hourFormat = SimpleDateFormat("HH:mm", Locale("it"))
            itemBinding.hour.text = hourFormat.format(calendar.time)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ViewHolderHorizontalHourBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindHour()
    }

    override fun getItemCount(): Int {
        // One item per hour of the day, positions 0 through 23.
        return 24
    }
}
