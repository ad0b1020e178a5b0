/*
 * Waits 100 ms, then shows the keyboard for the dialog's field and puts the cursor at the end of
 * its text; it must be called from a coroutine.
 */
package it.lornero.prontoeasy.ui.view.activity_edit.fragments

import it.lornero.prontoeasy.databinding.DialogEditActivityFieldBinding

import kotlinx.coroutines.delay

suspend fun showFieldKeyboardLater(fragment: ActivityEditFragment, binding: DialogEditActivityFieldBinding) {
    delay(100)
    fragment.showKeyboard(binding.fieldEditText)
    binding.fieldEditText.setSelection(binding.fieldEditText.length())
}
