/*
 * Delegates to the fragment's navToPublishResult, with no other step.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

internal fun navigateAfterTikTokUpload(fragment: PublishFragment) {
    fragment.navToPublishResult()
}
