package it.lornero.prontoeasy.ui.view.register

/**
 * Request codes; they must stay distinct so each result can be told apart.
 */
private const val REQ_ONE_TAP = 1219
private const val GOOGLE_SIGN_IN = 1017
private const val REGISTER = 13
