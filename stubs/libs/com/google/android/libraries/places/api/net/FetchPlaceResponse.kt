// Stand-in for Google Places (com.google.android.libraries.places.api.net); holds only the members
// the app calls.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.Place

class FetchPlaceResponse internal constructor(val place: Place)
