/*
 * Instagram account model where username may be null and the mutable selected flag defaults to
 * false.
 */
package it.lornero.prontoeasy.data.model.instagram_business_connection

import com.squareup.moshi.Json

data class InstagramAccount(
        val id: String,
        val name: String,
        val username: String?,
        @Json(name = "profile_picture_url")
        val profilePictureUrl: String,
        var selected: Boolean = false,
)
