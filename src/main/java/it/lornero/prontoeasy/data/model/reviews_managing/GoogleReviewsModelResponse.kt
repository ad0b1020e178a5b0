/*
 * Wraps the Google review list under a response's reviews field.
 */
package it.lornero.prontoeasy.data.model.reviews_managing

data class GoogleReviewsModelResponse(val reviews: List<GoogleReview>)
