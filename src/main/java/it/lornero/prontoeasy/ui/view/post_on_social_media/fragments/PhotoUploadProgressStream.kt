/*
 * Wraps a buffered stream during upload and reports progress as the stream is read. Each array
 * read adds its byte count to the publish fragment's uploadedBytes and launches an update of the
 * loading dialog's text. Both counters belong to the fragment, so the percentage is measured
 * against whatever uploadedBytes and totalUploadingBytes hold when reading begins. The value
 * returned by the wrapped read is passed on unchanged, so the reader sees the same bytes and the
 * same end of stream as the source.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedInputStream
import java.io.InputStream

class PhotoUploadProgressStream(private val stream: BufferedInputStream,
                            private val publishFragment: PublishFragment) : InputStream(){

    /**
     * Reports end of stream without touching the wrapped stream. Data and progress move only
     * through the array read below.
     */
    override fun read(): Int {
        return -1
    }

    /**
     * Delegates to the wrapped stream, so callers that size their reads see its real buffered
     * count.
     */
    override fun available(): Int {
        return stream.available()
    }

    /**
     * Adds each chunk the wrapped stream returns to the fragment's uploadedBytes total, then posts
     * the new percentage to the dialog.
     */
    override fun read(b: ByteArray, off: Int, len: Int): Int {
        var read = stream.read(b, off, len)

        // At end of stream (-1) nothing is added and no update is posted. A 0-byte read still
        // posts one.
        if(read >= 0) {
            // Una parte dell'array di byte e' stata letta con successo
            publishFragment.uploadedBytes += read

            // Example: 512 of 2048 bytes gives 25.0, truncated to 25. Dividing as doubles keeps
            // the result from staying at 0 until the last byte.
            val currentProgressPercentage = ((publishFragment.uploadedBytes.toDouble()
                    / publishFragment.totalUploadingBytes) * 100).toInt()
            // Only the Main dispatcher touches the view, whichever thread the read runs on.
            publishFragment.managePublishViewModel.viewModelScope.launch(Dispatchers.Main) {
                // The percentage is computed before the launch, so each update shows the value
                // from its own read, even if launched updates run later.
                publishFragment.loadingDialogBinding.progress.text =
                    String.format(publishFragment.resources.getString(R.string.upload_progress_ii),
                        currentProgressPercentage)
            }
        }
        return read


    }
}
