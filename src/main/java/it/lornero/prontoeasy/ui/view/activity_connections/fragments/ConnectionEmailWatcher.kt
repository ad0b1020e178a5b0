/*
 * Shows the request sheet's confirm button while the email field holds a valid address and hides
 * it otherwise, animating each change with an AutoTransition on the dialog root. Only
 * afterTextChanged acts, and each branch runs only when the visibility actually has to change, so
 * further edits within an address that is still valid start no new transition.
 */
package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import it.lornero.prontoeasy.databinding.DialogConnectionRequestBinding
import it.lornero.prontoeasy.utils.ViewHelper

class ConnectionEmailWatcher(private val dialogBinding: DialogConnectionRequestBinding) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (ViewHelper.isValidEmail(s.toString()) && dialogBinding.btnConfirm.visibility != View.VISIBLE) {
            // A transition still running on the root is ended before the next one begins, so the
            // two do not overlap.
            TransitionManager.endTransitions(dialogBinding.root)
            TransitionManager.beginDelayedTransition(dialogBinding.root, AutoTransition())
            dialogBinding.btnConfirm.visibility = View.VISIBLE
        }

        if (!ViewHelper.isValidEmail(s.toString()) && dialogBinding.btnConfirm.visibility != View.GONE) {
            TransitionManager.endTransitions(dialogBinding.root)
            TransitionManager.beginDelayedTransition(dialogBinding.root, AutoTransition())
            dialogBinding.btnConfirm.visibility = View.GONE
        }
    }
}
