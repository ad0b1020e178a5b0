/*
 * Shows a fixed list of Setting entries in a RecyclerView, each row showing a name and an icon.
 * onBindViewHolder passes the setting at the bound position to the holder, which fills the row and
 * makes a tap anywhere on the row run that setting's functionality.
 */
package it.lornero.prontoeasy.ui.view.reservations.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.data.model.reservation.Setting
import it.lornero.prontoeasy.databinding.ViewHolderSettingBinding

class SettingsAdapter(private val settings: List<Setting>) :
    RecyclerView.Adapter<SettingsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ViewHolderSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return settings.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindSetting(settings[position])
    }

    class ViewHolder(private val itemBinding: ViewHolderSettingBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bindSetting(setting: Setting) {

            itemBinding.setting.text = setting.name
            itemBinding.icon.setImageResource(setting.icon)

            // The listener is replaced on every bind, so a recycled row runs the action of the
            // setting it currently shows.
            itemBinding.root.setOnClickListener {
                setting.functionality()
            }

        }

    }

}
