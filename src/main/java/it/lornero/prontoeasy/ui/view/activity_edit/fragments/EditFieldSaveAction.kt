/*
 * Save callback for a plain text field. It hides the keyboard, puts the text under
 * fieldRequestName and submits the map with the fragment's token, type and id. It then shows the
 * loading dialog and closes the edit dialog. ViewModelProvider(this) returns the fragment's own
 * cached instance.
 */
package it.lornero.prontoeasy.ui.view.activity_edit.fragments

import android.app.Dialog

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.textfield.TextInputEditText

import it.lornero.prontoeasy.ui.viewmodel.ActivityDataStoreViewModel

internal class EditFieldSaveAction(
    private val fragment: ActivityEditFragment,
    private val fieldEdit: TextInputEditText,
    private val map: HashMap<String, String>,
    private val fieldRequestName: String,
    private val dialog: Dialog
) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            hideKeyboard(fieldEdit)
            map[fieldRequestName] = fieldEdit.text.toString()
            ViewModelProvider(this)[ActivityDataStoreViewModel::class.java].apply {
                storeActivityData(appAccessToken, activityType, activityId, map)
            }
            loadingDialog.show()
            dialog.dismiss()
        }
    }
}
