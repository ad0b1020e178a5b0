/*
 * Shows the reviews of the selected business activity from Google and Facebook, with a row of
 * filter chips and a loading dialog. onCreate reads the access token, activity id and activity
 * type from shared preferences. onViewCreated copies the chosen activity into
 * ReviewsManagingViewModel, starts an "ALL" fetch and observes the review list and the loading
 * flag, which redraw the list and show or hide the dialog. The activity and platform chips open
 * bottom sheets that update the chip, the view model and the fields that later fetches use; only a
 * platform pick or a reset fetches again. Tapping a review stores it in the view model and opens
 * ReviewDetailsFragment in the child fragment manager.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.fragments

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.Icon
import it.lornero.prontoeasy.data.model.reviews_managing.Filter
import it.lornero.prontoeasy.data.model.reviews_managing.Review
import it.lornero.prontoeasy.data.model.reviews_managing.ReviewActivity
import it.lornero.prontoeasy.data.model.reviews_managing.ReviewPlatform
import it.lornero.prontoeasy.databinding.DialogListBinding
import it.lornero.prontoeasy.databinding.FragmentReviewsBinding
import it.lornero.prontoeasy.ui.view.reviews_management.adapters.ActivitiesAdapter
import it.lornero.prontoeasy.ui.view.reviews_management.adapters.FiltersAdapter
import it.lornero.prontoeasy.ui.view.reviews_management.adapters.PlatformsAdapter
import it.lornero.prontoeasy.ui.view.reviews_management.adapters.ReviewsAdapter
import it.lornero.prontoeasy.ui.view.reviews_management.decorations.FilterDecoration
import it.lornero.prontoeasy.ui.view.reviews_management.decorations.ReviewActivityDecoration
import it.lornero.prontoeasy.ui.view.reviews_management.decorations.ReviewDecoration
import it.lornero.prontoeasy.ui.viewmodel.ActivitiesViewModel
import it.lornero.prontoeasy.ui.viewmodel.BottomNavigationBarVisibilityViewModel
import it.lornero.prontoeasy.ui.viewmodel.ReviewsManagingViewModel

/**
 * Uses Hilt's explicit form of the annotation, so the class extends Hilt_ReviewsFragment, the base
 * Hilt creates for it, instead of Fragment directly.
 */
@AndroidEntryPoint(Fragment::class)
class ReviewsFragment : Hilt_ReviewsFragment() {

    /**
     * Assigned only in setLoadingDialog; the loading observer shows and dismisses this instance.
     */
    private lateinit var loadingDialog: Dialog
    /**
     * Scoped to the host activity, so the activity list and its selected flag are shared with
     * other screens of that activity.
     */
    internal val activitiesViewModel by activityViewModels<ActivitiesViewModel>()
    /**
     * Scoped to this fragment, so the review list, selected activity and selected review live as
     * long as this screen.
     */
    internal val reviewsManagingViewModel: ReviewsManagingViewModel by viewModels()

    /**
     * Lazy because requireActivity() cannot be called while the fragment is being constructed; it
     * is first read in onCreate.
     */
    private val bottomNavigationBarVisibilityViewModel by lazy {
        ViewModelProvider(requireActivity())[BottomNavigationBarVisibilityViewModel::class.java]
    }

    /**
     * Null until onCreateView inflates the layout, which is why every view access below goes
     * through safe calls.
     */
    private var _binding: FragmentReviewsBinding? = null
    internal val binding get() = _binding

    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Stays empty until onCreate reads the stored token; a missing key also leaves it empty.
     */
    internal var appAccessToken: String = ""
    private var activityType: String = ""
    /**
     * 0 until onCreate reads preferences; the activity picker overwrites it, and every later fetch
     * sends this value.
     */
    private var activityId: Int = 0

    companion object {
        private val TAG = ReviewsFragment::class.simpleName
        @JvmStatic
        fun newInstance() = ReviewsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the host's bottom navigation bar while this screen exists; onDetach shows it
        // again.
        bottomNavigationBarVisibilityViewModel.setBottomNavigationBarHidden()
        handleBackButton()
        setScreenTransition()
        this.sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        // getString returns a nullable type, so the elvis keeps the field non-null.
        this.appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        this.activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        this.activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentReviewsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The on-screen back arrow and the system back callback both call navBack, so they behave
        // the same.
        binding?.navBack?.setOnClickListener { navBack() }
        activitiesViewModel.activities.firstOrNull { it.selected == 1 }?.let {
            // Syncs the view model with the activity currently selected elsewhere before the first
            // load: reviews that arrive while no activity is selected are not shown.
            this.reviewsManagingViewModel.selectedActivity = ReviewActivity(it.id, it.name ?: "", it.address?.address, it.activityType?.type ?: "", it.id, true)
        }
        // The first load always asks for every platform with the status flag off, matching the
        // chips' starting labels.
        this.fetchingReviews(reviewsManagingViewModel, appAccessToken, activityType, activityId, false, "ALL")
        this.observeReviews(reviewsManagingViewModel)
        this.observeReviewsLoading(reviewsManagingViewModel)
        // Builds the dialog that the loading observer registered just above shows and dismisses.
        this.setLoadingDialog()
    }

    override fun onResume() {
        super.onResume()
        // Builds the chips only when the current view has none yet, so platform or status choices
        // made earlier are kept across a pause.
        if (binding?.rvFilters?.adapter == null) this.setFiltersUI()
    }

    override fun onDetach() {
        super.onDetach()
        // Restores the bottom bar hidden in onCreate, even when the fragment leaves without the
        // back button.
        this.bottomNavigationBarVisibilityViewModel.setBottomNavigationBarVisible()
    }

    /**
     * Each known tag clears the current list before asking the view model for new data. Example:
     * "GOOGLE" clears, then fetches Google reviews only. A tag outside the three cases leaves the
     * list untouched and fetches nothing. The status argument is not used in this method.
     */
    internal fun fetchingReviews(reviewsManagingViewModel: ReviewsManagingViewModel, appAccessToken: String, activityType: String, activityId: Int, status: Boolean, platform: String) {
        // Platform tags as used by the platforms filter
        when(platform) {
            "ALL" -> {
                reviewsManagingViewModel.clearAllReviews(false)
                this.fetchGoogleReviews(reviewsManagingViewModel, appAccessToken, activityType, activityId)
                this.fetchFacebookReviews(reviewsManagingViewModel, appAccessToken, activityType, activityId)
            }
            "GOOGLE" -> {
                reviewsManagingViewModel.clearAllReviews(false)
                this.fetchGoogleReviews(reviewsManagingViewModel, appAccessToken, activityType, activityId)
            }
            "FACEBOOK" -> {
                reviewsManagingViewModel.clearAllReviews(false)
                this.fetchFacebookReviews(reviewsManagingViewModel, appAccessToken, activityType, activityId)
            }
        }
    }

    private fun setScreenTransition() {
        val inflater = TransitionInflater.from(requireContext())
        // Slides the screen in from the right over 300 ms when it is added.
        val transition = inflater.inflateTransition(R.transition.slide_right)
        transition?.duration = 300L
        enterTransition = transition
    }

    private fun setFiltersUI() {
        val filters = this.prepareFilters()
        this.context?.let { context ->
            binding?.rvFilters?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // A chip tap runs the filter's own onClickListener; the status chip has none, so this
            // callback does nothing for it.
            binding?.rvFilters?.adapter = FiltersAdapter(filters, object: FiltersAdapter.OnItemClickListener {
                override fun onItemClicked(position: Int) {
                    val filter = filters[position]
                    filter.onClickListener?.invoke(filter)
                }
            })
            // An earlier FilterDecoration is removed first to keep item spacing from stacking.
            for (index in 0 until (binding?.rvFilters?.itemDecorationCount ?: 0)) {
                if (binding?.rvFilters?.getItemDecorationAt(index) is FilterDecoration) {
                    binding?.rvFilters?.removeItemDecorationAt(index)
                }
            }
            // One FilterDecoration is added each time the chips are built.
            binding?.rvFilters?.addItemDecoration(FilterDecoration())

            // notifyItemChanged on the chip adapter reaches onItemRangeChanged, so every chip
            // update re-checks whether a status or platform filter is active. The activity chip is
            // left out because prepareFilters always marks it selected.
            val filterObserver = object: RecyclerView.AdapterDataObserver() {
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    this@ReviewsFragment.handleFilterBtnUI(filters.any { it.selected && it.name != "activities" })
                }
            }
            (binding?.rvFilters?.adapter as FiltersAdapter).registerAdapterDataObserver(filterObserver)
        }
    }

    private fun prepareFilters(): List<Filter> {

        // Starts unselected and has no click handler, so it is turned off only by the reset
        // action.
        val statusFilter = Filter("status", 0, "answered", resources.getString(R.string.to_be_answered),
            resources.getString(R.string.to_be_answered), selected = false, hasMultiOption = false, onClickListener = null)

        val selectedActivity = this.activitiesViewModel.activities.firstOrNull { it.selected == 1 }
        // Always selected, with a chevron for its options. With no selected activity, the id is 0 and the labels
        // are empty.
        val activityFilter = Filter("activities", selectedActivity?.id ?: 0, "", selectedActivity?.name ?: "", selectedActivity?.name ?: "",
            true, true) { handleActivitiesFilter(it) }

        // Starts with the "all platforms" label; handlePlatformsFilter later compares this title
        // with the platform names to mark the current choice.
        val platformFilter = Filter("platforms", 0, "ALL", resources.getString(R.string.all_platforms),
                                                resources.getString(R.string.all_platforms), selected = true,
                                                    hasMultiOption = true) { handlePlatformsFilter(it) }

        // The chips appear in this order: status, activity, platform.
        return listOf(statusFilter, activityFilter, platformFilter)
    }

    /**
     * True turns the header button into a bold purple reset action; false restores the grey
     * "filters" label and removes its click listener.
     */
    private fun handleFilterBtnUI(anyFilter: Boolean) {
        this.context?.let { context ->
            if (anyFilter) {
                binding?.filter?.text = context.resources.getString(R.string.reset)
                binding?.filter?.setTextColor(ContextCompat.getColor(context, R.color.purple_6b))
                binding?.filter?.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
                // The reset unselects and resets every chip except the activity chip, then fetches
                // all platforms again. Each notifyItemChanged re-runs the data observer, so once
                // the last active chip is cleared the button goes back to the plain "filters"
                // state.
                binding?.filter?.setOnClickListener {
                    (binding?.rvFilters?.adapter as FiltersAdapter).filters.forEachIndexed { index, filter ->
                        if (filter.name != "activities") {
                            filter.selected = false
                            filter.reset()
                            (binding?.rvFilters?.adapter as FiltersAdapter).notifyItemChanged(index)
                        }
                    }
                    this.fetchingReviews(reviewsManagingViewModel, appAccessToken, activityType, activityId, false, "ALL")
                }
            } else {
                binding?.filter?.text = context.resources.getString(R.string.filters)
                binding?.filter?.setTextColor(ContextCompat.getColor(context, R.color.grey_8c))
                binding?.filter?.typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
                binding?.filter?.setOnClickListener(null)
            }
        }
    }

    /**
     * Called on every review emission; it replaces the adapter, so the list is fully rebound each
     * time. The click handler reads the same list that was passed in, so positions always match
     * the rows shown.
     */
    internal fun setReviewsUI(reviews: List<Review>, selectedActivity: ReviewActivity) {
        this.context?.let {
            binding?.rvReviews?.layoutManager = LinearLayoutManager(it)
            binding?.rvReviews?.adapter = ReviewsAdapter(reviews, selectedActivity, object: ReviewsAdapter.OnItemClickListener {
                override fun onItemClicked(position: Int) {
                    reviewsManagingViewModel.selectedReview = reviews[position]
                    showReviewDetails()
                }
            })
            // Drops an earlier ReviewDecoration before adding a new one, so spacing does not build
            // up across emissions.
            for (index in 0 until (binding?.rvReviews?.itemDecorationCount ?: 0)) {
                if (binding?.rvReviews?.getItemDecorationAt(index) is ReviewDecoration) {
                    binding?.rvReviews?.removeItemDecorationAt(index)
                }
            }
            binding?.rvReviews?.addItemDecoration(ReviewDecoration())
            // An empty list shows the "no reviews" view in place of an empty RecyclerView.
            if (reviews.isEmpty()) {
                binding?.noReviews?.visibility = View.VISIBLE
            } else {
                binding?.noReviews?.visibility = View.GONE
            }
        }
    }

    private fun handleBackButton() {
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed. While it exists, system back pops the parent back stack instead
        // of running the default back behavior.
        requireActivity().onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navBack()
            }
        })
    }

    private fun navBack() {
        // Goes back one entry in the parent fragment manager, the one that added this screen.
        parentFragmentManager.popBackStack()
    }

    /**
     * Picking an activity updates the chip, the view model and the activity id used by later
     * fetches; it does not start a new fetch.
     */
    internal fun handleActivitiesFilter(filter: Filter) {
        this.context?.let { context ->
            val binding = DialogListBinding.inflate(LayoutInflater.from(context))
            val dialog = BottomSheetDialog(context)
            dialog.setContentView(binding.root)
            dialog.window?.attributes?.windowAnimations = R.style.dialog_animation_style_2
            // The rows are built when the sheet is shown. A row is marked selected when its id
            // equals the chip's selectedId.
            dialog.setOnShowListener {
                val activities = ArrayList<ReviewActivity>()
                this.activitiesViewModel.activities.forEach {a ->
                    activities.add(ReviewActivity(a.id, a.name ?: "", a.address?.address, a.activityType?.type ?: "", a.id, filter.selectedId == a.id))
                }
                binding.list.layoutManager = LinearLayoutManager(context)
                (binding.list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                binding.list.adapter = ActivitiesAdapter(activities, object: ActivitiesAdapter.OnItemClickListener {
                    override fun onItemClicked(position: Int) {
                        val selectedActivity = activities[position]
                        (binding.list.adapter as ActivitiesAdapter).selectedPosition = position
                        // The chip keeps the activity id and name; the view model gets the full
                        // activity, which observeReviews needs before it draws any list.
                        filter.selectedId = selectedActivity.id
                        filter.title = selectedActivity.name
                        reviewsManagingViewModel.selectedActivity = selectedActivity
                        this@ReviewsFragment.activityId = selectedActivity.id
                        val filtersAdapter = this@ReviewsFragment.binding?.rvFilters?.adapter as? FiltersAdapter
                        // Refreshes only the activity chip so it shows the new name; the data
                        // observer also runs, but it ignores this chip.
                        filtersAdapter?.notifyItemChanged(filtersAdapter.filters.indexOf(filter))
                        dialog.dismiss()
                    }
                })

                // Highlights the row of the current activity; if more than one row had that id,
                // the last one would win.
                activities.forEachIndexed { index, activity ->
                    if (activity.id == filter.selectedId) {
                        (binding.list.adapter as ActivitiesAdapter).selectedPosition = index
                    }
                }

                // Added once for each time the sheet is shown, on a list inflated fresh for each
                // dialog.
                binding.list.addItemDecoration(ReviewActivityDecoration())
            }
            dialog.show()
        }
    }

    internal fun handlePlatformsFilter(filter: Filter) {
        this.context?.let { context ->
            val binding = DialogListBinding.inflate(LayoutInflater.from(context))
            val dialog = BottomSheetDialog(context)
            dialog.setContentView(binding.root)
            dialog.window?.attributes?.windowAnimations = R.style.dialog_animation_style_2
            dialog.setOnShowListener {
                val platforms = ArrayList<ReviewPlatform>()

                // The platform list always has three rows: all platforms, Google and Facebook, in
                // that order.
                val allPlatforms = ReviewPlatform("ALL", resources.getString(R.string.all_platforms), null, selected = false)
                // The choice is found by matching the chip's title with each platform's localized
                // name. Example: a title equal to the Google string marks only the Google row.
                allPlatforms.selected = filter.title == allPlatforms.name
                platforms.add(allPlatforms)

                val isGoogleSelected = filter.title == resources.getString(R.string.google)
                // Both sides of the icon use the same _14sdp size, so the logo is square.
                val googleIcon = Icon(R.drawable.ic_google_18w_18h, context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp))
                val googlePlatform = ReviewPlatform("GOOGLE", resources.getString(R.string.google), googleIcon, isGoogleSelected)
                platforms.add(googlePlatform)

                val isFacebookSelected = filter.title == resources.getString(R.string.facebook)
                val facebookIcon = Icon(R.drawable.ic_facebook_18w_18h, context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp), context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp))
                val facebookPlatform = ReviewPlatform("FACEBOOK", resources.getString(R.string.facebook), facebookIcon, isFacebookSelected)
                platforms.add(facebookPlatform)

                binding.list.layoutManager = LinearLayoutManager(context)
                (binding.list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                binding.list.adapter =
                    PlatformsAdapter(platforms, object: PlatformsAdapter.OnItemClickListener {
                        override fun onItemClicked(position: Int) {
                            val selectedPlatform = platforms[position]
                            (binding.list.adapter as PlatformsAdapter).selectedPosition = position
                            filter.title = selectedPlatform.name
                            // "ALL" counts as no filter: picking it makes the chip unselected,
                            // while picking Google or Facebook makes it selected, which turns the
                            // header button into the reset action.
                            filter.selected = selectedPlatform.tag != "ALL"
                            val filtersAdapter = this@ReviewsFragment.binding?.rvFilters?.adapter as? FiltersAdapter
                            filtersAdapter?.notifyItemChanged(filtersAdapter.filters.indexOf(filter))
                            // Fetches only the chosen platform, using the activity id from the
                            // last activity pick and the activity type read in onCreate.
                            fetchingReviews(reviewsManagingViewModel, appAccessToken, activityType, activityId, false, selectedPlatform.tag)
                            dialog.dismiss()
                        }
                    })

                // Uses the same title-to-name match as the rows above to highlight the current
                // choice in the adapter.
                platforms.forEachIndexed { index, platform ->
                    if (platform.name == filter.title) {
                        (binding.list.adapter as PlatformsAdapter).selectedPosition = index
                    }
                }

                binding.list.addItemDecoration(ReviewActivityDecoration())
            }
            dialog.show()
        }
    }

    private fun fetchGoogleReviews(reviewsManagingViewModel: ReviewsManagingViewModel, appAccessToken: String, activityType: String, activityId: Int) {
        // Passes the arguments straight to the view model; any result reaches the screen through
        // the observers set in onViewCreated.
        reviewsManagingViewModel.fetchGoogleReviews(appAccessToken, activityType, activityId)
    }

    private fun fetchFacebookReviews(reviewsManagingViewModel: ReviewsManagingViewModel, appAccessToken: String, activityType: String, activityId: Int) {
        reviewsManagingViewModel.fetchFacebookReviews(appAccessToken, activityType, activityId)
    }

    private fun observeReviews(reviewsManagingViewModel: ReviewsManagingViewModel) {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and start again
        // with a new view.
        reviewsManagingViewModel.observeAllReviews(viewLifecycleOwner) { reviews ->
            reviewsManagingViewModel.selectedActivity?.let { setReviewsUI(reviews, it) }
        }
    }

    private fun observeReviewsLoading(reviewsManagingViewModel: ReviewsManagingViewModel) {
        // true shows the modal loading dialog; false dismisses it.
        reviewsManagingViewModel.observeReviewsLoading(viewLifecycleOwner) {
            if (it) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
    }

    private fun setLoadingDialog() {
        loadingDialog = Dialog(requireContext())
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)
        // A transparent window background leaves only the dialog_loading layout visible.
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps cannot close it, so only a false loading value dismisses
        // it.
        loadingDialog.setCancelable(false)
    }

    private fun showReviewDetails() {
        // The details fragment goes into fragment_container_view through the child manager, so
        // that container has to be part of this fragment's layout.
        childFragmentManager.commit {
            add(R.id.fragment_container_view, ReviewDetailsFragment.newInstance(), "reviews_details_fragment")
            setReorderingAllowed(true)
            // The addition is recorded on the child manager's back stack with no name.
            addToBackStack(null)
        }
    }
}
