/*
 * Shows size placeholder rows with a running shimmer while real rows are not available. Every
 * position binds the same way: the shimmer is made visible and started, and no data is involved.
 */
package it.lornero.prontoeasy.ui.view.collaborators.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.databinding.ViewHolderShimmerPendingCollaboratorBinding

class PendingCollaboratorsShimmerAdapter(
    var size: Int
) : RecyclerView.Adapter<PendingCollaboratorsShimmerAdapter.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val itemBinding = ViewHolderShimmerPendingCollaboratorBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(
            itemBinding
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindShimmer()
    }

    override fun getItemCount(): Int {
        return size
    }


    class ViewHolder(
        private val itemBinding: ViewHolderShimmerPendingCollaboratorBinding,
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bindShimmer() {
            itemBinding.apply {
                shimmer.visibility = View.VISIBLE
                shimmer.startShimmer()
            }
        }

    }
}
