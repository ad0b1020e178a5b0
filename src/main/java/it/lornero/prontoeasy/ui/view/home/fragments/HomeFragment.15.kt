package it.lornero.prontoeasy.ui.view.home.fragments

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.schedule_index.ScheduleTimeInterval
import it.lornero.prontoeasy.data.model.special_shift_index.SpecialHour
import it.lornero.prontoeasy.data.model.telephones.Telephone
import it.lornero.prontoeasy.data.model.website_status_check.WebsiteStatusCheckModelResponse
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.ui.view.activity_edit.fragments.ActivityEditFragment
import it.lornero.prontoeasy.ui.view.app_chat.fragments.ChatFragment
import it.lornero.prontoeasy.ui.view.easy_special_shifts.fragments.AddEasyClosingFragment
import it.lornero.prontoeasy.ui.view.easy_special_shifts.fragments.AddEasyOpeningFragment
import it.lornero.prontoeasy.ui.view.easy_special_shifts.fragments.EasyClosingFragment
import it.lornero.prontoeasy.ui.view.easy_special_shifts.fragments.EasyOpeningFragment
import it.lornero.prontoeasy.ui.view.home.adapters.IndicatorsAdapter
import it.lornero.prontoeasy.ui.view.profile.fragments.ProfileFragment
import it.lornero.prontoeasy.ui.view.settings.fragments.SettingsFragment
import it.lornero.prontoeasy.ui.view.telephone.fragments.TelephoneManagementFragment
import it.lornero.prontoeasy.ui.view.time_management.fragments.TimeManagementFragment
import it.lornero.prontoeasy.ui.view.website_safety.WebsiteSafetyFragment
import it.lornero.prontoeasy.ui.viewmodel.DashboardViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

@AndroidEntryPoint
class HomeFragment : Fragment() {

    private var jobSaveTheme: Job? = null

    private val telephones = listOf<Telephone>()

    companion object {
        private val TAG = HomeFragment::class.java.simpleName


        // Runs after a snap scroll: moves the snap limits to the neighbouring rows and updates
        // the activated indicator
        private fun snapScrollAction(homeFragment: HomeFragment, scrollingUp: Ref.IntRef, paddingTop: Int, estimatedElementHeight: Int, scrollingDown: Ref.IntRef, portraitModeSpace: Int, scrollablePosition: Int) {
            // Jumps to the upper snap limit, then uses that offset to work out which row of
            // buttons is now in view.
            homeFragment.binding.nestedScrollView.scrollTo(0, scrollingUp.element)
            // Row index under the upper limit, truncated toward zero. With paddingTop 40 and
            // estimatedElementHeight 200, an offset of 440 gives (440 - 40) / 200 = 2. Offsets
            // from 0 up to 239 also give 0, so the result is negative only once the offset is at
            // least a whole element height above paddingTop.
            val positionToConfront = (scrollingUp.element - paddingTop) / estimatedElementHeight
            // Multiplying by 4 takes the first child of a row, assuming four buttons per row. The
            // next downward stop is that child's bottom plus the padding. A negative row falls
            // back to the padding alone.
            scrollingDown.element = if(positionToConfront >= 0)
                homeFragment.binding.homeNavItemsList[positionToConfront * 4].bottom + paddingTop else paddingTop
            // The next upward stop is the top of the row above, raised by portraitModeSpace. From
            // the first row there is no row above, so the stop becomes 0.
            scrollingUp.element = if(positionToConfront-1 >= 0) homeFragment.binding.homeNavItemsList[(positionToConfront - 1) * 4].top + paddingTop - portraitModeSpace else 0

            // Used to make indicator work based on the view listed scroll)
            if(scrollablePosition > 0) {
                // Indicator slot 0 stands for the top, so row n maps to slot n + 1. The old slot
                // is cleared and refreshed before the new one is set, so only one indicator stays
                // activated.
                if (positionToConfront >= 0) {
                    val lastActivationIndex =
                        (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.activatedIndex ?: 0
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.indicators?.get(
                        lastActivationIndex
                    )?.activated = false
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.notifyItemChanged(
                        lastActivationIndex
                    )
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.indicators?.get(positionToConfront + 1)?.activated = true
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.notifyItemChanged(positionToConfront + 1)
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.activatedIndex =
                        positionToConfront + 1
                } else {
                    // A negative row means the view is back at the top, so slot 0 becomes the
                    // activated indicator.
                    val lastActivationIndex =
                        (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.activatedIndex ?: 0
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.indicators?.get(
                        lastActivationIndex
                    )?.activated = false
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.notifyItemChanged(
                        lastActivationIndex
                    )
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.indicators?.get(0)?.activated = true
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.notifyItemChanged(0)
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.activatedIndex = 0
                }
            }

            val currentYPosition = homeFragment.binding.nestedScrollView.scrollY

            // The lock set in snapTouchListener is released only once scrollY lies between the two
            // new limits inclusive. Otherwise scrolling stays disabled.
            if (scrollingUp.element <= currentYPosition.toInt() && currentYPosition.toInt() <= scrollingDown.element) {
                homeFragment.setScrollLock(false)  // Unlock the scroll once it lies between the snap limits
            }
        }

        // Attached on touch listener to run the snap scroll actions when activated
        private fun snapTouchListener(scrollingDirection: Ref.IntRef, goingAtBottom: Int, homeFragment: HomeFragment, scrollingDown: Ref.IntRef, scrollingUpThread: Runnable, scrollingDownThread: Runnable, goingAtTop: Int, scrollingUp: Ref.IntRef, v: View, event: MotionEvent): Boolean {
            // Snapping starts only when the finger lifts. Every other touch action falls through
            // to performClick.
            if(event.action == MotionEvent.ACTION_UP) {
                when(scrollingDirection.element) {
                    // scrollingDirection is compared against goingAtBottom and goingAtTop. Any
                    // other value leaves the scroll free and posts nothing.
                    goingAtBottom -> {
                        // Scrolling is locked during the 100 ms animation, so a new drag cannot
                        // fight the smooth scroll.
                        homeFragment.setScrollLock(true)
                        homeFragment.binding.nestedScrollView.smoothScrollTo(
                            0,
                            scrollingDown.element,
                            100
                        )

                        // The threads are removed to avoid queue multiple scroll actions
                        homeFragment.binding.nestedScrollView.removeCallbacks(scrollingUpThread)
                        // Both runnables are cleared, so at most one snap action is pending
                        // whichever direction was queued last.
                        homeFragment.binding.nestedScrollView.removeCallbacks(scrollingDownThread)
                        // The 200 ms delay is longer than the 100 ms animation, so
                        // snapScrollAction runs after the scroll has landed.
                        homeFragment.binding.nestedScrollView.postDelayed(
                            scrollingDownThread,
                            200
                        )
                    }
                    goingAtTop -> {
                        // Mirrors the downward branch but targets the upper limit and queues the
                        // upward runnable.
                        homeFragment.setScrollLock(true)
                        homeFragment.binding.nestedScrollView.smoothScrollTo(
                            0,
                            scrollingUp.element,
                            100
                        )
                        homeFragment.binding.nestedScrollView.removeCallbacks(scrollingUpThread)
                        homeFragment.binding.nestedScrollView.removeCallbacks(scrollingDownThread)
                        homeFragment.binding.nestedScrollView.postDelayed(scrollingUpThread, 200)
                    }
                }
            }
            return v.performClick()
        }
    }

    /**
     * Used to easy lock the scroll in some circumstances
     */
    private fun setScrollLock(onOff: Boolean) {
        Log.d(TAG, "lock: $onOff")
        // The flag is inverted: locking sets isScrollable false. Both the outer scroll view and
        // the button list are switched together, so neither can scroll alone.
        binding.nestedScrollView.isScrollable = !onOff
        binding.homeNavItemsList.isScrollable = !onOff
    }

    // -------------------------------------------
    // ------------------ DIALOGS ----------------
    // -------------------------------------------


    /**
     * Shows a dialog as to have the user confirm their operated edit actions
     */
    private fun confirmChangesDialog(behaviour: () -> Unit) {
        // With no attached activity no dialog is shown and behaviour never runs.
        activity?.let {act ->
            // Used to initialize attributes of confirm delete dialog
            val dialogNotifyBinding: DialogNotifyBinding = DialogNotifyBinding.inflate(LayoutInflater.from(act))
            val dialog: Dialog  = Dialog(act)

            // The title bar is removed before setContentView, because window features must be
            // requested before content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogNotifyBinding.root)
            // The width is 90% of the screen; a 1080 px display gives 972 px. The height wraps the
            // content.
            dialog.window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.90).toInt(),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val window = dialog.window
            window?.attributes?.windowAnimations = R.style.dialog_animation

            // Fill the dialog
            dialogNotifyBinding.icon.setImageResource(R.drawable.ic_question_circle)
            dialogNotifyBinding.title.text = resources.getString(R.string.confirm_changes)
            // This confirm dialog has no body text, so the info view takes no space.
            dialogNotifyBinding.info.visibility = View.GONE

            dialogNotifyBinding.confirm.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(act, R.color.green_40b4))
            dialogNotifyBinding.confirm.text = resources.getString(R.string.confirm)
            // Declare confirm button of the dialog behaviour
            dialogNotifyBinding.confirm.setOnClickListener{
                // The action runs before the dismiss, so it still runs while the dialog is
                // showing. Cancel dismisses without running it.
                behaviour.invoke()
                dialog.dismiss()
            }
            dialogNotifyBinding.cancel.setOnClickListener { dialog.dismiss() }

            dialog.show()
        }
    }


    // -------------------------------------------
    // ------------ TIKTOK FUNCTIONS -------------
    // -------------------------------------------

    private fun fetchTikTokTokens(authorization: String, activityType: String, activityId: Int) {
        tiktokConnectionViewModel.fetchTokens(authorization, activityType, activityId)
    }

    private fun refreshTikTokToken(clientKey: String, clientSecret: String, grantType: String, refreshToken: String) {
        tiktokConnectionViewModel.refreshToken(clientKey, clientSecret, grantType, refreshToken)
    }

    private fun queryTikTokCreator(accessToken: String) {
        tiktokConnectionViewModel.queryCreatorInfo(accessToken)
    }

    private fun revokeTikTokToken(clientKey: String, clientSecret: String, token: String) {
        tiktokConnectionViewModel.revokeToken(clientKey, clientSecret, token)
    }

    // -------------------------------------------
    // ---------------- UI handlers --------------
    // -------------------------------------------


    /**
     * Show the home static buttons
     */
    private fun showHomeButtons() {
        binding.homeNavItemsList.visibility = View.VISIBLE
    }

    /**
     * Hide the home static buttons
     */
    private fun hideHomeButtons() {
        binding.homeNavItemsList.visibility = View.GONE
    }

    /**
     * If the user press the button for managing the calendar logic
     */
    internal fun timeManagementFragment() {
        // add keeps this fragment alive underneath the new one, and addToBackStack(null) lets Back
        // pop straight back to home. The tag lets the new fragment be looked up later.
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = TimeManagementFragment.newInstance("", "")
            add(R.id.fragment_container_view, fragment, "time_management_fragment")
            addToBackStack(null)
        }
    }

    /**
     * Opens the profile fragment
     */
    private fun profileFragment() {
        // Pending snap runnables are removed first, so none of them fires after the new screen has
        // been opened.
        removeThreads()
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = ProfileFragment.newInstance()
            add(R.id.fragment_container_view, fragment, "profile_fragment")
            addToBackStack(null)
        }
    }

    /**
     * Calls to activate the AddEasyOpeningFragment
     */
    private fun addEasyOpeningFragment() {
        removeThreads()
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = AddEasyOpeningFragment.newInstance("","")
            add(R.id.fragment_container_view, fragment, "add_easy_opening_fragment")
            addToBackStack(null)
        }
    }

    /**
     * Calls to activate the EasyOpeningFragment
     * @param easyOpeningHour the model that has been clicked
     */
    private fun easyOpeningFragment(easyOpeningHour: SpecialHour) {
        removeThreads()
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = EasyOpeningFragment.newInstance(easyOpeningHour)
            add(R.id.fragment_container_view, fragment, "easy_opening_fragment")
            addToBackStack(null)
        }
    }

    /**
     * Calls to activate the AddEasyClosingFragment
     * @param timeShift the model that has been clicked
     */
    private fun addEasyClosingFragment(timeShift: ScheduleTimeInterval) {
        removeThreads()
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = AddEasyClosingFragment.newInstance(timeShift)
            add(R.id.fragment_container_view, fragment, "add_easy_closing_fragment")
            addToBackStack(null)
        }
    }

    /**
     * Calls to activate the EasyClosingFragment
     * @param easyClosingHour the fetched model
     */
    private fun easyClosingFragment(easyClosingHour: SpecialHour) {
        removeThreads()
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = EasyClosingFragment.newInstance(easyClosingHour)
            add(R.id.fragment_container_view, fragment, "easy_closing_fragment")
            addToBackStack(null)
        }
    }

    internal fun settingsFragment(){
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = SettingsFragment.newInstance("", "")
            add(R.id.fragment_container_view, fragment, "settings_fragment")
            addToBackStack(null)
        }
    }

    private fun telephoneManagementFragment(addPress: Boolean) {
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = TelephoneManagementFragment.newInstance("", "", addPress)
            add(R.id.fragment_container_view, fragment, "telephone_management_fragment")
            addToBackStack(null)
        }
    }

    private fun activityEditFragment(viewModel: DashboardViewModel, telephones: List<Telephone>) {
        // While jobSaveTheme is still active, this navigation request is dropped rather than
        // queued.
        if(jobSaveTheme?.isActive == true) return
        removeThreads()
        // To active the activity edit fragment
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = ActivityEditFragment.newInstance("", "", viewModel, telephones)
            add(R.id.fragment_container_view, fragment, "activity_edit_fragment")
            addToBackStack(null)
        }
    }

    private fun webSafetyFragment(chekWebsiteHasExpiredSSLInfo: WebsiteStatusCheckModelResponse) {
        // While jobSaveTheme is active this request is ignored, as with the other screens that
        // check it.
        if(jobSaveTheme?.isActive == true) return
        removeThreads()
        // To active the website safety fragment
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = WebsiteSafetyFragment.newInstance("","", chekWebsiteHasExpiredSSLInfo)
            add(R.id.fragment_container_view, fragment, "website_safety_fragment")
            addToBackStack(null)
        }
    }

    private fun chatFragment() {
        // The chat screen likewise cannot open while jobSaveTheme is active.
        if(jobSaveTheme?.isActive == true) return
        removeThreads()
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = ChatFragment.newInstance("", "")
            add(R.id.fragment_container_view, fragment, "chat_fragment")
            addToBackStack(null)
        }
    }

}
