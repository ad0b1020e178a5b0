package it.lornero.prontoeasy.ui.view.google_connection.fragments

/**
 * Request codes must stay distinct so results can be told apart.
 */
private const val GOOGLE_SIGN_IN = 1007
private const val REQ_ONE_TAP = 1213
