/*
 * Lists selectable roles as radio rows and reports each tap by position only. The row and its
 * radio button send the same callback. The check that is shown always comes from Role.selected at
 * bind time, so the caller sets selected on the chosen role, clears it on the others and rebinds.
 * A selected row for the external manager role expands to show its description, divider, spacing,
 * warning icon and suggestion.
 */
package it.lornero.prontoeasy.ui.view.collaborators.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.data.model.collaborators.Collaborator
import it.lornero.prontoeasy.data.model.collaborators.Role
import it.lornero.prontoeasy.databinding.ViewHolderRoleOptionBinding

class RolesAdapter(
    private val roles: List<Role>,
    private val onItemSelectListener: OnItemClickListener
) : RecyclerView.Adapter<RolesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val itemBinding = ViewHolderRoleOptionBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding, onItemSelectListener)
    }

    override fun getItemCount(): Int {
        return roles.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindRoleOption(roles[position])
    }

    class ViewHolder(
        private val itemBinding: ViewHolderRoleOptionBinding,
        onItemClickListener: OnItemClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemBinding.root.setOnClickListener {
                if (absoluteAdapterPosition != -1) {
                    onItemClickListener.onItemClicked(absoluteAdapterPosition)
                }
            }
            // The radio button checks itself on tap before this runs. That state is not passed on,
            // and the button only shows the right state once the caller's rebind sets it from
            // Role.selected.
            itemBinding.radioBtn.setOnClickListener {
                if (absoluteAdapterPosition != -1) {
                    onItemClickListener.onItemClicked(absoluteAdapterPosition)
                }
            }
        }

        fun bindRoleOption(role: Role) {
            itemBinding.apply {
                this.role.text = role.name
                // A null description becomes empty text, and the description stays hidden unless
                // the expanded case below applies.
                description.text = role.description ?: ""
                radioBtn.isChecked = role.selected


                if (role.selected && role.getRole() == Collaborator.Role.EXTERNAL_MANAGER) {
                    description.visibility = View.VISIBLE
                    divider.visibility = View.VISIBLE
                    space.visibility = View.VISIBLE
                    exclamation.visibility = View.VISIBLE
                    suggestion.visibility = View.VISIBLE
                } else {
                    description.visibility = View.GONE
                    divider.visibility = View.GONE
                    space.visibility = View.GONE
                    exclamation.visibility = View.GONE
                    suggestion.visibility = View.GONE
                }

            }
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }

}
