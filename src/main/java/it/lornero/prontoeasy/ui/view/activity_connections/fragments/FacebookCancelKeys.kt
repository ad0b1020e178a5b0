/*
 * Crashlytics key builder that records a single key marking a Facebook login cancel.
 */
package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import com.google.firebase.crashlytics.ktx.KeyValueBuilder

object FacebookCancelKeys : (KeyValueBuilder) -> Unit {
    override fun invoke(builder: KeyValueBuilder) {
        builder.key("Facebook error: ", "onCancel")
    }
}
