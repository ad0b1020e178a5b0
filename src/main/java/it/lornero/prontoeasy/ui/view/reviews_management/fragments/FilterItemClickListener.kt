/*
 * Handles taps on filter rows: a filter with its own click action has it run with itself, while
 * any other filter flips its selected flag.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.fragments

import it.lornero.prontoeasy.data.model.reviews_managing.Filter
import it.lornero.prontoeasy.ui.view.reviews_management.adapters.FiltersAdapter

class FilterItemClickListener(
    private val filters: List<Filter>,
    private val fragment: ReviewsFragment,
) : FiltersAdapter.OnItemClickListener {
    /**
     * position indexes filters directly, so this list must be the same one, in the same order,
     * that the adapter shows.
     */
    override fun onItemClicked(position: Int) {
        // Filters without their own click action just toggle their selection
        if (filters[position].onClickListener == null) {
            filters[position].selected = !filters[position].selected
            (fragment.binding?.rvFilters?.adapter as FiltersAdapter).notifyItemChanged(position)
        } else {
            filters[position].onClickListener?.invoke(filters[position])
        }
    }
}
