/*
 * Pairs a step title with a mutable status: blank, ongoing or completed.
 */
package it.lornero.prontoeasy.data.model

data class ProgressStep(
    val title: String,
    var progressStatus: ProgressStatus,
    ) {
    enum class ProgressStatus {
        BLANK,
        ONGOING,
        COMPLETED
    }
}
