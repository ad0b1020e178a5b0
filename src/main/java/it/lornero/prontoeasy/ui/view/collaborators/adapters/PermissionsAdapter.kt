/*
 * Lists permissions as rows with a switch and an icon, and reports each tap with the row's
 * position and the switch's checked state. Row taps and switch taps go to the same listener. The
 * adapter never writes to the permissions, so the caller updates the checked flag and rebinds.
 * Glide loads the icon, picking the light or night resource from the app-wide default night mode.
 */
package it.lornero.prontoeasy.ui.view.collaborators.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import it.lornero.prontoeasy.data.model.collaborators.Permission
import it.lornero.prontoeasy.databinding.ViewHolderPermissionBinding

class PermissionsAdapter(
    private val permissions: List<Permission>,
    private val onItemClickListener: OnItemClickListener,
) :
    RecyclerView.Adapter<PermissionsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val itemBinding = ViewHolderPermissionBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding, onItemClickListener)
    }

    override fun getItemCount(): Int {
        return permissions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindFunction(permissions[position])
    }

    class ViewHolder(
        private val itemBinding: ViewHolderPermissionBinding,
        onItemClickListener: OnItemClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemBinding.apply {
                // A tap on the row body does not toggle the switch, so it reports the unchanged
                // state. A tap on the switch reports the state after it toggled, and the listener
                // cannot tell the two apart.
                root.setOnClickListener {
                    if (absoluteAdapterPosition != -1) {
                        onItemClickListener.onItemClicked(
                            absoluteAdapterPosition,
                            btnSwitch.isChecked
                        )
                    }
                }
                btnSwitch.setOnClickListener {
                    if (absoluteAdapterPosition != -1) {
                        onItemClickListener.onItemClicked(
                            absoluteAdapterPosition,
                            btnSwitch.isChecked
                        )
                    }
                }
            }
        }

        fun bindFunction(permission: Permission) {
            itemBinding.apply {
                btnSwitch.text = permission.name
                // Only MODE_NIGHT_NO picks lightModeIcon; every other default mode, including
                // follow-system and unspecified, loads nightModeIcon.
                Glide.with(root.context).load(
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                        permission.lightModeIcon
                    else
                        permission.nightModeIcon
                )
                    .into(icon)
                btnSwitch.isChecked = permission.checked
            }
        }

    }

    interface OnItemClickListener {
        fun onItemClicked(position: Int, isChecked: Boolean)
    }

}
