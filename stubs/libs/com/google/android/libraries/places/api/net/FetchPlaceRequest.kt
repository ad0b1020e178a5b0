// Stand-in for Google Places (com.google.android.libraries.places.api.net); holds only the members
// the app calls.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.Place

/**
 * Keeps place id and fields internal; the Places SDK exposes them as public getters.
 */
class FetchPlaceRequest private constructor(
    internal val placeId: String,
    internal val placeFields: List<Place.Field>
) {

    class Builder internal constructor(
        private val placeId: String,
        private val placeFields: List<Place.Field>
    ) {
        fun build(): FetchPlaceRequest = FetchPlaceRequest(placeId, placeFields.toList())
    }

    companion object {
        @JvmStatic
        fun newInstance(placeId: String, placeFields: List<Place.Field>): FetchPlaceRequest =
            builder(placeId, placeFields).build()

        @JvmStatic
        fun builder(placeId: String, placeFields: List<Place.Field>): Builder = Builder(placeId, placeFields)
    }
}
