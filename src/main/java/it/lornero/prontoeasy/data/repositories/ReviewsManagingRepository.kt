/*
 * Wraps five Google and Facebook review endpoints in suspend functions. Each one passes a single
 * call on the shared RetrofitInstance.api to safeApiCall from BaseRepo and returns the Resource it
 * produces. Every method forwards its arguments unchanged and in the same order, so authorization,
 * activityType and activityId reach the service exactly as callers pass them. No state is kept
 * between calls, and no method depends on another having run first.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.model.reviews_managing.FacebookRepliesModelResponse
import it.lornero.prontoeasy.data.model.reviews_managing.FacebookReplyModelRequest
import it.lornero.prontoeasy.data.model.reviews_managing.FacebookReplyModelResponse
import it.lornero.prontoeasy.data.model.reviews_managing.FacebookReviewsModelResponse
import it.lornero.prontoeasy.data.model.reviews_managing.GoogleReplyModelRequest
import it.lornero.prontoeasy.data.model.reviews_managing.GoogleReplyModelResponse
import it.lornero.prontoeasy.data.model.reviews_managing.GoogleReviewsModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance

import javax.inject.Inject

class ReviewsManagingRepository @Inject constructor(): BaseRepo() {

    // Fetches Google reviews for an activity
    suspend fun fetchGoogleReviews(
        authorization: String,
        activityType: String,
        activityId: Int
    ): Resource<GoogleReviewsModelResponse> {
        // The request sits inside a lambda, so it runs only when safeApiCall invokes it, and its
        // outcome reaches the caller typed as Resource.
        return safeApiCall {
            RetrofitInstance.api.fetchGoogleReviews(
                authorization,
                activityType,
                activityId
            )
        }
    }

    // Fetches Facebook reviews for an activity
    suspend fun fetchFacebookReviews(
        authorization: String,
        activityType: String,
        activityId: Int
    ): Resource<FacebookReviewsModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.fetchFacebookReviews(
                authorization,
                activityType,
                activityId
            )
        }
    }

    // Replies to a Google review
    suspend fun replyGoogleReview(
        authorization: String,
        activityType: String,
        activityId: Int,
        reviewId: String,
        googleReplyModelRequest: GoogleReplyModelRequest
    ): Resource<GoogleReplyModelResponse> {
        return safeApiCall {
            // reviewId selects the review being answered, and the request body travels as the last
            // argument.
            RetrofitInstance.api.replyGoogleReview(
                authorization,
                activityType,
                activityId,
                reviewId,
                googleReplyModelRequest
            )
        }
    }

    // Replies to a Facebook review
    suspend fun replyFacebookReview(
        authorization: String,
        activityType: String,
        activityId: Int,
        reviewId: String,
        facebookReplyModelRequest: FacebookReplyModelRequest
    ): Resource<FacebookReplyModelResponse> {
        return safeApiCall {
            // Mirrors the Google reply call; only the request and response model types differ.
            RetrofitInstance.api.replyFacebookReview(
                authorization,
                activityType,
                activityId,
                reviewId,
                facebookReplyModelRequest
            )
        }
    }

    // Fetches Facebook replies for a review
    suspend fun fetchFacebookReplies(
        authorization: String,
        activityType: String,
        activityId: Int,
        reviewId: String
    ): Resource<FacebookRepliesModelResponse> {
        return safeApiCall {
            // Unlike the two review fetches, this call also takes a reviewId, which limits the
            // returned replies to one review.
            RetrofitInstance.api.fetchFacebookReplies(
                authorization,
                activityType,
                activityId,
                reviewId
            )
        }
    }
}
