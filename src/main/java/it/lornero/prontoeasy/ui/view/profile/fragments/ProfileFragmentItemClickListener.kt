/*
 * Opens the fragment's edit dialog for a tapped row, but only when no dialog is already showing
 * and the field's activated value is true.
 */
package it.lornero.prontoeasy.ui.view.profile.fragments

import it.lornero.prontoeasy.data.model.ProfileDataField
import it.lornero.prontoeasy.ui.view.profile.adapters.ProfileDataAdapter

class ProfileFragmentItemClickListener(private val profileDataList: List<ProfileDataField>, private val fragment: ProfileFragment) :
    ProfileDataAdapter.OnItemClickListener {

    override fun onItemClicked(position: Int) {
        // The position indexes this list directly, so it must be the same list the adapter
        // displays.
        val profileDataField = profileDataList[position]
        if (!fragment.isDialogShowing && profileDataField.activated == true) {
            fragment.showEditDialog(profileDataField, position)
        }
    }
}
