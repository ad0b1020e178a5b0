/*
 * Shows one selected Google or Facebook review with its activity and lets the user write and send
 * a reply to it. The review and activity come from a ReviewsManagingViewModel scoped to the parent
 * fragment. Fetching an existing reply, sending a reply and the loading state go through a second,
 * fragment-scoped instance whose observers are registered in onViewCreated. setReplyUi switches
 * the reply area between four modes, and each mode drives four view-group helpers that also
 * reinstall their click listeners. The access token is read from shared preferences in onCreate
 * and passed to every reply request.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.fragments

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater
import com.bumptech.glide.Glide
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.reviews_managing.FacebookReplyModelRequest
import it.lornero.prontoeasy.data.model.reviews_managing.FacebookReview
import it.lornero.prontoeasy.data.model.reviews_managing.GoogleReplyModelRequest
import it.lornero.prontoeasy.data.model.reviews_managing.GoogleReview
import it.lornero.prontoeasy.data.model.reviews_managing.Review
import it.lornero.prontoeasy.data.model.reviews_managing.ReviewActivity
import it.lornero.prontoeasy.databinding.DialogImagesPreviewBinding
import it.lornero.prontoeasy.databinding.FragmentReviewDetailsBinding
import it.lornero.prontoeasy.ui.view.reviews_management.adapters.ImagesAdapter
import it.lornero.prontoeasy.ui.view.reviews_management.adapters.ImagesDisplayAdapter
import it.lornero.prontoeasy.ui.view.reviews_management.decorations.ImageDecoration
import it.lornero.prontoeasy.ui.viewmodel.ReviewsManagingViewModel
import it.lornero.prontoeasy.utils.ViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class ReviewDetailsFragment : Hilt_ReviewDetailsFragment() {

    companion object {
        private val TAG = ReviewDetailsFragment::class.simpleName

        /**
         * Takes no arguments because the review to show is read from the parent-scoped view model,
         * so the parent must set selectedReview before this fragment's view is created.
         */
        @JvmStatic
        fun newInstance() = ReviewDetailsFragment()
    }

    /**
     * Assigned in onCreateView. Helpers read it through the nullable binding getter, so they do
     * nothing when no view exists.
     */
    private var _binding: FragmentReviewDetailsBinding? = null
    /**
     * States of the reply area. For each mode, setReplyUi shows exactly one of the respond, edit,
     * reply and generating groups and hides the other three.
     */
    enum class ReplyMode {
        REPLY,
        EDIT_REPLY,
        SHOW_REPLY,
        GENERATING_REPLY
    }

    /**
     * Built by setLoadingDialog at the start of onViewCreated, before observeReplyLoading can call
     * show or dismiss on it.
     */
    private lateinit var loadingDialog: Dialog
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Kept so showToastMessage can cancel the previous toast before a new one appears.
     */
    private var toast: Toast? = null
    /**
     * Resolved against the parent fragment, so it is the instance the parent shares and it
     * supplies selectedReview and selectedActivity. Being lazy, requireParentFragment runs only on
     * first use, after attachment.
     */
    private val reviewsManagingViewModel: ReviewsManagingViewModel by lazy {
        ViewModelProvider(requireParentFragment())[ReviewsManagingViewModel::class.java]
    }
    /**
     * Scoped to this fragment alone: its reply requests and loading state belong to this screen
     * and are cleared when the fragment is destroyed.
     */
    private val manageReviewViewModel: ReviewsManagingViewModel by viewModels()
    /**
     * Filled in onCreate, falls back to an empty string when no token is stored, and is passed
     * unchanged to every fetch and reply request.
     */
    private var appAccessToken = ""

    private val binding get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is only active while
        // the fragment is and is removed when it is destroyed.
        handleBackButton()
        setScreenTransition()
        // Reads the token from private app preferences under the key access_token.
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentReviewDetailsBinding.inflate(inflater, container, false)
        // Non-null here because it was assigned on the previous line.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters. The dialog must exist before the loading observer fires, and all
        // observers are registered before handleReply starts the Facebook fetch whose result
        // arrives through observeFacebookReply.
        setLoadingDialog()
        observeReplyLoading()
        observeFacebookReply()
        observeGoogleReplying()
        observeFacebookReplying()
        binding?.navBack?.setOnClickListener { navBack() }

        setReview()
        handleReply(appAccessToken)

        // With no selected activity, the activity name and address keep whatever the layout shows.
        reviewsManagingViewModel.selectedActivity?.let { setActivity(it) }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Success is detected only by an exact match on the response message text. On success, the
     * reply shown is the text still in the edit field, not text from the response.
     */
    private fun observeGoogleReplying() {
        manageReviewViewModel.observeGoogleReplying(viewLifecycleOwner) { replyResponse ->
            if (replyResponse.data?.message == "Added Reply successfully") {
                val thisReview = reviewsManagingViewModel.selectedReview
                val responseText = binding?.responseEditText?.text?.toString() ?: ""
                setReplyUi(ReplyMode.SHOW_REPLY, thisReview, responseText)
            } else {
                val errorMessage = ViewHelper.fetchServerError(replyResponse, null)
                errorMessage?.let { showToastMessage(it) }

                // Falls back to the cannot_reply string when the response carries no message.
                val message = replyResponse.data?.message ?: resources.getString(R.string.cannot_reply)
                showToastMessage(message)
            }
        }
    }
    /**
     * Mirrors the Google observer, but here the fallback message is handed to
     * ViewHelper.fetchServerError and only that call's result is shown.
     */
    private fun observeFacebookReplying() {
        manageReviewViewModel.observeFacebookReplying(viewLifecycleOwner) { replyResponse ->
            if (replyResponse.data?.message == "Added Reply successfully") {
                val thisReview = reviewsManagingViewModel.selectedReview
                val responseText = binding?.responseEditText?.text?.toString() ?: ""
                setReplyUi(ReplyMode.SHOW_REPLY, thisReview, responseText)
            } else {
                val message = replyResponse.data?.message ?: resources.getString(R.string.cannot_reply)
                val errorMessage = ViewHelper.fetchServerError(replyResponse, message)
                errorMessage?.let { showToastMessage(it) }
            }
        }
    }
    /**
     * Receives the result of fetchFacebookReply started in handleReply, and replaces the initial
     * REPLY mode with SHOW_REPLY using the server's reply text.
     */
    private fun observeFacebookReply() {
        manageReviewViewModel.observeFacebookReply(viewLifecycleOwner) { reply ->
            setReplyUi(ReplyMode.SHOW_REPLY, reviewsManagingViewModel.selectedReview, replyText = reply.reply)
        }
    }

    /**
     * Shows the non-cancelable loading dialog while a request runs and dismisses it when loading
     * turns false.
     */
    private fun observeReplyLoading() {
        manageReviewViewModel.observeReplyLoading(viewLifecycleOwner) { isLoading ->
            if (isLoading)
                loadingDialog.show()
            else
                loadingDialog.dismiss()
        }
    }

    /**
     * Returns a fixed list of six drawable resource ids, in the order they are displayed.
     */
    private fun getImages(): List<Int>  {
        return listOf(
            R.drawable.food_img_1,
            R.drawable.food_6,
            R.drawable.food_5,
            R.drawable.food_4,
            R.drawable.food_3,
            R.drawable.food_2
        )
    }

    /**
     * Returns early when the fragment is not attached to a context.
     */
    private fun setReviewImages(images: List<Int>) {
        val context = this.context ?: return

        binding?.rvPhotos?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The tapped position goes to showImagesPreviewDialog, which reads the image list back
        // from this adapter, so the pager opens on the same image.
        binding?.rvPhotos?.adapter = ImagesAdapter(images, object : ImagesAdapter.OnItemClickListener {
            override fun onItemClicked(position: Int) {
                showImagesPreviewDialog(position)
            }
        })
        val size = binding?.rvPhotos?.itemDecorationCount ?: 0
        for (i in 0 until size) {
            if (binding?.rvPhotos?.getItemDecorationAt(i) is ImageDecoration)
                binding?.rvPhotos?.removeItemDecorationAt(i)
        }
        binding?.rvPhotos?.addItemDecoration(ImageDecoration())
    }

    private fun handleBackButton() {
        // Always enabled, so system back pops this screen exactly like the nav-back button.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navBack()
            }
        })
    }

    /**
     * Pops the top entry of the fragment manager this fragment was added to.
     */
    private fun navBack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Set in onCreate so the 300 ms slide is already assigned when the fragment enters.
     */
    private fun setScreenTransition() {
        val slideRight = TransitionInflater.from(requireContext()).inflateTransition(R.transition.slide_right)
        slideRight?.duration = 300
        enterTransition = slideRight
    }

    /**
     * Both platforms start in REPLY mode, but only Facebook then fetches an existing reply. With
     * no selected activity, the type defaults to an empty string and the location id to 0.
     */
    private fun handleReply(appAccessToken: String) {
        // The review comes from the parent-scoped model, where the reviews list stored it.
        val review = reviewsManagingViewModel.selectedReview

        if (review is GoogleReview)
            setReplyUi(ReplyMode.REPLY, reviewsManagingViewModel.selectedReview)
        else if (review is FacebookReview) {
            setReplyUi(ReplyMode.REPLY, reviewsManagingViewModel.selectedReview)
            val activityType = reviewsManagingViewModel.selectedActivity?.activityType ?: ""
            val locationId = reviewsManagingViewModel.selectedActivity?.activityId ?: 0

            manageReviewViewModel.fetchFacebookReply(appAccessToken, activityType, locationId, review.id)
        }
    }

    /**
     * replyText is only used in SHOW_REPLY, and review only decides whether the shown reply can be
     * edited. Every branch calls all four helpers, so any mode can follow any other.
     */
    private fun setReplyUi(replyMode: ReplyMode, review: Review?, replyText: String = "") {
        when (replyMode) {
            ReplyMode.REPLY -> {
                handleEditResponseUi(false)
                handleReplyUi(false)
                handleRespondUi(true)
                handlingGeneratingResponseUi(false)
            }
            ReplyMode.EDIT_REPLY -> {
                handleRespondUi(false)
                handleEditResponseUi(true)
                handleReplyUi(false)
                handlingGeneratingResponseUi(false)
            }
            ReplyMode.SHOW_REPLY -> {
                handleRespondUi(false)
                handleEditResponseUi(false)
                // Edit is allowed only for Google reviews. For a Facebook review the edit button
                // is disabled and made fully transparent.
                handleReplyUi(true, replyText, review is GoogleReview)
                handlingGeneratingResponseUi(false)
            }
            ReplyMode.GENERATING_REPLY -> {
                handleEditResponseUi(false)
                handleReplyUi(false)
                handleRespondUi(false)
                handlingGeneratingResponseUi(true)
            }
        }
    }

    /**
     * The Respond button leads to EDIT_REPLY. Its listener is set even while the button is hidden.
     */
    private fun handleRespondUi(show: Boolean) {
        if (show) {
            binding?.btnRespond?.visibility = View.VISIBLE
            binding?.noRespond?.visibility = View.VISIBLE
        } else {
            binding?.btnRespond?.visibility = View.GONE
            binding?.noRespond?.visibility = View.GONE
        }

        binding?.btnRespond?.setOnClickListener {
            setReplyUi(ReplyMode.EDIT_REPLY, reviewsManagingViewModel.selectedReview)
        }
    }

    /**
     * Shows or hides the compose group: generate button, edit text, character counter, send button
     * and their spacers.
     */
    private fun handleEditResponseUi(show: Boolean) {
        if (show) {
            binding?.btnGenerateText?.visibility = View.VISIBLE
            binding?.responseView?.visibility = View.VISIBLE
            binding?.responseEditText?.visibility = View.VISIBLE
            binding?.characterCount?.visibility = View.VISIBLE
            binding?.responseSpace?.visibility = View.VISIBLE
            binding?.addResponseDivider?.visibility = View.VISIBLE
            binding?.btnSendResponse?.visibility = View.VISIBLE
            binding?.or?.visibility = View.VISIBLE
        } else {
            binding?.btnGenerateText?.visibility = View.GONE
            binding?.responseView?.visibility = View.GONE
            binding?.responseEditText?.visibility = View.GONE
            binding?.characterCount?.visibility = View.GONE
            binding?.responseSpace?.visibility = View.GONE
            binding?.addResponseDivider?.visibility = View.GONE
            binding?.btnSendResponse?.visibility = View.GONE
            binding?.or?.visibility = View.GONE
        }

        // Syncs the send button with text already in the field. For example, an empty field gives
        // a half-transparent, disabled button.
        if ((binding?.responseEditText?.text?.length ?: 0) > 0)
            allowSendingResponse()
        else
            disallowSendingResponse()

        binding?.responseEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true)
                    allowSendingResponse()
                else
                    disallowSendingResponse()

                // Fills the character_count_4096 format with the current length, so a 12-character
                // reply passes 12.
                binding?.characterCount?.text = String.format(resources.getString(R.string.character_count_4096), s?.length ?: 0)
            }
        })

        // Scrolling to the bottom view when keyboard is shown
        binding?.responseEditText?.setOnApplyWindowInsetsListener { v, insets ->
            val windowsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            val visible = windowsCompat.isVisible(WindowInsetsCompat.Type.ime())
            val imeBottomHeight = windowsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom

            binding?.bottomSpace?.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                // The spacer's bottom margin is the keyboard height while it is open, for example
                // 800 px, and otherwise the system bar's bottom inset, so the send button stays
                // above whichever covers the screen.
                layoutParams.bottomMargin = if (!visible) {
                    windowsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                } else imeBottomHeight

                this.layoutParams = layoutParams
            }

            // Dispatchers.Main posts the scroll instead of running it inline, so it happens after
            // this listener returns and the new margin can take effect.
            lifecycleScope.launch(Dispatchers.Main) {
                binding?.scrollView?.smoothScrollTo(0, binding?.btnSendResponse?.bottom ?: 0)
            }

            // The insets are returned unconsumed, so other views still receive them.
            insets
        }

        // Switches to generating mode, which hides the compose group but leaves the typed text in
        // the field.
        binding?.btnGenerateText?.setOnClickListener {
            setReplyUi(ReplyMode.GENERATING_REPLY, reviewsManagingViewModel.selectedReview)
        }

        // Tapping the background clears focus from the reply field and hides the keyboard.
        binding?.constraintLayout?.setOnClickListener {
            hideKeyboard(binding?.responseEditText)
        }

        // Builds a platform-specific request from the current text. Review types other than Google
        // and Facebook send nothing. The outcome arrives through the matching observe…Replying
        // observer.
        binding?.btnSendResponse?.setOnClickListener {
            val review = reviewsManagingViewModel.selectedReview
            if (review is GoogleReview) {
                val activityType = reviewsManagingViewModel.selectedActivity?.activityType ?: ""
                val locationId = reviewsManagingViewModel.selectedActivity?.activityId ?: 0
                val reviewId = review.id
                val reply = GoogleReplyModelRequest(binding?.responseEditText?.text?.toString() ?: "")
                manageReviewViewModel.replyGoogleReview(appAccessToken, activityType, locationId, reviewId, reply)
            } else if (review is FacebookReview) {
                val activityType = reviewsManagingViewModel.selectedActivity?.activityType ?: ""
                val locationId = reviewsManagingViewModel.selectedActivity?.activityId ?: 0
                val reviewId = review.id
                val reply = FacebookReplyModelRequest(binding?.responseEditText?.text?.toString() ?: "")
                manageReviewViewModel.replyFacebookReview(appAccessToken, activityType, locationId, reviewId, reply)
            }
        }
    }

    /**
     * Shows or hides the posted-reply group. The edit button leads back to EDIT_REPLY, where the
     * edit field keeps its own text because replyText is never copied into it.
     */
    private fun handleReplyUi(show: Boolean, replyText: String = "", allowEdit: Boolean = true) {
        if (show) {
            binding?.responseDivider?.visibility = View.VISIBLE
            binding?.responseOwner?.visibility = View.VISIBLE
            binding?.reply?.visibility = View.VISIBLE
            binding?.btnEditResponse?.visibility = View.VISIBLE
        } else {
            binding?.responseDivider?.visibility = View.GONE
            binding?.responseOwner?.visibility = View.GONE
            binding?.reply?.visibility = View.GONE
            binding?.btnEditResponse?.visibility = View.GONE
        }

        binding?.btnEditResponse?.setOnClickListener {
            setReplyUi(ReplyMode.EDIT_REPLY, reviewsManagingViewModel.selectedReview)
        }

        if (allowEdit) {
            binding?.btnEditResponse?.isEnabled = true
            binding?.btnEditResponse?.alpha = 1f
        } else {
            binding?.btnEditResponse?.isEnabled = false
            // Alpha 0 hides the button but keeps its space in the layout, unlike GONE.
            binding?.btnEditResponse?.alpha = 0f
        }

        // Runs even when hiding, so the default empty text clears any earlier reply.
        binding?.reply?.text = replyText
    }

    /**
     * Shows the generating indicator. Tapping it cancels back to EDIT_REPLY.
     */
    private fun handlingGeneratingResponseUi(show: Boolean) {
        if (show) {
            binding?.generatingDivider?.visibility = View.VISIBLE
            binding?.viewGenerating?.visibility = View.VISIBLE
            binding?.generating?.visibility = View.VISIBLE
            binding?.loadingDot1?.visibility = View.VISIBLE
            binding?.loadingDot2?.visibility = View.VISIBLE
            binding?.loadingDot3?.visibility = View.VISIBLE

            // Each cycle fades dot 2 in over 500 ms, waits 500 ms, fades dot 3 in, waits 1000 ms
            // and then resets both, so one cycle takes about 1.5 s. Visibility of dot 1 is only
            // checked at the top, so a cycle in progress finishes after the group is hidden.
            lifecycleScope.launch(Dispatchers.Main) {
                while (true) {
                    if (binding?.loadingDot1?.visibility != View.VISIBLE) {
                        break
                    }
                    binding?.loadingDot2?.animate()?.alpha(1.0f)?.setDuration(500)
                    delay(500)
                    binding?.loadingDot3?.animate()?.alpha(1.0f)?.setDuration(500)
                    delay(1000)
                    binding?.loadingDot2?.alpha = 0f
                    binding?.loadingDot3?.alpha = 0f
                }
            }
        } else {
            binding?.generatingDivider?.visibility = View.GONE
            binding?.viewGenerating?.visibility = View.GONE
            binding?.generating?.visibility = View.GONE
            binding?.loadingDot1?.visibility = View.GONE
            binding?.loadingDot2?.visibility = View.GONE
            binding?.loadingDot3?.visibility = View.GONE
        }

        binding?.viewGenerating?.setOnClickListener {
            setReplyUi(ReplyMode.EDIT_REPLY, reviewsManagingViewModel.selectedReview)
        }
    }

    /**
     * Copies the generate button's elevation so both buttons look equally raised when sending is
     * possible.
     */
    private fun allowSendingResponse() {
        binding?.btnSendResponse?.alpha = 1.0f
        binding?.btnSendResponse?.isCheckable = true
        binding?.btnSendResponse?.isEnabled = true
        binding?.btnGenerateText?.elevation?.let { binding?.btnSendResponse?.elevation = it }
    }

    /**
     * Half-transparent, flat and disabled while the reply text is empty.
     */
    private fun disallowSendingResponse() {
        binding?.btnSendResponse?.alpha = 0.5f
        binding?.btnSendResponse?.isCheckable = false
        binding?.btnSendResponse?.isEnabled = false
        binding?.btnSendResponse?.elevation = 0f
    }

    /**
     * Returns early when the fragment is not attached to a context.
     */
    private fun showImagesPreviewDialog(position: Int) {
        val context = this.context ?: return
        val imagePreviewDialogBinding = DialogImagesPreviewBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(imagePreviewDialogBinding.root)
            val screenWidth = resources.displayMetrics.widthPixels
            // A square window of 95% of the screen width, so a 1080 px wide screen gives 1026 by
            // 1026 px.
            window?.setLayout((screenWidth * 0.95).toInt(), (screenWidth * 0.95).toInt())
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.attributes?.let { it.windowAnimations = R.style.dialog_animation }

            // The image list is read from rvPhotos' adapter when the dialog shows, and the cast
            // requires that adapter to be an ImagesAdapter.
            setOnShowListener {
                val recyclerViewAdapter = binding?.rvPhotos?.adapter as ImagesAdapter
                val imageList = recyclerViewAdapter.images
                imagePreviewDialogBinding.viewPager.apply {
                    adapter = ImagesDisplayAdapter(imageList)
                    // Jumps straight to the tapped image without a smooth scroll.
                    // offscreenPageLimit 2 keeps two pages on each side ready.
                    setCurrentItem(position, false)
                    offscreenPageLimit = 2
                }
            }
        }

        dialog.show()
    }

    /**
     * Clears focus first so the field does not immediately reclaim the keyboard, then hides the
     * keyboard using the field's window token.
     */
    private fun hideKeyboard(editField: EditText?) {
        editField?.clearFocus()
        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editField?.windowToken, 0)
    }

    /**
     * With no selected review, the header keeps its layout defaults. Review types other than
     * Google and Facebook are ignored.
     */
    private fun setReview() {
        val review = reviewsManagingViewModel.selectedReview ?: return

        if (review is GoogleReview) {
            setGoogleReview(review)
        } else if (review is FacebookReview) {
            setFacebookReview(review)
        }
    }
    /**
     * Google reviews show the reviewer's picture and a rating bar whose progress is review.rate,
     * and hide the sentiment views. A null reviewer shows the anonymous string.
     */
    private fun setGoogleReview(review: GoogleReview) {
        val context = this.context ?: return
        val binding = this.binding ?: return

        Glide.with(context).load(review.profilePicture).into(binding.profilePic)
        Glide.with(context).load(R.drawable.ic_google_18w_18h).into(binding.platformPic)
        binding.username.text = review.reviewer ?: context.resources.getString(R.string.anonymous)
        binding.sentiment.visibility = View.GONE
        binding.sentimentIcon.visibility = View.GONE
        binding.ratingbar.visibility = View.VISIBLE
        binding.ratingbar.progress = review.rate
        binding.time.text = review.dateText
        binding.review.text = review.review
    }
    /**
     * Facebook reviews show a generic profile icon and no rating bar. Sentiment is shown only when
     * hasReview is true.
     */
    private fun setFacebookReview(review: FacebookReview) {
        val context = this.context ?: return
        val binding = this.binding ?: return

        Glide.with(context).load(R.drawable.ic_profile).into(binding.profilePic)
        Glide.with(context).load(R.drawable.ic_facebook_18w_18h).into(binding.platformPic)
        binding.username.text = review.reviewer ?: context.resources.getString(R.string.anonymous)
        binding.time.text = review.dateText
        binding.review.text = review.review
        binding.ratingbar.visibility = View.GONE

        if (review.hasReview) {
            binding.sentiment.visibility = View.VISIBLE
            binding.sentimentIcon.visibility = View.VISIBLE
            // A recommendation other than negative or positive leaves the sentiment views visible
            // with whatever icon, text and color they already had.
            if (review.recommendation == "negative") {
                binding.sentimentIcon.setImageResource(R.drawable.ic_not_recommended)
                binding.sentiment.text = resources.getString(R.string.not_recommended)
                binding.sentiment.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_ff3b))
            } else if (review.recommendation == "positive") {
                binding.sentimentIcon.setImageResource(R.drawable.ic_recommended)
                binding.sentiment.text = resources.getString(R.string.recommended)
                binding.sentiment.setTextColor(ContextCompat.getColor(binding.root.context, R.color.green_40b4))
            }
        } else {
            binding.sentiment.visibility = View.GONE
            binding.sentimentIcon.visibility = View.GONE
        }
    }
    /**
     * Not cancelable, so the user cannot dismiss it while a request is running. The transparent
     * background leaves only the dialog_loading content visible.
     */
    private fun setLoadingDialog() {
        loadingDialog = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_loading)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
        }
    }

    /**
     * Cancels any toast still on screen so messages replace each other instead of queueing.
     */
    private fun showToastMessage(message: String) {
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Fills the header with the name and address of the selected activity.
     */
    private fun setActivity(activity: ReviewActivity) {
        binding?.activityName?.text = activity.name
        binding?.activityAddress?.text = activity.address
    }
}
