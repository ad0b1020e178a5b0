/*
 * Makes the same chunkTikTokVideo call as initializeTiktokPostUpload: upload URL, video file
 * length and video info.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import it.lornero.prontoeasy.data.model.post_on_social_media.Video

suspend fun PublishFragment.uploadTikTokVideoChunks(videoInfo: Video) {
    chunkTikTokVideo(
        tiktokUploadUrl,
        videoFile.length(), videoInfo
    )
}
