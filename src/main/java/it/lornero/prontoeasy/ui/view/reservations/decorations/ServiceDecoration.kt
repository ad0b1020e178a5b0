package it.lornero.prontoeasy.ui.view.reservations.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R

/**
 * Spacing for the vertical list of services: 6sdp between rows and 12sdp under the last of
 * totalServices rows. The count is the one given at construction, so the caller replaces this
 * decoration whenever a service is added or removed.
 */
class ServiceDecoration(private val totalServices: Int) : RecyclerView.ItemDecoration() {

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
        // The first row sits flush with the top of the list; every later row gets the gap above
        // it.
        if (position > 0) outRect.top = resources.getDimensionPixelSize(R.dimen._6sdp)
        // With totalServices 0 no row matches. If the list grows, the bottom gap stays on the row
        // at totalServices - 1.
        if (position == totalServices - 1) {
            outRect.bottom = resources.getDimensionPixelSize(R.dimen._12sdp)
        }
    }
}
