/*
 * Save callback for the address dialog. It reads placeId through a shared Ref when invoked, so it
 * sees an id chosen after this object was built. It then hides the keyboard, writes the typed text
 * and the place id into the map and submits it with the fragment's token, type and id. Finally, it
 * shows the loading dialog and closes the edit dialog.
 */
package it.lornero.prontoeasy.ui.view.activity_edit.fragments

import android.app.Dialog

import androidx.lifecycle.ViewModelProvider

import it.lornero.prontoeasy.databinding.DialogEditActivityFieldBinding
import it.lornero.prontoeasy.ui.viewmodel.ActivityDataStoreViewModel

import kotlin.jvm.internal.Ref

internal class AddressEditFieldSaveAction(
    private val fragment: ActivityEditFragment,
    private val dialogBinding: DialogEditActivityFieldBinding,
    private val map: HashMap<String, String>,
    private val fieldRequestName: String,
    private val placeId: Ref.ObjectRef<String?>,
    private val dialog: Dialog
) : () -> Unit {

    override fun invoke() {
        val selectedPlaceId = placeId.element ?: return
        fragment.apply {
            hideKeyboard(dialogBinding.fieldEditText)
            map[fieldRequestName] = dialogBinding.fieldEditText.text.toString()
            // Without a place id the save stops before anything is submitted.
            map["google_place_id"] = selectedPlaceId
            // ViewModelProvider(this) returns the fragment's cached instance, which is the same
            // object as activityDataStoreViewModel.
            ViewModelProvider(this)[ActivityDataStoreViewModel::class.java].apply {
                storeActivityData(appAccessToken, activityType, activityId, map)
            }
            loadingDialog.show()
            dialog.dismiss()
        }
    }
}
