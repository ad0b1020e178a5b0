package it.lornero.prontoeasy.ui.view.activity_connections.fragments

private const val CONNECTION_INDEX = "connection_index"
private const val OLD_INSTANCE = "old_instance"
/**
 * Request codes for results; they must not clash with other codes.
 */
private const val GOOGLE_SIGN_IN = 1007
private const val REQ_ONE_TAP = 1213
