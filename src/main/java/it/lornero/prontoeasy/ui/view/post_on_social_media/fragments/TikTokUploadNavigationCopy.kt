/*
 * Same single call to navToPublishResult as navigateAfterTikTokUpload.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

internal fun navigateAfterTikTokUploadCopy(fragment: PublishFragment) {
    fragment.navToPublishResult()
}
