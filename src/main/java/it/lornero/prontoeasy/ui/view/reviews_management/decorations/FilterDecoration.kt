package it.lornero.prontoeasy.ui.view.reviews_management.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R

/**
 * Spacing for the horizontal row of filter chips: 12sdp before the first chip, 6sdp between chips
 * and 12sdp after the last one.
 */
class FilterDecoration : RecyclerView.ItemDecoration() {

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
        // Only left is set between chips, so each gap belongs to the later chip.
        outRect.left = resources.getDimensionPixelSize(if (position == 0) R.dimen._12sdp else R.dimen._6sdp)
        if (position == state.itemCount - 1) {
            // state.itemCount is read at each layout, so the end margin moves to the new last chip
            // whenever the list changes.
            outRect.right = resources.getDimensionPixelSize(R.dimen._12sdp)
        }
    }
}
