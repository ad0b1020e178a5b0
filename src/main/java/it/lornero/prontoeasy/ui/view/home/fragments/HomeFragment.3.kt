package it.lornero.prontoeasy.ui.view.home.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.facebook.shimmer.ShimmerFrameLayout
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.HomeButton
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.databinding.FragmentHomeBinding
import it.lornero.prontoeasy.ui.view.home.adapters.HomeNavItemsAdapter
import it.lornero.prontoeasy.ui.view.home.decorations.HomeButtonDecoration
import it.lornero.prontoeasy.utils.BottomNavigationBarItems
import it.lornero.prontoeasy.utils.ViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null

    private var activityNameShimmer: ShimmerFrameLayout? = null
    private var addressShimmer: ShimmerFrameLayout? = null
    private var telephoneShimmer: ShimmerFrameLayout? = null

    lateinit var appAccessToken: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleWindowInsetsListener(binding.root)

        val timeMsForDialogs = System.currentTimeMillis()

        // Inflating a ViewStub replaces it in its parent. Calling inflate again on the same stub
        // throws.
        activityNameShimmer = binding.shimmerActivityName.inflate() as ShimmerFrameLayout
        addressShimmer = binding.shimmerAddress.inflate() as ShimmerFrameLayout
        telephoneShimmer = binding.shimmerTelephoneNumber.inflate() as ShimmerFrameLayout

        BottomNavigationBarItems.selectItem(requireContext(), 0)
        setNavigationItemBar0()
        setNavigationItemBar1()
        setNavigationItemBar3()

        binding.nestedScrollView.isVerticalFadingEdgeEnabled = true
        binding.nestedScrollView.setFadingEdgeLength(
            resources.getDimension(com.intuit.sdp.R.dimen._12sdp).toInt()
        )


        // Home buttons are laid out four per row.
        binding.homeNavItemsList.layoutManager = GridLayoutManager(requireContext(), 4)

        val standardItems = homeButtonsViewModel.homeButtons
        // Before the first emission the grid shows the cached buttons, or nothing if there are
        // none.
        binding.homeNavItemsList.adapter = HomeNavItemsAdapter(standardItems ?: ArrayList())

        binding.homeNavItemsList.addItemDecoration(HomeButtonDecoration())
        (binding.homeNavItemsList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        homeButtonsViewModel.observeButtonsChange(viewLifecycleOwner) { newList ->

            binding.homeNavItemsList.suppressLayout(false)

            val mutableHomeButtons = newList.toMutableList()
            // The first button is drawn in the dedicated item0 slot and the rest go to the grid.
            // An empty list throws here, and index 0 must be read before it is removed below.
            val item0 = mutableHomeButtons[0]
            setItem0(item0)

            mutableHomeButtons.removeAt(0)
            val newAdapter = HomeNavItemsAdapter(mutableHomeButtons)
            // Passing true discards the old adapter's view holders instead of rebinding them in
            // the new adapter.
            binding.homeNavItemsList.swapAdapter(newAdapter, true)

            setButtonsFunctionality()

            // Receives the list without the item0 button.
            lifecycleScope.launch(Dispatchers.Main) {
                timeMsCoroutine(mutableHomeButtons)
            }
        }

        dashboardTelephoneLoadingViewModel.loadingStatus(true)
        dashboardViewModel.setLoading(true)

        observeActivitiesIndex()
        observeDbActivities()
        observeSpecialShiftIndex()
        observeDashboard()
        observeDashboardLoading()
        observeDashboardTelephoneLoading()
        observeDashboardTimes()
        observeDashboardTimesLoading()
        observeTelephoneEmergencyIndex()
        observeTelephoneEmergencyDelete()
        observeTelephoneEmergencyStore()
        observeTelephones()

        observeFacebookBusinessConnectionStatus()
        observeGoogleBusinessConnectionStatus()
        observeInstagramBusinessConnectionStatus()
        observeTikTokConnectionStatus()
        observeWebsiteConnectionStatus()
        observeWebsiteStatusCheck()

        binding.viewConnectionStatusStart.setOnClickListener {
            if (connectionsViewModel.connections.isNotEmpty()) {
                // Clicks do nothing while there are no connections or while any connection is
                // still CONNECTING.
                if (connectionsViewModel.connections.find { it.connectionStatus == Connection.ConnectionStatus.CONNECTING } == null) {
                    // The arrow's rotation is the open/closed state. Exactly 0 means closed, and
                    // only that transition opens the dialog.
                    if (binding.connectionsStatusArrow.rotation == 0f) {
                        binding.connectionsStatusArrow.animate().rotation(180f).setDuration(500)
                        showConnectionStatusesDialog()
                    } else {
                        binding.connectionsStatusArrow.animate().rotation(0f).setDuration(500)
                    }
                }
            }
        }


        binding.viewProfile.setOnClickListener {
            profileFragment()
        }

        setLoadingDialog()

        binding.swipeRefreshLayout.isEnabled = false


        val timeMs = System.currentTimeMillis()

        checkNotificationsAvailability()

        // appAccessToken must be assigned before this view is created, or the lateinit access
        // throws.
        activitiesViewModel.fetchActivities(appAccessToken)
    }

    override fun onResume() {
        super.onResume()

        // Only an explicit MODE_NIGHT_YES gets dark-background status bar icons. Any other mode,
        // including follow-system, uses light ones.
        insetsController?.isAppearanceLightStatusBars =
            AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES

        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            requireActivity().window?.navigationBarColor =
                ContextCompat.getColor(requireContext(), R.color.white)
            requireActivity().window?.setBackgroundDrawableResource(R.color.white_f6)
        } else {
            requireActivity().window?.navigationBarColor =
                ContextCompat.getColor(requireContext(), R.color.grey_40)
            requireActivity().window?.setBackgroundDrawableResource(R.color.black)
        }
        requireActivity().window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.transparent)

        setUserProfile()
    }

    override fun onPause() {
        super.onPause()
        removeThreads()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is destroyed before the fragment, so the binding is dropped here to avoid
        // holding dead views.
        _binding = null
    }

    private fun handleWindowInsetsListener(view: View) {

        // Example: a 48 px bottom system-bar inset gives the placeholder a 48 px bottom margin.
        // The original insets are returned, not consumed.
        ViewHelper.setWindowInsetsListener(view) { v, windowInsets ->
            WindowInsetsCompat.toWindowInsetsCompat(windowInsets, v)
                .apply {
                    binding.bottomNavigationBarPlaceholder.apply {
                        updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            bottomMargin =
                                getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                        }
                    }
                }
            windowInsets
        }
    }

    private fun setItem0(homeButton: HomeButton) {
        binding.mainButtonShimmer.apply {
            visibility = View.GONE
            stopShimmer()
        }
        // A null switchButtonVisible, enabled, counterVisible or maxTitleHorizontalMargin throws
        // here. The icon and the switch are mutually exclusive, and INVISIBLE keeps their layout
        // space so the slot does not reflow.
        binding.item0Icon.visibility =
            if (homeButton.switchButtonVisible!!) View.INVISIBLE else View.VISIBLE
        binding.viewSwitch.visibility =
            if (homeButton.switchButtonVisible!!) View.VISIBLE else View.INVISIBLE
        binding.switchIconBackground.visibility =
            if (homeButton.switchButtonVisible!!) View.VISIBLE else View.INVISIBLE
        binding.switchIcon.visibility =
            if (homeButton.switchButtonVisible!!) View.VISIBLE else View.INVISIBLE

        // A resource id of 0 is not a valid drawable, so the current icon and its tint are left
        // untouched.
        if (homeButton.dayModeIcon != 0) {
            binding.item0Icon.setImageResource(homeButton.dayModeIcon)
            if (homeButton.iconTint != null) {
                binding.item0Icon.drawable.setTintList(homeButton.iconTint!!)
            } else {
                // Clears any tint left from a previously bound button.
                binding.item0Icon.drawable.setTintList(null)
            }
        }

        val item0IconWidth = homeButton.iconWidth
        val item0IconHeight = homeButton.iconHeight

        binding.item0Icon.layoutParams.apply {
            width = item0IconWidth
            height = item0IconHeight
        }

        if (homeButton.elevation != null) {
            binding.item0View.elevation = homeButton.elevation!!.toFloat()
        }

        binding.item0Title.visibility = View.VISIBLE
        binding.item0Title.text = homeButton.title
        binding.item0Indicator.visibility =
            if (homeButton.indicatorVisible) View.VISIBLE else View.INVISIBLE

        binding.item0View.isEnabled = homeButton.enabled!!
        binding.item0DisabledView.visibility =
            if (homeButton.disabledViewVisible) View.VISIBLE else View.INVISIBLE

        binding.item0CounterView.visibility =
            if (homeButton.counterVisible!!) View.VISIBLE else View.INVISIBLE
        binding.item0Counter.visibility =
            if (homeButton.counterVisible!!) View.VISIBLE else View.INVISIBLE


        val layoutParams =
            binding.item0Title.layoutParams as (ConstraintLayout.LayoutParams)
        layoutParams.leftMargin = homeButton.maxTitleHorizontalMargin!!
        layoutParams.rightMargin = homeButton.maxTitleHorizontalMargin!!

        binding.item0View.setOnClickListener {
            homeButton.navTo.invoke()
        }

        // In night mode the switch thumb is pinned to the end of the track, otherwise to the
        // start, both inset by 1sdp. The opposite side is cleared first so only one horizontal
        // constraint remains.
        if (homeButton.key == "dark_mode_item") {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                val darkModeSwitchSet = ConstraintSet()
                darkModeSwitchSet.clone(binding.innerConstraintLayout)

                darkModeSwitchSet.clear(
                    binding.switchIconBackground.id, ConstraintSet.START
                )
                darkModeSwitchSet.connect(
                    binding.switchIconBackground.id,
                    ConstraintSet.END,
                    binding.viewSwitch.id,
                    ConstraintSet.END,
                    resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)
                )

                // A 10 ms rotation shows the icon almost at once in its final orientation: 0° in
                // night mode, -180° otherwise.
                binding.switchIcon.animate().rotation(0f).setDuration(10)

                darkModeSwitchSet.applyTo(binding.innerConstraintLayout)

            } else {
                val darkModeSwitchSet = ConstraintSet()
                darkModeSwitchSet.clone(binding.innerConstraintLayout)
                darkModeSwitchSet.clear(
                    binding.switchIconBackground.id, ConstraintSet.END
                )
                darkModeSwitchSet.connect(
                    binding.switchIconBackground.id,
                    ConstraintSet.START,
                    binding.viewSwitch.id,
                    ConstraintSet.START,
                    resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)
                )

                binding.switchIcon.animate().rotation(-180f).setDuration(10)

                darkModeSwitchSet.applyTo(binding.innerConstraintLayout)
            }
        }
    }

}
