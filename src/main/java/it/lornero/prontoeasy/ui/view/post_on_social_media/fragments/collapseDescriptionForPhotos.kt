/*
 * Collapses the photo dialog's description to seven lines ending in an ellipsis, and relabels the
 * toggle to expand.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import android.text.TextUtils
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.databinding.DialogConfirmPhotosPublishBinding
import kotlinx.coroutines.delay

//Used by photo dialog
internal suspend fun PublishFragment.collapseDescriptionForPhotos(dialogBinding: DialogConfirmPhotosPublishBinding){
    // Must run in a coroutine. The changes apply after 450 ms, or never if it is cancelled while
    // waiting.
    delay(450)
    dialogBinding.description.ellipsize = TextUtils.TruncateAt.END
    dialogBinding.description.maxLines = 7
    dialogBinding.moreText.text = resources.getString(R.string.expand)
}
