/*
 * Pairs a step title with a mutable status, so a step's state can change in place.
 */
package it.lornero.prontoeasy.data.model

data class ProgressBarItem(
    val title: String,
    var status: Status,
) {
    enum class Status {
        BLANK,
        ALREADY_COMPLETED,
        SKIPPED,
        COMPLETED,
        PENDING,
        CURRENT,
        CURRENT_AND_COMPLETED
    }
}
