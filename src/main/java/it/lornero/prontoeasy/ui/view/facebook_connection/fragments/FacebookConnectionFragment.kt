/*
 * Lets the user pick which Facebook page to link to the current activity, then sends that choice
 * to the backend. On view creation it reads the stored backend token and activity data from shared
 * preferences. It asks the fragment-scoped FacebookConnectionViewModel for the pages and fills a
 * RecyclerView from its pages LiveData, preselecting the page whose name equals the activity name.
 * Confirming sends the selected page id; success shows a completion dialog that advances the
 * connections flow through the injected FragmentManager, and failure shows an error dialog. A
 * hidden section lets the user log into another Facebook account, whose token is authenticated
 * with the backend before the pages are fetched again.
 */
package it.lornero.prontoeasy.ui.view.facebook_connection.fragments

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.connection.ConnectionProgress
import it.lornero.prontoeasy.data.model.facebook_business.FacebookBusinessAuthModelRequest
import it.lornero.prontoeasy.data.model.facebook_business.FacebookPage
import it.lornero.prontoeasy.data.model.facebook_business_connection.FacebookBusinessConnectionModelRequest
import it.lornero.prontoeasy.databinding.DialogCompletedConnectionBinding
import it.lornero.prontoeasy.databinding.DialogConnectionErrorExitBinding
import it.lornero.prontoeasy.databinding.DialogConnectionErrorTryAgainBinding
import it.lornero.prontoeasy.databinding.FragmentFacebookConnectionBinding
import it.lornero.prontoeasy.ui.view.activity_connections.fragments.ConnectionsProcessFragment
import it.lornero.prontoeasy.ui.view.facebook_connection.adapters.FacebookPagesAdapter
import it.lornero.prontoeasy.ui.view.facebook_connection.decorations.FacebookPageDecoration
import it.lornero.prontoeasy.ui.view.main.MainActivity
import it.lornero.prontoeasy.ui.viewmodel.BottomNavigationBarVisibilityViewModel
import it.lornero.prontoeasy.ui.viewmodel.ConnectionsViewModel
import it.lornero.prontoeasy.ui.viewmodel.FacebookConnectionViewModel
import it.lornero.prontoeasy.utils.BottomNavigationBarItems
import it.lornero.prontoeasy.utils.ViewHelper
import kotlin.collections.ArrayList
import kotlin.text.indexOf

/**
 * fragmentManager is the manager forwardConnection adds the next step to, and connectionIndex
 * selects this step's entry in connectionsViewModel.socialConnectionsProgress.
 */
class FacebookConnectionFragment(private val fragmentManager: FragmentManager, private val connectionIndex: Int) : Fragment() {

    private var _binding: FragmentFacebookConnectionBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so this instance does all the fetching, authentication and
     * connection requests, and only this fragment observes their LiveData.
     */
    private val manageFacebookBusinessConnectionViewModel: FacebookConnectionViewModel by lazy { ViewModelProvider(this)[FacebookConnectionViewModel::class.java] }
    /**
     * The same ViewModel class, but scoped to the activity, so the CONNECTED status set on success
     * is shared with anything else that requests it from the activity.
     */
    private val facebookBusinessConnectionViewModel: FacebookConnectionViewModel by lazy { ViewModelProvider(requireActivity())[FacebookConnectionViewModel::class.java] }
    private val connectionsViewModel: ConnectionsViewModel by lazy { ViewModelProvider(requireActivity())[ConnectionsViewModel::class.java] }
    private val bottomNavigationBarVisibilityViewModel: BottomNavigationBarVisibilityViewModel by lazy { ViewModelProvider(requireActivity())[BottomNavigationBarVisibilityViewModel::class.java] }
    /**
     * Backing list handed to FacebookPagesAdapter; it is changed in place and the adapter is
     * notified by hand, so every edit must be followed by the matching notify call.
     */
    private val facebookPages: MutableList<FacebookPage> = ArrayList()
    private lateinit var sharedPreferences: SharedPreferences
    private var appAccessToken: String = ""
    private var activityId = 0
    private var activityType: String = ""
    private var activityName: String? = null
    private var activityAddress: String? = null
    /**
     * Id and display name of the currently selected page; both are set either by tapping a row or
     * by the automatic preselection in observeFacebookPages.
     */
    private var facebookPageId: String = ""
    private var facebookPageName: String = ""
    private var pageSelected = false
    private var callbackManager: CallbackManager? = null
    private var accessToken: AccessToken? = null
    private var toast: Toast? = null
    private lateinit var loadingDialog: Dialog
    /**
     * Becomes true once the try-again dialog has been shown, so the next failed connection shows
     * the exit dialog instead.
     */
    private var exit = false
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        // An empty token falls back to an empty string rather than null, because it is passed
        // straight into ViewModel calls as the authorization value.
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
        activityName = sharedPreferences.getString("ACTIVITY_NAME", null)
        activityAddress = sharedPreferences.getString("ACTIVITY_ADDRESS", null)
        // The CallbackManager belongs to MainActivity, so the Facebook login callback registered
        // in signInFacebook lives on that shared manager.
        callbackManager = (activity as MainActivity?)!!.callbackManager

        // Passing this as the lifecycle owner ties the callback to the fragment, so back presses
        // are intercepted only while it is started; they hide the bottom bar and pop this
        // fragment, matching the navBack button.
        requireActivity().onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                bottomNavigationBarVisibilityViewModel.setBottomNavigationBarHidden()
                parentFragmentManager.popBackStack()
            }

        })

        bottomNavigationBarVisibilityViewModel.setBottomNavigationBarVisible()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFacebookConnectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleWindowInsetsListener(binding.root)

        setActivity()
        setFacebookAccount()

        // Pages
        setFacebookPagesList()
        observeFacebookPages()

        // Loadings
        observeLoading()

        // The first page fetch is made after the pages and loading observers are registered, so
        // its results are delivered to them.
        manageFacebookBusinessConnectionViewModel.fetchFacebookPages(appAccessToken, activityType, activityId)

        // ConnectionResults
        observeFacebookBusinessAuthentication()
        observeFacebookBusinessConnection()
        // Created after observeLoading is registered; LiveData delivers only once the view
        // lifecycle is started, after onViewCreated returns, so loadingDialog is initialized
        // before the first loading value arrives.
        setLoadingDialog()

        // Navigate Back
        binding.navBack.setOnClickListener {
            bottomNavigationBarVisibilityViewModel.setBottomNavigationBarHidden()
            parentFragmentManager.popBackStack()
        }
        binding.btnConfirm.setOnClickListener {
            // Sends whatever page id is selected; the button is only enabled after
            // showConfirmButton, which runs once a page has been selected or preselected.
            confirmConnection(appAccessToken, activityType, activityId, facebookPageId)
        }

        handlePageNotFound()
        handleBackToHome()
        handleTryAnotherAccount()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the login activity result to the shared CallbackManager; without this the
        // FacebookCallback in signInFacebook would never receive the result.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    private fun handleWindowInsetsListener(view: View) {
        // Pushes content above the system bars: with a bottom inset of 48 px the placeholder gets
        // a 48 px bottom margin and the confirm button gets 48 px plus the _50sdp dimension.
        ViewHelper.setWindowInsetsListener(view) { v, windowInsets ->
            val insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, v)
            val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

            val bottomNavigationBarPlaceholderLayoutParams = binding.bottomNavigationBarPlaceholder.layoutParams as ViewGroup.MarginLayoutParams
            bottomNavigationBarPlaceholderLayoutParams.bottomMargin = bottomInsets
            binding.bottomNavigationBarPlaceholder.layoutParams = bottomNavigationBarPlaceholderLayoutParams

            val btnConfirmLayoutParams = binding.btnConfirm.layoutParams as ViewGroup.MarginLayoutParams
            btnConfirmLayoutParams.bottomMargin = bottomInsets + resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._50sdp)
            binding.btnConfirm.layoutParams = btnConfirmLayoutParams

            windowInsets
        }
    }

    private fun setActivity() {
        binding.activityName.text = activityName
        binding.activityAddress.text = activityAddress ?: ""
    }

    private fun setFacebookPagesList() {
        // Single-selection handling: every row still flagged selected is cleared and redrawn, then
        // the tapped row is flagged and redrawn, so at most one row stays highlighted after a tap.
        val adapter = FacebookPagesAdapter(facebookPages, object : FacebookPagesAdapter.OnPageSelectListener {
            override fun onPageSelected(position: Int) {
                for (i in facebookPages.indices) {
                    if (facebookPages[i].selected) {
                        facebookPages[i].selected = false
                        (binding.rvPages.adapter as FacebookPagesAdapter).notifyItemChanged(i)
                    }
                }
                facebookPages[position].selected = true
                (binding.rvPages.adapter as FacebookPagesAdapter).notifyItemChanged(position)
                facebookPageId = facebookPages[position].pageId ?: ""
                // A page without a name falls back to the Facebook brand string, which is later
                // stored as the connected identifier.
                facebookPageName = facebookPages[position].name ?: requireContext().resources.getString(R.string.facebook)
                // The button is brought back only while fully transparent, as after
                // hideConfirmButton, so repeated taps do not restart its fade-in.
                if (binding.btnConfirm.alpha == 0f) {
                    showConfirmButton()
                }
            }
        })
        binding.rvPages.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPages.adapter = adapter
        binding.rvPages.addItemDecoration(FacebookPageDecoration())
    }

    private fun observeFacebookPages() {
        // Each new result replaces the whole list: removals for the old size are notified first,
        // then insertions for the new size, keeping the adapter's counts consistent.
        manageFacebookBusinessConnectionViewModel.pages.observe(viewLifecycleOwner) { resource ->
            if (!resource.data?.pages.isNullOrEmpty()) {
                // Svuoto la vecchia lista una volta ricevuti i nuovi dati
                val size = facebookPages.size
                facebookPages.clear()
                (binding.rvPages.adapter as FacebookPagesAdapter).notifyItemRangeRemoved(0, size)
                // A page whose name equals the activity name is moved to the front, preselected
                // and enables confirming; for example [A, B, C] with B matching becomes [B, A, C].
                // If several pages match, each is inserted at index 0, so the last match ends up
                // first and supplies facebookPageId.
                for (page in resource.data.pages!!) {
                    if (page.name == activityName) {
                        page.selected = true
                        facebookPages.add(0, page)
                        facebookPageId = page.pageId ?: ""
                        facebookPageName = page.name ?: requireContext().resources.getString(R.string.facebook)
                        showConfirmButton()
                    }
                    else {
                        facebookPages.add(page)
                    }
                }
                (binding.rvPages.adapter as FacebookPagesAdapter).notifyItemRangeInserted(0, facebookPages.size)
                binding.rvPages.visibility = View.VISIBLE
                handleNoPagesVisibility(View.GONE)
            }
            else {
                // A null or empty page list hides the RecyclerView and shows the no-pages views
                // without clearing facebookPages; a server error message, if any, is shown as a
                // toast.
                binding.rvPages.visibility = View.GONE
                handleNoPagesVisibility(View.VISIBLE)
                val errorMessage = ViewHelper.fetchServerError(resource, resource.data?.message)
                if (errorMessage != null) {
                    showToastMessage(errorMessage)
                }
            }
        }
    }

    private fun observeFacebookBusinessAuthentication() {
        // Result of sending a new Facebook login to the backend: "success" triggers a fresh page
        // fetch, while a body status of exactly "Error" toasts its message. Any other outcome
        // falls back to the generic server error message.
        manageFacebookBusinessConnectionViewModel.authentication.observe(viewLifecycleOwner) { resource ->
            if (resource.data?.status == "success") {
                manageFacebookBusinessConnectionViewModel.fetchFacebookPages(appAccessToken, activityType, activityId)
            }
            else if (resource.data?.status == "Error") {
                showToastMessage(resource.data.message!!)
            }
            else {
                val errorMessage = ViewHelper.fetchServerError(resource, resource.data?.message)
                if (errorMessage != null) {
                    showToastMessage(errorMessage)
                }
            }
        }
    }

    private fun observeFacebookBusinessConnection() {
        // On success the activity-scoped status becomes CONNECTED and the page name is written
        // into the stored credentials of the "connessione_facebook" connection, if that connection
        // exists. On failure the first error offers a retry and later ones offer only an exit.
        manageFacebookBusinessConnectionViewModel.connectionData.observe(viewLifecycleOwner) { resource ->
            if (resource.data?.status == "success") {
                facebookBusinessConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.CONNECTED)
                connectionsViewModel.getConnection("connessione_facebook")?.connectionCredentials?.connectedIdentifier = facebookPageName
                showConfirmationDialog()
            }
            else {
                if (exit) {
                    showConnectionErrorExitDialog()
                } else {
                    showConnectionErrorTryAgainDialog()
                }
                val errorMessage = ViewHelper.fetchServerError(resource, resource.data?.message)
                if (errorMessage != null) {
                    showToastMessage(errorMessage)
                }
            }
        }
    }

    private fun observeLoading() {
        manageFacebookBusinessConnectionViewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
    }

    private fun confirmConnection(authorization: String, activityType: String, activityId: Int, pageId: String) {
        // Wraps the page id in the connection request; the outcome arrives through the
        // connectionData observer rather than a return value.
        manageFacebookBusinessConnectionViewModel.connectFacebookPage(authorization, activityType, activityId, FacebookBusinessConnectionModelRequest(pageId))
    }

    private fun showConfirmationDialog() {
        // The dialog is built only while the fragment is attached, since requireActivity would
        // throw otherwise.
        if (activity != null) {
            val dialog = Dialog(requireActivity())
            val dialogBinding: DialogCompletedConnectionBinding = DialogCompletedConnectionBinding.inflate(LayoutInflater.from(requireActivity()))
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            // Dialog width is 90 percent of the screen width, for example 1080 px gives 972 px;
            // the height wraps its content.
            dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)

            // Spannable String
            val descriptionFull = getString(R.string.facebook_connection_completed)
            val brandName = resources.getString(R.string.facebook)
            val ranges = IntArray(1)
            // Finds the first case-sensitive occurrence of the brand name in the completion text;
            // the bold span covers that many characters from there, for example start 10 and
            // length 8 give the range 10 to 18.
            ranges[0] = descriptionFull.indexOf(brandName, 0, ignoreCase = false)
            val spannableString = SpannableString(descriptionFull)
            val typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
            val boldSpan = ViewHelper.CustomTypefaceSpan("", typeface!!)
            spannableString.setSpan(boldSpan, ranges[0], ranges[0] + brandName.length, 0)

            dialogBinding.connectionCompletedDescription.text = spannableString

            // Closing dismisses the dialog, pops this fragment and then adds the next connection
            // step; setCancelable(false) below means this button is the only way out.
            dialogBinding.viewClose.setOnClickListener {
                dialog.dismiss()
                parentFragmentManager.popBackStack()
                forwardConnection()
            }

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wlp = dialog.window?.attributes
            wlp?.windowAnimations = R.style.dialog_animation
            dialog.show()
            dialog.setCancelable(false)
        }
    }

    private fun showConnectionErrorTryAgainDialog() {
        if (activity != null) {
            val dialogBinding: DialogConnectionErrorTryAgainBinding = DialogConnectionErrorTryAgainBinding.inflate(LayoutInflater.from(requireActivity()))
            val dialog = Dialog(requireActivity())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wlp = dialog.window?.attributes
            wlp?.windowAnimations = R.style.dialog_animation
            val description = Html.fromHtml(getString(R.string.facebook_connection_error), Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_MODE_LEGACY)
            dialogBinding.connectionErrorDescription.text = description

            // Retrying resends the same selected page id with the stored credentials.
            dialogBinding.tryAgain.setOnClickListener {
                confirmConnection(appAccessToken, activityType, activityId, facebookPageId)
                dialog.dismiss()
            }

            // Set when the dialog is built rather than when it is closed, so any later failure
            // leads to the exit dialog.
            exit = true

            dialog.show()
        }
    }

    private fun showConnectionErrorExitDialog() {
        if (activity != null) {
            val dialogBinding: DialogConnectionErrorExitBinding = DialogConnectionErrorExitBinding.inflate(LayoutInflater.from(requireActivity()))
            val dialog = Dialog(requireActivity())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wlp = dialog.window?.attributes
            wlp?.windowAnimations = R.style.dialog_animation
            val description = Html.fromHtml(getString(R.string.facebook_connection_error), Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_MODE_LEGACY)
            dialogBinding.connectionErrorDescription.text = description

            dialogBinding.exit.setOnClickListener {
                dialog.dismiss()
                parentFragmentManager.popBackStack()
            }

            dialog.show()
        }
    }

    private fun forwardConnection() {
        // Marks this step COMPLETED, then adds the step for connectionIndex + 1 on top. The second
        // argument is "connections_process_fragment" for index 0, otherwise the previous index as
        // text, and the new fragment is tagged with the current index: index 2 gives
        // newInstance(3, "1") tagged "2".
        connectionsViewModel.socialConnectionsProgress[connectionIndex].progress = ConnectionProgress.ProgressStatus.COMPLETED
        fragmentManager.beginTransaction()
            .add(
                R.id.fragment_container_view,
                ConnectionsProcessFragment.newInstance(connectionIndex + 1, if (connectionIndex == 0) "connections_process_fragment" else "${connectionIndex-1}"),
                "$connectionIndex"
            )
            .setReorderingAllowed(true)
            .addToBackStack(null)
            .commit()
    }

    private fun handlePageNotFound() {
        // Making text underline
        val spannableString = SpannableString(binding.pageNotFound.text.toString())
        // Underlines the whole existing label text.
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
        binding.pageNotFound.text = spannableString

        binding.pageNotFound.setOnClickListener {
            // The link disables itself so the reveal runs only once.
            binding.pageNotFound.isClickable = false
            hidingPageNotFound()
            revealingAdditionalActions()
        }
    }

    private fun handleBackToHome() {
        binding.backToHome.setOnClickListener {
            navigateToHome()
        }
        // setOnClickListener makes a view clickable, so disabling must come after it; the action
        // stays inert until revealingAdditionalActions enables it.
        binding.backToHome.isClickable = false
    }

    private fun handleTryAnotherAccount() {
        binding.tryAnotherAccount.setOnClickListener {
            hideConfirmButton()
            handleNoPagesVisibility(View.GONE)
            binding.rvPages.visibility = View.GONE

            tryAnotherAccount()
        }
        // Same ordering as in handleBackToHome: inert until revealed.
        binding.tryAnotherAccount.isClickable = false
    }

    private fun hidingPageNotFound() {
        val alphaAnimation = ObjectAnimator.ofFloat(binding.pageNotFound, "alpha", 1f, 0f)
        alphaAnimation.setDuration(300)
        alphaAnimation.interpolator = AccelerateDecelerateInterpolator()
        alphaAnimation.start()
    }

    private fun revealingAdditionalActions() {
        // Views must be made visible before their alpha animations start; all five fades run
        // together over 300 ms, and backToHomeSpace is shown without a fade.
        binding.viewChangeAccount.visibility = View.VISIBLE
        binding.notListedPage.visibility = View.VISIBLE
        binding.tryAnotherAccount.visibility = View.VISIBLE
        binding.or.visibility = View.VISIBLE
        binding.backToHome.visibility = View.VISIBLE
        binding.backToHomeSpace.visibility = View.VISIBLE

        val alphaAnimation1 = ObjectAnimator.ofFloat(binding.viewChangeAccount, "alpha", 0f, 1f)
        alphaAnimation1.setDuration(300)
        alphaAnimation1.interpolator = AccelerateDecelerateInterpolator()

        val alphaAnimation2 = ObjectAnimator.ofFloat(binding.notListedPage, "alpha", 0f, 1f)
        alphaAnimation2.setDuration(300)
        alphaAnimation2.interpolator = AccelerateDecelerateInterpolator()

        val alphaAnimation3 = ObjectAnimator.ofFloat(binding.tryAnotherAccount, "alpha", 0f, 1f)
        alphaAnimation3.setDuration(300)
        alphaAnimation3.interpolator = AccelerateDecelerateInterpolator()

        val alphaAnimation4 = ObjectAnimator.ofFloat(binding.or, "alpha", 0f, 1f)
        alphaAnimation4.setDuration(300)
        alphaAnimation4.interpolator = AccelerateDecelerateInterpolator()

        val alphaAnimation5 = ObjectAnimator.ofFloat(binding.backToHome, "alpha", 0f, 1f)
        alphaAnimation5.setDuration(300)
        alphaAnimation5.interpolator = AccelerateDecelerateInterpolator()

        alphaAnimation1.start()
        alphaAnimation2.start()
        alphaAnimation3.start()
        alphaAnimation4.start()
        alphaAnimation5.start()
        binding.tryAnotherAccount.isClickable = true
        binding.backToHome.isClickable = true
    }

    private fun setLoadingDialog() {
        loadingDialog = Dialog(requireContext())
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not cancelable, so the user cannot dismiss it while a request is running; only the
        // isLoading observer closes it.
        loadingDialog.setCancelable(false)
    }

    private fun setFacebookAccount() {
        // Read once when the view is created; a new login in signInFacebook does not update this
        // field.
        accessToken = AccessToken.getCurrentAccessToken()
    }

    private fun signOutFacebook() {
        LoginManager.getInstance().logOut()
    }

    private fun tryAnotherAccount() {
        binding.loading.visibility = View.VISIBLE
        binding.loading.playAnimation()
        signOutFacebook()
        // Logging out first makes the login screen ask for an account instead of reusing the
        // current session.
        signInFacebook()
    }

    private fun signInFacebook() {
        // Requests page-management and business permissions; the result reaches the callback below
        // through onActivityResult and the shared CallbackManager.
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "pages_show_list", "pages_manage_metadata", "pages_read_engagement", "business_management", "pages_manage_posts"))
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                binding.loading.visibility = View.GONE
                binding.loading.cancelAnimation()
                // The new Facebook token and user id go to the backend together with the stored
                // app token; a successful authentication then refetches the pages.
                handleFacebookLogin(appAccessToken, activityType, activityId, result.accessToken.token, result.accessToken.userId)
            }

            // Cancel and error only stop the loading animation; the list and no-pages views stay
            // hidden as tryAnotherAccount left them.
            override fun onCancel() {
                binding.loading.visibility = View.GONE
                binding.loading.cancelAnimation()
            }

            override fun onError(error: FacebookException) {
                binding.loading.visibility = View.GONE
                binding.loading.cancelAnimation()
            }
        })
    }

    private fun handleFacebookLogin(authorization: String, activityType: String, activityId: Int, facebookToken: String, facebookId: String) {
        manageFacebookBusinessConnectionViewModel.authenticate(authorization, activityType, activityId, FacebookBusinessAuthModelRequest(facebookToken, facebookId))
    }

    private fun handleNoPagesVisibility(visibility: Int) {
        binding.noPages.visibility = visibility
        binding.viewNoPages.visibility = visibility
    }

    private fun showToastMessage(message: String) {
        // Cancels the previous toast so messages replace each other instead of queueing.
        if (toast != null) toast!!.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    private fun showConfirmButton() {
        binding.spaceConfirmButton.visibility = View.VISIBLE
        binding.btnConfirm.visibility = View.VISIBLE
        // The fade-in to alpha 1 is what the alpha == 0f check in the selection listener depends
        // on.
        binding.btnConfirm.animate().alpha(1f).setDuration(200)
        binding.btnConfirm.isEnabled = true
    }

    private fun hideConfirmButton() {
        binding.btnConfirm.isEnabled = false
        // Sets alpha to 0 immediately so the next page selection shows the button again.
        binding.btnConfirm.animate().alpha(0f).setDuration(0)
        binding.spaceConfirmButton.visibility = View.GONE
        binding.btnConfirm.visibility = View.GONE
    }

    private fun navigateToHome() {
        // popBackStack is asynchronous, so the fragment list read below still reflects the current
        // state. It counts added fragments whose tag is a bottom navigation destination and pops
        // once per extra match; for example 3 matches lead to 2 pops.
        parentFragmentManager.popBackStack()
        var homeIsOnBackStack = 0
        for (i in requireActivity().supportFragmentManager.fragments.indices) {
            if (BottomNavigationBarItems.fragments.contains(requireActivity().supportFragmentManager.fragments[i].tag.toString())) {
                homeIsOnBackStack++
            }
        }
        while (homeIsOnBackStack > 1) {
            requireActivity().supportFragmentManager.popBackStack()
            homeIsOnBackStack--
        }
    }

    /**
     * TypefaceSpan that applies a given Typeface object, both when drawing and when measuring
     * text.
     */
    class CustomTypefaceSpan(family: String?, private val newType: Typeface) : TypefaceSpan(family) {
        override fun updateDrawState(ds: TextPaint) {
            applyCustomTypeFace(ds, newType)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyCustomTypeFace(paint, newType)
        }

        companion object {
            /**
             * Style bits the old typeface had but the new one lacks are emulated: for example an
             * old BOLD_ITALIC (3) with a new BOLD (1) gives 3 and not 1 = 2, so only the italic
             * skew of -0.25 is added. A null old typeface counts as style 0.
             */
            private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
                val oldStyle: Int
                val old = paint.typeface
                oldStyle = old?.style ?: 0
                val fake = oldStyle and tf.style.inv()
                if (fake and Typeface.BOLD != 0) {
                    paint.isFakeBoldText = true
                }
                if (fake and Typeface.ITALIC != 0) {
                    paint.textSkewX = -0.25f
                }
                paint.typeface = tf
            }
        }
    }

    companion object {
        private const val TAG = "FacebookConnectionFragment"

        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager, connectionIndex: Int): FacebookConnectionFragment {
            return FacebookConnectionFragment(fragmentManager, connectionIndex)
        }
    }
}
