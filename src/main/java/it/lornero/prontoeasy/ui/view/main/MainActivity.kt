/*
 * Starts the app: it applies the night mode, sets up an edge-to-edge layout with a rounded bottom
 * navigation card, and then either shows HomeFragment or hands off to LoginActivity, depending on
 * whether an access token is stored. onCreate relies on its order. The preferences are read first,
 * the night mode is set before inflation, and the bar binding is created from the inflated root
 * before the insets listener and observers touch it. Three activity-scoped ViewModels link the bar
 * to the rest of the UI. One is told whether the keyboard is visible, and the other two drive the
 * bar's visibility and tint. Facebook login results arrive through onActivityResult and are passed
 * to callbackManager.
 */
package it.lornero.prontoeasy.ui.view.main

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.databinding.ActivityMainBinding
import it.lornero.prontoeasy.databinding.BottomNavigationBarBinding
import it.lornero.prontoeasy.ui.view.home.fragments.HomeFragment
import it.lornero.prontoeasy.ui.view.login.LoginActivity
import it.lornero.prontoeasy.ui.viewmodel.BottomNavigationBarDarkModeViewModel
import it.lornero.prontoeasy.ui.viewmodel.BottomNavigationBarVisibilityViewModel
import it.lornero.prontoeasy.ui.viewmodel.KeyboardVisibilityViewModel
import it.lornero.prontoeasy.utils.BottomNavigationBarItems
import it.lornero.prontoeasy.utils.ViewHelper

/**
 * Name of the shared preferences file; onCreate opens the same name written as a literal.
 */
const val app_preferences = "APP_PREFERENCES_VII"

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {
    private lateinit var binding: ActivityMainBinding

    private lateinit var bottomNavigationBarBinding: BottomNavigationBarBinding

    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Null until the end of onCreate; onActivityResult forwards nothing while it is null.
     */
    var callbackManager: CallbackManager? = null

    /**
     * Each of these ViewModels is created on first access and scoped to this activity, so
     * fragments asking for the same class from the activity share the instance.
     */
    private val keyboardVisibilityViewModel: KeyboardVisibilityViewModel by lazy {
        ViewModelProvider(this)[KeyboardVisibilityViewModel::class.java]
    }

    private val bottomNavigationBarVisibilityViewModel: BottomNavigationBarVisibilityViewModel by lazy {
        ViewModelProvider(this)[BottomNavigationBarVisibilityViewModel::class.java]
    }

    private val bottomNavigationBarDarkModeViewModel: BottomNavigationBarDarkModeViewModel by lazy {
        ViewModelProvider(this)[BottomNavigationBarDarkModeViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before setNightMode, which reads and writes this object.
        sharedPreferences = getSharedPreferences(
            "APP_PREFERENCES_VII",
            MODE_PRIVATE
        )

        //NIGHT MODE
        setNightMode()

        // Inflate the layout using view binding
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Looks up the bar's views inside the already inflated root, so it has to follow inflate
        // and setContentView.
        bottomNavigationBarBinding = BottomNavigationBarBinding.bind(
            binding.root
        )
        BottomNavigationBarItems.createBottomNavigationBarItems(
            this@MainActivity,
            bottomNavigationBarBinding
        )

        // Enable edge-to-edge mode
        WindowCompat.setDecorFitsSystemWindows(
            window,
            false
        )
        // Call the function to handle the WindowInsets listener setup
        handleWindowInsetsListener(binding.root)

        // Observe the bottom navigation bar visibility state
        observeBottomNavigationBarVisibility()
        //Night mode
        observeBottomNavigationDarkMode()

        // Create a builder from a new default ShapeAppearanceModel
        val shapeAppearanceModelBuilder = ShapeAppearanceModel().toBuilder()
        // Apply the corner radius to the top corners
        shapeAppearanceModelBuilder.setTopLeftCorner(CornerFamily.ROUNDED) {
            // Both top corners use the same radius (the _18sdp dimension in pixels), and the
            // bottom corners keep the default shape.
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp).toFloat()
        }
        shapeAppearanceModelBuilder.setTopRightCorner(CornerFamily.ROUNDED) {
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp).toFloat()
        }
        // Apply the updated shape model
        bottomNavigationBarBinding.materialCardView.setShapeAppearanceModel(
            shapeAppearanceModelBuilder.build()
        )

        binding.fragmentContainerView.setOnClickListener {
            // To avoid interacting with the underlying layout
        }

        // GET VALUE ON SHARED PREFERENCES
        val appAccessToken = sharedPreferences.getString(
            "access_token",
            null
        )
        Log.d(
            "AppAccessToken",
            if (appAccessToken != null) "present" else ""
        )// Log whether an app access token is stored

        // With a stored token the home screen is shown; with no "access_token" key, login() starts
        // LoginActivity and finishes this activity.
        if((sharedPreferences.getString(
                "access_token",
                null
            ))!=null) {
            homeFragment()
        }
        else login()

        // Initialize CallbackManager for Facebook
        callbackManager = CallbackManager.Factory.create()

    }

    /**
     * Passes every result on to the Facebook CallbackManager so that a login started from this
     * activity can complete.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )

        callbackManager?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    /**
     * On every insets dispatch, sets the card's bottom margin to the system bars' bottom inset.
     * For example, a 48px navigation bar gives a 48px margin, which keeps the card above it in
     * edge-to-edge mode. It also reports IME visibility to keyboardVisibilityViewModel. The insets
     * are returned unchanged, so the views below still receive them.
     */
    private fun handleWindowInsetsListener(view: View) {
        ViewHelper.setWindowInsetsListener(
            view
        ) { v: View, windowInsets: WindowInsets ->
            // Convert to WindowInsetsCompat
            val systemBarsInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(
                windowInsets,
                v
            )
            // Apply bottom margin based on system bar insets
            val materialCardLayoutParams =
                bottomNavigationBarBinding.materialCardView!!.layoutParams
            (materialCardLayoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                systemBarsInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // Assigning the params back triggers a new layout pass; changing the margin field
            // alone would not re-measure the card.
            bottomNavigationBarBinding.materialCardView!!.layoutParams = materialCardLayoutParams

            // Handle keyboard visibility
            if (systemBarsInsetsCompat.isVisible(WindowInsetsCompat.Type.ime())) {
                // Observers of this ViewModel can react to the keyboard, for example by hiding the
                // bar.
                keyboardVisibilityViewModel.setKeyboardVisible()
            } else {
                keyboardVisibilityViewModel.setKeyboardHidden()
            }

            // Return the unmodified WindowInsets
            windowInsets
        }
    }

    // observe the bottom navigation bar visibility
    private fun observeBottomNavigationBarVisibility() {
        val bottomNavigationBarVisibility =
            bottomNavigationBarVisibilityViewModel.isBottomNavigationBarVisible
        // The observer is bound to this activity's lifecycle, so updates arrive only while it is
        // started and stop when it is destroyed.
        bottomNavigationBarVisibility.observe(this) { isVisible ->
            // Update bottom navigation bar visibility
            if (isVisible) {
                // The card and the view, icon and text of items 0, 1 and 3 are switched together,
                // so the bar never shows partly.
                bottomNavigationBarBinding.materialCardView.visibility = View.VISIBLE
                bottomNavigationBarBinding.view0.visibility = View.VISIBLE
                bottomNavigationBarBinding.icon0.visibility = View.VISIBLE
                bottomNavigationBarBinding.text0.visibility = View.VISIBLE
                bottomNavigationBarBinding.view1.visibility = View.VISIBLE
                bottomNavigationBarBinding.icon1.visibility = View.VISIBLE
                bottomNavigationBarBinding.text1.visibility = View.VISIBLE
                bottomNavigationBarBinding.view3.visibility = View.VISIBLE
                bottomNavigationBarBinding.icon3.visibility = View.VISIBLE
                bottomNavigationBarBinding.text3.visibility = View.VISIBLE
            } else {
                // GONE rather than INVISIBLE, so the hidden bar gives up its layout space.
                bottomNavigationBarBinding.materialCardView.visibility = View.GONE
                bottomNavigationBarBinding.view0.visibility = View.GONE
                bottomNavigationBarBinding.icon0.visibility = View.GONE
                bottomNavigationBarBinding.text0.visibility = View.GONE
                bottomNavigationBarBinding.view1.visibility = View.GONE
                bottomNavigationBarBinding.icon1.visibility = View.GONE
                bottomNavigationBarBinding.text1.visibility = View.GONE
                bottomNavigationBarBinding.view3.visibility = View.GONE
                bottomNavigationBarBinding.icon3.visibility = View.GONE
                bottomNavigationBarBinding.text3.visibility = View.GONE
            }
        }
    }

    // observe the bottom navigation bar Dark Mode
    private fun observeBottomNavigationDarkMode() {
        val isDarkModeEnabled =
            bottomNavigationBarDarkModeViewModel.isDarkModeEnabled
        // Only the card's background tint changes. grey_40 is used when dark mode is on and white
        // otherwise; the items keep their own colours.
        isDarkModeEnabled.observe(this) { isEnabled ->
            if (isEnabled) {
                // Set the background color for dark mode
                bottomNavigationBarBinding.materialCardView.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this@MainActivity,
                            R.color.grey_40
                        )
                    )
            } else {
                // Set the background color for light mode
                bottomNavigationBarBinding.materialCardView.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this@MainActivity,
                            R.color.white
                        )
                    )
            }
        }
    }

    /**
     * Adds rather than replaces, and runs on every onCreate; a HomeFragment restored with a
     * recreated activity is kept and no second one is added.
     */
    private fun homeFragment() {
        //instantiate fragment
        val fm = supportFragmentManager
        if (fm.findFragmentByTag("home_fragment") != null) return
        val ft = fm.beginTransaction()
        // The "home_fragment" tag is the key that the lookup above relies on to find an existing
        // instance.
        ft.add(
            R.id.fragment_container_view,
            HomeFragment.newInstance(),
            "home_fragment"
        )
        // Lets the FragmentManager optimise operations within this transaction.
        ft.setReorderingAllowed(true)
        ft.commit()
    }

    /**
     * The "animate_logo" extra tells LoginActivity to animate its logo. finish() takes
     * MainActivity off the back stack, so pressing back from login does not return here.
     */
    private fun login() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("animate_logo", true) // Pass a flag indicating to animate the logo
        startActivity(intent)
        finish() // Close this activity
    }

    /**
     * A stored "ON" or "OFF" wins. A missing value, or any other string, falls back to the system
     * setting, and the result is then saved. For example, a first launch with the system in dark
     * mode saves "ON", and later launches follow that saved value even if the system setting
     * changes.
     */
    private fun setNightMode() {
        val mEditor = sharedPreferences.edit()

        val mNightMode = sharedPreferences.getString(
            "NIGHT_MODE",
            null
        )

        if (mNightMode != null) {
            when (mNightMode) {
                "ON" -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    return
                }

                "OFF" -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    return
                }
            }
        }

        // If the night mode preference is not set, use the system setting
        val uiMode = resources.configuration.uiMode
        // Only UI_MODE_NIGHT_YES counts as dark; both NO and UNDEFINED take the light branch.
        if ((uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
            // System is in light mode
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            mEditor.putString(
                "NIGHT_MODE",
                "OFF"
            )
            mEditor.apply()
        } else {
            // System is in dark mode
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            mEditor.putString(
                "NIGHT_MODE",
                "ON"
            )
            mEditor.apply()
        }
    }

    companion object {
        private const val TAG = "MainActivity"
    }
}
