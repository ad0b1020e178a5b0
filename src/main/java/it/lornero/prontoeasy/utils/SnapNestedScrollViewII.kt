/*
 * Classifies vertical swipes on a NestedScrollView and turns each one into a snap target.
 * dispatchTouchEvent sees every event before normal scrolling. DOWN and UP reset the swipe state
 * and refresh the maximum scroll, and the first MOVE whose y differs from the start fixes the
 * direction and moves scrollAmount by one step. Every event then recomputes disabled by comparing
 * scrollY with that target. A step is either the full header height or the shorter button-line
 * height, chosen by how far the view has already scrolled. scrollToTop clears the target.
 */
package it.lornero.prontoeasy.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

import com.intuit.sdp.R

class SnapNestedScrollViewII : NestedScrollView {

    /**
     * Holds 0 or 1, matching SCROLLING_DOWN and SCROLLING_UP. It stays null until the first swipe
     * is classified and keeps its last value between gestures.
     */
    var scrollingDirection: Int? = null

    /**
     * It is set to true only when a direction is identified.
     * */
    var directionIdentified = false
    /**
     * Target offset in pixels. It changes by one step for each classified swipe and is reset to 0
     * by scrollToTop.
     */
    var scrollAmount: Int = 0

    /**
     * Child height minus this view's height, which is the largest scrollY. It is refreshed on DOWN
     * and UP, not on MOVE.
     */
    var viewMaxScroll: Int = 0

    var disabled: Boolean = false

    /**
     * Height in pixels of the buttons line.
     * */
    private val heightOfButtonsLine: Int = resources.getDimension(
        R.dimen._61sdp).toInt() + resources.getDimension(R.dimen._11sdp).toInt()

    /**
     * Height in pixels of the area above/below the button line (status + button + margin bottom)
     * */
    private val heightOfConnectionStatusAndProfileButtons: Int =
        resources.getDimension(R.dimen._12sdp).toInt() +
                resources.getDimension(R.dimen._37sdp).toInt() +
                resources.getDimension(R.dimen._12sdp).toInt() +
                resources.getDimension(R.dimen._85sdp).toInt()

    /**
     * Set to 0 when ACTION_DOWN
     * */
    private var yStartTouch: Float = 0f
    /**
     * Set to 0 when ACTION_DOWN
     * */
    private var yEndTouch: Float = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        // Both DOWN and UP start a fresh classification, so at most one direction is identified
        // per touch.
        if(motionEvent?.action == MotionEvent.ACTION_DOWN || motionEvent?.action == MotionEvent.ACTION_UP) {

            yStartTouch = 0f
            yEndTouch = 0f

            directionIdentified = false

            // Set the actual max scroll
            val scrollView = getChildAt(0)

            /** The max scroll of the scrollView. */
            viewMaxScroll = scrollView.measuredHeight - measuredHeight

        }

        if(!directionIdentified && motionEvent?.action == MotionEvent.ACTION_MOVE) {

            // 0f doubles as "no sample yet". The first MOVE fills both points with the same y, and
            // a later MOVE with a different y supplies the end point.
            if(yStartTouch == 0f) yStartTouch = motionEvent.y

            if(yEndTouch == 0f || yEndTouch == yStartTouch) yEndTouch = motionEvent.y

            if(yStartTouch != yEndTouch) {
                /** Identifying is the view is scrolling up or down.
                 * */
                scrollingDirection = if(yEndTouch - yStartTouch < 0) {
                    // A finger moving up scrolls the content down. No step is added when the view
                    // is already at its bottom. Below the header (scrollY under H minus 12sdp) the
                    // step is the whole header height H; further down it is the button line B.
                    // Example with H 300, B 144 and 12sdp 24 px: from scrollY 0 the target goes
                    // from 0 to 300, and from scrollY 300 it goes from 300 to 444.
                    if(viewMaxScroll != scrollY) { // It's updated at the DOWN event.

                        scrollAmount += if(scrollY < heightOfConnectionStatusAndProfileButtons - resources.getDimension(R.dimen._12sdp).toInt())
                            heightOfConnectionStatusAndProfileButtons else heightOfButtonsLine
                    }

                    val result = 0 /** Scrolling Down */
                    result
                } else {
                    /** Scrolling Up */
                    scrollAmount -= if(scrollY - resources.getDimension(R.dimen._12sdp).toInt() > heightOfConnectionStatusAndProfileButtons)
                        // Scrolling up removes one button line while scrollY minus 12sdp is still
                        // past H; otherwise it subtracts scrollAmount from itself, which returns
                        // the target to 0. Continuing the example: at scrollY 444 the target drops
                        // to 300, and at scrollY 300 (276 is not above 300) it drops to 0.
                        heightOfButtonsLine else scrollAmount

                    val result = 1 // Scrolling up
                    result
                }

                // Once this is set, further MOVEs are ignored until the next DOWN or UP.
                directionIdentified = true

                yStartTouch = 0f
                yEndTouch = 0f
            }
        }

        // When the direction is down, the view is disabled once scrollY reaches scrollAmount. When
        // it is up, or no direction is known yet, it is disabled while scrollY is below
        // scrollAmount. Example while scrolling down with a target of 300: scrollY 120 gives
        // false, and scrollY 300 gives true.
        disabled = !(
                if(scrollingDirection != null && scrollingDirection == 0)
                    scrollY < scrollAmount
                else scrollY >= scrollAmount
                )

        // Every event still reaches NestedScrollView; the code above only updates state.
        return super.dispatchTouchEvent(motionEvent)
    }

    fun scrollToTop() {
        // Animates only when a target is set. It clears the target first, then scrolls to the top
        // over 1500 ms.
        if(scrollAmount != 0) {
            scrollAmount = 0
            smoothScrollTo(0, 0, 1500)
        }
    }

    companion object {
        const val SCROLLING_DOWN = 0
        const val SCROLLING_UP = 1
        private const val TAG = "SnapNestedScrollViewII"
    }
}
