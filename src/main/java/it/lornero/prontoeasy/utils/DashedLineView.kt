/*
 * Draws one horizontal dashed line across the full width of the view, centred vertically, using a
 * round-capped stroke 2sdp wide in a fixed colour. The dash and gap lengths are set once, at
 * construction, into the paint's path effect; the constructor used for XML inflation passes 0 for
 * both.
 */
package it.lornero.prontoeasy.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import it.lornero.prontoeasy.R

class DashedLineView(context: Context, attrs: AttributeSet? = null, private val dashWidth: Int, private val spaceWidth: Int) : View(context, attrs) {

    private val paint = Paint()

    init {
        paint.color = ContextCompat.getColor(context, R.color.purple_6b_80)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp).toFloat()
        paint.strokeCap = Paint.Cap.ROUND

        // The array pairs one dash length with one gap length, both in pixels, and the pattern
        // starts at phase 0.
        paint.pathEffect = DashPathEffect(floatArrayOf(dashWidth.toFloat(), spaceWidth.toFloat()), 0f)
    }

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0, 0)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = height / 2f
        canvas.drawLine(0f, y, width.toFloat(), y, paint)
    }
}
