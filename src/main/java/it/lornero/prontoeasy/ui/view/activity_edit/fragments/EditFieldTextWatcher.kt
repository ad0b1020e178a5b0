/*
 * Before each change, it saves the old text into the shared Ref. After a change in a web-link
 * field that adds a space, it puts the old text back with the cursor at the end. For example,
 * typing a space after abc.it leaves abc.it. Restoring calls setText, which runs the watcher
 * again. When the counter is on, it shows the current length out of a fixed 750.
 */
package it.lornero.prontoeasy.ui.view.activity_edit.fragments

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText

import it.lornero.prontoeasy.R

import kotlin.jvm.internal.Ref

class EditFieldTextWatcher(
    private val text: Ref.ObjectRef<String?>,
    private val isWebLink: Boolean,
    private val fieldEdit: TextInputEditText,
    private val showWordsCounter: Boolean,
    private val wordsCounter: TextView,
    private val fragment: ActivityEditFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        text.element = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
    override fun afterTextChanged(s: Editable?) {
        // Web links may not contain spaces: restore the previous text
        if (isWebLink && s?.contains(" ") == true) {
            fieldEdit.setText(text.element)
            fieldEdit.setSelection(fieldEdit.length())
        }
        if (showWordsCounter) {
            wordsCounter.text = String.format(
                fragment.resources.getString(R.string.words_count),
                s?.length,
                750
            )
        }
    }
}
