// Stand-in for Google Places (com.google.android.libraries.places.api.net); holds only the members
// the app calls. It answers from the in-memory ItalianAddresses list, with already-completed tasks.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.ItalianAddresses
import com.google.android.libraries.places.api.model.AutocompletePrediction

class PlacesClient internal constructor() {

    /** Addresses containing every word of the query (case-insensitive), within the countries given. */
    fun findAutocompletePredictions(
        request: FindAutocompletePredictionsRequest
    ): Task<FindAutocompletePredictionsResponse> {
        // The session token is never read here.
        val words = ItalianAddresses.words(request.query)
        val predictions = ItalianAddresses.search(request.query, request.countries)
            .map { AutocompletePrediction(it.placeId, it.fullText, words) }
        return Tasks.forResult(FindAutocompletePredictionsResponse(predictions.toMutableList()))
    }

    /** Fails with IllegalArgumentException for an unknown place id. */
    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        // The real client fails with an ApiException instead.
        val address = ItalianAddresses.byId(request.placeId)
            ?: return Tasks.forException(IllegalArgumentException("Unknown place id: ${request.placeId}"))
        return Tasks.forResult(FetchPlaceResponse(address.toPlace(request.placeFields)))
    }
}
