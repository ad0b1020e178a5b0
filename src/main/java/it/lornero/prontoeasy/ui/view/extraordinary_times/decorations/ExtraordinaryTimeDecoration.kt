package it.lornero.prontoeasy.ui.view.extraordinary_times.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R

/**
 * Spacing for the vertical list of extraordinary times: 12sdp above the first row, 6sdp between
 * rows, and lastItemBottomOffset pixels under the last of totalOverridingHours rows, so it can
 * scroll clear of the panel laid over the bottom of the list.
 */
class ExtraordinaryTimeDecoration(
    private val totalOverridingHours: Int,
    private val lastItemBottomOffset: Int
) : RecyclerView.ItemDecoration() {

    /**
     * With totalOverridingHours of 0 no position equals -1, so no row gets the bottom offset;
     * lastItemBottomOffset is used as raw pixels, not a dimension resource.
     */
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
        // Unlike the sibling lists, even the first row gets a top gap: 12sdp, twice the 6sdp
        // between later rows.
        outRect.top = resources.getDimensionPixelSize(if (position == 0) R.dimen._12sdp else R.dimen._6sdp)
        // The count is the one given at construction, so the caller replaces this decoration
        // whenever the list grows or shrinks.
        if (position == totalOverridingHours - 1) outRect.bottom = lastItemBottomOffset
    }
}
