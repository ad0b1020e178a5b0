// Stand-in for Google Places (com.google.android.libraries.places.api.net); holds only the members
// the app calls.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompletePrediction

// Mutable because the app hands this list straight to an adapter taking MutableList.
class FindAutocompletePredictionsResponse internal constructor(
    val autocompletePredictions: MutableList<AutocompletePrediction>
)
