package it.lornero.prontoeasy.ui.view.home.fragments

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.connection.AppConnectionUiStatus
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.databinding.DialogEmergencyTelephoneBinding
import it.lornero.prontoeasy.databinding.DialogEmergencyTelephoneDisableBinding
import it.lornero.prontoeasy.databinding.DialogNoConnectionsBinding
import it.lornero.prontoeasy.databinding.DialogSupportBinding
import it.lornero.prontoeasy.ui.view.activity_connections.fragments.ConnectionsProcessFragment
import it.lornero.prontoeasy.utils.BottomNavigationBarItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : Fragment() {

    private var _dialogChatSupportBinding: DialogSupportBinding? = null
    private var _dialogEmergencyTelephoneBinding: DialogEmergencyTelephoneBinding? = null
    private var _dialogEmergencyTelephoneDisableBinding: DialogEmergencyTelephoneDisableBinding? = null
    /**
     * These must be set before a dialog button is tapped. Reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    var activityId: Int = 0
    lateinit var activityType: String
    lateinit var appAccessToken: String
    lateinit var emergencyTelephoneDialog: BottomSheetDialog
    private var toast: Toast? = null

    private fun showChatSupportDialog() {
        // If the fragment has no activity, nothing is shown.
        activity?.let { context ->
            _dialogChatSupportBinding = DialogSupportBinding.inflate(LayoutInflater.from(context))
            val dialog = BottomSheetDialog(context)
            dialog.setContentView(dialogChatSupportBinding.root)

            dialogChatSupportBinding.contactBtn.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://api.whatsapp.com/send?phone=+390200000000")
                startActivity(intent)
                dialog.dismiss()
            }

            dialogChatSupportBinding.close.setOnClickListener {
                dialog.dismiss()
            }

            // This runs on every dismissal, whether by close, contact or back, and reselects
            // bottom navigation item 0.
            dialog.setOnDismissListener {
                BottomNavigationBarItems.selectItem(context, 0)
            }

            dialog.show()
        }
    }

    private fun warnNoConnections() {
        val warningNoConnectionsBinding =
            DialogNoConnectionsBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(warningNoConnectionsBinding.root)

        warningNoConnectionsBinding.viewManageConnections.setOnClickListener {
            navToConnectionsProcess()
            dialog.dismiss()
        }

        warningNoConnectionsBinding.close.setOnClickListener{
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun navToConnectionsProcess() {
        parentFragmentManager.commit {
            // add keeps this fragment underneath, and addToBackStack lets back return to it.
            add(R.id.fragment_container_view, ConnectionsProcessFragment.newInstance(0), "connections_process_fragment")
            setReorderingAllowed(true)
            addToBackStack(null)
        }
    }

    private fun disableEmergencyTelephone() {
        _dialogEmergencyTelephoneDisableBinding = DialogEmergencyTelephoneDisableBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        emergencyTelephoneDialog = BottomSheetDialog(requireContext())
        emergencyTelephoneDialog.setContentView(dialogEmergencyTelephoneDisableBinding.root)

        dialogEmergencyTelephoneDisableBinding.disableTelephone.setOnClickListener {
            // The loading flag is raised before the delete request is started.
            dashboardTelephoneLoadingViewModel.loadingStatus(true)
            telephoneEmergencyViewModel.deleteEmergencyTelephone(
                appAccessToken,
                activityType,
                activityId
            )
            emergencyTelephoneDialog.dismiss()
        }

        dialogEmergencyTelephoneDisableBinding.viewCancel.setOnClickListener { emergencyTelephoneDialog.dismiss() }

        emergencyTelephoneDialog.setOnDismissListener {
            hideKeyboard()
        }

        emergencyTelephoneDialog.show()
    }

    private fun addEmergencyTelephone() {
        _dialogEmergencyTelephoneBinding = DialogEmergencyTelephoneBinding.inflate(LayoutInflater.from(requireContext()))
        emergencyTelephoneDialog = BottomSheetDialog(requireContext())
        // This field is shared with disableEmergencyTelephone. Each call replaces it, and the
        // listeners read the field at click time.
        emergencyTelephoneDialog.setContentView(dialogEmergencyTelephoneBinding!!.root)

        // The layout is shown only while the keyboard is visible
        dialogEmergencyTelephoneBinding!!.layout.visibility = GONE
        // The observer is tied to the fragment's view lifecycle, not to the dialog, so it is
        // removed by hand on dismiss.
        keyboardVisibilityViewModel.isKeyboardVisible().observe(viewLifecycleOwner) { isVisible ->
            dialogEmergencyTelephoneBinding?.layout?.visibility = if (isVisible) VISIBLE else GONE
        }


        dialogEmergencyTelephoneBinding!!.viewCode.setOnClickListener {
            dialogEmergencyTelephoneBinding!!.countryCodePicker.launchCountrySelectionDialog()
        }

        dialogEmergencyTelephoneBinding!!.countryCodePicker.setOnCountryChangeListener {
            // The label mirrors the chosen country's code with a plus sign, for example "+39".
            dialogEmergencyTelephoneBinding!!.code.text = dialogEmergencyTelephoneBinding!!.countryCodePicker.selectedCountryCodeWithPlus
        }

        dialogEmergencyTelephoneBinding!!.changeTelephone.setOnClickListener {
            val telephone = dialogEmergencyTelephoneBinding!!.telephoneEditText.text.toString()
            // Accept only numbers made of at least 4 digits
            if (telephone.length < 4 || !telephone.matches("[0-9]*".toRegex())) {
                // Cancelling the previous toast stops repeated taps from queueing toasts one after
                // another.
                toast?.cancel()
                toast = Toast.makeText(requireContext(),resources.getString(R.string.wrong_telephone_number), Toast.LENGTH_SHORT)
                toast?.show()
            } else {
                // The update runs only inside the block handed to confirmChangesDialog, not
                // directly on this tap.
                confirmChangesDialog {
                    dashboardTelephoneLoadingViewModel.loadingStatus(true)
                    telephoneEmergencyViewModel.updateEmergencyTelephone(
                        appAccessToken,
                        activityType,
                        activityId,
                        telephone
                    )
                    emergencyTelephoneDialog.dismiss()
                }
            }
        }

        dialogEmergencyTelephoneBinding!!.viewCancel.setOnClickListener { emergencyTelephoneDialog.dismiss() }

        // After a short delay, expand the bottom sheet fully
        dashboardTelephoneLoadingViewModel.viewModelScope.launch(Dispatchers.Main) {
            // The delay lets show() below run and lay the sheet out first.
            // BottomSheetBehavior.from needs the bottom sheet container that wraps the root, and
            // it throws if the view has no such behaviour.
            delay(50)
            val bottomSheetBehaviour = BottomSheetBehavior.from(dialogEmergencyTelephoneBinding!!.root.parent as View)
            // PEEK_HEIGHT_AUTO together with STATE_EXPANDED opens the sheet at full height instead
            // of the default peek.
            bottomSheetBehaviour.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }

        emergencyTelephoneDialog.setOnDismissListener {
            // removeObservers drops every observer this owner has on that LiveData. Without it,
            // each reopening would add another observer that outlives its dialog.
            keyboardVisibilityViewModel.isKeyboardVisible().removeObservers(viewLifecycleOwner)
            hideKeyboard()
        }

        emergencyTelephoneDialog.show()
    }

    /**
     * Shows exactly one of three groups (error, all connected, connect now) and sets the matching
     * gradients.
     */
    private fun showConnectionsStatus (connectionsUiStatus: List<AppConnectionUiStatus>) {
        var errorsCount = 0
        var connectedCount = 0
        connectionsUiStatus.forEach { uiStatus ->
            if (uiStatus.connection.connectionError != null) {
                errorsCount += 1
            }
            if (uiStatus.connection.connectionStatus == Connection.ConnectionStatus.CONNECTED) {
                connectedCount += 1
            }
        }
        // Errors take precedence over the all-connected state. With 3 connections, 1 with an error
        // and 2 connected, the error view shows a count of 1. An empty list falls to the last
        // branch because connectedCount must be above 0.
        if (errorsCount > 0) {
            binding.viewConnectionStatusStart.setBackgroundResource(R.drawable.rectangle_corner_gradient_grey_40)
            binding.viewConnectionStatusEnd.setBackgroundResource(R.drawable.rectangle_corner_gradient_red_ea)
            binding.allConnectedView.visibility = GONE
            binding.allConnected.visibility = GONE
            binding.icAllConnected.visibility = GONE
            binding.connectNowView.visibility = GONE
            binding.connectNow.visibility = GONE
            binding.icConnectNow.visibility = GONE
            binding.errorView.visibility = VISIBLE
            binding.error.visibility = VISIBLE
            binding.icError.visibility = VISIBLE
            // The plural form is picked by errorsCount, and errorsCount is also the format
            // argument.
            binding.error.text = resources.getQuantityString(R.plurals.error_count, errorsCount, errorsCount)
        } else if (connectedCount > 0 && connectedCount == connectionsUiStatus.size) {
            binding.viewConnectionStatusStart.setBackgroundResource(R.drawable.rectangle_corner_gradient_purple_64)
            binding.viewConnectionStatusEnd.setBackgroundResource(R.drawable.rectangle_corner_gradient_green_40b4_70)
            binding.allConnectedView.visibility = VISIBLE
            binding.allConnected.visibility = VISIBLE
            binding.icAllConnected.visibility = VISIBLE
            binding.connectNowView.visibility = GONE
            binding.connectNow.visibility = GONE
            binding.icConnectNow.visibility = GONE
            binding.errorView.visibility = GONE
            binding.error.visibility = GONE
            binding.icError.visibility = GONE
        } else {
            binding.viewConnectionStatusStart.setBackgroundResource(R.drawable.rectangle_corner_gradient_purple_64)
            binding.viewConnectionStatusEnd.setBackgroundResource(R.drawable.rectangle_corner_gradient_green_40b4_70)
            binding.allConnectedView.visibility = GONE
            binding.allConnected.visibility = GONE
            binding.icAllConnected.visibility = GONE
            binding.connectNowView.visibility = VISIBLE
            binding.connectNow.visibility = VISIBLE
            binding.icConnectNow.visibility = VISIBLE
            binding.errorView.visibility = GONE
            binding.error.visibility = GONE
            binding.icError.visibility = GONE
        }
    }
}
