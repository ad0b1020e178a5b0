/*
 * Describes one row of the activity edit list, whose type code picks the row layout and which
 * carries a navigation callback.
 */
package it.lornero.prontoeasy.data.model

import it.lornero.prontoeasy.R

/**
 * Type codes read by getLayoutType.
 */
const val TITLE = 0
const val BUTTON = 1
const val IMAGE = 2
const val LIST = 3

data class ActivityField(
        val type: Int,
        val image: Int?,
        var title: String,
        var propertyValue: String,
        var navTo: () -> Unit
) {
    // view types for layout selection
    fun getLayoutType(): Int = when (type) {
        // TITLE, BUTTON and IMAGE get their own layouts; LIST and any other code fall back to the
        // plain list layout.
        TITLE -> R.layout.view_holder_activity_edit_title
        BUTTON -> R.layout.view_holder_activity_edit_button
        IMAGE -> R.layout.view_holder_activity_edit_list_with_image
        else -> R.layout.view_holder_activity_edit_list
    }
}
