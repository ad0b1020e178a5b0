/*
 * Handles taps in the invitation options sheet. The tapped position indexes options, and its type
 * starts the email or Google invite on the fragment; any other type does nothing. The dialog is
 * dismissed either way, and position must be within the bounds of options.
 */
package it.lornero.prontoeasy.ui.view.collaborators.fragments

import com.google.android.material.bottomsheet.BottomSheetDialog
import it.lornero.prontoeasy.data.model.collaborators.InvitationOption
import it.lornero.prontoeasy.ui.view.collaborators.adapters.InvitationOptionsAdapter

class OptionSelectionListener(private val options: List<InvitationOption>, private val fragment: CollaboratorsFragment, private val dialog: BottomSheetDialog) : InvitationOptionsAdapter.OnOptionSelectionListener {
    override fun onOptionSelected(position: Int) {
        when(options[position].type){
            InvitationOption.Type.VIA_EMAIL -> fragment.inviteCollaboratorViaEmail()
            InvitationOption.Type.VIA_GOOGLE -> fragment.inviteCollaboratorViaGoogle()
            else -> { }
        }
        dialog.dismiss()
    }
}
