/*
 * Saves an emergency telephone number from the dialog. It flags loading, then sends the number,
 * the picked country code, the fragment's token and its activity identifiers to the view model.
 * Finally it closes the dialog and clears its input.
 */
package it.lornero.prontoeasy.ui.view.home.fragments

import android.text.Editable
import it.lornero.prontoeasy.data.model.emergency_telephone.EmergencyTelephoneUpdateModelRequest

internal class EmergencyTelephoneSaveAction(
    private val fragment: HomeFragment,
    private val localPhone: String
) : () -> Unit {

    override fun invoke() {
        fragment.dashboardTelephoneLoadingViewModel.loadingStatus(true)

        // The dialog binding must be non-null here and below, or the double-bang throws.
        fragment.telephoneEmergencyViewModel.storeEmergencyTelephone(
            authorization = fragment.appAccessToken,
            activityType = fragment.activityType,
            activityId = fragment.activityId,
            emergencyTelephoneStoreModelRequest = EmergencyTelephoneUpdateModelRequest(
                emergencyLocalTelephone = localPhone,
                countryCode = fragment.dialogEmergencyTelephoneBinding!!.countryCodePicker.selectedCountryCodeWithPlus
            )
        )

        fragment.emergencyTelephoneDialog.dismiss()
        // The phone number was captured at construction, so clearing the field here leaves the
        // request already sent unchanged.
        fragment.dialogEmergencyTelephoneBinding!!.telephoneEditText.text?.clear()
    }
}
