/*
 * Wraps a page picture, and Moshi reads the JSON key "data" into pictureData.
 */
package it.lornero.prontoeasy.data.model.facebook_business

import com.squareup.moshi.Json

data class Picture(

    @Json (name = "data")
    val pictureData: PictureData?
)
