// Stand-in for Google Places (com.google.android.libraries.places.widget); holds only the members
// the app calls, plus the extra key the widget's starter puts the chosen place id under.
package com.google.android.libraries.places.widget

import android.content.Intent
import com.google.android.libraries.places.api.ItalianAddresses
import com.google.android.libraries.places.api.model.Place

object Autocomplete {

    const val EXTRA_PLACE_ID = "com.google.android.libraries.places.widget.EXTRA_PLACE_ID"

    /** Throws IllegalArgumentException when the intent has no known place id under [EXTRA_PLACE_ID]. */
    @JvmStatic
    fun getPlaceFromIntent(intent: Intent): Place {
        val placeId = requireNotNull(intent.getStringExtra(EXTRA_PLACE_ID)) { "No place id in the intent" }
        // Picks from a fixed address table; the Places SDK reads the chosen place from the
        // returned intent.
        val address = requireNotNull(ItalianAddresses.byId(placeId)) { "Unknown place id: $placeId" }
        return address.toPlace(Place.Field.entries)
    }
}
