/*
 * Binds a list of pages to selectable rows, each with a page name, a picture loaded through Glide
 * and colours that show whether the row is selected. Clicks are not handled here: each holder
 * passes its current adapter position to OnPageSelectListener, and the caller changes the selected
 * flags and notifies the adapter so that the affected rows are bound again. The adapter keeps no
 * state of its own. It reads the list it was given on every bind, so that list has to stay in step
 * with any notify calls.
 */
package it.lornero.prontoeasy.ui.view.facebook_connection.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.facebook_business.FacebookPage
import it.lornero.prontoeasy.databinding.FacebookPageListViewHolderBinding

/**
 * The list is held by reference, so the caller's changes to it (for example its selected flags)
 * appear here after it calls a notify method.
 */
class FacebookPagesAdapter(private val facebookPages: List<FacebookPage>,
                           private val onPageSelectListener: OnPageSelectListener)
    : RecyclerView.Adapter<FacebookPagesAdapter.ViewHolder>() {

    /**
     * Each holder gets the shared listener once, at creation, instead of on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FacebookPageListViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onPageSelectListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindPage(facebookPages[position])
    }

    override fun getItemCount(): Int {
        return facebookPages.size
    }

    /**
     * Reports only the clicked position; the caller looks the page up in its own list.
     */
    interface OnPageSelectListener {
        fun onPageSelected(position: Int)
    }

    /**
     * Holders are recycled between rows, so bindPage sets every view property it touches on every
     * call, whatever state the holder last showed.
     */
    class ViewHolder(private val itemBinding: FacebookPageListViewHolderBinding,
                     onPageSelectListener: OnPageSelectListener)
        : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemView.setOnClickListener {
                // The position is NO_POSITION while the holder is being removed or before a layout
                // pass gives it a position; such a click is dropped so that no invalid index
                // reaches the listener.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onPageSelectListener.onPageSelected(absoluteAdapterPosition)
                }
            }
        }

        fun bindPage(facebookPage: FacebookPage) {
            itemBinding.pageName.text = facebookPage.name

            // Any step of the picture chain may be null, and then no URL is passed to Glide;
            // ic_profile is shown while the image loads.
            Glide.with(itemView.context)
                .load(facebookPage.picture?.pictureData?.pictureUrl)
                .placeholder(R.drawable.ic_profile)
                .into(itemBinding.pageImage)

            // The selected state uses the same colours in both themes and shows viewSelected in
            // place of viewUnselected.
            if (facebookPage.selected) {
                itemView.backgroundTintList = AppCompatResources.getColorStateList(itemView.context,
                    R.color.purple_6b
                )
                itemBinding.pageName.setTextColor(ContextCompat.getColor(itemView.context,
                    R.color.white
                ))
                itemBinding.viewSelected.visibility = View.VISIBLE
                itemBinding.viewUnselected.visibility = View.INVISIBLE
            } else {
                itemBinding.viewSelected.visibility = View.INVISIBLE
                itemBinding.viewUnselected.visibility = View.VISIBLE

                // This reads only the app-wide default night mode set through AppCompatDelegate.
                // Only an explicit MODE_NIGHT_YES picks the dark colours, and any other default,
                // such as follow-system, takes the light branch.
                if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
                    itemView.backgroundTintList = AppCompatResources.getColorStateList(itemView.context,
                        R.color.white
                    )
                    itemBinding.pageName.setTextColor(ContextCompat.getColor(itemView.context,
                        R.color.black_21
                    ))
                }

                else {
                    itemView.backgroundTintList = AppCompatResources.getColorStateList(itemView.context,
                        R.color.grey_40
                    )
                    itemBinding.pageName.setTextColor(ContextCompat.getColor(itemView.context,
                        R.color.white
                    ))
                }
            }
        }
    }
}
