/*
 * Keeps the text from before each change in the shared Ref. If a change in a web-link field adds a
 * space, it restores that text and moves the cursor to the end. For example, typing a b leaves a.
 * The restoring setText runs the watcher again. When the counter is enabled, it shows the current
 * length against a fixed 750.
 */
package it.lornero.prontoeasy.ui.view.activity_edit.fragments

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText

import it.lornero.prontoeasy.R

import kotlin.jvm.internal.Ref

class WebsiteFieldTextWatcher(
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
