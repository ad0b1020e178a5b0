/*
 * Creates one row for each entry of a fixed slot array, null entries included, and inflates each
 * row from the reservation row layout.
 */
package it.lornero.prontoeasy.ui.view.reservations.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.data.model.reservation.ReservationSlot
import it.lornero.prontoeasy.databinding.ViewHolderReservationBinding

class ReservationsAdapter(
    private val reservationSlots: Array<ReservationSlot?>
) : RecyclerView.Adapter<ReservationsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ViewHolderReservationBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return reservationSlots.size
    }

    /**
     * No data is bound here, so every row shows the layout exactly as inflated, whatever the slot
     * at that position holds.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    }

    class ViewHolder(private val itemBinding: ViewHolderReservationBinding) :
        RecyclerView.ViewHolder(itemBinding.root)
}
