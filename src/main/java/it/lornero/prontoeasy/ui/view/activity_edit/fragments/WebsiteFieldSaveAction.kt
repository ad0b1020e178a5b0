/*
 * Save callback for the website field. It hides the keyboard, stores the text exactly as typed
 * under fieldRequestName and submits it through the fragment's data-store view model. It then
 * shows the loading dialog and closes the edit dialog.
 */
package it.lornero.prontoeasy.ui.view.activity_edit.fragments

import android.app.Dialog

import com.google.android.material.textfield.TextInputEditText

internal class WebsiteFieldSaveAction(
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
            activityDataStoreViewModel.storeActivityData(appAccessToken, activityType, activityId, map)
            loadingDialog.show()
            dialog.dismiss()
        }
    }
}
