/*
 * Passes the TikTok upload URL, the video file's length and videoInfo to chunkTikTokVideo.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import it.lornero.prontoeasy.data.model.post_on_social_media.Video

suspend fun PublishFragment.initializeTiktokPostUpload(videoInfo: Video) {
    chunkTikTokVideo(tiktokUploadUrl, videoFile.length(), videoInfo)
}
