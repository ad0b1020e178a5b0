/*
 * Waits 100 ms, asks for the keyboard on the field, then puts the cursor after its last character.
 * It must run inside a coroutine.
 */
package it.lornero.prontoeasy.ui.view.activity_edit.fragments

import com.google.android.material.textfield.TextInputEditText

import kotlinx.coroutines.delay

internal suspend fun ActivityEditFragment.showEditFieldKeyboardDelayed(fieldEdit: TextInputEditText) {
    delay(100)
    showKeyboard(fieldEdit)
    fieldEdit.setSelection(fieldEdit.length())
}
