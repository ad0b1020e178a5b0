package it.lornero.prontoeasy.data.model.facebook_business_connection

import com.squareup.moshi.Json

/**
 * The chosen Facebook page, sent as "page_id".
 */
data class FacebookBusinessConnectionModelRequest(
    @Json(name = "page_id")
    val pageId: String
)
