/*
 * Writes percent into the loading dialog's progress label using the upload_progress_ii format
 * string.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import it.lornero.prontoeasy.R

internal fun PublishFragment.showUploadProgress(percent: Int) {
    loadingDialogBinding.progress.text= resources.getString(R.string.upload_progress_ii).format(percent)
}
