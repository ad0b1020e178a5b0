package it.lornero.prontoeasy.ui.view.activity_connections.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R

/**
 * Spacing for the vertical list of an activity's connections: 12sdp above the first row, 8sdp
 * between rows and 12sdp under the last one.
 */
class ActivityConnectionDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so any side not set below stays at 0.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // An item on its way out has no adapter position and keeps no extra space.
        if (position == RecyclerView.NO_POSITION) return
        val resources = parent.resources
        // Example with three rows: row 0 gets 12sdp above it, rows 1 and 2 get 8sdp.
        outRect.top = resources.getDimensionPixelSize(if (position == 0) R.dimen._12sdp else R.dimen._8sdp)
        // itemCount is the count for this layout pass; a single row gets 12sdp both above and
        // below it.
        if (position == state.itemCount - 1) {
            outRect.bottom = resources.getDimensionPixelSize(R.dimen._12sdp)
        }
    }
}
