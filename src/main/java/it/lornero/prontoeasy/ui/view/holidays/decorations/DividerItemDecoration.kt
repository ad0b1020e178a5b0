/*
 * Draws a divider under each visible RecyclerView child, inset from both sides and tinted by the
 * app-wide default night mode.
 */
package it.lornero.prontoeasy.ui.view.holidays.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R

class DividerItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    /**
     * May be null; every later use is null-safe, so a missing drawable draws nothing.
     */
    private var divider: Drawable? = ContextCompat.getDrawable(context, R.drawable.divider_light)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val startX = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
        // The same inset on both sides: with a parent width of 1080 px and 36 px insets, the
        // divider spans 36 to 1044.
        val endX = parent.width - context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Starting below the bottom margin puts the divider in the gap after the child rather
            // than over its content.
            val top = child.bottom + params.bottomMargin
            val bottom = top + (divider?.intrinsicHeight ?: 0)

            divider?.setBounds(startX, top, endX, bottom)

            // Tint the divider according to the app's default night mode
            divider?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(context, if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.grey_da else R.color.grey_40),
                BlendModeCompat.SRC_ATOP
            )

            divider?.draw(c)
        }
    }
}
