/*
 * Pairs a local file with an optional thumbnail and duration; isChecked is the only mutable
 * property and starts false.
 */
package it.lornero.prontoeasy.data.model.chat_conversation

import android.graphics.Bitmap
import java.io.File

class AttachDialogFile(
    val thumbnail: Bitmap?,
    val file: File,
    val type: FileType,
    val duration: String?,
    var isChecked: Boolean = false //*** di default è false
)
{
    /**
     * Limits a file's kind to image or video.
     */
    enum class FileType {
        IMAGE, VIDEO
    }
}
