/*
 * Renders InvitationOption entries as rows with a tinted icon, a title and a subtitle, and reports
 * a tap on a row to the listener by its adapter position. The listener is attached once per holder
 * in init, and the position is resolved only at click time.
 */
package it.lornero.prontoeasy.ui.view.collaborators.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.data.model.collaborators.InvitationOption
import it.lornero.prontoeasy.databinding.ViewHolderInvitationOptionBinding

class InvitationOptionsAdapter(
    private val options: List<InvitationOption>,
    private val onOptionSelectionListener: OnOptionSelectionListener
) : RecyclerView.Adapter<InvitationOptionsAdapter.ViewHolder>() {
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding: ViewHolderInvitationOptionBinding = ViewHolderInvitationOptionBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        
        return ViewHolder(binding, onOptionSelectionListener)
    }
    
    override fun getItemCount(): Int = options.size
    
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) = holder.bindOption(options[position])
    
    interface OnOptionSelectionListener {
        fun onOptionSelected(position: Int)
    }
    
    class ViewHolder(
        private val itemBinding: ViewHolderInvitationOptionBinding,
        onOptionSelectionListener: OnOptionSelectionListener
    ): RecyclerView.ViewHolder(itemBinding.root) {
    
        init {
            itemBinding.root.setOnClickListener {
                // Skips taps while the holder has no valid position, such as during removal
                // animations.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onOptionSelectionListener.onOptionSelected(absoluteAdapterPosition)
                }
            }
        }
    
        fun bindOption(option: InvitationOption) {
            itemBinding.icon.setImageResource(option.icon)
            // The tint is assigned on every bind, so a recycled row takes this option's tint
            // rather than the last one's.
            itemBinding.icon.imageTintList = option.iconTint
            itemBinding.title.setText(option.title)
            itemBinding.subTitle.setText(option.subTitle)
        }
        
        
    }
}
