/*
 * Shows a fixed list of social media platforms as RecyclerView rows, one row per list entry.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder hands the platform at the row's
 * position to the holder, which writes both text fields. Rows are recycled, so each bind
 * overwrites both texts.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.ProntoEasyApp
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.post_on_social_media.SocialMediaPlatform
import it.lornero.prontoeasy.databinding.ViewHolderFailedPlatformBinding

class FailedPlatformsAdapter(
    private val failedPlatforms: List<SocialMediaPlatform>,
) : RecyclerView.Adapter<FailedPlatformsAdapter.FailedPlatformViewHolder>() {

    class FailedPlatformViewHolder(private val itemBinding: ViewHolderFailedPlatformBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bindFailedPlatform(failedPlatform: SocialMediaPlatform) {
            itemBinding.platformName.text =
                ProntoEasyApp.capitalizeFirstLetter(failedPlatform.name)
            // The resource string is used as a format pattern, and format fills its placeholder
            // with the platform's activity.
            itemBinding.activityName.text =
                itemBinding.root.context.resources.getString(R.string.surrounded_with_parentheses)
                    .format(failedPlatform.activity)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FailedPlatformViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself, and a view
        // that already has a parent cannot be added again.
        val binding: ViewHolderFailedPlatformBinding =
            ViewHolderFailedPlatformBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        return FailedPlatformViewHolder(binding)
    }

    override fun getItemCount() = failedPlatforms.size

    override fun onBindViewHolder(
        holder: FailedPlatformViewHolder,
        position: Int
    ) {
        holder.bindFailedPlatform(failedPlatforms[position])
    }

}
