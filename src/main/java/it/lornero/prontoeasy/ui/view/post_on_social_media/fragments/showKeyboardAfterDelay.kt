/*
 * Suspends for 100 ms, then shows the keyboard for the dialog's post text field.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import it.lornero.prontoeasy.databinding.DialogGeneratePostBinding

import kotlinx.coroutines.delay

suspend fun PublishFragment.showKeyboardAfterDelay(dialogBinding: DialogGeneratePostBinding) {
    delay(100)
    showKeyboard(dialogBinding.postEditText)
}
