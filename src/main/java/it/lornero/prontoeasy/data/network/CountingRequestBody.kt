/*
 * Wraps a request body so that its upload can be measured. Each byte the delegate writes passes
 * through an inner forwarding sink, which adds it to a running total and reports that total to the
 * listener. Content type and length come unchanged from the delegate.
 */
package it.lornero.prontoeasy.data.network

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

class CountingRequestBody(
    private val delegate: RequestBody,
    private val listener: UploadProgressListener
) : RequestBody() {

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // A new counting sink is made for each write, so the total starts again at zero if the
        // body is written more than once.
        val countingSink = CountingSink(sink)
        val bufferedSink = countingSink.buffer()
        delegate.writeTo(bufferedSink)
        // The delegate writes into a buffer above the counting sink, so counts arrive per flushed
        // chunk; this flush sends the last bytes and reports them.
        bufferedSink.flush()
    }

    private inner class CountingSink(
        private val bufferedSink: BufferedSink
    ) : ForwardingSink(bufferedSink) {

        private var bytesWritten: Long = 0

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount

            // Reports the cumulative count: after 8192 then 100 bytes the listener gets 8192, then
            // 8292.
            listener.onProgress(bytesWritten)
        }
    }
}
