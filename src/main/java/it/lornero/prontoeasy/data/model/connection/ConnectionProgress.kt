/*
 * Lets a connection item report its setup step as one of five states.
 */
package it.lornero.prontoeasy.data.model.connection

interface ConnectionProgress {

    var progress: ProgressStatus

    enum class ProgressStatus {
        BLANK, CONNECTED, SKIPPED, COMPLETED, PENDING
    }
}
