/*
 * Closes the stream when present; a null stream is skipped.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import java.io.InputStream

internal suspend fun closeStream(stream: InputStream?){
    stream?.close()
}
