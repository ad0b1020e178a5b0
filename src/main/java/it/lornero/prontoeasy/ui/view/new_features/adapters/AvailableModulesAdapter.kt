/*
 * Shows a fixed list of available modules in a RecyclerView, one inflated module row per entry.
 * Each holder receives the shared coroutine scope when it is created. Binding sets the name and
 * description right away, then launches a main-thread coroutine that picks a light or dark icon
 * URL and loads it as an SVG into the row.
 */
package it.lornero.prontoeasy.ui.view.new_features.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.data.model.modules_index.AvailableModule
import it.lornero.prontoeasy.databinding.ModuleListViewHolderBinding
import it.lornero.prontoeasy.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The list is read-only here, so the row count and contents stay as passed to the constructor.
 */
class AvailableModulesAdapter(
    private val coroutineScope: CoroutineScope,
    private val availableModules: List<AvailableModule>
) : RecyclerView.Adapter<AvailableModulesAdapter.ViewHolder>() {
    class ViewHolder(private val coroutineScope: CoroutineScope, private val itemBinding: ModuleListViewHolderBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Runs on every bind, including for recycled holders, so each branch sets the icon's
         * visibility explicitly rather than relying on the state left by a previous module.
         */
        fun bindAvailableModule(availableModule: AvailableModule) {
            itemBinding.name.text = availableModule.name
            itemBinding.description.text = availableModule.description
            coroutineScope.launch(Dispatchers.Main) {
                // Only MODE_NIGHT_YES selects the dark icon; follow-system and every other mode
                // take the light branch, whatever the current system theme.
                if(AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES)
                    availableModule.lightIconUrl?.let {
                        itemBinding.itemIcon.isVisible = true
                        Utils.fetchSVG(itemView.context, it, itemBinding.itemIcon)
                    } ?: run{
                        // A null URL hides the icon with INVISIBLE rather than GONE, so the row
                        // keeps its icon space and the text does not shift.
                        itemBinding.itemIcon.isInvisible = true
                    }
                else{
                    availableModule.darkIconUrl?.let {
                        itemBinding.itemIcon.isVisible = true
                        Utils.fetchSVG(itemView.context, it, itemBinding.itemIcon)
                    } ?: run{
                        itemBinding.itemIcon.isInvisible = true
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(coroutineScope, ModuleListViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindAvailableModule(availableModules[position])
    }

    override fun getItemCount(): Int {
        return availableModules.size
    }
}
