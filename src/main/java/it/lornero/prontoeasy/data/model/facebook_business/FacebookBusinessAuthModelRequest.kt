/*
 * Request body that Moshi writes with the snake_case keys facebook_token and facebook_id.
 */
package it.lornero.prontoeasy.data.model.facebook_business

import com.squareup.moshi.Json

data class FacebookBusinessAuthModelRequest(
    @Json(name = "facebook_token")
    val facebookToken: String,

    @Json(name = "facebook_id")
    val facebookId: String,
)
