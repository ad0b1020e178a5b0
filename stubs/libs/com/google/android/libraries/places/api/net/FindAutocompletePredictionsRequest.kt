// Stand-in for Google Places (com.google.android.libraries.places.api.net); holds only the members
// the app calls.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompleteSessionToken

/**
 * Keeps query, countries and session token internal, while the Places SDK exposes each through a
 * public getter.
 */
class FindAutocompletePredictionsRequest private constructor(
    internal val query: String?,
    internal val countries: List<String>,
    internal val sessionToken: AutocompleteSessionToken?
) {

    class Builder internal constructor() {
        private var query: String? = null
        private var countries: List<String> = emptyList()
        private var sessionToken: AutocompleteSessionToken? = null

        fun setQuery(query: String?): Builder = apply { this.query = query }

        fun setCountries(countries: List<String>): Builder = apply { this.countries = countries.toList() }

        fun setSessionToken(sessionToken: AutocompleteSessionToken?): Builder =
            apply { this.sessionToken = sessionToken }

        fun build(): FindAutocompletePredictionsRequest =
            FindAutocompletePredictionsRequest(query, countries, sessionToken)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
