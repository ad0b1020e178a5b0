package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import it.lornero.prontoeasy.databinding.DialogConnectionRequestBinding
import it.lornero.prontoeasy.utils.ViewHelper

/**
 * Watches the email field of the connection request sheet: the confirm button is shown only while
 * the text is a valid email.
 */
class RequestEmailWatcher(private val dialogBinding: DialogConnectionRequestBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val visibility = if (ViewHelper.isValidEmail(s)) View.VISIBLE else View.GONE
        // Animates only real changes, not every keystroke; a running transition is ended first so
        // fast typing does not stack them.
        if (dialogBinding.btnConfirm.visibility != visibility) {
            TransitionManager.endTransitions(dialogBinding.root)
            TransitionManager.beginDelayedTransition(dialogBinding.root, AutoTransition())
            dialogBinding.btnConfirm.visibility = visibility
        }
    }
}
