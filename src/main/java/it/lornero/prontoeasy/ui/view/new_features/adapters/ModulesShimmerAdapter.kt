/*
 * Fills a RecyclerView with placeholder rows from the shimmer layout, which carry no data.
 */
package it.lornero.prontoeasy.ui.view.new_features.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.databinding.ModuleShimmerListViewHolderBinding

class ModulesShimmerAdapter: RecyclerView.Adapter<ModulesShimmerAdapter.ViewHolder>() {
    class ViewHolder(private val itemBinding: ModuleShimmerListViewHolderBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ModuleShimmerListViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        // Fixed count: always eleven placeholder rows, independent of any data.
        return 11
    }

    /**
     * Empty because the placeholder rows have nothing to bind; the inflated layout is shown as is.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) { }
}
