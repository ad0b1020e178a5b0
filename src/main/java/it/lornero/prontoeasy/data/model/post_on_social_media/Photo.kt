/*
 * Selectable publishable image whose two selection flags change in place.
 */
package it.lornero.prontoeasy.data.model.post_on_social_media

import android.net.Uri

data class Photo(
    val id: Int,
    override val uri: Uri,
    var selected: Boolean,
    var selectedForCover: Boolean,
) : PublishingFile
