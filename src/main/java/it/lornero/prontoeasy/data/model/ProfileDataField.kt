/*
 * Holds one profile entry with its stored and displayed values, and picks its row layout from its
 * type.
 */
package it.lornero.prontoeasy.data.model

import it.lornero.prontoeasy.R

data class ProfileDataField(
    val type: Int,
    val image: String?,
    val item: String,
    var value: String?,
    var displayedValue: String?,
    val inputType: Int?,
    var activated: Boolean? = null
) {

    /**
     * Layout resource for this field, chosen by its type
     */
    val layoutType: Int
        get() {

            return when (type) {
                // Only type 0 uses the image row; every other value gets the text row.
                0 -> R.layout.view_holder_profile_data_image
                else -> R.layout.view_holder_profile_data_text
            }

        }

}
