/*
 * Confirm action for the request sheet: sends the typed email, the current step's platform and the
 * optional message, together with the fragment's token and activity identity, through
 * connectionRequestViewModel. It then records the email on the fragment and closes the bottom
 * sheet.
 */
package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import android.text.Editable

import com.google.android.material.bottomsheet.BottomSheetDialog

import it.lornero.prontoeasy.data.model.connection.AppConnectionProgress
import it.lornero.prontoeasy.data.model.connection_request.ConnectionRequestModelRequest
import it.lornero.prontoeasy.databinding.DialogConnectionRequestBinding

class SendConnectionRequestAction(private val fragment: ConnectionsProcessFragment, private val email: Editable, private val dialogBinding: DialogConnectionRequestBinding, private val dialog: BottomSheetDialog) : () -> Unit {
    override fun invoke(): Unit = with(fragment) {
        connectionRequestViewModel.requestConnection(
            appAccessToken,
            activityType,
            activityId,
            ConnectionRequestModelRequest(
                email = email.toString(),
                platform = (connectionsViewModel.socialConnectionsProgress[connectionIndex] as AppConnectionProgress).platform.toString(),
                message = dialogBinding.messageEditText.text.toString()
            )
        )
        // Stored after the request call so the request observer can show it in the sent dialog;
        // that observer clears it after each result.
        connectionRequestEmail = email.toString()
        dialog.dismiss()
    }
}
