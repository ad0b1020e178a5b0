package it.lornero.prontoeasy.ui.view.login

/**
 * These request codes must stay distinct so each activity result can be told apart.
 */
private const val LOGIN = 11
private const val REQ_ONE_TAP = 1209
private const val GOOGLE_SIGN_IN = 1007
