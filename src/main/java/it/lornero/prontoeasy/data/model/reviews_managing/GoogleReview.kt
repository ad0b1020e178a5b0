/*
 * Moshi maps the JSON keys review_id, reviewer_photo, comment and date onto this Google review's
 * fields and the shared Review properties.
 */
package it.lornero.prontoeasy.data.model.reviews_managing

import com.squareup.moshi.Json
import java.util.Date

data class GoogleReview(
        @Json(name = "review_id") override val id: String,
        override val reviewer: String?,
        @Json(name = "reviewer_photo") val profilePicture: String,
        val rate: Int,
        @Json(name = "comment") override val review: String,
        @Json(name = "date") override val dateText: String,
        @Transient override var date: Date? = null
) : Review
