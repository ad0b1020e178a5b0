package it.lornero.prontoeasy.ui.view.post_on_social_media.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R

/**
 * Spacing for a horizontal row of platform logos: 6sdp between logos, none at the ends.
 */
class LogoDecorationSpaceSix : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so right, top and bottom stay 0 and the last logo ends
        // flush with the list.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // An item on its way out has no adapter position and keeps no extra space.
        if (position == RecyclerView.NO_POSITION) return
        val resources = parent.resources
        // The first item starts at the list's edge; every later one gets the gap on its left.
        if (position > 0) outRect.left = resources.getDimensionPixelSize(R.dimen._6sdp)
    }
}
