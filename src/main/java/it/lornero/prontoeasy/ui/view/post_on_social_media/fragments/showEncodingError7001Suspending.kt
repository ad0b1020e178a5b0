/*
 * Shows the localized text for encoding error 7001 through the fragment's showToastMessage.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import it.lornero.prontoeasy.R

internal suspend fun PublishFragment.showEncodingError7001(){
    showToastMessage(resources.getString(R.string.encoding_error_7001))
}
