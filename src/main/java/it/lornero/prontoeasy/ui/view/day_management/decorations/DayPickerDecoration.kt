/*
 * Draws a full-width divider at the top of each visible row of a RecyclerView. The light or night
 * drawable is chosen once, when the decoration is built, from the app's default night mode.
 */
package it.lornero.prontoeasy.ui.view.day_management.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R

class DayPickerDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Only MODE_NIGHT_NO picks the light divider; follow-system and every other mode get the night
     * one.
     */
    private val divider: Drawable? = if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) ContextCompat.getDrawable(context, R.drawable.divider_light) else ContextCompat.getDrawable(context, R.drawable.divider_night)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = 0
        val right = parent.width

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.top + params.topMargin
            // The divider starts at the row's top plus its top margin. A missing drawable gives
            // zero height, and the null-safe calls draw nothing.
            val bottom = top + (divider?.intrinsicHeight ?: 0)

            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }
    }

}
