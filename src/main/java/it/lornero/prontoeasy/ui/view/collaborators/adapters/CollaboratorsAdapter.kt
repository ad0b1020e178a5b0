/*
 * Shows GoogleCollaborator entries by email, each row with an invite button and a delete button.
 * Taps on either button are forwarded by adapter position to caller-supplied listeners. Click
 * handlers are set once per holder in init and read absoluteAdapterPosition only when tapped, so a
 * recycled holder reports the row it currently shows. The invite button appears only for
 * collaborators whose status is AVAILABLE.
 */
package it.lornero.prontoeasy.ui.view.collaborators.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.data.model.collaborators.GoogleCollaborator
import it.lornero.prontoeasy.databinding.ViewHolderCollaboratorBinding

class CollaboratorsAdapter(
    private val collaborators: List<GoogleCollaborator>,
    private val onInviteClickListener: OnInviteClickListener,
    private val onDeleteClickListener: OnDeleteClickListener
) :
    RecyclerView.Adapter<CollaboratorsAdapter.CollaboratorViewHolder>() {
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CollaboratorViewHolder {
        val binding: ViewHolderCollaboratorBinding = ViewHolderCollaboratorBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        
        return CollaboratorViewHolder(binding, onInviteClickListener, onDeleteClickListener)
    }
    
    override fun onBindViewHolder(
        holder: CollaboratorViewHolder,
        position: Int
    ) = holder.bindCollaborator(collaborators[position])
    
    override fun getItemCount(): Int = collaborators.size
    
    class CollaboratorViewHolder(
        private val itemBinding: ViewHolderCollaboratorBinding,
        onInviteClickListener: OnInviteClickListener,
        onDeleteClickListener: OnDeleteClickListener
    ): RecyclerView.ViewHolder(itemBinding.root) {
        
        init {
            itemBinding.btnInvite.setOnClickListener {
                // Taps on a holder that has no position yet, or is being removed, are ignored
                // instead of sending -1.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onInviteClickListener.onInviteClicked(absoluteAdapterPosition)
                }
            }
            itemBinding.btnDelete.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onDeleteClickListener.onDeleteClicked(absoluteAdapterPosition)
                }
            }
        }
        
        fun bindCollaborator(
            collaborator: GoogleCollaborator
        ) {
            itemBinding.email.setText(collaborator.email)
            // Set on every bind, to true or false, so a recycled row never keeps the last item's
            // state. For example, a row reused from an AVAILABLE entry for an entry with any other
            // status hides the button.
            itemBinding.btnInvite.isVisible = collaborator.status == GoogleCollaborator.Status.AVAILABLE
        }
    }
    
    interface OnInviteClickListener {
        fun onInviteClicked(position: Int)
    }
    
    interface OnDeleteClickListener {
        fun onDeleteClicked(position: Int)
    }
}
