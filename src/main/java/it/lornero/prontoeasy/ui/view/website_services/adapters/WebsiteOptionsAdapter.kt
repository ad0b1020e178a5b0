/*
 * Shows a fixed list of WebsiteOption entries in a RecyclerView, one row per entry. Each row has
 * an icon, sized from the option and tinted white, and the option's label. Holders receive the
 * caller's OnItemClickListener when they are created and are rebound by index. Clicks reach the
 * caller only as the row's position, which the caller maps back to its own list.
 */
package it.lornero.prontoeasy.ui.view.website_services.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.website_services.WebsiteOption
import it.lornero.prontoeasy.databinding.ViewHolderWebserviceOptionBinding

class WebsiteOptionsAdapter(val options: List<WebsiteOption>, private val onItemClickListener: OnItemClickListener) : RecyclerView.Adapter<WebsiteOptionsAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolderBinding: ViewHolderWebserviceOptionBinding = ViewHolderWebserviceOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewHolderBinding, onItemClickListener)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindOption(options[position])
    }

    class ViewHolder(private val itemBinding: ViewHolderWebserviceOptionBinding, onItemClickListener: OnItemClickListener) : RecyclerView.ViewHolder(itemBinding.root) {

        init{
            // The position is read when the click happens, not fixed at bind time, so a recycled
            // or moved holder reports where it currently sits in the adapter.
            itemBinding.root.setOnClickListener { onItemClickListener.onItemClicked(absoluteAdapterPosition) }
        }

        fun bindOption(websiteOption: WebsiteOption){
            itemBinding.icon.apply {
                setImageResource(websiteOption.icon.icon)
                // Assigning the params back through the property goes through the view's setter,
                // which requests a new layout with the option's width and height.
                layoutParams = layoutParams.apply {
                    width = websiteOption.icon.width
                    height = websiteOption.icon.height
                }
                // This must run after setImageResource, because that call replaces the drawable;
                // tinting before it would colour the old one.
                drawable.setTintList(ColorStateList.valueOf(ContextCompat.getColor(itemBinding.root.context, R.color.white)))
            }
            itemBinding.option.text = websiteOption.option
        }

    }

    interface OnItemClickListener{
        fun onItemClicked(position: Int)
    }

}
