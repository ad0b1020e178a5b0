/*
 * Suspends for 100 ms, then asks the fragment to show the keyboard for the dialog's text field; it
 * must run inside a coroutine.
 */
package it.lornero.prontoeasy.ui.view.profile.fragments

import it.lornero.prontoeasy.databinding.DialogEditProfileBinding
import kotlinx.coroutines.delay

internal suspend fun showKeyboardAfterDelay(fragment: ProfileFragment, dialogBinding: DialogEditProfileBinding) {
    delay(100)
    fragment.showKeyboard(dialogBinding.editText)
}
