/*
 * One Facebook page read from JSON, where every field may be null.
 */
package it.lornero.prontoeasy.data.model.facebook_business

import com.squareup.moshi.Json

data class FacebookPage(

    @Json (name = "access_token")
    val accessToken: String?,

    val name: String?,

    val picture: Picture?,

    @Json (name = "id")
    val pageId: String?,

    var selected: Boolean = false
)
