/*
 * Shows 23 fixed hour labels, 01:00 to 23:00. When updateTime is set, it also hides the label that
 * is nearest to the current time. Each view holder runs its own coroutine on the main thread: it
 * checks the clock right after binding and then at each full minute. The job is cancelled when the
 * row leaves the window and restarted when the row comes back. The row position drives both the
 * label text and the visibility test.
 */
package it.lornero.prontoeasy.ui.view.reservations.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.databinding.ViewHolderReservationHourBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ReservationsHoursAdapter(private val updateTime: Boolean) :
    RecyclerView.Adapter<ReservationsHoursAdapter.ViewHolder>() {

    /**
     * Holds an hour of day from 0 to 23, taken from the clock when the adapter is created.
     */
    private var invisibleHour: Int

    init {
        val h = SimpleDateFormat("H", Locale("en")).format(Calendar.getInstance().time)
        invisibleHour = h.toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ViewHolderReservationHourBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindHour()
    }

    private fun hideHour(hour: Int) {
        invisibleHour = hour
        notifyItemChanged(hour)
    }

    override fun getItemCount(): Int = 23

    inner class ViewHolder(
        private val itemBinding: ViewHolderReservationHourBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * The clock job for this row; it is replaced on each bind and cancelled on detach.
         */
        private var timeJob: Job? = null

        init {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Restarts only a job that a detach has cancelled; while the job is still
                    // null, nothing is started here.
                    if (updateTime && timeJob?.isCancelled == true) bindHour()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    timeJob?.cancel()
                }
            })
        }

        fun bindHour() {

            val hour = Calendar.getInstance()
            hour.set(Calendar.HOUR_OF_DAY, absoluteAdapterPosition + 1)
            hour.set(Calendar.MINUTE, 0)
            val h = SimpleDateFormat("HH:mm", Locale("it")).format(hour.time)

            itemBinding.hour.text = h

            //Update time visibility
            if (updateTime) {
                timeJob?.cancel()
                timeJob = CoroutineScope(Dispatchers.Main).launch {
                    updateTimeVisibility()
                    val s =
                        SimpleDateFormat("s", Locale("en")).format(Calendar.getInstance().time)
                    // Waits until the next full minute before the loop. At 10:14:37 the second is
                    // 37, so the delay is 23000 ms and the later checks fall on 10:15:00, 10:16:00
                    // and so on.
                    val second = 60 - s.toLong()
                    val millis = second * 1000
                    delay(millis)
                    while (isActive) {
                        updateTimeVisibility()
                        delay(60000)
                    }
                }
            }
        }

        fun updateTimeVisibility() {
            val now = Calendar.getInstance()
            val cH = SimpleDateFormat("H", Locale("en")).format(now.time)
            // Row p shows hour p+1. Its label is hidden from minute 50 of the hour before until
            // minute 10 of its own hour. For row 9, labelled 10:00, the label is hidden at 09:50
            // and at 10:05 and shown again at 10:11.
            if (cH.toInt() == absoluteAdapterPosition) {
                val cM = SimpleDateFormat("m", Locale("en")).format(now.time)
                if (cM.toInt() >= 50) {
                    itemBinding.hour.visibility = View.INVISIBLE
                    return
                }
            }
            val cH1 = SimpleDateFormat("H", Locale("en")).format(now.time)
            if (cH1.toInt() != absoluteAdapterPosition + 1) {
                itemBinding.hour.visibility = View.VISIBLE
                return
            }
            val cM = SimpleDateFormat("m", Locale("en")).format(now.time)
            if (cM.toInt() >= 11) {
                itemBinding.hour.visibility = View.VISIBLE
                return
            }
            itemBinding.hour.visibility = View.INVISIBLE
        }
    }
}
