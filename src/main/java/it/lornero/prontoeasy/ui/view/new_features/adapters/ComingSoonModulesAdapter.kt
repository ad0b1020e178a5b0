/*
 * Lists coming-soon modules with the same row layout and icon loading as the available list, and
 * reports row taps back to the caller by position. Each holder gets the shared scope and the
 * listener when it is created. Binding sets the texts and full indicator opacity, then a
 * main-thread coroutine loads the light or dark SVG icon. The caller maps a reported position back
 * to a module.
 */
package it.lornero.prontoeasy.ui.view.new_features.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.data.model.modules_index.ComingSoonModule
import it.lornero.prontoeasy.databinding.ModuleListViewHolderBinding
import it.lornero.prontoeasy.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComingSoonModulesAdapter(
    private val coroutineScope: CoroutineScope,
    var comingSoonModules: List<ComingSoonModule>,
    private val onModuleClickListener: OnModuleClickListener
) : RecyclerView.Adapter<ComingSoonModulesAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "ComingSoonModulesAdapter"
    }

    class ViewHolder(private val coroutineScope: CoroutineScope, private val itemBinding: ModuleListViewHolderBinding, onModuleClickListener: OnModuleClickListener) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            // Registered once per holder in init rather than on each bind; the position is read at
            // click time, so a recycled holder reports whichever module it currently shows.
            itemView.setOnClickListener {
                // NO_POSITION occurs while the holder is being removed or before a pending layout
                // settles, so those taps are dropped.
                if (this.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onModuleClickListener.moduleClicked(this.absoluteAdapterPosition)
                }
            }
        }
        fun bindComingSoonModule(comingSoonModule: ComingSoonModule) {
            itemBinding.name.text = comingSoonModule.name
            itemBinding.description.text = comingSoonModule.description
            // Reset on every bind so a recycled holder never keeps an alpha changed elsewhere.
            itemBinding.indicator.alpha = 1f
            coroutineScope.launch(Dispatchers.Main) {
                // Only MODE_NIGHT_YES selects the dark icon; a missing URL leaves the icon
                // invisible while it keeps its space.
                if(AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES)
                    comingSoonModule.lightIconUrl?.let {
                        itemBinding.itemIcon.isVisible = true
                        Utils.fetchSVG(itemView.context, it, itemBinding.itemIcon)
                    } ?: run{
                        itemBinding.itemIcon.isInvisible = true
                    }
                else{
                    comingSoonModule.darkIconUrl?.let {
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
        return ViewHolder(coroutineScope, ModuleListViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false), onModuleClickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindComingSoonModule(comingSoonModules[position])
    }

    override fun getItemCount(): Int {
        return comingSoonModules.size
    }

    interface OnModuleClickListener {
        fun moduleClicked(position: Int)
    }
}
