package it.lornero.prontoeasy.ui.view.instagram_connection.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R

/**
 * Spacing for the vertical list of Instagram profiles: 6sdp between rows and 12sdp under the last
 * one.
 */
class InstagramProfileDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so only the last row has bottom space.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // An item on its way out has no adapter position and keeps no extra space.
        if (position == RecyclerView.NO_POSITION) return
        val resources = parent.resources
        // The first row sits flush with the top of the list; every later row gets the gap above it.
        if (position > 0) outRect.top = resources.getDimensionPixelSize(R.dimen._6sdp)
        // A single row gets the 12sdp bottom but no top gap; position is compared with
        // state.itemCount for the current layout pass.
        if (position == state.itemCount - 1) {
            outRect.bottom = resources.getDimensionPixelSize(R.dimen._12sdp)
        }
    }
}
