/*
 * Progress-reporting wrapper for video uploads. The array read forwards to the buffered stream,
 * adds the count it got to the publish fragment's uploadedBytes, and sets the loading dialog's
 * percentage text through the publish view model's scope. The counters live in the fragment, so
 * they hold whatever values it set before reading began.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedInputStream
import java.io.InputStream

class VideoUploadProgressStream(private val stream: BufferedInputStream,
                            private val publishFragment: PublishFragment) : InputStream(){

    /**
     * Reports end of stream at once. Only the array read below moves data or updates progress.
     */
    override fun read(): Int {
        return -1
    }

    override fun available(): Int {
        return stream.available()
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        // The wrapped read's result, including -1 at the end, is returned unchanged, so the upload
        // stops exactly when the source does.
        var read = stream.read(b, off, len)

        if(read >= 0) {
            // Una parte della stream e' stata letta con successo
            publishFragment.uploadedBytes += read

            // If totalUploadingBytes is 0, the division gives NaN or Infinity, which toInt turns
            // into 0 or Int.MAX_VALUE.
            val currentProgressPercentage = ((publishFragment.uploadedBytes.toDouble()
                    / publishFragment.totalUploadingBytes) * 100).toInt()
            // Text is set on the Main dispatcher because view bindings must change on the UI
            // thread.
            publishFragment.managePublishViewModel.viewModelScope.launch(Dispatchers.Main) {
                publishFragment.loadingDialogBinding.progress.text =
                    String.format(publishFragment.resources.getString(R.string.upload_progress_ii),
                        currentProgressPercentage)
            }
        }

        return read
    }
}
