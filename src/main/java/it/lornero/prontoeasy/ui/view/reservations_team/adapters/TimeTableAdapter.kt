/*
 * Shows a fixed count of 216 cells, each the inflated time-table layout. The adapter holds no data
 * and onBindViewHolder sets nothing, so all cells look alike.
 */
package it.lornero.prontoeasy.ui.view.reservations_team.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.databinding.ViewHolderTimeTableBinding

class TimeTableAdapter : RecyclerView.Adapter<TimeTableAdapter.ViewHolder>() {

    class ViewHolder(private val itemBinding: ViewHolderTimeTableBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ViewHolderTimeTableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        // The count is fixed and does not depend on any data.
        return 216
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }
}
