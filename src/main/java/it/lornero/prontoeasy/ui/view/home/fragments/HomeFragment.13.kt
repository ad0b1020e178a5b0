package it.lornero.prontoeasy.ui.view.home.fragments

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.facebook.shimmer.ShimmerFrameLayout
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.BottomNavigationBarItem
import it.lornero.prontoeasy.data.model.Indicator
import it.lornero.prontoeasy.ui.view.home.adapters.HomeNavItemsAdapter
import it.lornero.prontoeasy.ui.view.home.adapters.IndicatorsAdapter
import it.lornero.prontoeasy.utils.BottomNavigationBarItems

@AndroidEntryPoint
class HomeFragment : Fragment() {

    private lateinit var addressShimmer: ShimmerFrameLayout
    private var isEmergencyTelephoneEnabled = false
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var telephoneShimmer: ShimmerFrameLayout

    // Method to set night mode off.
    private fun setNightModeOff() {
        // Setting default night mode to "NO".
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Saving night mode setting.
        val editor = sharedPreferences.edit()
        // The key "NIGHT_MODE" with "OFF" is what is written for day mode; apply() saves it in the
        // background without blocking.
        editor.putString("NIGHT_MODE", "OFF")
        editor.apply()
        // Adjusting UI elements based on night mode settings.
        activity?.let { context ->
            // Set background color and image.
            binding.swipeRefreshLayout.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white_f6
                )
            )
            binding.headerBackground.setBackgroundResource(R.drawable.background_gradient_light)
            binding.fadingBackground.setBackgroundResource(R.drawable.background_logo_gradient_light)
            binding.hidingBackground.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white_f6
                )
            )
            bottomNavigationBarDarkModeViewModel.disableDarkMode()
            BottomNavigationBarItems.changeTheme(context)
            // Create ColorState List for auto scrolling indicators.
            val activeIndicatorsColor = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.purple_6b
                )
            )
            val inactiveIndicatorsColor = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.purple_6b_80
                )
            )
            // Applying indicators color.
            (binding.indicators.adapter as IndicatorsAdapter?)?.setActiveBackground(
                activeIndicatorsColor
            )
            (binding.indicators.adapter as IndicatorsAdapter?)?.setInactiveBackground(
                inactiveIndicatorsColor
            )
            // Rebinding refreshes the dots already on screen with the new colours, starting from
            // position 0.
            binding.indicators.adapter?.notifyItemRangeChanged(0, binding.indicators.childCount)
        }
        // Apply day mode color to the place holder items.
        binding.viewHeader.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        addressShimmer.findViewById<View>(R.id.shimmer_view).background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_da
            )
        )
        telephoneShimmer.findViewById<View>(R.id.shimmer_view).background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_da
            )
        )
        binding.activityName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black_21
            )
        )
        binding.activityAddress.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black_21
            )
        )
        // The emergency state shows the exclamation icon and red number text; otherwise the phone
        // icon and number use the dark text colour.
        if (isEmergencyTelephoneEnabled) {
            binding.iconTelephone.drawable.setTintList(null)
            binding.iconTelephone.setImageResource(R.
            drawable.ic_hexagon_exclamation)
            binding.activityTelephone.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red_ff3b
                )
            )
        } else {
            // The image is set before the tint so the grey applies to the phone icon rather than
            // to the drawable it replaces.
            binding.iconTelephone.setImageResource(R.drawable.ic_phone)
            binding.iconTelephone.drawable.setTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black_21
                    )
                )
            )
            binding.activityTelephone.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_21
                )
            )
        }
        binding.viewProfile.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.userFullName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black_21
            )
        )

        binding.item0View.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        // Only set icon tint when the first button has a day mode icon.
        if (homeButtonsViewModel.homeButtons?.get(0)?.iconTint != null && homeButtonsViewModel.homeButtons?.get(0)?.dayModeIcon != 0) {
            binding.item0Icon.drawable.setTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey_8c
                    )
                )
            )
        }
        binding.item0CounterView.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.viewSwitch.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_80
            )
        )
        binding.switchIconBackground.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.switchIcon.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_80
            )
        )
        binding.item0Title.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black_21
            )
        )
        binding.item0DisabledView.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.white_50
            )
        )
        // Set the logo image pronto easy.
        binding.prontoEasy.setImageResource(R.drawable.logo_pronto_easy_light)
        // Setting status and navigation bar appearance.
        insetsController?.isAppearanceLightStatusBars = true
        // A white navigation bar goes with light status bars, so the system icons are drawn dark.
        requireActivity().window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.white)
        // Define transition to animate changes.
        val transitionChangeBounce = AutoTransition()
        // This duration is shared by the list item change and the thumb move below.
        transitionChangeBounce.setDuration(666)
        transitionChangeBounce.interpolator = DecelerateInterpolator()
        /** Set up colors to update home button items view to day mode.*/
        val iconTintNoStatusListNo = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_8c
            )
        )
        val thumbnailBackgroundListNo = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        val viewSwitchTintListNo = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_80
            )
        )
        val switchBackgroundTintListNo = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        val fontColorNo = ContextCompat.getColor(requireContext(), R.color.black_21)
        val disabledViewColorNo = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.white_50
            )
        )

        // Layout is unsuppressed so the per-item changes below are laid out now instead of being
        // deferred; it is suppressed again once they are queued.
        binding.homeNavItemsList.suppressLayout(false)
        // Update home buttons view with no night mode options.
        homeButtonsViewModel.homeButtons?.let { homeButtons ->
            for ((index, homeButton) in
            homeButtons.withIndex()) {
                // Updating background tint.
                homeButton.setBackgroundTint(thumbnailBackgroundListNo)
                // Updating icon tint.
                if (homeButton.iconTint != null)
                    // Buttons without an icon tint keep their own icon colours; only
                    // already-tinted icons get the day grey.
                    homeButton.setIconTint(iconTintNoStatusListNo)
                // Updating tint for switch icons.
                homeButton.setViewSwitchTint(viewSwitchTintListNo)
                homeButton.setSwitchBackgroundTint(switchBackgroundTintListNo)
                // Updating text color.
                homeButton.setTextColor(fontColorNo)
                // Updating disabled view background tint.
                homeButton.setDisabledViewBackgroundTint(disabledViewColorNo)
                // Setting thumbnail backgrounds based on the button key.
                when (homeButton.key) {
                    "apri_adesso" -> {
                        // The open and close buttons keep green and red thumbnails in day mode;
                        // every other key gets white.
                        homeButton.setThumbnailBackground(R.color.green_40b4)
                    }

                    "chiudi_adesso" -> {
                        homeButton.setThumbnailBackground(R.color.red_ff3b)
                    }

                    else -> {
                        homeButton.setThumbnailBackground(R.color.white)
                    }
                }
                homeButton.setThemeButtonStatus(0)
                // Applying the transition change bounce.
                if (homeButton.key == "dark_mode_item") {
                    // Starting the transition just before this item is notified makes only the
                    // theme switch row animate its change.
                    TransitionManager.beginDelayedTransition(
                        binding.innerConstraintLayout,
                        transitionChangeBounce
                    )
                }
                (binding.homeNavItemsList.adapter as HomeNavItemsAdapter).notifyItemChanged(index)
            }
        }
        binding.homeNavItemsList.suppressLayout(true)
        if (homeButtonsViewModel.homeButtons?.get(0)?.key == "dark_mode_item") {
            // The thumb is moved by cloning the current constraints, dropping its END link and
            // pinning START to the switch start with a 1sdp margin; with both links kept it would
            // stay between them.
            val constraintSet0Animation = ConstraintSet()
            constraintSet0Animation.clone(binding.innerConstraintLayout)
            constraintSet0Animation.clear(binding.switchIconBackground.id, ConstraintSet.END)
            constraintSet0Animation.connect(
                binding.switchIconBackground.id,
                ConstraintSet.START, binding.viewSwitch.id, ConstraintSet.START,
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)
            )
            // 666 ms matches the transition duration so the icon rotation and the thumb slide end
            // together.
            binding.switchIcon.animate().rotation(-180f).setDuration(666)
            // The delayed transition must begin before applyTo, otherwise the thumb jumps without
            // animating.
            TransitionManager.beginDelayedTransition(
                binding.innerConstraintLayout,
                transitionChangeBounce
            )
            constraintSet0Animation.applyTo(binding.innerConstraintLayout)
        }
        // Update day mode TikTok connection logos.
        if (connectionsViewModel.connectionIds.contains("connessione_tiktok"))
            // The day logos are loaded only when a TikTok connection is present.
            connectionsViewModel.setTikTokConnectionLogosForDayMode(requireContext())
    }

    // Methods created to offer item action on Navigation Bar items.
    private fun setNavigationItemBar0() {
        (BottomNavigationBarItems.bottomNavigationBarItems[0] as BottomNavigationBarItem).navTo = {
            navToHomeTop()
        }
    }

    /**
     * This binds slot index 2 of the bar items to the activities dialog.
     */
    private fun setNavigationItemBar3() {
        (BottomNavigationBarItems.bottomNavigationBarItems[2] as BottomNavigationBarItem).navTo = {
            showActivitiesDialog()
        }
    }

    /**
     * Slot index 1 opens the chat support dialog.
     */
    private fun setNavigationItemBar1() {
        (BottomNavigationBarItems.bottomNavigationBarItems[1] as BottomNavigationBarItem).navTo = {
            showChatSupportDialog()
        }
    }

    // Pop the app fragments and leave "Pronto Easy™" home on focus.
    private fun navToHomeTop() {
        // Without an attached activity this does nothing.
        activity?.let { activity ->
            var fragmentsInStack = 0
            // Count number of app fragments inside the stack.
            for (i in 0 until activity.supportFragmentManager.fragments.size) {
                // A fragment without a tag is compared as the text "null", since toString() on a
                // null tag returns that.
                if (activity.supportFragmentManager.fragments[i].tag.toString() in BottomNavigationBarItems.fragments) {
                    fragmentsInStack += 1
                }
            }
            // Remove all fragments inside the stack but keep only "Pronto Easy™" home.
            for (i in 0 until fragmentsInStack - 1) {
                // Each call queues one pop on the manager rather than running it at once, so the
                // count above is taken before any pop happens.
                activity.supportFragmentManager.popBackStack()
            }
        }
    }

    // Method to set up the indicator dots.
    private fun setIndicators(indicatorsCount: Int) {
        // When the fragment is detached nothing runs and the indicators keep their previous state.
        context?.let {
            binding.indicators.isVisible = true
            binding.indicators.layoutManager = LinearLayoutManager(it)
            val decimalIndicatorsPositionList = mutableListOf<Indicator>()
            // With indicatorsCount of 0 or less the list stays empty and first() below throws
            // NoSuchElementException, so callers must pass at least 1.
            for (idx in 1..indicatorsCount) {
                decimalIndicatorsPositionList.add(Indicator(false))
            }
            // Exactly one dot starts active, always the first; e.g. count 4 gives [active, off,
            // off, off].
            decimalIndicatorsPositionList.first().setActivated(true)
            val indicatorActiveColor: ColorStateList
            val indicatorInactiveColor: ColorStateList
            // Only MODE_NIGHT_NO gives the purple dots; any other default mode, including
            // follow-system, falls to the white set.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                indicatorActiveColor = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.purple_6b
                    )
                )
                indicatorInactiveColor = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.purple_6b_80
                    )
                )
            } else {
                indicatorActiveColor = ColorStateList.valueOf(
                    (ContextCompat.getColor(
                        requireContext(),
                        R.color.white_f6
                    ))
                )
                indicatorInactiveColor = ColorStateList.valueOf(
                    (ContextCompat.getColor(
                        requireContext(),
                        R.color.white_f6_50
                    ))
                )
            }
            // A new adapter is built on every call, so the active dot resets to the first and any
            // earlier colours are dropped.
            binding.indicators.adapter = IndicatorsAdapter(
                decimalIndicatorsPositionList,
                indicatorActiveColor,
                indicatorInactiveColor
            )
        }
    }
}
