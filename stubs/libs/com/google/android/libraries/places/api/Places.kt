// Stand-in for Google Places (com.google.android.libraries.places.api); holds only the members the
// app calls.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient

object Places {

    private var apiKey: String? = null

    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    /** Throws IllegalStateException when [initialize] has not been called. */
    fun createClient(context: Context): PlacesClient {
        check(apiKey != null) { "Places must be initialized first" }
        return PlacesClient()
    }
}
