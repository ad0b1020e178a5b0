/*
 * JSON response body whose "replies" array is read into FacebookReply items.
 */
package it.lornero.prontoeasy.data.model.reviews_managing

data class FacebookRepliesModelResponse(
    val replies: List<FacebookReply>
)
