/*
 * Holds the picture address, read from the JSON key "url", which may be null.
 */
package it.lornero.prontoeasy.data.model.facebook_business

import com.squareup.moshi.Json

data class PictureData(
    @Json (name = "url")
    val pictureUrl: String?
)
