/*
 * Sets the loading dialog's progress label by formatting percent, for example 42, into
 * upload_progress_ii.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import it.lornero.prontoeasy.R

internal fun PublishFragment.updateUploadProgress(percent: Int){
    loadingDialogBinding.progress.text=resources.getString(R.string.upload_progress_ii).format(percent)
}
