/*
 * Shows a list of logo icons in a RecyclerView. Each bind sets both the image and the view size
 * from the Icon entry. No click handling is attached.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.data.model.Icon
import it.lornero.prontoeasy.databinding.ViewHolderLogoBinding

class LogosAdapter(
    private val connectionLogos: List<Icon>,
) : RecyclerView.Adapter<LogosAdapter.LogoViewHolder>() {

    class LogoViewHolder(private val itemBinding: ViewHolderLogoBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bindLogo(logo: Icon) {

            // The binding's root is the image view itself, so image and size are set on the same
            // view.
            itemBinding.root.apply {
                setImageResource(logo.icon)
                // A recycled holder would otherwise keep the previous logo's size. LayoutParams
                // take pixels, so logo.width and logo.height are applied as pixel values.
                updateLayoutParams {
                    width = logo.width
                    height = logo.height
                }
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LogoViewHolder {
        val binding: ViewHolderLogoBinding =
            ViewHolderLogoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        return LogoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return connectionLogos.size
    }

    override fun onBindViewHolder(holder: LogoViewHolder, position: Int) {
        holder.bindLogo(connectionLogos[position])
    }
}
