package it.lornero.prontoeasy.ui.view.home.fragments

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.ui.view.home.adapters.HomeNavItemsAdapter
import it.lornero.prontoeasy.ui.view.home.adapters.IndicatorsAdapter
import it.lornero.prontoeasy.utils.BottomNavigationBarItems

@AndroidEntryPoint
class HomeFragment: Fragment(R.layout.fragment_home) {

    private lateinit var sharedPreferences: SharedPreferences

    private lateinit var addressShimmer: ShimmerFrameLayout
    private lateinit var telephoneShimmer: ShimmerFrameLayout

    private var isEmergencyTelephoneEnabled: Boolean = false
    
    private fun setUserProfile() {
        val profilePicture = sharedPreferences.getString("profile_picture", null)
        val firstName = sharedPreferences.getString("first_name", "")
        val lastName = sharedPreferences.getString("last_name", "")
        val googleEmail = sharedPreferences.getString("google_email", "")

        activity?.let { context ->
            Glide.with(context)
                .load(profilePicture).placeholder(R.drawable.ic_prontoeasy_placeholder_profile)
                .into(binding.profilePicture)

            binding.userFullName.text = String.format(
                "%s %s",
                firstName,
                lastName
            )

            // Only one name is shown: the first name if set, else the last name, else the Google
            // email, which may be empty.
            if (!firstName.isNullOrEmpty()) {
                binding.userFullName.text = firstName
            } else if (!lastName.isNullOrEmpty()) {
                binding.userFullName.text = lastName
            } else {
                binding.userFullName.text = googleEmail
            }
        }
    }
    
    /**
     * Changes the visual theme of the application between day and night mode.
     * Reads the current night mode setting from SharedPreferences and calls
     * the appropriate method to switch the theme.
     * */
    internal fun changeAppTheme() {
        // The stored value toggles: "OFF" switches night mode on, "ON" switches it off, and an
        // unset or other value changes nothing.
        when (sharedPreferences.getString("NIGHT_MODE", null)) {
            "OFF" -> setNightModeOn()
            "ON" -> setNightModeOff()
        }
    }
    
    /**
     * Sets the interface to night mode, changing the colors of backgrounds,
     * texts and other UI elements.
     * Updates SharedPreferences to remember this choice.
     * */
    private fun setNightModeOn() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        // apply() updates the in-memory value at once, so a later changeAppTheme call already sees
        // "ON" and switches back.
        val editor = sharedPreferences.edit()
        editor.putString("NIGHT_MODE", "ON")
        editor.apply()

        var iconColor: ColorStateList? = null
        var backgroundTint: ColorStateList? = null
        var iconBackgroundTint: ColorStateList? = null
        var textColor: Int
        var disabledBackgroundTint: ColorStateList? = null
        
        // Only this block is skipped when there is no activity; the steps after it call
        // requireContext() and throw if the fragment is detached.
        activity?.let { cAndroid ->
            binding.swipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(cAndroid, R.color.black))

            binding.headerBackground.setBackgroundResource(R.drawable.background_gradient_night)
            binding.fadingBackground.setBackgroundResource(R.drawable.background_logo_gradient_night)
            binding.hidingBackground.setBackgroundColor(ContextCompat.getColor(cAndroid, R.color.black))

            bottomNavigationBarDarkModeViewModel.enableDarkMode()
            BottomNavigationBarItems.changeTheme(context = cAndroid)
            
            backgroundTint = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white_f6))
            iconColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white_f6_50))

            (binding.indicators.adapter as? IndicatorsAdapter)?.setActiveBackground(backgroundTint)
            (binding.indicators.adapter as? IndicatorsAdapter)?.setInactiveBackground(iconColor)
            binding.indicators.adapter?.notifyItemRangeChanged( 0, binding.indicators.childCount )
        }

        binding.viewHeader.background.setTint(ContextCompat.getColor(requireContext(), R.color.grey_40))

        val fastShimmerView = addressShimmer.findViewById<View>(R.id.shimmer_view)
        fastShimmerView.background.setTint( ContextCompat.getColor(requireContext(), R.color.grey_5759) )
        val slowShimmerView = telephoneShimmer.findViewById<View>(R.id.shimmer_view)
        slowShimmerView.background.setTint( ContextCompat.getColor(requireContext(), R.color.grey_5759) )

        binding.activityName.setTextColor( ContextCompat.getColor(requireContext(), R.color.white) )
        binding.activityAddress.setTextColor( ContextCompat.getColor(requireContext(), R.color.white) )
        // An emergency number gets red text and an icon with its tint cleared so it keeps its own
        // colours; otherwise icon and text are white.
        if (isEmergencyTelephoneEnabled){
            binding.iconTelephone.drawable.setTintList(null)
            binding.iconTelephone.setImageResource(R.drawable.ic_hexagon_exclamation)
            binding.activityTelephone.setTextColor( ContextCompat.getColor(requireContext(), R.color.red_ff3b) )
        } else {
            binding.iconTelephone.setImageResource(R.drawable.ic_phone)
            binding.iconTelephone.drawable.setTintList( ColorStateList.valueOf( ContextCompat.getColor(requireContext(), R.color.white) ) )
            binding.activityTelephone.setTextColor( ContextCompat.getColor(requireContext(), R.color.white) )
        }

        binding.viewProfile.background.setTint(ContextCompat.getColor(requireContext(), R.color.grey_40))
        binding.userFullName.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        
        binding.item0View.background.setTint(ContextCompat.getColor(requireContext(), R.color.grey_40))
        /* L'icona viene colorata di bianco solo se ha una tinta e non manca l'icona del tema diurno */
        if ( ((homeButtonsViewModel.getButton(0)?.iconTint) != null) && ((homeButtonsViewModel.getButton(0)?.dayModeIcon) != 0) ){
            binding.item0Icon.drawable.setTintList( ColorStateList.valueOf( ContextCompat.getColor(requireContext(), R.color.white) ) )
        }
        binding.item0CounterView.background.setTint(ContextCompat.getColor(requireContext(), R.color.grey_40))
        binding.viewSwitch.background.setTint(ContextCompat.getColor(requireContext(), R.color.white_f6))

        binding.switchIconBackground.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.black_21
            )
        )

        binding.switchIcon.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )

        binding.item0Title.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.item0DisabledView.background.setTint(ContextCompat.getColor(requireContext(), R.color.grey_40_80))
        binding.prontoEasy.setImageResource(R.drawable.logo_pronto_easy_night)

        // False gives light status bar icons, readable on the dark header.
        insetsController?.isAppearanceLightStatusBars = false
        requireActivity().window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.grey_40)
        
        val mBackgroundChangeTransition: AutoTransition = AutoTransition().apply {
            // 666 ms matches the knob icon rotation below, so the slide and the spin finish
            // together.
            duration = 666
            interpolator = DecelerateInterpolator()
        }

        // These values are reused for every home button; iconColor is now plain white, unlike the
        // dimmer inactive indicator colour set above.
        iconColor = ColorStateList.valueOf( ContextCompat.getColor(requireContext(), R.color.white) )
        backgroundTint = ColorStateList.valueOf( ContextCompat.getColor(requireContext(), R.color.grey_40) )
        iconBackgroundTint = ColorStateList.valueOf( ContextCompat.getColor(requireContext(), R.color.white_f6) )
        val switchIconBackgroundTint = ColorStateList.valueOf( ContextCompat.getColor(requireContext(), R.color.black_21) )
        textColor = ContextCompat.getColor(requireContext(), R.color.white)
        disabledBackgroundTint = ColorStateList.valueOf( ContextCompat.getColor(requireContext(), R.color.grey_40_80) )

        // The list is kept layout-suppressed outside this update; it is released so
        // notifyItemChanged can rebind, then suppressed again after the loop.
        binding.homeNavItemsList.suppressLayout(false)

        homeButtonsViewModel.homeButtons?.forEachIndexed { i, homeButton ->
            homeButton.setBackgroundTint(backgroundTint)
            // Only buttons that already carry an icon tint are recoloured, so full-colour icons
            // keep their own colours.
            if (homeButton.iconTint != null){
                homeButton.setIconTint(iconColor)
            } 
            homeButton.setViewSwitchTint(iconBackgroundTint)
            homeButton.setSwitchBackgroundTint(switchIconBackgroundTint)
            homeButton.setTextColor(textColor)
            homeButton.setDisabledViewBackgroundTint(disabledBackgroundTint)
            
            // The thumbnail colour follows the button key: green, red, or grey for any other key.
            when (homeButton.key) {
                "apri_adesso" -> homeButton.setThumbnailBackground(R.color.green_40b4)
                "chiudi_adesso" -> homeButton.setThumbnailBackground(R.color.red_ff3b)
                else -> homeButton.setThumbnailBackground(R.color.grey_40)
            }

            homeButton.setThemeButtonStatus(1)

            // Starting the transition before this item's notifyItemChanged lets the dark mode
            // switch animate instead of jumping.
            if (homeButton.key == "dark_mode_item")
                TransitionManager.beginDelayedTransition( binding.innerConstraintLayout as ViewGroup?, mBackgroundChangeTransition )

            (binding.homeNavItemsList.adapter as HomeNavItemsAdapter).notifyItemChanged(i)
        }

        binding.homeNavItemsList.suppressLayout(true)

        // Only when the dark mode item is first in the list, which is the one drawn by the item0
        // views, does its switch knob slide: the start constraint is cleared and the end is pinned
        // to viewSwitch's end with a 1sdp margin.
        if ( homeButtonsViewModel.homeButtons?.get(0)?.key == "dark_mode_item" ){
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.innerConstraintLayout)

            constraintSet.clear( binding.switchIconBackground.id, ConstraintSet.START )
            constraintSet.connect( binding.switchIconBackground.id, ConstraintSet.END, binding.viewSwitch.id, ConstraintSet.END, (resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)) )

            binding.switchIcon.animate().rotation(0f).setDuration(666)

            // The transition must begin before applyTo, so the constraint change is animated
            // rather than applied at once.
            TransitionManager.beginDelayedTransition( binding.innerConstraintLayout, mBackgroundChangeTransition )

            constraintSet.applyTo(binding.innerConstraintLayout)
        }

        // TikTok logos are swapped only when that connection is present.
        if ( (connectionsViewModel.connectionIds.contains("connessione_tiktok")) ){
            connectionsViewModel.setTikTokConnectionLogosForNightMode( context = requireContext())
        }
    }
}
