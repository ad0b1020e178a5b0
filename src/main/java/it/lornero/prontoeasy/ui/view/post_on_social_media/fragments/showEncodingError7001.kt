/*
 * Shows the encoding_error_7001 string resource as a toast message.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import it.lornero.prontoeasy.R

fun PublishFragment.showEncodingError7001() {
    showToastMessage(resources.getString(R.string.encoding_error_7001))
}
