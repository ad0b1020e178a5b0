/*
 * A RecyclerView whose touch scrolling can be turned off through the public scrollable flag. While
 * the flag is false, the view neither intercepts its item views' touches nor consumes its own, so
 * it cannot be dragged.
 */
package it.lornero.prontoeasy.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class HomeRecyclerView(context: Context, attributeSet: AttributeSet) : RecyclerView(context, attributeSet) {

    var scrollable = true

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // This runs on every touch event before the flag is checked, not only on taps. The &&
        // short-circuits, so the superclass never sees the event while scrolling is off.
        performClick()
        return scrollable && super.onTouchEvent(motionEvent)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollable && super.onInterceptTouchEvent(ev)
    }
}
