/*
 * Fills a RecyclerView with `size` placeholder rows for active collaborators, each showing a
 * running shimmer animation. Every row is identical, so position plays no part in binding.
 */
package it.lornero.prontoeasy.ui.view.collaborators.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.databinding.ViewHolderShimmerActiveCollaboratorBinding

/**
 * size is mutable, but the RecyclerView only sees a new count after the adapter is notified.
 */
class ActiveCollaboratorsShimmerAdapter(var size: Int) : RecyclerView.Adapter<ActiveCollaboratorsShimmerAdapter.ViewHolder>() {
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding: ViewHolderShimmerActiveCollaboratorBinding = ViewHolderShimmerActiveCollaboratorBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        
        return ViewHolder(binding)
    }
    
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) = holder.bindShimmer()
    
    override fun getItemCount(): Int = size
    
    class ViewHolder(
        private val itemBinding: ViewHolderShimmerActiveCollaboratorBinding
    ): RecyclerView.ViewHolder(itemBinding.root) {
        
        /**
         * Every bind makes the shimmer visible and restarts it, so recycled rows animate again.
         */
        fun bindShimmer() {
            itemBinding.shimmer.isVisible = true
            itemBinding.shimmer.startShimmer()
        }
    }
}
