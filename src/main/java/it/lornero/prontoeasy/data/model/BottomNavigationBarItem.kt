/*
 * Bundles the views, icons, fonts, tints and text colors of one bottom navigation entry with a
 * mutable status and a navigation callback.
 */
package it.lornero.prontoeasy.data.model

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView

data class BottomNavigationBarItem(

        val iconView: ImageView,
        val textView: TextView,
        val iconSelected: Int,
        val iconUnselected: Int,
        val title: String,
        val typefaceSelected: Typeface?,
        val typefaceUnselected: Typeface?,
        var status: Int,
        val lightIconTintSelected: Int,
        val lightIconTintUnselected: Int,
        val darkIconTint: Int,
        val lightTextColor: Int,
        val darkTextColor: Int,
        var navTo: () -> Unit
) {

    /**
     * Values for status; status is a plain Int, so nothing limits it to these two.
     */
    companion object {
        const val UNSELECTED: Int = 0
        const val SELECTED: Int = 1
    }
}
