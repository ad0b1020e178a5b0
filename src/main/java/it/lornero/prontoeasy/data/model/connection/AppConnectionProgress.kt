/*
 * Pairs a social connection and optional platform name with a mutable progress status.
 */
package it.lornero.prontoeasy.data.model.connection

data class AppConnectionProgress(
    var platform: String?,
    val connection: SocialConnection,
    override var progress: ConnectionProgress.ProgressStatus
) : ConnectionProgress
