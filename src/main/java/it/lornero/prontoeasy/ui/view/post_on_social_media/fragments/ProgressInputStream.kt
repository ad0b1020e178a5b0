package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.R
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProgressInputStream(
    private val stream: BufferedInputStream,
    private val fragment: PublishFragment
) :
    //IOException - If the first byte cannot be read for any reason other than end of file, or if the input stream has been closed, or if some other I/O error occurs.
    //NullPointerException - If b is null.
    InputStream() {

    /**
     * Single-byte reads always report end of stream, so only bulk reads carry data and count
     * progress.
     */
    override fun read(): Int {
        return -1
    }

    @Throws(IOException::class)
    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val readed = stream.read(b, off, len)
        // The -1 at end of stream is not added to the count.
        if (readed >= 0) {
            fragment.uploadedBytes += readed
            // Example: 512 of 2048 bytes gives 25. A zero total gives Infinity or NaN, which toInt
            // turns into Int.MAX_VALUE or 0.
            val progress = ((fragment.uploadedBytes.toDouble() / fragment.totalUploadingBytes.toDouble()) * 100).toInt()

            // The label is updated on Main, and every successful read launches a new coroutine.
            fragment.managePublishViewModel.viewModelScope.launch(Dispatchers.Main) {
                fragment.loadingDialogBinding.progress.text = String.format(
                    fragment.resources.getString(R.string.upload_progress_ii),
                    progress
                )
            }
        }

        return readed
    }

    @Throws(IOException::class)
    override fun available(): Int {
        return stream.available()
    }

}
