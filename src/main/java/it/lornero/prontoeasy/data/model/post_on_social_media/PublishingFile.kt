/*
 * Contract for publishable media; every implementer exposes one Uri.
 */
package it.lornero.prontoeasy.data.model.post_on_social_media

import android.net.Uri

interface PublishingFile {
    val uri: Uri
}
