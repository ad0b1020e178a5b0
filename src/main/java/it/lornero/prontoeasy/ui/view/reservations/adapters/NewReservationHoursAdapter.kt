/*
 * A RecyclerView adapter with no backing data that shows a fixed column of hour labels: each row
 * formats its own position plus one as a 24-hour HH:mm time with the minutes set to zero.
 */
package it.lornero.prontoeasy.ui.view.reservations.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.databinding.ViewHolderReservationHourBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NewReservationHoursAdapter : RecyclerView.Adapter<NewReservationHoursAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ViewHolderReservationHourBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindHour()
    }

    override fun getItemCount(): Int = 23

    class ViewHolder(private val itemBinding: ViewHolderReservationHourBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bindHour() {

            val hour = Calendar.getInstance()
            // Positions run from 0 to 22 because the item count is fixed at 23, so the rows read
            // 01:00 through 23:00; position 4, for example, shows 05:00.
            hour.set(Calendar.HOUR_OF_DAY, absoluteAdapterPosition + 1)
            hour.set(Calendar.MINUTE, 0)
            val h = SimpleDateFormat("HH:mm", Locale("it")).format(hour.time)

            itemBinding.hour.text = h
        }

    }
}
