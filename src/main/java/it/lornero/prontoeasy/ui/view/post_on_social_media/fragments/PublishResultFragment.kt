/*
 * Shows the outcome of publishing a post to the selected social platforms. It splits them into a
 * succeeded group and a failed group, each in its own collapsible RecyclerView section. onCreate
 * hides the bottom navigation bar, recolours the system navigation bar and registers a back
 * handler, and onDetach undoes the first two. onViewCreated fills the two lists and then calls
 * setResults, which sets up both sections and the exit button. Both back press and the exit button
 * follow the same rule: if any platform failed, confirmExitDialog asks first, and backToHome runs
 * only on approval.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionInflater
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.connection.PlatformPublish
import it.lornero.prontoeasy.data.model.connection.PlatformPublishResult
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.FragmentPublishResultBinding
import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.SuccessfulPublishPlatformsAdapter
import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.UnsuccessfulPublishPlatformsAdapter
import it.lornero.prontoeasy.ui.view.post_on_social_media.decorations.SuccessfulPublishPlatformResultDecoration
import it.lornero.prontoeasy.ui.view.post_on_social_media.decorations.UnsuccessfulPublishPlatformResultDecoration
import it.lornero.prontoeasy.ui.viewmodel.BottomNavigationBarVisibilityViewModel
import it.lornero.prontoeasy.utils.BottomNavigationBarItems
import it.lornero.prontoeasy.utils.ViewHelper

/**
 * publishPlatforms carries every platform with its selection and publishError, and only SELECTED
 * entries are shown. The list arrives through the constructor, as newInstance shows.
 */
class PublishResultFragment(private val publishPlatforms: List<PlatformPublish>): Fragment() {
    companion object {
        private val TAG = "PublishResultFragment"

        @JvmStatic
        fun newInstance(publishPlatforms: List<PlatformPublish>) =
            PublishResultFragment(publishPlatforms)
    }

    /**
     * START - Views
     */
    private var _binding: FragmentPublishResultBinding? = null
    /**
     * Every access goes through ?., so calls made before onCreateView has set _binding do nothing.
     */
    val binding get() = _binding

    /**
     * The ViewModel is scoped to the activity, so hiding or showing the bar here acts on the same
     * instance the activity holds.
     */
    private val bottomNavigationBarVisibilityViewModel by lazy {
        ViewModelProvider(requireActivity())[BottomNavigationBarVisibilityViewModel::class.java]
    }
    /**
     * END - Views
     * START - Data
     */
    private var navBarHeight = 0
    /**
     * Filled in onViewCreated and later read by setResults, the back handler and the insets
     * listener.
     */
    private lateinit var successfulPublishPlatforms: List<PlatformPublish>
    private lateinit var unsuccessfulPublishPlatforms: List<PlatformPublish>
    /**
     * END - Data
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with setBottomNavigationBarVisible in onDetach.
        bottomNavigationBarVisibilityViewModel.setBottomNavigationBarHidden()
        // Only an explicit MODE_NIGHT_YES picks black; any other mode, including follow-system,
        // uses white_f6. onDetach sets grey_40 or white by the same test.
        when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> requireActivity().window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.black)
            else -> requireActivity().window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.white_f6)
        }
        // If inflation yields null, the ?.apply is skipped and enterTransition is set to null.
        val transition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.slide_bottom)
            ?.apply { duration = 300 }
        enterTransition = transition
        // The callback is tied to this fragment's lifecycle, so it intercepts back only while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A pending failure needs confirmation before leaving; with no failures the user
                // goes straight home.
                if (unsuccessfulPublishPlatforms.isNotEmpty())
                    confirmExitDialog(unsuccessfulPublishPlatforms.size) { backToHome() }
                else
                    backToHome()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentPublishResultBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.root?.let { handleWindowInsetsListener(it) }

        // A platform counts as successful when it is selected and has no publishError; unselected
        // platforms fall into neither list. For example, 3 selected platforms (one with an error)
        // plus 1 unselected give 2 successful and 1 unsuccessful.
        successfulPublishPlatforms = publishPlatforms.filter { it.publishError==null && it.selection==PlatformPublish.Selection.SELECTED  }
        unsuccessfulPublishPlatforms = publishPlatforms.filter { it.publishError!=null && it.selection==PlatformPublish.Selection.SELECTED  }
        setResults()
    }

    override fun onDetach() {
        bottomNavigationBarVisibilityViewModel.setBottomNavigationBarVisible()
        when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> requireActivity().window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.grey_40)
            else -> requireActivity().window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.white)
        }
        super.onDetach()
    }

    /**
     * Window Insets
     */
    private fun handleWindowInsetsListener(view: View) {
        // The lambda receives the view and the raw insets and returns the insets it was given.
        ViewHelper.setWindowInsetsListener(view) { v, insets ->
            val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            binding?.viewExit?.let {
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                // navBarHeight keeps the bottom system-bar inset so the list margins below can add
                // it.
                navBarHeight = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                params.bottomMargin = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                it.layoutParams = params
            }
            // Only the lower visible list gets the extra bottom margin: the successful list when
            // nothing failed, otherwise the failed list. The margin is navBarHeight plus _58sdp;
            // for example, a 48 px inset and a 100 px dimen give 148. A detached context yields 0.
            if (unsuccessfulPublishPlatforms.isEmpty()) {
                binding?.rvSuccessfulPlatforms?.let {
                    val params = it.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = context?.resources?.getDimensionPixelSize(com.intuit.sdp.R.dimen._58sdp)?.let { size -> navBarHeight + size } ?: 0
                    it.layoutParams = params
                }
            }
            else binding?.rvUnsuccessfulPlatforms?.let {
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = context?.resources?.getDimensionPixelSize(com.intuit.sdp.R.dimen._58sdp)?.let { size -> navBarHeight + size } ?: 0
                it.layoutParams = params
            }
            // The insets are returned unconsumed.
            insets
        }
    }

    private fun setResults() {
        // The divider and the spacer appear only when both groups have entries.
        binding?.divider?.visibility = if (successfulPublishPlatforms.isNotEmpty() && unsuccessfulPublishPlatforms.isNotEmpty()) View.VISIBLE
            else View.GONE
        binding?.successfulPlatformsSpace?.visibility = if (successfulPublishPlatforms.isNotEmpty() && unsuccessfulPublishPlatforms.isNotEmpty()) View.VISIBLE
        else View.GONE
        /*
         * Successful Publish Platforms
         */
        binding?.viewSuccessfulPlatforms?.visibility = if (successfulPublishPlatforms.isNotEmpty()) View.VISIBLE else View.GONE
        // The tag stores the section's state as "collapsed" or "expanded". An empty group gets
        // null, so its click listener matches no branch.
        binding?.viewSuccessfulPlatforms?.tag = if (successfulPublishPlatforms.isNotEmpty()) "collapsed" else null
        binding?.icSuccessful?.visibility = if (successfulPublishPlatforms.isNotEmpty()) View.VISIBLE else View.GONE
        binding?.successfulPlatforms?.visibility = if (successfulPublishPlatforms.isNotEmpty()) View.VISIBLE else View.GONE
        binding?.successfulPlatformsCount?.visibility = if (successfulPublishPlatforms.isNotEmpty()) View.VISIBLE else View.GONE
        binding?.successfulPlatformsToggle?.visibility = if (successfulPublishPlatforms.isNotEmpty()) View.VISIBLE else View.GONE
        binding?.successfulPlatformsCount?.text = resources.getString(R.string.surrounded_with_parentheses, successfulPublishPlatforms.size.toString())
        // Each click flips the state. The arrow turns to -180° when expanded and back to 0° when
        // collapsed, over 400 ms, and the spacer shows only while collapsed.
        binding?.viewSuccessfulPlatforms?.setOnClickListener {
            when (binding?.viewSuccessfulPlatforms?.tag) {
                "expanded" -> {
                    binding?.successfulPlatformsToggle?.animate()?.rotation(0f)?.setDuration(400)
                    binding?.rvSuccessfulPlatforms?.visibility = View.GONE
                    binding?.viewSuccessfulPlatforms?.tag = "collapsed"
                    binding?.successfulPlatformsSpace?.visibility = View.VISIBLE
                }
                "collapsed" -> {
                    binding?.successfulPlatformsToggle?.animate()?.rotation(-180f)?.setDuration(400)
                    binding?.rvSuccessfulPlatforms?.visibility = View.VISIBLE
                    binding?.viewSuccessfulPlatforms?.tag = "expanded"
                    binding?.successfulPlatformsSpace?.visibility = View.GONE
                }
            }
        }

        // When everything succeeded, the successful section opens through performClick. This
        // reuses the listener above, so the tag, arrow and list change together; the listener must
        // be set before this call.
        if (successfulPublishPlatforms.isNotEmpty() && unsuccessfulPublishPlatforms.isEmpty())
            binding?.viewSuccessfulPlatforms?.performClick()

        val successfulPlatformsAdapter = SuccessfulPublishPlatformsAdapter(successfulPublishPlatforms)
        binding?.rvSuccessfulPlatforms?.layoutManager = LinearLayoutManager(requireContext())
        // The item count is fixed once set, so RecyclerView can skip re-measuring its own size.
        binding?.rvSuccessfulPlatforms?.setHasFixedSize(true)
        binding?.rvSuccessfulPlatforms?.adapter = successfulPlatformsAdapter
        binding?.rvSuccessfulPlatforms?.addItemDecoration(SuccessfulPublishPlatformResultDecoration())

        /*
         * Unsuccessful Publish Platforms
         */
        binding?.viewUnsuccessfulPlatforms?.visibility = if (unsuccessfulPublishPlatforms.isNotEmpty()) View.VISIBLE else View.GONE
        // Follows the same tag convention as the successful section.
        binding?.viewUnsuccessfulPlatforms?.tag = if (unsuccessfulPublishPlatforms.isNotEmpty()) "collapsed" else null
        binding?.icWarning?.visibility = if (unsuccessfulPublishPlatforms.isNotEmpty()) View.VISIBLE else View.GONE
        binding?.unsuccessfulPlatforms?.visibility = if (unsuccessfulPublishPlatforms.isNotEmpty()) View.VISIBLE else View.GONE
        binding?.unsuccessfulPlatformsCount?.visibility = if (unsuccessfulPublishPlatforms.isNotEmpty()) View.VISIBLE else View.GONE
        binding?.unsuccessfulPlatformsToggle?.visibility = if (unsuccessfulPublishPlatforms.isNotEmpty()) View.VISIBLE else View.GONE
        binding?.unsuccessfulPlatformsCount?.text = resources.getString(R.string.surrounded_with_parentheses, unsuccessfulPublishPlatforms.size.toString())
        binding?.viewUnsuccessfulPlatforms?.setOnClickListener {
            when (binding?.viewUnsuccessfulPlatforms?.tag) {
                "expanded" -> {
                    binding?.unsuccessfulPlatformsToggle?.animate()?.rotation(0f)?.setDuration(400)
                    binding?.rvUnsuccessfulPlatforms?.visibility = View.GONE
                    binding?.viewUnsuccessfulPlatforms?.tag = "collapsed"
                }
                "collapsed" -> {
                    binding?.unsuccessfulPlatformsToggle?.animate()?.rotation(-180f)?.setDuration(400)
                    binding?.rvUnsuccessfulPlatforms?.visibility = View.VISIBLE
                    binding?.viewUnsuccessfulPlatforms?.tag = "expanded"
                }
            }
        }

        // Each failure is wrapped with the EXPANDED state, so every error row starts open. The
        // adapter receives this same list, so later changes to an element's toggle are what it
        // binds.
        val unsuccessfulPlatformResults: List<PlatformPublishResult> =
            unsuccessfulPublishPlatforms.map {
                PlatformPublishResult(it, PlatformPublishResult.Toggle.EXPANDED)
            }
        // Any failure opens the failed section at start, while in the mixed case the successful
        // section stays collapsed.
        if (unsuccessfulPlatformResults.isNotEmpty())
            binding?.viewUnsuccessfulPlatforms?.performClick()

        // onToggled moves the tapped row into a transitional state: COLLAPSED or COLLAPSING
        // becomes EXPANDING, and EXPANDED or EXPANDING becomes COLLAPSING. It then rebinds every
        // row. The position must be a valid index into unsuccessfulPlatformResults.
        val onToggleListener = object: UnsuccessfulPublishPlatformsAdapter.OnToggleListener {
            override fun onToggled(position: Int) {
                with(unsuccessfulPlatformResults[position]) {
                    toggle =
                        when (unsuccessfulPlatformResults[position].toggle) {
                            PlatformPublishResult.Toggle.COLLAPSED -> PlatformPublishResult.Toggle.EXPANDING
                            PlatformPublishResult.Toggle.COLLAPSING -> PlatformPublishResult.Toggle.EXPANDING
                            PlatformPublishResult.Toggle.EXPANDED -> PlatformPublishResult.Toggle.COLLAPSING
                            PlatformPublishResult.Toggle.EXPANDING -> PlatformPublishResult.Toggle.COLLAPSING
                        }
                }
                (binding?.rvUnsuccessfulPlatforms?.adapter as UnsuccessfulPublishPlatformsAdapter).notifyDataSetChanged()
            }
        }
        val unsuccessfulPlatformsAdapter = UnsuccessfulPublishPlatformsAdapter(unsuccessfulPlatformResults, onToggleListener)
        binding?.rvUnsuccessfulPlatforms?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvUnsuccessfulPlatforms?.adapter = unsuccessfulPlatformsAdapter
        (binding?.rvUnsuccessfulPlatforms?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding?.rvUnsuccessfulPlatforms?.addItemDecoration(UnsuccessfulPublishPlatformResultDecoration())

        /**
         * View Exit
         */
        binding?.viewExit?.setOnClickListener {
            // Applies the same confirmation rule as the back handler.
            if (unsuccessfulPublishPlatforms.isNotEmpty())
                confirmExitDialog(unsuccessfulPublishPlatforms.size) { backToHome() }
            else
                backToHome()
        }
    }

    /**
     * Builds a single-button warning dialog. onApprove runs only when the confirm button is
     * pressed, and failedPublish sets the title's plural form and number.
     */
    private fun confirmExitDialog(failedPublish: Int, onApprove: () -> Unit) {
        // This local binding shadows the fragment's binding inside this method.
        val binding: DialogNotifyBinding = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        // The dialog is 90% of the screen width, so a 1080 px wide display gives 972 px, and its
        // height wraps the content.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        binding.icon.setImageResource(R.drawable.ic_triangle_exclamation)
        binding.icon.layoutParams = binding.icon.layoutParams.apply {
            width = requireContext().resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._59sdp)
            height = requireContext().resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._47sdp)

        }

        // getQuantityString uses failedPublish both to pick the plural form and as the format
        // argument, e.g. 2 gives the "other" form filled with 2.
        binding.title.text = requireContext().resources.getQuantityString(R.plurals.failed_publish, failedPublish, failedPublish)
        binding.info.text = ""
        // The secondary text is cleared and hidden, so only the title describes the problem.
        binding.info.visibility = View.GONE

        binding.confirm.text = requireContext().resources.getString(R.string.exit_and_unpublish)
        binding.confirm.layoutParams = (binding.confirm.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = requireContext().resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
            bottomMargin = requireContext().resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
        }
        binding.confirm.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.red_ff3b))
        // onApprove runs before dismiss, so navigation starts while the dialog is still showing.
        binding.confirm.setOnClickListener {
            onApprove()
            dialog.dismiss()
        }

        // With cancel hidden, the dialog closes only through confirm or the Dialog's default
        // cancel on back or an outside touch.
        binding.cancel.visibility = View.GONE

        dialog.show()
    }

    /**
     * Counts the fragments currently in the activity's manager whose tag appears in
     * BottomNavigationBarItems.fragments, then pops the back stack once for each match beyond the
     * first. For example, 3 matching tags lead to 2 pops. A null activity gives a count of 0, so
     * nothing is popped, and a null tag is compared as the string "null".
     */
    internal fun backToHome() {
        with(activity) {
            var count = 0
            for (i in 0..<(this?.supportFragmentManager?.fragments?.size ?: 0)) {
                if (this?.supportFragmentManager?.fragments?.get(i)?.tag.toString() in BottomNavigationBarItems.fragments)
                    ++count
            }
            while (count>1) {
                // popBackStack is asynchronous, so this loop queues the pops and they run later on
                // the main thread.
                this?.supportFragmentManager?.popBackStack()
                --count
            }
        }
    }
}
