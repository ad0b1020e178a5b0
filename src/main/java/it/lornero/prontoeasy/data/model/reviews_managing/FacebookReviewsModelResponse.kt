/*
 * JSON response body whose "reviews" array is read into FacebookReview items.
 */
package it.lornero.prontoeasy.data.model.reviews_managing

data class FacebookReviewsModelResponse(
    val reviews: List<FacebookReview>
)
