/*
 * Lists pending collaborator invitations, one row per PendingCollaborator in the list given at
 * construction. Each holder sets its click listeners once and sends row taps and remove-button
 * taps to the two listener interfaces as adapter positions. The adapter never changes the list
 * itself, so the caller updates it and rebinds. Binding copies the email, role, selection and mode
 * from the model into the row, and the mode decides whether the select area or the remove button
 * is shown.
 */
package it.lornero.prontoeasy.ui.view.collaborators.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.data.model.collaborators.Collaborator
import it.lornero.prontoeasy.data.model.collaborators.PendingCollaborator
import it.lornero.prontoeasy.databinding.ViewHolderPendingCollaboratorBinding

class PendingCollaboratorsAdapter(
    private val pendingCollaborators: List<PendingCollaborator>,
    private val onOptionsClickListener: OnOptionsClickListener,
    private val onRadioButtonClickListener: OnRadioButtonClickListener,
) :
    RecyclerView.Adapter<PendingCollaboratorsAdapter.PendingCollaboratorViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PendingCollaboratorViewHolder {
        val itemBinding = ViewHolderPendingCollaboratorBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return PendingCollaboratorViewHolder(
            itemBinding,
            onOptionsClickListener,
            onRadioButtonClickListener
        )
    }

    override fun onBindViewHolder(holder: PendingCollaboratorViewHolder, position: Int) {
        holder.bindCollaborator(pendingCollaborators[position])
    }

    override fun getItemCount(): Int {
        return pendingCollaborators.size
    }


    class PendingCollaboratorViewHolder(
        private val itemBinding: ViewHolderPendingCollaboratorBinding,
        onOptionsClickListener: OnOptionsClickListener,
        onRadioButtonClickListener: OnRadioButtonClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * The position is read when the click happens rather than captured at bind time, so a
         * recycled holder reports the item it shows now.
         */
        init {
            itemBinding.apply {
                root.setOnClickListener {
                    // -1 is RecyclerView.NO_POSITION, which is returned while the holder is
                    // detached or its item is removed before the next layout; such clicks are
                    // dropped.
                    if (absoluteAdapterPosition != -1) {
                        onOptionsClickListener.onOptionsClicked(
                            absoluteAdapterPosition

                        )
                    }
                }

                btnRemove.setOnClickListener {
                    if (absoluteAdapterPosition != -1) {
                        // The button has already toggled itself when this runs, so isChecked is
                        // the new state; unless the caller stores it in isSelected, the next bind
                        // restores the old value.
                        onRadioButtonClickListener.onRadioButtonClicked(
                            absoluteAdapterPosition,
                            btnRemove.isChecked
                        )
                    }
                }
            }
        }

        fun bindCollaborator(pendingCollaborator: PendingCollaborator) {
            itemBinding.apply {
                email.text = pendingCollaborator.email

                // INVISIBLE rather than GONE keeps the role label's space in the layout when no
                // role is set.
                role.visibility =
                    if (!pendingCollaborator.role.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                role.text = pendingCollaborator.role?.uppercase()

                btnRemove.isChecked = pendingCollaborator.isSelected

                changeViewMode(pendingCollaborator.mode)
            }
        }

        /**
         * Only SELECT and DELETE touch these views; any other mode leaves visibility and alpha as
         * an earlier bind set them, which on a recycled holder may come from another item.
         */
        private fun changeViewMode(mode: Collaborator.Mode) {
            itemBinding.apply {
                when (mode) {
                    Collaborator.Mode.SELECT -> {
                        select.visibility = View.VISIBLE
                        btnRemove.visibility = View.GONE
                        btnRemove.alpha = 0f
                    }

                    Collaborator.Mode.DELETE -> {
                        select.visibility = View.GONE
                        btnRemove.visibility = View.VISIBLE
                        btnRemove.alpha = 1f
                    }

                    else -> {}
                }
            }
        }

    }

    interface OnOptionsClickListener {
        fun onOptionsClicked(position: Int)
    }

    interface OnRadioButtonClickListener {
        fun onRadioButtonClicked(position: Int, isChecked: Boolean)
    }
}
