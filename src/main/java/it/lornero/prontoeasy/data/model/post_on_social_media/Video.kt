/*
 * Video publishing file: an integer id plus the Uri PublishingFile requires.
 */
package it.lornero.prontoeasy.data.model.post_on_social_media

import android.net.Uri

data class Video(
    val id: Int,
    override val uri: Uri
) : PublishingFile
