/*
 * Holds one Facebook review read from JSON, renaming fields such as review_id, comment and date to
 * the Review interface's properties.
 */
package it.lornero.prontoeasy.data.model.reviews_managing

import com.squareup.moshi.Json
import java.util.Date

data class FacebookReview(
    @Json(name = "review_id")
    override val id: String,
    override val reviewer: String?,
    @Json(name = "comment")
    override val review: String,
    @Json(name = "date")
    override val dateText: String,
    @Json(name = "has_rating")
    val hasRating: Boolean,
    @Json(name = "has_review")
    val hasReview: Boolean,
    @Json(name = "recommendation_type")
    val recommendation: String,
    @Transient
    override var date: Date? = null
) : Review
