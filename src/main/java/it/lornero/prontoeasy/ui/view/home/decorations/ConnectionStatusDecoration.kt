package it.lornero.prontoeasy.ui.view.home.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R

/**
 * Spacing for the vertical list of connection statuses in the bottom sheet: 6sdp between rows.
 */
class ConnectionStatusDecoration : RecyclerView.ItemDecoration() {

    /**
     * RecyclerView adds these offsets around each row; two rows, for example, get one 6sdp gap
     * between them and none at the ends.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect first.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // An item on its way out has no adapter position and keeps no extra space.
        if (position == RecyclerView.NO_POSITION) return
        val resources = parent.resources
        // The first row sits flush with the top of the list; every later row gets the gap above it.
        if (position > 0) outRect.top = resources.getDimensionPixelSize(R.dimen._6sdp)
    }
}
