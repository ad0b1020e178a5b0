package it.lornero.prontoeasy.utils

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.provider.OpenableColumns
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File

object Utils {

    /**
     * Loads the image at [url] (the modules' icon URLs) into [imageView] with Glide. The build has
     * no SVG decoder, so only formats Glide decodes itself are shown; when the load fails the view
     * is left empty.
     */
    fun fetchSVG(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    /**
     * Size in bytes of the content at [uri]: the provider's OpenableColumns.SIZE, the file length
     * for file URIs, else the length of its file descriptor. Returns 0 when the size is unknown,
     * so a total it is added to never shrinks.
     */
    fun getSizeFromUri(context: Context, uri: Uri): Long {
        // File URIs have no provider to query, so the length comes from the path. A missing file
        // or a null path gives 0.
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path?.let { File(it).length() } ?: 0L
        }

        try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
                ?.use { cursor ->
                    val index = cursor.getColumnIndex(OpenableColumns.SIZE)
                    // A provider may omit the column or leave SIZE null; both cases fall through
                    // to the descriptor.
                    if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) {
                        return cursor.getLong(index)
                    }
                }
        } catch (e: Exception) {
            // A provider that refuses the query still may open the descriptor below.
        }

        return try {
            // UNKNOWN_LENGTH (-1) becomes null and then 0, so a negative size never reaches a
            // total.
            context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { descriptor ->
                descriptor.length.takeIf { it != AssetFileDescriptor.UNKNOWN_LENGTH }
            } ?: 0L
        } catch (e: Exception) {
            0L
        }
    }
}
