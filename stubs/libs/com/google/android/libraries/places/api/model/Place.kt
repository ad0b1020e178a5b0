// Stand-in for Google Places (com.google.android.libraries.places.api.model); holds only the members
// the app calls.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

/** A fetched place; a field not requested is null. [addressComponents] is street, city, country. */
class Place internal constructor(
    val latLng: LatLng?,
    val addressComponents: List<String>?
) {
    /**
     * Only two fields here; the real enum has many more.
     */
    enum class Field { LAT_LNG, ADDRESS_COMPONENTS }
}
