/*
 * Crashlytics key builder for a Facebook login error: prints the exception's stack trace, then
 * records two keys, the second holding the message (the text "null" when it is absent).
 */
package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import com.facebook.FacebookException
import com.google.firebase.crashlytics.ktx.KeyValueBuilder

class FacebookErrorKeys(private val error: FacebookException) : (KeyValueBuilder) -> Unit {
    override fun invoke(builder: KeyValueBuilder) {
        error.printStackTrace()
        builder.key("Facebook error: ", "onError: $Unit")
        builder.key("Facebook error message: ", error.message.toString())
    }
}
