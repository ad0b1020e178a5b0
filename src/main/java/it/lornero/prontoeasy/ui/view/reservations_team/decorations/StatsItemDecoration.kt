package it.lornero.prontoeasy.ui.view.reservations_team.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R

/**
 * Spacing for the horizontal row of stats: 12sdp before the first item, 6sdp between items and
 * 12sdp after the last one.
 */
class StatsItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // An item on its way out has no adapter position and keeps no extra space.
        if (position == RecyclerView.NO_POSITION) return
        val resources = parent.resources
        // Only left is set between items, so each 6sdp gap belongs to the later item; the first
        // item's 12sdp is its start margin.
        outRect.left = resources.getDimensionPixelSize(if (position == 0) R.dimen._12sdp else R.dimen._6sdp)
        // A single item gets 12sdp on both sides.
        if (position == state.itemCount - 1) {
            outRect.right = resources.getDimensionPixelSize(R.dimen._12sdp)
        }
    }
}
