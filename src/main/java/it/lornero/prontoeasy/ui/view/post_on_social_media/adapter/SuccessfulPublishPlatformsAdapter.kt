/*
 * Lists the platforms a post was published to, one row each with the platform's small logo and a
 * title. The logo view is resized to the platform's small-icon width and height. The title is the
 * connected identifier for a SocialConnection and the title for a Feed.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.data.model.Icon
import it.lornero.prontoeasy.data.model.connection.Feed
import it.lornero.prontoeasy.data.model.connection.SocialConnection
import it.lornero.prontoeasy.data.model.connection.PlatformPublish
import it.lornero.prontoeasy.databinding.ViewHolderSuccessfulPublishPlatformBinding

class SuccessfulPublishPlatformsAdapter(private val publishPlatforms: List<PlatformPublish>) :
    RecyclerView.Adapter<SuccessfulPublishPlatformsAdapter.SuccessfulPublishPlatformViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuccessfulPublishPlatformViewHolder {
        val binding = ViewHolderSuccessfulPublishPlatformBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SuccessfulPublishPlatformViewHolder(binding)
    }

    override fun getItemCount() = publishPlatforms.size

    override fun onBindViewHolder(holder: SuccessfulPublishPlatformViewHolder, position: Int) {
        val cardDataList = publishPlatforms[position]
        holder.bindPlatform(cardDataList)
    }

    class SuccessfulPublishPlatformViewHolder(private val itemBinding: ViewHolderSuccessfulPublishPlatformBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bindPlatform(platformPublish: PlatformPublish) {
            val logoSmall = platformPublish.platform.getLogo(Icon.LogoType.SMALL_ICON)
            // getLogo gives a drawable resource id; the null bitmap clears the view when there is
            // none, so a recycled row never shows the previous platform's logo.
            if (logoSmall != null) {
                itemBinding.platformIcon.setImageResource(logoSmall)
            } else {
                itemBinding.platformIcon.setImageBitmap(null)
            }

            itemBinding.platformIcon.updateLayoutParams<ViewGroup.LayoutParams> {
                // A missing width or height becomes 0, which collapses the icon instead of keeping
                // the size from the layout or an earlier row.
                width = platformPublish.platform.getLogoWidth(Icon.LogoType.SMALL_ICON) ?: 0
                height = platformPublish.platform.getLogoHeight(Icon.LogoType.SMALL_ICON) ?: 0
            }

            // Any other platform type throws IllegalArgumentException during binding, so the list
            // may hold only SocialConnection and Feed platforms.
            when (val platform = platformPublish.platform) {
                is SocialConnection -> {
                    itemBinding.platformTitle.text = platform.connectionCredentials.connectedIdentifier
                }
                is Feed -> {
                    itemBinding.platformTitle.text = platform.title
                }
                else -> {
                    throw IllegalArgumentException("Unsupported platform type")
                }
            }
        }
    }
}
