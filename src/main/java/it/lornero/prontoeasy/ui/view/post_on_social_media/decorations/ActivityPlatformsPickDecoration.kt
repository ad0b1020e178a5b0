package it.lornero.prontoeasy.ui.view.post_on_social_media.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R

/**
 * Spacing for the vertical list of platforms inside one activity's card: 4sdp between rows, and
 * when spaceAfterLast is true also 6sdp under the last one, keeping it off the card's bottom edge.
 */
class ActivityPlatformsPickDecoration(private val spaceAfterLast: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so every side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // An item on its way out has no adapter position and keeps no extra space.
        if (position == RecyclerView.NO_POSITION) return
        val resources = parent.resources
        // The first row sits flush with the top of the list; every later row gets the gap above
        // it.
        if (position > 0) outRect.top = resources.getDimensionPixelSize(R.dimen._4sdp)
        // state.itemCount is read at each layout, so the bottom space moves to whichever row is
        // last now.
        if (spaceAfterLast && position == state.itemCount - 1) {
            outRect.bottom = resources.getDimensionPixelSize(R.dimen._6sdp)
        }
    }
}
