/*
 * Lets the user choose which platforms of which activities to publish on, then opens the
 * publishing screen inside this fragment. Two PublishViewModel instances are used: one scoped to
 * the activity holds the available and picked activities, and one scoped to this fragment holds
 * the filtered other activities and the confirmed selection. The main list edits the picked
 * activities, and the bottom sheet adds more of them. Every list refresh runs toggleContinueBtn,
 * which unlocks the confirm button once any platform is selected or being selected. Confirming
 * checks that at most one activity has its TikTok connection selected before navigating.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionInflater
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.PublishEntity
import it.lornero.prontoeasy.data.model.activities_index.ActivitySocialPublish
import it.lornero.prontoeasy.data.model.connection.PlatformPublish
import it.lornero.prontoeasy.databinding.DialogActivitiesPublishBinding
import it.lornero.prontoeasy.databinding.FragmentPickPlatformsBinding
import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.ActivityPlatformsPickAdapter
import it.lornero.prontoeasy.ui.view.post_on_social_media.decorations.PlatformsPickDecoration
import it.lornero.prontoeasy.ui.viewmodel.PublishViewModel
import it.lornero.prontoeasy.utils.ViewHelper

class PickPlatformsFragment : Fragment() {
    private var _binding: FragmentPickPlatformsBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the hosting activity, so its picked and available lists are the same instances
     * other fragments of that activity read and write.
     */
    private val publishViewModel: PublishViewModel by lazy { ViewModelProvider(requireActivity()).get(PublishViewModel::class.java) }
    /**
     * Same class, but scoped to this fragment, so it is a separate instance that only this screen
     * and its child fragments can reach.
     */
    private val managePublishViewModel: PublishViewModel by lazy { ViewModelProvider(this).get(PublishViewModel::class.java) }
    /**
     * Id of the current activity, read from preferences in onCreate; 0 when no id was stored.
     */
    private var activityId: Int = 0
    private lateinit var sharedPreferences: SharedPreferences
    private var toast: Toast? = null
    /**
     * Filled in onViewCreated; showOtherActivities and handleMultipleActivitiesUI read it, so they
     * must run after that assignment.
     */
    private lateinit var publishActivities: List<ActivitySocialPublish>

    companion object {
        private const val TAG = "PickPlatformsFragment"

        @JvmStatic
        fun newInstance(): PickPlatformsFragment {
            return PickPlatformsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view is created so the slide-in enter transition is set when the
        // fragment is added.
        setScreenTransition()
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPickPlatformsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first so the bottom placeholder margin follows system bars from the first layout
        // pass.
        handleWindowInsetsListener(binding.root)
        
        // Activities available for publishing
        publishActivities = publishViewModel.availablePublishActivities.value ?: emptyList()
        // Filter it to exclude the current activity
        val otherActivities: MutableList<ActivitySocialPublish> = mutableListOf()
        // The flags are set on the result of copy() rather than on the shared entry, so the dialog
        // list can be collapsible with a select-all option while the main list keeps its own
        // flags.
        publishActivities.forEach {
            if (it.activity.id != activityId) {
                val activity = it.copy()
                activity.collapsible = true
                activity.enableSelectAll = true
                otherActivities.add(activity)
            }
        }
        // Stored here so that showOtherActivities can read the same list each time the sheet
        // opens.
        managePublishViewModel.setOtherPublishActivities(otherActivities)

        binding.navBack.setOnClickListener {
            navBack()
        }

        handleMultipleActivitiesUI()

        binding.btnConfirm.setOnClickListener {
            // Let's remove activities which have no selected platforms
            var activities = publishViewModel.pickedPublishActivities.value?.filter { activity ->
                activity.publishPlatforms.any { it.selection == PlatformPublish.Selection.SELECTED}
            }
            // The filtered list is saved before the TikTok check, so a rejected attempt still
            // overwrites the selection in the fragment-scoped model.
            managePublishViewModel.setSelectedPublishActivities(activities ?: emptyList())

            // If more than 1 tiktok is selected, don't accept
            activities?.let {
                // Example: three activities, two with the TikTok connection selected, gives a
                // count of 2, so the toast is shown and navigation is skipped.
                val thereIsMoreThanOneTikTok: Boolean = countTikTokConnections(it) > 1
                if (thereIsMoreThanOneTikTok) {
                    val message: String = resources.getString(R.string.select_only_one_tiktok_account)
                    showToastMessage(message)
                } else {
                    navToContentPublish()
                }
            }
        }

        // Ordering matters: the adapter must be attached before toggleContinueBtn so later
        // refreshes reach the data observer.
        handlePublishOnActivities()

        // Check if there are selected activities, ready to publish on
        toggleContinueBtn()

        // Activities scroll behaviour
        handleNestedScrollView()

        // Refresh the list when the selection gets cleared
        observeSelectionClear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun handleWindowInsetsListener(view: View) {
        // Manage the window insets, and add some margin bottom to the bottom navigation placeholder
        ViewHelper.setWindowInsetsListener(view) { view, insets ->
            val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, view)
            // Example: a 48 px navigation bar gives the placeholder a 48 px bottom margin; the
            // insets are returned unconsumed so other views still receive them.
            val systemBarsInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            // Add margin below
            binding.bottomNavigationBarPlaceholder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = systemBarsInsets.bottom
            }
            insets
        }
    }

    private fun observeSelectionClear() {
        // Rebinding the whole list also fires the adapter observer's onChanged, which re-runs
        // toggleContinueBtn.
        managePublishViewModel.observeSelectionClear(viewLifecycleOwner) { clear ->
            if (clear) {
                val adapter = binding.rvActivitiesPlatforms.adapter as ActivityPlatformsPickAdapter
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun handleMultipleActivitiesUI() {
        binding.rvActivitiesPlatforms.visibility = View.VISIBLE
        // Publishing on other activities only makes sense with more than one activity
        enablePublishForOtherActivities(publishActivities.size > 1)
        // Fetch platforms in activities for the recycler view
        fetchActivitiesPlatforms()
    }
    
    // The activities platforms rvs
    private fun fetchActivitiesPlatforms() {
        // The adapter is built on the picked list held by the activity-scoped model, so selections
        // made in the rows change that shared list.
        val activities = publishViewModel.pickedPublishActivities.value ?: ArrayList()
        val adapter = ActivityPlatformsPickAdapter(activities, onToggleListener = object: ActivityPlatformsPickAdapter.OnToggleListener {
            override fun onToggle(itemPosition: Int) {
                val adapter = binding.rvActivitiesPlatforms.adapter as ActivityPlatformsPickAdapter
                val itemBeingExpanded = adapter.publishActivities[itemPosition]
                // Tapping mid-animation reverses it: EXPANDING turns into COLLAPSING and
                // COLLAPSING into EXPANDING, so a double tap never skips a state.
                val newState = when (itemBeingExpanded.state) {
                    PublishEntity.UiState.EXPANDED -> PublishEntity.UiState.COLLAPSING
                    PublishEntity.UiState.EXPANDING -> PublishEntity.UiState.COLLAPSING
                    PublishEntity.UiState.COLLAPSING -> PublishEntity.UiState.EXPANDING
                    PublishEntity.UiState.COLLAPSED -> PublishEntity.UiState.EXPANDING
                }
                itemBeingExpanded.state = newState
                // This local named binding holds the adapter, not the view binding; only the
                // tapped row is rebound.
                val binding = binding.rvActivitiesPlatforms.adapter as ActivityPlatformsPickAdapter
                binding.notifyItemChanged(itemPosition)
            }
        }, onDataChangeListener = object : ActivityPlatformsPickAdapter.OnDataChangeListener {
            override fun onDateChanged() {
                toggleContinueBtn()
            }

        })
        binding.rvActivitiesPlatforms.layoutManager = LinearLayoutManager(requireContext())
        binding.rvActivitiesPlatforms.adapter = adapter
        binding.rvActivitiesPlatforms.addItemDecoration(PlatformsPickDecoration())
        (binding.rvActivitiesPlatforms.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // notifyItemChanged reaches onItemRangeChanged and notifyDataSetChanged reaches onChanged,
        // so every refresh of this list re-evaluates the confirm button.
        val adapterDataObserver = object: RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                toggleContinueBtn()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                toggleContinueBtn()
            }
        }
        (binding.rvActivitiesPlatforms.adapter as ActivityPlatformsPickAdapter).registerAdapterDataObserver(adapterDataObserver)
    }

    // Logic
    fun toggleContinueBtn() {
        // The return inside the inlined forEach leaves toggleContinueBtn itself, so the first
        // matching platform enables the button and the disable call below is skipped; a null or
        // empty list disables it.
        publishViewModel.pickedPublishActivities.value?.forEach {
            if (it.publishPlatforms.any { it.selection == PlatformPublish.Selection.SELECTED || it.selection == PlatformPublish.Selection.SELECTING }) {
                enableContinueButton()
                return
            }
        }
        disableContinueButton()
    }

    private fun showOtherActivities() {
        val dialogBinding = DialogActivitiesPublishBinding.inflate(LayoutInflater.from(requireContext()))
        // The sheet is created anew on each tap; its list is wired in the show listener rather
        // than here.
        val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme_ii)
        dialog.setContentView(dialogBinding.root)
        val dialogBehavior = BottomSheetBehavior.from(dialogBinding.root.parent as View)
        dialogBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        dialogBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Dividing by 1.0 and truncating leaves the full screen height, so the sheet content is at
        // least as tall as the display.
        dialogBinding.layout.minimumHeight = (Resources.getSystem().displayMetrics.heightPixels / 1.0).toInt()
        // Setup waits for the show callback so that rvMinHeight has been measured and its measured
        // height can be copied onto the list.
        dialog.setOnShowListener {
            val dialogActivities = managePublishViewModel.otherPublishActivities.value
            dialogActivities?.let { otherActivities ->
                // Recycler view
                val adapter = ActivityPlatformsPickAdapter(otherActivities, onToggleListener = object: ActivityPlatformsPickAdapter.OnToggleListener {
                    override fun onToggle(itemPosition: Int) {
                        // Indexes the dialog's own list directly, and the whole list is refreshed
                        // after each toggle instead of one row.
                        val itemBeingExpanded = otherActivities[itemPosition]
                        val newState = when (itemBeingExpanded.state) {
                            PublishEntity.UiState.EXPANDED -> PublishEntity.UiState.COLLAPSING
                            PublishEntity.UiState.EXPANDING -> PublishEntity.UiState.COLLAPSING
                            PublishEntity.UiState.COLLAPSING -> PublishEntity.UiState.EXPANDING
                            PublishEntity.UiState.COLLAPSED -> PublishEntity.UiState.EXPANDING
                        }
                        itemBeingExpanded.state = newState
                        val binding = dialogBinding.rvActivitiesPlatforms.adapter as ActivityPlatformsPickAdapter
                        binding.notifyDataSetChanged()
                    }
                }, onDataChangeListener = object : ActivityPlatformsPickAdapter.OnDataChangeListener {
                    override fun onDateChanged() {
                        // Reads the picked list, not the dialog list, so ticks in the sheet change
                        // the button only once their activities are added to the picked list.
                        toggleContinueBtn()
                    }

                })
                dialogBinding.rvActivitiesPlatforms.layoutManager = LinearLayoutManager(requireContext())
                dialogBinding.rvActivitiesPlatforms.adapter = adapter
                dialogBinding.rvActivitiesPlatforms.addItemDecoration(PlatformsPickDecoration())
                (dialogBinding.rvActivitiesPlatforms.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                dialogBinding.rvActivitiesPlatforms.minimumHeight = dialogBinding.rvMinHeight.measuredHeight

                // Captured once per show; if the picked list is null, the contains check below
                // yields null rather than false and no activity is added.
                val pickedActivitiesIds = publishViewModel.pickedPublishActivities.value?.map { it.activity.id }

                // Button
                dialogBinding.buttonAdd.setOnClickListener {
                    // Example: other activities A and B are both ticked and B is already picked,
                    // so only A is looked up in publishActivities, marked picked and passed to
                    // pickActivity.
                    otherActivities.forEach {
                        if (it.picked && pickedActivitiesIds?.contains(it.activity.id) == false) {
                            // The matching entry is taken from the original available list, not
                            // the dialog copy, so the added activity lacks the collapsible and
                            // select-all flags set on the copies.
                            val newActivity = publishActivities.find { activity ->  activity.activity.id == it.activity.id }
                            newActivity?.picked = true
                            publishViewModel.pickActivity(newActivity)
                        }
                    }
                    dialog.dismiss()
                }

                // Close bottom sheet listener
                dialog.setOnDismissListener {
                    val adapter = binding.rvActivitiesPlatforms.adapter as ActivityPlatformsPickAdapter
                    adapter.notifyDataSetChanged()
                }
            }
        }
        dialogBinding.close.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun handlePublishOnActivities() {
        binding.activitiesView.setOnClickListener {
            showOtherActivities()
        }
    }

    private fun enablePublishForOtherActivities(enable: Boolean) {
        if (enable) {
            binding.activitiesView.visibility = View.VISIBLE
            binding.publishOnActivities.visibility = View.VISIBLE
            binding.icStore.visibility = View.VISIBLE
        } else if (!enable) {
            binding.activitiesView.visibility = View.GONE
            binding.publishOnActivities.visibility = View.GONE
            binding.icStore.visibility = View.GONE
        }
    }
    // End of activities platforms rvs
    private fun navBack() {
        // Pops the host activity's fragment back stack, not the child stack used by
        // navToContentPublish.
        requireActivity().supportFragmentManager.popBackStack()
    }

    // Animations
    private fun setScreenTransition() {
        val inflater = TransitionInflater.from(requireContext())
        enterTransition = inflater.inflateTransition(R.transition.slide_right)
    }

    private fun enableContinueButton() {
        // Clickability is what blocks taps; the overlay fade is only visual.
        binding.btnConfirm.isClickable = true
        val animator = binding.blockedView.animate()
        // A view property animation starts on its own on the next frame, so no start call is
        // needed.
        animator.alpha(0f)
            .setDuration(250)

    }

    private fun disableContinueButton() {
        binding.btnConfirm.isClickable = false
        val animator = binding.blockedView.animate()
        animator.alpha(1f)
            .setDuration(250)
    }

    private fun handleNestedScrollView() {
        // The two thresholds leave a gap: for scroll offsets 1 to 10 the divider keeps its current
        // alpha, which stops flicker near the top.
        binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 10 && binding.toolbarDivider.alpha == 0f) {
                animateViewAppearing(binding.toolbarDivider)
            }
            if (scrollY < 1 &&  binding.toolbarDivider.alpha == 1f) {
                animateViewHiding(binding.toolbarDivider)
            }
        })
    }

    private fun animateViewAppearing(view: View) {
        val alphaAnimation: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        // A zero duration makes the divider appear at once, while hiding fades over 300 ms.
        alphaAnimation.duration = 0
        alphaAnimation.interpolator = AccelerateDecelerateInterpolator()
        alphaAnimation.start()
    }

    private fun animateViewHiding(view: View) {
        val alphaAnimation: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        alphaAnimation.duration = 300
        alphaAnimation.interpolator = AccelerateDecelerateInterpolator()
        alphaAnimation.start()
    }

    // Navigation
    private fun navToContentPublish() {
        // The child fragment manager places PublishFragment in a container inside this fragment's
        // layout, and back pops it from this fragment's own stack.
        childFragmentManager.commit {
            setReorderingAllowed(true)
            add(
                R.id.fragment_container_view,
                PublishFragment.newInstance(),
                "publish_fragment"
            )
            addToBackStack(null)
        }
    }

    private fun showToastMessage(message: String) {
        // Cancelling the previous toast keeps repeated confirm taps from queuing several messages.
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    // Business logic
    private fun countTikTokConnections(publishActivities: List<ActivitySocialPublish>): Int {
        var tiktokConnectionCount = 0
        // Counts activities, not platforms: an activity with two matching selected entries still
        // adds only 1.
        for (activity in publishActivities) {
            val hasTikTokConnection: Boolean = activity.publishPlatforms.any {
                // A platform counts only when its id equals this exact string and its state is
                // SELECTED; SELECTING does not count.
                it.platform.id == "connessione_tiktok" && it.selection == PlatformPublish.Selection.SELECTED
            }
            if (hasTikTokConnection) {
                tiktokConnectionCount++
            }
        }
        return tiktokConnectionCount
    }
}
