// Stand-in for Google Places (com.google.android.libraries.places.api): the in-memory address list
// the stand-in searches instead of the Places service. Not called by the app directly.
package com.google.android.libraries.places.api

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place

internal data class ItalianAddress(
    val placeId: String,
    val street: String,
    val city: String,
    val country: String,
    val countryCode: String,
    val latitude: Double,
    val longitude: Double
) {
    val fullText: String get() = "$street, $city, $country"

    /** A place holding only the requested [fields]. */
    fun toPlace(fields: Collection<Place.Field>): Place = Place(
        latLng = LatLng(latitude, longitude).takeIf { Place.Field.LAT_LNG in fields },
        addressComponents = listOf(street, city, country).takeIf { Place.Field.ADDRESS_COMPONENTS in fields }
    )
}

internal object ItalianAddresses {

    val all = listOf(
        ItalianAddress("it-place-01", "Via Roma 12", "Torino", "Italia", "IT", 45.0677, 7.6825),
        ItalianAddress("it-place-02", "Piazza del Duomo 1", "Milano", "Italia", "IT", 45.4641, 9.1919),
        ItalianAddress("it-place-03", "Via del Corso 300", "Roma", "Italia", "IT", 41.9028, 12.4801),
        ItalianAddress("it-place-04", "Via Toledo 256", "Napoli", "Italia", "IT", 40.8427, 14.2486),
        ItalianAddress("it-place-05", "Piazza San Marco 1", "Venezia", "Italia", "IT", 45.4341, 12.3388),
        ItalianAddress("it-place-06", "Via de' Tornabuoni 15", "Firenze", "Italia", "IT", 43.7712, 11.2513),
        ItalianAddress("it-place-07", "Via dell'Indipendenza 8", "Bologna", "Italia", "IT", 44.4963, 11.3430),
        ItalianAddress("it-place-08", "Via Roma 45", "Palermo", "Italia", "IT", 38.1185, 13.3625)
    )

    fun byId(placeId: String): ItalianAddress? = all.firstOrNull { it.placeId == placeId }

    /** Lower-case words of [query]; spaces and commas separate them. */
    fun words(query: String?): List<String> =
        query.orEmpty().lowercase().split(' ', ',', '\t', '\n').filter { it.isNotBlank() }

    /** Addresses whose full text contains every query word, in [countries] when any are given. */
    fun search(query: String?, countries: List<String>): List<ItalianAddress> {
        val words = words(query)
        if (words.isEmpty()) return emptyList()
        // Matching is by plain substring with no ranking: "roma" matches the Roma entry and both
        // Via Roma ones.
        return all.filter { address ->
            (countries.isEmpty() || countries.any { it.equals(address.countryCode, ignoreCase = true) }) &&
                words.all { it in address.fullText.lowercase() }
        }
    }
}
