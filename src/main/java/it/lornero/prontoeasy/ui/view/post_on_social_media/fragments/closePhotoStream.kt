/*
 * Closes the given photo stream, or does nothing when it is null.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import java.io.InputStream

fun PublishFragment.closePhotoStream(photoStream: InputStream?) {
    photoStream?.close()
}
