package it.lornero.prontoeasy.ui.view.activity_linking

/**
 * Bundle keys and request codes shared by the fragments in this package.
 */
private const val INVITATION_TOKEN = "invitation_token"
private const val ACCESS_TYPE = "access_type"


private const val GOOGLE_SIGN_IN = 1007
private const val USER_EMAIL = "user_email"
private const val REGISTER = 13
private const val LOGIN = 11
