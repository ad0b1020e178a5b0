// Stand-in for Google Places (com.google.android.libraries.places.api.model); holds only the members
// the app calls.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle

class AutocompletePrediction internal constructor(
    val placeId: String,
    private val fullText: String,
    private val queryWords: List<String>
) {

    /** The full address; with a [matchStyle], every match of a query word is styled with it. */
    fun getFullText(matchStyle: CharacterStyle?): CharSequence {
        val text = SpannableString(fullText)
        if (matchStyle == null) return text
        val lower = fullText.lowercase()
        for (word in queryWords) {
            var start = lower.indexOf(word)
            while (start >= 0) {
                val span = CharacterStyle.wrap(matchStyle)
                text.setSpan(span, start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = lower.indexOf(word, start + word.length)
            }
        }
        return text
    }

    override fun toString(): String = "AutocompletePrediction(placeId=$placeId, fullText=$fullText)"
}
