package it.lornero.prontoeasy.ui.view.home.fragments

import android.app.Dialog
import android.widget.Toast
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.HomeButton
import it.lornero.prontoeasy.data.model.connection_status.ConnectionError
import it.lornero.prontoeasy.data.model.telephones.Telephone
import it.lornero.prontoeasy.data.model.website_status_check.WebsiteStatusCheckModelResponse
import it.lornero.prontoeasy.ui.view.home.adapters.HomeNavItemsAdapter
import it.lornero.prontoeasy.utils.ViewHelper

/**
 * Hilt injects this fragment's dependencies. The observers below assume appAccessToken,
 * activityType and activityId are set before any response arrives, because they pass them straight
 * into follow-up requests.
 */
@AndroidEntryPoint
class HomeFragment : Fragment() {

    /**
     * This flag tells the two telephone observers which number owns the dashboard. While it is
     * true, results from the regular telephone list are ignored.
     */
    private var isEmergencyTelephoneEnabled: Boolean = false

    lateinit var appAccessToken: String
    lateinit var activityType: String
    var activityId: Int = -1

    private val telephones: MutableList<Telephone> = ArrayList()

    private var toast: Toast? = null

    private lateinit var loadingDialog: Dialog

    private fun observeTelephoneEmergencyIndex() {
        this.telephoneEmergencyViewModel.emergencyTelephoneIndexLiveData.observe(viewLifecycleOwner) { emergencyTelephoneResponse ->
            if (emergencyTelephoneResponse?.emergencyTelephone == null || emergencyTelephoneResponse.emergencyTelephone!!.isEmpty()) {
                // The flag must be cleared before indexTelephones is called, so that
                // observeTelephones accepts the result it receives.
                this.isEmergencyTelephoneEnabled = false
                this.telephonesViewModel.indexTelephones(
                    appAccessToken = this.appAccessToken,
                    activityType = this.activityType,
                    activityId = this.activityId
                )
            } else {
                this.isEmergencyTelephoneEnabled = true
                // The emergency number takes priority and no telephone index is requested. For
                // that reason the loading state is cleared here rather than in observeTelephones.
                // With countryCode "+39" and number "0123456", the shown value is "+390123456". A
                // null countryCode adds nothing.
                this.updateDashboardTelephone(
                    isEmergencyNumber = this.isEmergencyTelephoneEnabled,
                    telephone = String.format(
                        "%s%s",
                        emergencyTelephoneResponse.countryCode ?: "",
                        emergencyTelephoneResponse.emergencyTelephone
                    )
                )
                this.dashboardTelephoneLoadingViewModel.loadingStatus(false)
            }
        }
    }

    private fun observeTelephoneEmergencyDelete() {
        // The emergency number is re-fetched whether or not the delete succeeded, so the dashboard
        // reflects the server's current state.
        this.telephoneEmergencyViewModel.telephoneEmergencyDeleteLiveData.observe(viewLifecycleOwner) { emergencyTelephoneDeleteResponse ->
            this.telephoneEmergencyViewModel.indexEmergencyTelephone(
                appAccessToken = this.appAccessToken,
                activityType = this.activityType,
                activityId = this.activityId
            )

            if (emergencyTelephoneDeleteResponse.data != null && emergencyTelephoneDeleteResponse.data!!.status == "success") {
                // The previous toast is cancelled so that repeated results replace each other
                // instead of queueing.
                if (this.toast != null) this.toast?.cancel()
                this.toast = Toast.makeText(
                    requireContext(),
                    emergencyTelephoneDeleteResponse.data!!.message,
                    Toast.LENGTH_SHORT
                )
                this.toast?.show()
            } else {
                val errorMessage = ViewHelper.fetchServerError(
                    resource = emergencyTelephoneDeleteResponse,
                    fallbackMessage = emergencyTelephoneDeleteResponse.data?.message
                )

                // fetchServerError may yield null, and in that case no message is shown.
                if (errorMessage != null) this.showToastMessage(message = errorMessage)
            }
        }
    }

    private fun observeTelephoneEmergencyStore() {
        // The emergency number is re-fetched whether or not the store succeeded.
        this.telephoneEmergencyViewModel.emergencyTelephoneStoreLiveData.observe(viewLifecycleOwner) { emergencyTelephoneStoreResponse ->
            this.telephoneEmergencyViewModel.indexEmergencyTelephone(
                appAccessToken = this.appAccessToken,
                activityType = this.activityType,
                activityId = this.activityId
            )

            if (emergencyTelephoneStoreResponse.data != null && emergencyTelephoneStoreResponse.data!!.status == "success") {
                if (this.toast != null) this.toast?.cancel()
                this.toast = Toast.makeText(
                    requireContext(),
                    emergencyTelephoneStoreResponse.data!!.message,
                    Toast.LENGTH_SHORT
                )
                this.toast?.show()

                showInfoDialog(
                    icon = null,
                    titleText = resources.getString(R.string.telephone_changed_correctly),
                    hintText = resources.getString(R.string.remember_stop_emergency_telephone),
                    actionTitle = resources.getString(R.string.ok_got_it)
                )

                // Only a successful store reloads the dashboard.
                this.dashboardViewModel.dashboard(
                    appAccessToken = this.appAccessToken,
                    activityType = this.activityType,
                    activityId = this.activityId
                )
            } else {
                val errorMessage = ViewHelper.fetchServerError(
                    resource = emergencyTelephoneStoreResponse,
                    fallbackMessage = emergencyTelephoneStoreResponse.data?.message
                )

                if (errorMessage != null) this.showToastMessage(message = errorMessage)
            }
        }
    }

    private fun observeTelephoneEmergencyLoading() {
        this.telephoneEmergencyViewModel.isLoading().observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // loadingDialog is lateinit and must be created before this observer is
                // registered.
                this.loadingDialog.show()
            } else {
                this.loadingDialog.dismiss()
            }
        }
    }

    private fun observeTelephones() {
        this.telephonesViewModel.telephonesIndexLiveData.observe(viewLifecycleOwner) { telephonesResponse ->
            this.dashboardTelephoneLoadingViewModel.loadingStatus(false)

            if (!this.isEmergencyTelephoneEnabled) {
                // The first entry with active == 1 is used. If the response is null or no entry is
                // active, the dashboard shows no number.
                val telephone =
                    telephonesResponse?.telephones?.firstOrNull { it.active != null && it.active == 1 }

                if (telephone != null) {
                    this.updateDashboardTelephone(
                        isEmergencyNumber = this.isEmergencyTelephoneEnabled,
                        telephone = String.format(
                            "%s%s",
                            telephone.countryCode ?: "",
                            telephone.telephoneNumber
                        )
                    )
                } else {
                    this.updateDashboardTelephone(
                        isEmergencyNumber = this.isEmergencyTelephoneEnabled,
                        telephone = null
                    )
                }
            }
        }
    }

    private var websiteStatusCheckModelResponse: WebsiteStatusCheckModelResponse? = null

    private fun observeWebsiteStatusCheck() {
        // The refresh spinner stops on every outcome, including a null response.
        this.websiteStatusCheckViewModel.websiteStatusCheckLivedata.observe(viewLifecycleOwner) { websiteStatusCheckResponse ->
            this.binding.swipeRefreshLayout.isRefreshing = false

            val websiteSecurityButton: HomeButton? = this.homeButtonsViewModel.getButton("sicurezza_sito")

            val indexOfButton: Int? = this.homeButtonsViewModel.homeButtons?.indexOf(websiteSecurityButton)

            // Without a response, the connection is reported as down and its error is cleared. The
            // button indicator keeps its previous state.
            if (websiteStatusCheckResponse == null) {
                this.websiteConnectionStatusViewModel.isConnected(result = false)
                this.connectionsViewModel.getConnection("sicurezza_sito")?.connectionError = null

                this.websiteStatusCheckModelResponse = null
                return@observe
            }

            if (websiteStatusCheckResponse.url == null) {
                // No website configured
                this.websiteConnectionStatusViewModel.isConnected(result = false)
                this.connectionsViewModel.getConnection("sicurezza_sito")?.connectionError = null

                // When no URL is configured, the indicator is hidden as well, so no stale warning
                // remains.
                this.websiteStatusCheckModelResponse = null
                if (websiteSecurityButton != null) {
                    websiteSecurityButton.isIndicatorVisible = false

                    if (indexOfButton != null) {
                        if (indexOfButton > 0) {
                            (this.binding.homeNavItemsList.adapter as HomeNavItemsAdapter)
                                .notifyItemChanged(indexOfButton - 1) //Per via del bottone speciale
                        } else if (indexOfButton == 0) {
                            this.setItem0(homeButton = websiteSecurityButton)
                        }
                    }
                }
                return@observe
            }

            // A response is kept only when a website is configured. Any status other than the
            // three handled below is stored, but the indicator and connection state stay
            // unchanged.
            this.websiteStatusCheckModelResponse = websiteStatusCheckResponse

            when (websiteStatusCheckResponse.status) {
                "OFFLINE" -> {
                    this.websiteConnectionStatusViewModel.isConnected(result = false)
                    // OFFLINE and HACKED both mark the connection as down and show the indicator.
                    // They differ only in the error message attached.
                    this.connectionsViewModel.getConnection("sicurezza_sito")?.connectionError =
                        ConnectionError(
                            message = this.resources.getString(R.string.website_offline)
                        )
                    if (websiteSecurityButton != null) {
                        websiteSecurityButton.isIndicatorVisible = true

                        if (indexOfButton != null) {
                            if (indexOfButton > 0) {
                                (this.binding.homeNavItemsList.adapter as HomeNavItemsAdapter)
                                    .notifyItemChanged(indexOfButton - 1) //Per via del bottone speciale
                            } else if (indexOfButton == 0) {
                                this.setItem0(homeButton = websiteSecurityButton)
                            }
                        }
                    }
                }

                "ONLINE" -> {
                    this.websiteConnectionStatusViewModel.isConnected(result = true)
                    this.connectionsViewModel.getConnection("sicurezza_sito")?.connectionError = null

                    if (websiteSecurityButton != null) {
                        websiteSecurityButton.isIndicatorVisible = false

                        if (indexOfButton != null) {
                            if (indexOfButton > 0) {
                                (this.binding.homeNavItemsList.adapter as HomeNavItemsAdapter)
                                    .notifyItemChanged(indexOfButton - 1) //Per via del bottone speciale
                            } else if (indexOfButton == 0) {
                                this.setItem0(homeButton = websiteSecurityButton)
                            }
                        }
                    }
                }

                "HACKED" -> {
                    this.websiteConnectionStatusViewModel.isConnected(result = false)
                    this.connectionsViewModel.getConnection("sicurezza_sito")?.connectionError =
                        ConnectionError(
                            message = this.resources.getString(R.string.error_hacking)
                        )
                    if (websiteSecurityButton != null) {
                        websiteSecurityButton.isIndicatorVisible = true

                        if (indexOfButton != null) {
                            if (indexOfButton > 0) {
                                (this.binding.homeNavItemsList.adapter as HomeNavItemsAdapter)
                                    .notifyItemChanged(indexOfButton - 1) //Per via del bottone speciale
                            } else if (indexOfButton == 0) {
                                this.setItem0(homeButton = websiteSecurityButton)
                            }
                        }
                    }
                }

            }
        }
    }
}
