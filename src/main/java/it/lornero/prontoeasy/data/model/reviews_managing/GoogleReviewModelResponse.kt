/*
 * Wraps one Google review held under a response's review field.
 */
package it.lornero.prontoeasy.data.model.reviews_managing

data class GoogleReviewModelResponse(val review: GoogleReview)
