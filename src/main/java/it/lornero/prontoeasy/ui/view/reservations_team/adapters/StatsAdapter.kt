/*
 * Shows exactly four items, each the inflated stats layout. onBindViewHolder puts no data into
 * them, so every row looks as it was inflated.
 */
package it.lornero.prontoeasy.ui.view.reservations_team.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.databinding.ViewHolderStatsBinding

class StatsAdapter : RecyclerView.Adapter<StatsAdapter.ViewHolder>() {

    /**
     * Holds the binding but exposes nothing from it.
     */
    class ViewHolder(private val itemBinding: ViewHolderStatsBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ViewHolderStatsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return 4
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }
}
