/*
 * Lists active collaborators and forwards two kinds of taps to caller-supplied listeners by
 * adapter position: row taps and taps on the remove toggle. Each view holder sets its click
 * handlers once in init and reuses them across binds, reading the position only when a tap
 * happens. bindCollaborator draws the icon, name, optional role and checked state. For the owner
 * it then hides both the select and remove controls; for anyone else changeViewMode picks which
 * control shows from the item's mode. The list is held by reference, so changes to it appear only
 * after the adapter is notified.
 */
package it.lornero.prontoeasy.ui.view.collaborators.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.data.model.collaborators.ActiveCollaborator
import it.lornero.prontoeasy.data.model.collaborators.Collaborator
import it.lornero.prontoeasy.databinding.ViewHolderActiveCollaboratorBinding

class ActiveCollaboratorsAdapter(
    private val activeCollaborators: List<ActiveCollaborator>,
    private val onOptionsClickListener: OnItemClickListener,
    private val onRadioButtonClickListener: OnRadioButtonClickListener
) :
    RecyclerView.Adapter<ActiveCollaboratorsAdapter.ActiveCollaboratorViewHolder>() {
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ActiveCollaboratorViewHolder {
        val binding: ViewHolderActiveCollaboratorBinding = ViewHolderActiveCollaboratorBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        
        // Listeners are passed into each holder so taps reach the caller without the holder
        // knowing the list.
        return ActiveCollaboratorViewHolder(binding, onOptionsClickListener, onRadioButtonClickListener)
    }
    
    override fun onBindViewHolder(
        holder: ActiveCollaboratorViewHolder,
        position: Int
    ) = holder.bindCollaborator(activeCollaborators[position])
    
    override fun getItemCount(): Int = activeCollaborators.size
    
    class ActiveCollaboratorViewHolder(
        private val itemBinding: ViewHolderActiveCollaboratorBinding,
        onItemClickListener: OnItemClickListener,
        onRadioButtonClickListener: OnRadioButtonClickListener
    ): RecyclerView.ViewHolder(itemBinding.root) {
        
        init {
            itemBinding.root.setOnClickListener {
                // A holder that is being removed or is not yet laid out reports NO_POSITION;
                // skipping it keeps -1 from reaching the listener.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(absoluteAdapterPosition)
                }
            }
            
            itemBinding.btnRemove.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    // The click fires after the toggle has flipped, so isChecked here is the new
                    // state, not the one shown before the tap.
                    onRadioButtonClickListener.onRadioButtonClicked(
                        absoluteAdapterPosition,
                        itemBinding.btnRemove.isChecked
                    )
                }
            }
        }
        
        fun bindCollaborator(
            activeCollaborator: ActiveCollaborator
        ) {
            itemBinding.platform.setImageResource(activeCollaborator.platformIcon)
            itemBinding.username.setText(activeCollaborator.username)
            // isInvisible keeps the role view's space, so rows stay aligned whether or not a role
            // exists; a null or empty role hides it.
            itemBinding.role.isInvisible = activeCollaborator.role.isNullOrEmpty()
            itemBinding.role.setText(activeCollaborator.role?.uppercase())
            // The checked state is restored from the model on every bind, so a recycled row never
            // shows the previous item's check.
            itemBinding.btnRemove.isChecked = activeCollaborator.isSelected
            
            // Owner rows ignore the mode: both controls stay hidden in SELECT and DELETE alike.
            if (activeCollaborator.roleType == Collaborator.Role.OWNER) {
                itemBinding.select.visibility = View.GONE
                itemBinding.btnRemove.isVisible = false
            } else {
                changeViewMode(activeCollaborator.mode)
            }
        }
        
        /**
         * SELECT shows the select view and hides remove, and DELETE does the reverse. The remove
         * button's alpha is set together with its visibility, 0 when hidden and 1 when shown. Any
         * other mode changes nothing.
         */
        private fun changeViewMode(mode: Collaborator.Mode) {
            when (mode) {
                Collaborator.Mode.SELECT -> {
                    itemBinding.select.isVisible = true
                    itemBinding.btnRemove.isVisible = false
                    itemBinding.btnRemove.alpha = 0F
                }
                Collaborator.Mode.DELETE -> {
                    itemBinding.select.isVisible = false
                    itemBinding.btnRemove.isVisible = true
                    itemBinding.btnRemove.alpha = 1F
                }
                else -> Unit
            }
        }
        
    }
    
    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }
    
    interface OnRadioButtonClickListener {
        fun onRadioButtonClicked(position: Int, isChecked: Boolean)
    }
}
