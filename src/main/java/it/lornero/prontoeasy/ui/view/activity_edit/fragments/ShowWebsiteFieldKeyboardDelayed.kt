/*
 * After a 100 ms pause, it requests the keyboard for the field and moves the cursor to the end of
 * the text.
 */
package it.lornero.prontoeasy.ui.view.activity_edit.fragments

import com.google.android.material.textfield.TextInputEditText

import kotlinx.coroutines.delay

internal suspend fun ActivityEditFragment.showWebsiteFieldKeyboardDelayed(fieldEdit: TextInputEditText) {
    delay(100)
    showKeyboard(fieldEdit)
    fieldEdit.setSelection(fieldEdit.length())
}
