package it.lornero.prontoeasy.ui.view.home.fragments

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.data.model.activities_index.ActivityDto
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.schedule_index.ScheduleTimeInterval
import it.lornero.prontoeasy.data.model.special_shift_index.SpecialHour
import it.lornero.prontoeasy.data.model.telephones.Telephone
import it.lornero.prontoeasy.data.model.website_status_check.WebsiteStatusCheckModelResponse
import it.lornero.prontoeasy.ui.view.home.adapters.HomeNavItemsAdapter

@AndroidEntryPoint
class HomeFragment: Hilt_HomeFragment() {

    private val telephones: List<Telephone> = emptyList()

    // attività corrente
    var activityId: Int = 0
    private var activityName: String? = null
    private var activityAddress: String? = null

    // apre/chiudi menus
    private var lastTimeShift: ScheduleTimeInterval? = null
    var easyOpeningSpecialHour: SpecialHour? = null
    var easyClosingSpecialHour: SpecialHour? = null

    private var isEmergencyTelephoneEnabled: Boolean = false

    //social
    private var appActivities: List<ActivityDto>? = null

    // widgets
    private lateinit var telephoneShimmer: ShimmerFrameLayout
    private lateinit var activityNameShimmer: ShimmerFrameLayout
    private lateinit var addressShimmer: ShimmerFrameLayout

    // website status check
    private var websiteStatusCheckModelResponse: WebsiteStatusCheckModelResponse? = null

    private fun setButtonsFunctionality() {
        // getButton may return null, and then that key's button simply gets no handler.
        homeButtonsViewModel.getButton("dark_mode_item")?.navTo = darkModeNavigation(this)
        homeButtonsViewModel.getButton("apri_adesso")?.navTo = openNowNavigation(this)
        // lastTimeShift is read when the button is tapped, not when this handler is set up.
        homeButtonsViewModel.getButton("chiudi_adesso")?.navTo = { navToEasyClosing(lastTimeShift) }
        homeButtonsViewModel.getButton("gestione_telefono")?.navTo = { telephoneManagementFragment(false) }
        // The flag is read at tap time, so the same button either disables or adds the emergency
        // telephone.
        homeButtonsViewModel.getButton("telefono_emergenza")?.navTo = {
            if (isEmergencyTelephoneEnabled) disableEmergencyTelephone() else addEmergencyTelephone()
        }
        homeButtonsViewModel.getButton("gestione_orari")?.navTo = openingHoursNavigation(this)
        homeButtonsViewModel.getButton("sincro_post_social")?.navTo = {
            // creo una lista di activities da pubblicare a partire dalle attività dell'app
            val publishActivities = connectionsViewModel.createPublishActivities(
                requireContext(),
                appActivities,
                activityId
            )
            // mi baso su connectionsViewModel.connections per controllare se ho almeno una connessione attiva
            val atLeastOneActiveConnection = connectionsViewModel.connections.firstOrNull {
                    // A connection counts as active only if it is CONNECTED and its id is among
                    // socialConnectionIds.
                    conn ->
                conn.connectionStatus == Connection.ConnectionStatus.CONNECTED &&
                        connectionsViewModel.socialConnectionIds.contains(conn.id)
            }
            if (atLeastOneActiveConnection != null) {
                // se ho almeno una connessione attiva, navigo alla schermata di pubblicazione social
                publishViewModel.setAvailableActivities(publishActivities)
                // Earlier picks are cleared first so only the current activity starts selected. If
                // no publish activity matches activityId, pickActivity receives null.
                publishViewModel.pickedPublishActivities.value?.clear()
                publishViewModel.pickActivity(publishActivities.firstOrNull { pa ->
                    pa.activity.id == activityId
                })
                postOnSocialMedia()
            } else {
                // se non ho connessioni attive, chiamo createSocialConnectionsProgress e avviso l'utente
                connectionsViewModel.createSocialConnectionsProgress()
                warnNoConnections()
            }
        }
        homeButtonsViewModel.getButton("modifica_attivita")?.navTo = {
            activityEditFragment(dashboardViewModel, telephones)
        }
        homeButtonsViewModel.getButton("settings_item")?.navTo = settingsNavigation(this)
        homeButtonsViewModel.getButton("sicurezza_sito")?.navTo = { webSafetyFragment(
            websiteStatusCheckModelResponse
        ) }
        homeButtonsViewModel.getButton("reservations_item")?.navTo = { reservationsFragment() }
        homeButtonsViewModel.getButton("reservations_team_button")?.navTo = { reservationsTeamFragment() }
        homeButtonsViewModel.getButton("collaboratori")?.navTo = { collaboratorsFragment() }
        homeButtonsViewModel.getButton("reviews_manage")?.navTo = reviewsNavigation(this)
        homeButtonsViewModel.getButton("website_services")?.navTo = websiteServicesNavigation(this)
        // Layout suppression is lifted while the button is added so the list can lay out again,
        // then restored. The title is the count before insertion: with 5 buttons the new one is
        // titled "5", and the scroll helper then receives 6.
        homeButtonsViewModel.getButton("add_new_button")?.navTo = {
            // Dobbiamo creare un nuovo button e aggiungiamolo all'adapter del rv
            binding.homeNavItemsList.suppressLayout(false)
            val newButton = homeButtonsViewModel.createNewButton()
            newButton.title = (binding.homeNavItemsList.adapter as HomeNavItemsAdapter).homeButtons.size.toString()
            (binding.homeNavItemsList.adapter as HomeNavItemsAdapter).addNewButton(newButton)
            handleSnapNestedScrollView((binding.homeNavItemsList.adapter as HomeNavItemsAdapter).homeButtons.size)
            binding.homeNavItemsList.suppressLayout(true)
        }
    }

    private fun observeSpecialShiftIndex() {
        specialShiftIndexViewModel.specialShiftIndexLiveData.observe(viewLifecycleOwner) { specialShiftIndexModelResponse ->
            easyOpeningSpecialHour = null
            easyClosingSpecialHour = null
            specialShiftIndexModelResponse?.let { ssimr ->
                if (ssimr.openHours.isNotEmpty())
                    for (specialHour in ssimr.openHours)
                        // If several entries have easySpecialHour == 1, the last one in the list
                        // wins.
                        if (specialHour.easySpecialHour == 1)
                            easyOpeningSpecialHour = specialHour

                if (ssimr.closeHours.isNotEmpty())
                    for (specialHour in ssimr.closeHours)
                        if (specialHour.easySpecialHour == 1)
                            easyClosingSpecialHour = specialHour

                // An opening special hour takes precedence over a closing one when both are set. A
                // null response skips the button update entirely.
                if (easyOpeningSpecialHour == null && easyClosingSpecialHour == null)
                    updateEasyHourButtons(null, false)
                else if (easyOpeningSpecialHour != null)
                    updateEasyHourButtons(easyOpeningSpecialHour?.type, false)
                else
                    updateEasyHourButtons(easyClosingSpecialHour?.type, false)
            }
        }
    }

    private fun observeDashboard() {
        // A null response leaves the previous name and address on screen, while a null activity or
        // address sets the text to null.
        dashboardViewModel.dashboardLiveData.observe(viewLifecycleOwner) { dashboardResponse ->
            dashboardResponse?.let {
                binding.activityName.text = it.activity?.name
                binding.activityAddress.text= it.activity?.address?.address
            }
        }
    }

    private fun observeDashboardLoading() {
        dashboardViewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                binding.shimmerActivityName.visibility = View.VISIBLE
                activityNameShimmer.startShimmer()
                // INVISIBLE keeps the text's space, so the layout doesn't shift when the shimmer
                // is hidden again.
                binding.activityName.visibility = View.INVISIBLE
                binding.shimmerAddress.visibility = View.VISIBLE
                addressShimmer.startShimmer()
                binding.activityAddress.visibility = View.INVISIBLE
            } else {
                binding.shimmerActivityName.visibility = View.GONE
                activityNameShimmer.stopShimmer()
                binding.activityName.visibility = View.VISIBLE
                binding.shimmerAddress.visibility = View.GONE
                addressShimmer.stopShimmer()
                binding.activityAddress.visibility = View.VISIBLE
            }
        }
    }

    private fun removeDashboardLoadingObserver() {
        // This drops every observer this view lifecycle has on isLoading, not only the one added
        // in observeDashboardLoading.
        dashboardViewModel.isLoading.removeObservers(viewLifecycleOwner)
    }

    private fun observeDashboardTelephoneLoading() {
        dashboardTelephoneLoadingViewModel.dashboardTelephoneLoading.observe(viewLifecycleOwner) {
            if (it) {
                // Make the component invisible
                binding.shimmerTelephoneNumber.visibility = View.VISIBLE
                telephoneShimmer.startShimmer()
                // The icon is hidden together with the number so it never shows next to an empty
                // field while loading.
                binding.activityTelephone.visibility = View.INVISIBLE
                binding.iconTelephone.visibility = View.INVISIBLE
            } else {
                // Make the component visible
                binding.shimmerTelephoneNumber.visibility = View.GONE
                telephoneShimmer.stopShimmer()
                binding.activityTelephone.visibility = View.VISIBLE
                binding.iconTelephone.visibility = View.VISIBLE
            }
        }
    }
}
