/*
 * Lists setting items in a RecyclerView: each row shows the item's icon at the item's size and its
 * label, and tapping the row calls the item's navTo.
 */
package it.lornero.prontoeasy.ui.view.settings.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import it.lornero.prontoeasy.data.model.SettingItem
import it.lornero.prontoeasy.databinding.SettingListViewHolderBinding

class SettingItemsAdapter(private val settingItems: List<SettingItem>) :
    RecyclerView.Adapter<SettingItemsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingItemsAdapter.ViewHolder {
        // attachToRoot is false because RecyclerView attaches each row itself.
        val binding = SettingListViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SettingItemsAdapter.ViewHolder, position: Int) {
        holder.bindSettingItem(settingItems[position])
    }

    override fun getItemCount(): Int {
        return settingItems.size
    }

    class ViewHolder(private val itemBinding: SettingListViewHolderBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bindSettingItem(settingItem: SettingItem) {
            itemBinding.itemIcon.setImageResource(settingItem.icon)
            itemBinding.itemIcon.layoutParams.height = settingItem.height
            itemBinding.itemIcon.layoutParams.width = settingItem.width
            // Changing layoutParams fields in place does not trigger a relayout, so a new layout
            // pass is requested.
            itemBinding.itemIcon.requestLayout()
            itemBinding.setting.setText(settingItem.setting)
            // The listener is replaced on every bind, so a recycled row navigates for the item it
            // now shows.
            itemView.setOnClickListener { settingItem.navTo() }
        }
    }
}
