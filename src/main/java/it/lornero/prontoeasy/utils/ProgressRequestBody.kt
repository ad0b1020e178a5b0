/*
 * An OkHttp request body that uploads an in-memory byte array and reports upload progress. writeTo
 * wraps the network sink in CountingSink, which keeps a running total of bytes written.
 * ProgressRequestBody turns that total into a per-write increment before passing it to the
 * listener.
 */
package it.lornero.prontoeasy.utils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class ProgressRequestBody(
    private val byteArray: ByteArray,
    private val contentType: String,
    private val listener: (Long) -> Unit
) : RequestBody() {

    private var totalBytes: Long = 0

    override fun contentType() = contentType.toMediaTypeOrNull()

    override fun contentLength() = byteArray.size.toLong()

    override fun writeTo(sink: BufferedSink) {
        val timedSink = CountingSink(sink) {
            // The listener receives the bytes written since the last callback. For example,
            // running totals of 8192 and then 12000 are reported as 8192 and then 3808.
            listener(it - totalBytes)
            totalBytes = it
        }.buffer()

        val buffer = Buffer()
        buffer.write(byteArray)

        val buf = ByteArray(8192)
        var bytesRead: Int
        while (buffer.read(buf, 0, buf.size).also { bytesRead = it } != -1) {
            timedSink.write(buf, 0, bytesRead)
        }

        // Flushing pushes the remaining buffered bytes through CountingSink, so the last progress
        // callback can arrive only here.
        timedSink.flush()
    }

    class CountingSink(delegate: Sink, private val onBytesWritten: (Long) -> Unit) : ForwardingSink(delegate) {
        private var bytesWritten: Long = 0

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            onBytesWritten(bytesWritten)
        }
    }
}
