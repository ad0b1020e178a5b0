package it.lornero.prontoeasy.ui.view.reservations.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R

/**
 * Spacing for the time slots grid: 4sdp between columns, spread evenly over the cells of a row,
 * and 6sdp between rows. The column count is read from the list's GridLayoutManager.
 */
class ReservationTimeSlotDecoration : RecyclerView.ItemDecoration() {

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
        // Under any other layout manager this falls back to one column, where left and right both
        // come out 0.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // Each slot is taken to span one cell, so its position alone gives its column.
        val column = position % spanCount
        val space = resources.getDimensionPixelSize(R.dimen._4sdp)
        // Each cell gives up the same total width (space * (spanCount - 1) / spanCount), so the
        // columns stay equal; the outer edges get no space.
        outRect.left = column * space / spanCount
        // Example: 3 columns and space 12 px give lefts 0, 4, 8 and rights 8, 4, 0. Each cell
        // gives up 8 px and each gap is 4 + 8 = 12.
        outRect.right = space - (column + 1) * space / spanCount
        // Rows after the first get the row gap above them.
        if (position >= spanCount) outRect.top = resources.getDimensionPixelSize(R.dimen._6sdp)
    }
}
