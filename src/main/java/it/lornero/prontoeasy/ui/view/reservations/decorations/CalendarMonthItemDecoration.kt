/*
 * Draws month headers over a RecyclerView calendar using one shared header view. getItemOffsets
 * leaves headerHeight pixels of space above each item that the callback marks as a section start.
 * onDrawOver paints the header into that space. It inflates and measures the header view on the
 * first draw and reuses it after that. The callback supplies the title for each position and
 * whether that position starts a section.
 */
package it.lornero.prontoeasy.ui.view.reservations.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import kotlin.math.max

class CalendarMonthItemDecoration(
    private val context: Context,
    private val headerHeight: Int,
    private val isSticky: Boolean,
    private val callback: SectionCallback
) :
    RecyclerView.ItemDecoration() {
    var headerView: View? = null
    var tvTitle: TextView? = null

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        if (callback.isSectionHeader(pos)) {
            outRect.top = headerHeight
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        if (headerView == null) {
            headerView = inflateHeader(parent)
            tvTitle = headerView!!.findViewById<View>(R.id.month) as TextView
            fixLayoutSize(headerView, parent)
            tvTitle?.isAllCaps = true
        }
        // Holds the last title that was drawn. A child gets a header when its title differs from
        // this one, ignoring case, or when the child starts a section.
        var previousHeader: String? = ""
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val title = callback.getSectionHeaderName(position)
            // The single header view is retitled for each child, because each draw renders the
            // text it holds at that moment.
            tvTitle!!.text = title
            if (!previousHeader.equals(title, ignoreCase = true) || callback.isSectionHeader(
                    position
                )
            ) {
                drawHeader(canvas, child, headerView)
                previousHeader = title
            }
        }
    }

    private fun inflateHeader(recyclerView: RecyclerView): View {
        return LayoutInflater.from(context).inflate(R.layout.view_holder_calendar_month_header, recyclerView, false)
    }

    /**
     * Measures the header at the parent's exact width minus horizontal padding and lays it out at
     * the origin. drawHeader positions it by moving the canvas instead of the view.
     */
    private fun fixLayoutSize(headerView: View?, parent: ViewGroup) {
        val widthSpec =
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec =
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            headerView!!.layoutParams.width
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            headerView.layoutParams.height
        )
        headerView.measure(childWidth, childHeight)
        headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
    }

    private fun drawHeader(canvas: Canvas, child: View, headerView: View?) {
        canvas.save()
        if (isSticky) {
            // Sticky mode clamps the offset at zero so the header stays pinned at the top. For
            // example, child.top 20 and header height 60 gives 0 instead of -40.
            canvas.translate(0f, max(0, child.top - headerView!!.height).toFloat())
        } else {
            canvas.translate(0f, (child.top - headerView!!.height).toFloat())
        }
        headerView!!.draw(canvas)
        canvas.restore()
    }

    interface SectionCallback {
        fun getSectionHeaderName(position: Int): String?
        fun isSectionHeader(position: Int): Boolean
    }
}
