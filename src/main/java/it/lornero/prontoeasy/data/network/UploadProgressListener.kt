/*
 * CountingRequestBody calls this with the running total of bytes written.
 */
package it.lornero.prontoeasy.data.network

interface UploadProgressListener {
    fun onProgress(progress: Long)
}
