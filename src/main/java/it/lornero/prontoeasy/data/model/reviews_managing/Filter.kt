/*
 * Holds a filter's selection state and its click handler; title and selectedId change as choices
 * are made.
 */
package it.lornero.prontoeasy.data.model.reviews_managing

/**
 * Model class for filters
 */
data class Filter(
    val name: String,
    var selectedId: Int,
    var selectedTag: String,
    var title: String,
    val defaultTitle: String,
    var hasMultiOption: Boolean,
    var selected: Boolean,
    val onClickListener: ((Filter) -> Unit)?
) {
    /**
     * Restores the default title and sets selectedId to 0; selectedTag, hasMultiOption and
     * selected keep their values.
     */
    fun reset() {
        title = defaultTitle
        selectedId = 0
    }
}
