/*
 * Keeps a web-link field free of spaces and updates a length counter. Before each change the
 * current text is saved in the shared holder. After the change, if a link now contains a space,
 * the saved text is put back with the cursor at its end.
 */
package it.lornero.prontoeasy.ui.view.activity_edit.fragments

import android.text.Editable
import android.text.TextWatcher

import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.databinding.DialogEditActivityFieldBinding

import kotlin.jvm.internal.Ref

class AddressFieldTextWatcher(
    private val text: Ref.ObjectRef<String>,
    private val isWebLink: Boolean,
    private val dialogBinding: DialogEditActivityFieldBinding,
    private val showWordsCounter: Boolean,
    private val fragment: ActivityEditFragment
) : TextWatcher {


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        text.element = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (isWebLink && s != null) {
            if (s.contains(" ")){
                dialogBinding.fieldEditText.setText(text.element)
                dialogBinding.fieldEditText.setSelection(dialogBinding.fieldEditText.length())
            }
        }
        // The counter is given the character length of s against a fixed 750, and a null editable
        // passes null as the count.
        if (showWordsCounter){
            val l: Int? = s?.length
            dialogBinding.wordsCounter.text = String.format(
                fragment.resources.getString(R.string.words_count),
                l, 750
            )
        }
    }
}
