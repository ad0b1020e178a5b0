/*
 * Shows post types as tappable rows, each with a text resource and an optional sized icon, and
 * reports the tapped row's position to a listener. The ripple drawables and the background colour
 * are chosen once, when the adapter is built, from the app's default night mode. The inner view
 * holder uses those fields and the list size to shape each row: a lone row is rounded on all
 * corners, otherwise the first row is rounded on top and the last on the bottom.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.connection_status.PostType
import it.lornero.prontoeasy.databinding.ViewHolderPostTypeBinding

class PostTypesAdapter(
    private val postTypes: List<PostType>,
    private val onPostTypeSelectListener: OnPostTypeSelectListener
) : RecyclerView.Adapter<PostTypesAdapter.PostTypeViewHolder>() {
    /**
     * Light colours are used only when the default mode is exactly MODE_NIGHT_NO; follow-system or
     * any other mode gets the dark variant. These fields are read at construction, so a later mode
     * change needs a new adapter.
     */
    private val backgroundColor: Int = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.white else R.color.black_21

    private val topRipple =
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.drawable.custom_ripple_grey_da_top else R.drawable.custom_ripple_grey_40_top
    private val bottomRipple =
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.drawable.custom_ripple_grey_da_bottom else R.drawable.custom_ripple_grey_40_bottom
    private val ripple =
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.drawable.custom_ripple_grey_da else R.drawable.custom_ripple_grey_40

    private val roundedRipple =
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.drawable.custom_ripple_grey_da_corner_9 else R.drawable.custom_ripple_grey_40_corner_9

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostTypeViewHolder {
        val itemBinding = ViewHolderPostTypeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PostTypeViewHolder(itemBinding, onPostTypeSelectListener)
    }

    override fun getItemCount(): Int {
        return postTypes.size
    }

    override fun onBindViewHolder(holder: PostTypeViewHolder, position: Int) {
        holder.bindPostType(postTypes[position])
    }

    interface OnPostTypeSelectListener {
        fun onPostTypeSelected(position: Int)
    }

    /**
     * Declared inner so bindPostType and setBackground can read postTypes and the ripple fields of
     * the enclosing adapter.
     */
    inner class PostTypeViewHolder(
        private val itemBinding: ViewHolderPostTypeBinding,
        onPostTypeSelectListener: OnPostTypeSelectListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        
        init {
            itemBinding.root.setOnClickListener {
                // A click can arrive after the item was removed but before the next layout, when
                // the position is NO_POSITION, so such clicks are dropped.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION)
                    onPostTypeSelectListener.onPostTypeSelected(absoluteAdapterPosition)
            }
        }

        fun bindPostType(postType: PostType) {
            itemBinding.apply {
                type.setText(postType.type)
                // Holders are recycled, so the null branch clears the image; without it, a row
                // with no icon would keep the icon of the row bound before it. The model's width
                // and height replace the layout's icon size.
                if (postType.icon != null) {
                    icon.setImageResource(postType.icon.icon)
                    icon.updateLayoutParams {
                        width = postType.icon.width
                        height = postType.icon.height
                    }
                } else
                    icon.setImageBitmap(null)
                // The tint belongs to the view, not the drawable, so it also colours the ripple
                // resource set just after.
                root.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(root.context, backgroundColor)
                )

                // With one item, position 0 is both first and last, and the when in setBackground
                // would pick topRipple, so this case gets the fully rounded drawable instead.
                if (postTypes.size == 1)
                    root.setBackgroundResource(roundedRipple)
                else
                    setBackground(absoluteAdapterPosition)
            }
        }

        // First row gets rounded top, last row rounded bottom, the rest a plain ripple
        private fun setBackground(position: Int) {
            // For 3 items, position 0 gets topRipple, 2 gets bottomRipple and 1 the plain ripple;
            // with 2 items, 0 is top and 1 is bottom.
            when (position) {
                0 -> itemBinding.root.setBackgroundResource(topRipple)
                postTypes.size - 1 -> itemBinding.root.setBackgroundResource(bottomRipple)
                else -> itemBinding.root.setBackgroundResource(ripple)
            }
        }
    }
}
