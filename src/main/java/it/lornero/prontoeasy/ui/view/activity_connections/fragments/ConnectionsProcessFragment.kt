/*
 * Runs one step of a connection wizard: each instance gets a step index into
 * connectionsViewModel.socialConnectionsProgress, draws a step progress bar, and shows the connect
 * or already-connected view for that entry, or a summary when the index equals the list size.
 * Click handlers start the Google, Facebook, Instagram or TikTok sign-in, and results come back
 * through onActivityResult, SDK callbacks or a new-intent listener. They go to fragment-scoped
 * view models, whose observers, registered in onViewCreated, show errors, open a detail fragment
 * in the child container, or advance via forwardConnection. Activity-scoped view models carry
 * progress and connection status between step instances.
 */
package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionInflater
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.tiktok.open.sdk.auth.AuthApi
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.databinding.DialogConnectionRequestBinding
import it.lornero.prontoeasy.databinding.FragmentConnectionsProcessBinding
import it.lornero.prontoeasy.ui.view.main.MainActivity
import it.lornero.prontoeasy.ui.viewmodel.BottomNavigationBarVisibilityViewModel
import it.lornero.prontoeasy.ui.viewmodel.ConnectionRequestViewModel
import it.lornero.prontoeasy.ui.viewmodel.ConnectionsViewModel
import it.lornero.prontoeasy.ui.viewmodel.FacebookConnectionViewModel
import it.lornero.prontoeasy.ui.viewmodel.GoogleConnectionViewModel
import it.lornero.prontoeasy.ui.viewmodel.InstagramConnectionViewModel
import it.lornero.prontoeasy.ui.viewmodel.TiktokConnectionViewModel
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.intuit.sdp.R.dimen._26sdp
import it.lornero.prontoeasy.data.model.connection.AppConnectionProgress
import it.lornero.prontoeasy.data.model.connection.ConnectionProgress
import it.lornero.prontoeasy.utils.ViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.util.Log
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.tiktok_connection.tiktok_integration.TikTokIntegrationModelRequest
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.lornero.prontoeasy.data.model.Icon
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.DialogNotifyViBinding
import it.lornero.prontoeasy.ui.view.activity_connections.adapters.SummaryConnectionsAdapter
import it.lornero.prontoeasy.ui.view.activity_connections.decorations.SummaryConnectionDecoration
import android.content.IntentSender
import androidx.core.view.updateLayoutParams
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import it.lornero.prontoeasy.databinding.DialogNotifyViiBinding
import java.util.UUID
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import com.tiktok.open.sdk.auth.AuthRequest
import com.tiktok.open.sdk.auth.utils.PKCEUtils
import it.lornero.prontoeasy.data.model.facebook_business.FacebookBusinessAuthModelRequest
import it.lornero.prontoeasy.data.model.google_business.GoogleBusinessAuthModelRequest
import it.lornero.prontoeasy.data.model.instagram_business_connection.InstagramBusinessConnectionModelRequest
import it.lornero.prontoeasy.ui.view.facebook_connection.fragments.FacebookConnectionFragment
import it.lornero.prontoeasy.ui.view.google_connection.fragments.GoogleConnectionFragment
import android.graphics.Paint
import android.graphics.Typeface
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import it.lornero.prontoeasy.ui.view.instagram_connection.fragments.InstagramConnectionFragment
import it.lornero.prontoeasy.utils.DashedLineView
import kotlin.jvm.JvmStatic

/**
 * Holds the argument key for the step index; newInstance and onCreate use the identical literal,
 * so the key text must stay the same in all three places.
 */
private const val CONNECTION_INDEX = "connection_index"

/**
 * Argument key for the tag of the step fragment to remove; it matches the literal used by
 * newInstance and onCreate.
 */
private const val OLD_INSTANCE = "old_instance"

/**
 * Request code for the GoogleSignIn intent started in singInGoogle; onActivityResult uses it to
 * read the account and its server auth code.
 */
private const val GOOGLE_SIGN_IN = 1007

/**
 * Request code for the one-tap intent sender started in signInGoogleWithOneTab; onActivityResult
 * turns that result into a credential id and passes it to singInGoogle.
 */
private const val REQ_ONE_TAP = 1213

// This file is the first of several parts of the ConnectionsProcessFragment class.
// This part holds the companion tag and factory, the fragment's state fields, the lazily created
// view models and the creation and view callbacks.
// Members used here, declared in other parts:
//   private fun navBack()

// Builds the Google, Facebook and Instagram connection views: the connect prompt,
// the already-connected state, the sign-in button, the request link and the skip link.

// Runs the sign-in flows for Google, Facebook, Instagram and TikTok, and shows the
// connection sub-fragments inside the container.

class ConnectionsProcessFragment : Fragment() {
    // View Binding
    private var _binding: FragmentConnectionsProcessBinding? = null

    /**
     * Non-null view of _binding, which onCreateView sets; reading it before then throws. It is
     * internal so the scrollProgressbar extension can reach the step progress bar.
     */
    internal val binding get() = _binding!!

    // ViewModels
    internal val connectionsViewModel: ConnectionsViewModel by lazy { ViewModelProvider(requireActivity()).get(ConnectionsViewModel::class.java) }

    /**
     * Activity-scoped, so the connection status it holds is shared by every step instance;
     * handleStepUI reads it to choose between the connected and connect views for Google.
     */
    private val googleBusinessConnectionViewModel: GoogleConnectionViewModel by lazy { ViewModelProvider(requireActivity()).get(GoogleConnectionViewModel::class.java) }

    /**
     * Same class, but scoped to this fragment: authenticate, authentication and isLoading are used
     * here, so a result posted for this step's request is observed only by this instance.
     */
    private val manageGoogleBusinessConnectionViewModel: GoogleConnectionViewModel by lazy { ViewModelProvider(this).get(GoogleConnectionViewModel::class.java) }

    /**
     * Activity-scoped Facebook view model; only its connectionStatus is read here, by
     * handleStepUI.
     */
    private val facebookBusinessConnectionViewModel: FacebookConnectionViewModel by lazy { ViewModelProvider(requireActivity()).get(FacebookConnectionViewModel::class.java) }

    /**
     * Fragment-scoped Facebook view model carrying this instance's authenticate call and its
     * authentication and isLoading LiveData.
     */
    private val manageFacebookBusinessConnectionViewModel: FacebookConnectionViewModel by lazy { ViewModelProvider(this).get(FacebookConnectionViewModel::class.java) }

    /**
     * Activity-scoped Instagram view model whose connectionStatus decides, in handleStepUI,
     * between the connected and connect views.
     */
    private val instagramBusinessConnectionViewModel: InstagramConnectionViewModel by lazy { ViewModelProvider(requireActivity()).get(InstagramConnectionViewModel::class.java) }

    /**
     * Fragment-scoped Instagram view model that runs connect and publishes connectionData and
     * isLoading to this instance's observers.
     */
    private val manageInstagramBusinessConnectionViewModel: InstagramConnectionViewModel by lazy { ViewModelProvider(this).get(InstagramConnectionViewModel::class.java) }

    /**
     * Activity-scoped TikTok view model: observeTikTokConnection sets its status to CONNECTED and
     * handleStepUI reads it, so a later visit to the TikTok step shows the connected view.
     */
    private val tiktokConnectionViewModel: TiktokConnectionViewModel by lazy { ViewModelProvider(requireActivity()).get(TiktokConnectionViewModel::class.java) }

    /**
     * Fragment-scoped TikTok view model that runs the three-call chain authenticate,
     * queryCreatorInfo, connect, with each result handled by its own observer below.
     */
    private val tiktokAuthorizationViewModel: TiktokConnectionViewModel by lazy { ViewModelProvider(this).get(TiktokConnectionViewModel::class.java) }

    /**
     * Besides sending connection requests, its viewModelScope runs this fragment's UI coroutines
     * (old-fragment removal, Credential Manager requests, progress-bar scroll). Those coroutines
     * are cancelled when this fragment-scoped ViewModel is cleared, not when the view is
     * destroyed.
     */
    internal val connectionRequestViewModel: ConnectionRequestViewModel by lazy { ViewModelProvider(this).get(ConnectionRequestViewModel::class.java) }

    /**
     * Hidden in onCreate for the whole wizard; navBack and the summary's return button make the
     * bar visible again before popping.
     */
    private val bottomNavigationBarVisibilityViewModel: BottomNavigationBarVisibilityViewModel by lazy { ViewModelProvider(requireActivity()).get(BottomNavigationBarVisibilityViewModel::class.java) }

    /**
     * Assigned in onCreate from the private preferences file; it supplies the access token and the
     * activity identity fields below.
     */
    private lateinit var sharedPreferences: SharedPreferences

    // Callbackmanager for Facebook authentication login flow callback
    private var callbackManager: CallbackManager? = null

    // Dialogs
    private lateinit var loadingDialog: Dialog

    /**
     * Last toast shown; showToastMessage cancels it before showing a new one, so a burst of errors
     * replaces one message with the next instead of queueing them.
     */
    private var toast: Toast? = null

    // Google signIn variables for selecting right google client
    private lateinit var oneTabClient: SignInClient

    /**
     * Built and used only inside signInGoogleWithOneTab.
     */
    private lateinit var signInRequest: BeginSignInRequest

    /**
     * Created in setGoogleAccount and replaced in singInGoogle with options bound to the chosen
     * account; signOutGoogle signs out whichever client is current.
     */
    private lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Starts as the last signed-in account; onActivityResult overwrites it with the account whose
     * serverAuthCode is sent to the backend.
     */
    private var googleSignInAccount: GoogleSignInAccount? = null

    // Keyboard
    private var isKeyboardVisible = false

    /**
     * Read from ACTIVITY_UUID and null when absent; onActivityResult passes it as the second
     * argument of handleGoogleLogin.
     */
    private var activityUUID: String? = null

    /**
     * Set in onCreate and empty when the preference is missing; internal because
     * SendConnectionRequestAction sends it with the request.
     */
    internal lateinit var activityType: String

    /**
     * Holds -1 only until onCreate, which reads ACTIVITY_ID with a default of 0; it is sent with
     * the Facebook, Instagram, TikTok and request calls.
     */
    var activityId = -1

    /**
     * Inserted at the end of the connect titles; its length tells the span code where the bold,
     * larger part of the title starts.
     */
    private var activityName: String = ""

    /**
     * Position of this step in socialConnectionsProgress; a value equal to the list size selects
     * the summary step. It is public because the skip and send actions read it.
     */
    var connectionIndex = 0

    /**
     * Tag of the fragment this instance removes 400 ms after its view is created; null when there
     * is nothing to remove.
     */
    private var oldInstance: String? = null

    /**
     * Authorization passed to the backend calls made here; an empty string when no token is
     * stored.
     */
    internal lateinit var appAccessToken: String

    /**
     * Set by SendConnectionRequestAction after the request is sent and cleared by the request
     * observer after each result; the sent dialog shows it only on success.
     */
    internal var connectionRequestEmail: String? = null

    // Authorize flow variables
    private var tiktokAuthorizeListener: Consumer<Intent>? = null

    /**
     * Created by authorizeTiktok; the listener from listenForTikTokAuthorize uses this same
     * instance to parse the redirect intent and skips parsing while it is null.
     */
    private var authApi : AuthApi? = null

    /**
     * Generated in listenForTikTokAuthorize, which the TikTok click calls before authorizeTiktok,
     * so the same verifier goes into the authorize request and the later token exchange.
     */
    private var codeVerifier: String? = null

    // Dialog connection request layout
    private var dialogConnectionRequestBinding: DialogConnectionRequestBinding? = null

    companion object {
        private val TAG: String = ConnectionsProcessFragment::class.java.simpleName


        /**
         * Builds a step fragment for connectionIndex; oldInstance is the tag of the fragment to
         * remove once this one is shown, or null to remove nothing.
         */
        @JvmStatic
        fun newInstance(
            connectionIndex: Int,
            oldInstance : String? = null
        ): ConnectionsProcessFragment {
            return ConnectionsProcessFragment().apply {
                arguments = Bundle().apply {
                    putInt("connection_index", connectionIndex)
                    putString("old_instance", oldInstance)
                }
            }
        }

        /**
         * Same text as the literal keys used by newInstance and onCreate.
         */
        private const val ARG_CONNECTION_INDEX = "connection_index"

        private const val ARG_OLD_INSTANCE = "old_instance"
}

    /**
     * Reads arguments and preferences and registers the back callback before any view exists. The
     * cast to MainActivity means this fragment must be hosted by that activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, connectionIndex stays 0 and oldInstance stays null, so the fragment
        // acts as the first step and removes nothing.
        arguments?.let {
            // getInt returns 0 when the key is missing.
            connectionIndex = it.getInt("connection_index")
            oldInstance = it.getString("old_instance")
        }

        val transition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.slide_right)
        // The inflated slide_right transition plays when this step is added by forwardConnection.
        enterTransition = transition

        // Gestione del pulsante indietro con OnBackPressedCallback
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Registered with this fragment as owner, so it is dropped when the fragment is
            // destroyed; while several steps are stacked, the most recently added enabled callback
            // handles back.
            override fun handleOnBackPressed() {
                navBack()
            }
        })

        // Inizializza SharedPreferences con APP-PREFERENCES-VII
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)

        // Callback Manager for Facebook login flow
        callbackManager = (activity as MainActivity).callbackManager

        // Retrieve data from shared prefs
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        // ACTIVITY_UUID has no default, so it stays null when unset; the other reads fall back to
        // empty strings or 0.
        activityUUID = sharedPreferences.getString("ACTIVITY_UUID", null)
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
        activityName = sharedPreferences.getString("ACTIVITY_NAME", "") ?: ""

        // Keeps the bottom navigation hidden while any step is shown; both exit paths here,
        // navBack and the summary's return button, restore it first.
        bottomNavigationBarVisibilityViewModel.setBottomNavigationBarHidden()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container; the fragment manager adds the returned root itself.
        _binding = FragmentConnectionsProcessBinding.inflate(inflater, container, false)
        return binding.root
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  onViewCreated initializes the fragment's UI and viewmodel observers
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the edge-to-edge window inset listener
        val mainContent = binding.root
        // Keeps the bottom placeholder above the system bars and, while a request sheet is open,
        // its cancel button above the keyboard; the listener also records whether the keyboard is
        // visible.
        handleWindowInsetsListener(mainContent)

        // The on-screen back arrow and the system back both end in navBack.
        binding.navBack.setOnClickListener {
            navBack()
        }

        // If all connections completed, update UI accordingly
        if (connectionIndex == connectionsViewModel.socialConnectionsProgress.size) {
            // An index equal to the list size is the step after the last connection. Only then is
            // the summary shown, and createProgressbar then finds no current step.
            handleFinalUI()
        }

        // Initialize progress bar references once UI is created
        createProgressbar()
        // Must run before any Google click, since signOutGoogle uses the lateinit clients created
        // here.
        setGoogleAccount()
        // All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again on each view creation.
        observeGoogleBusinessAuthentication()
        observeFacebookBusinessAuthentication()
        observeInstagramBusinessAuthentication()
        // The TikTok chain is split across three result observers plus one shared loading
        // observer.
        observeTikTokAuthorization()
        observeTikTokCreatorInfo()
        observeTikTokConnection()
        observeTikTokLoading()
        observeConnectionRequest()

        // LiveData delivers values only once the view lifecycle is started, after onViewCreated
        // returns, so loadingDialog exists before any isLoading observer uses it.
        setLoadingDialog()
        // Proceed to next connection or complete process
        binding.btnContinue.setOnClickListener {
            // Force the UI increase the progress bar
            (connectionsViewModel.socialConnectionsProgress[connectionIndex] as AppConnectionProgress).progress =
                ConnectionProgress.ProgressStatus.COMPLETED
            // Marks the current step COMPLETED before advancing, so the next instance's progress
            // bar draws it with the checked icon; the cast assumes an AppConnectionProgress entry.
            forwardConnection()
        }

        // Remove the old fragment instance after a short delay
        if (oldInstance != null) {
            // Runs on the main thread after 400 ms, then removes the fragment tagged oldInstance
            // from the parent manager. A tag that is no longer found is a no-op, and failures such
            // as committing after state is saved are caught and printed.
            connectionRequestViewModel.viewModelScope.launch(Dispatchers.Main) {
                delay(400)
                try {
                    val oldFragment = parentFragmentManager.findFragmentByTag(oldInstance)
                    oldFragment?.let {
                        parentFragmentManager.commit {
                            remove(it)
                            setReorderingAllowed(true)
                        }
                    }
                } catch (e: Exception){
                    e.printStackTrace()
                }

            }
        }

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  Handles activity results for both Facebook and Google sign-in flows
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forward *all* results to Facebook's SDK
        callbackManager?.onActivityResult(requestCode, resultCode, data)

        // Handle Google sign-in result
        if (requestCode == GOOGLE_SIGN_IN) {
            // Reads the GoogleSignIn result; getResult throws ApiException when sign-in failed or
            // was cancelled, and the catch below hides the spinner and shows a toast.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                googleSignInAccount = task.getResult(ApiException::class.java)
                // A missing server auth code is sent as an empty string rather than stopping the
                // flow.
                val code = googleSignInAccount?.serverAuthCode ?: ""
                handleGoogleLogin(appAccessToken, activityUUID, code)
            } catch (e: ApiException) {
                // Clears the spinner that the Google click started, since no backend call will
                // follow.
                binding.loading.visibility = View.GONE
                binding.loading.cancelAnimation()
                loadingDialog.dismiss()

                showToastMessage(getResources().getString(R.string.login_failed))
            }

        }

        // Single Tap
        if (requestCode == REQ_ONE_TAP) {
            try {
                // The credential id is handed to singInGoogle as the account name; that call
                // starts a second activity whose result returns under GOOGLE_SIGN_IN.
                val credential = oneTabClient.getSignInCredentialFromIntent(data)
                val idToken = credential.id
                singInGoogle(idToken)
            } catch (e: Exception) {
                // Any failure reading the one-tap credential just clears the spinner and dialog,
                // without a message.
                loadingDialog.dismiss()
                binding.loading.visibility = View.GONE
                binding.loading.cancelAnimation()
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Hide any loading indicator still shown when returning to the fragment
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onResume() {
        // Clears a spinner and loading dialog that are still visible when the fragment resumes,
        // such as ones left by a connect click after returning from another activity.
        super.onResume()
        if (binding.loading.visibility == View.VISIBLE){
            binding.loading.visibility = View.GONE
            binding.loading.cancelAnimation()
            loadingDialog.dismiss()
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Reapply the day/night theme mode after leaving this fragment.
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onDetach() {
        // Leaves MODE_NIGHT_YES unchanged and turns every other default mode, such as
        // follow-system, into MODE_NIGHT_NO.
        super.onDetach()
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Handle system insets to adjust layout for status/navigation bars
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private fun handleWindowInsetsListener(view: View) {
        ViewHelper.setWindowInsetsListener(view = view) { view: View, insets: WindowInsets ->
            val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, view)

            // Apply a bottom margin to the placeholder bar to match navigation bar height
            val placeholder: View = binding.bottomNavigationBarPlaceholder
            // The cast requires the placeholder's parent layout to use params that support
            // margins.
            val params = placeholder.layoutParams as ViewGroup.MarginLayoutParams
            val navigationBarsInsets =
                windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            // systemBars covers both the status and navigation bars, but only its bottom value is
            // used, so the placeholder clears the navigation bar.
            params.bottomMargin = navigationBarsInsets.bottom
            placeholder.layoutParams = params

            // Applies only after showRequestDialog has stored a binding. The cancel button's
            // bottom margin becomes 26sdp plus the keyboard height: a 700 px keyboard adds 700 px,
            // and a hidden keyboard adds nothing.
            dialogConnectionRequestBinding?.let { dialogBinding ->
                dialogBinding.cancel?.let { cancelButton ->
                    val params = cancelButton.layoutParams as ViewGroup.MarginLayoutParams
                    // Keep the cancel button above the keyboard
                    params.bottomMargin =
                        requireContext().resources.getDimensionPixelSize(_26sdp) +
                                (windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime())
                                    .bottom * 1.0).toInt()
                    // Reassigning layoutParams makes the view lay out again with the new margin.
                    cancelButton.layoutParams = params
                }
            }

            // Check if the keyboard is visible based on insets
            isKeyboardVisible = windowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime())
            insets
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Observe viewmodel for progressing UI and navigation
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private fun observeGoogleBusinessAuthentication() {
        // A Google authentication result has three outcomes. If locations are present, the Google
        // detail fragment opens. If the status is "Error", the server message is toasted and must
        // be non-null. Anything else toasts what fetchServerError extracts, or nothing when it
        // returns null.
        manageGoogleBusinessConnectionViewModel.authentication.observe(viewLifecycleOwner) {
            if (it.data?.locations != null) {
                googleConnectionFragment()
            } else if(it.data?.status == "Error") {
                // The double !! relies on an "Error" status always carrying a message.
                showToastMessage(it.data!!.message!!)
            } else {
                val message = ViewHelper.fetchServerError(it, it.data?.message)
                message?.let { msg -> showToastMessage(msg) }
            }
        }

        // Loading
        manageGoogleBusinessConnectionViewModel.isLoading.observe(viewLifecycleOwner)
        { isLoading ->
            if (isLoading){
                // The full-screen loading dialog and the inline animation are toggled together on
                // every isLoading change.
                loadingDialog.show()
                binding.loading.visibility = View.VISIBLE
                binding.loading.playAnimation()
            }
            else {
                loadingDialog.dismiss()
                binding.loading.visibility = View.GONE
                binding.loading.cancelAnimation()
            }
        }
    }

    private fun observeFacebookBusinessAuthentication() {
        manageFacebookBusinessConnectionViewModel.authentication.observe(viewLifecycleOwner) {
            // Only the exact lowercase "success" status opens the Facebook detail fragment; every
            // other result, including null data, goes to fetchServerError.
            if (it.data?.status == "success"){
                facebookConnectionFragment()
            } else {
                val message = ViewHelper.fetchServerError(it, it.data?.message)
                message?.let { msg -> showToastMessage(msg) }
            }
        }

        // Loading
        manageFacebookBusinessConnectionViewModel.isLoading.observe(viewLifecycleOwner)
        { isLoading ->
            if (isLoading){
                loadingDialog.show()
                binding.loading.visibility = View.VISIBLE
                binding.loading.playAnimation()
            }
            else {
                loadingDialog.dismiss()
                binding.loading.visibility = View.GONE
                binding.loading.cancelAnimation()
            }
        }
    }

    //region Observers
    private fun observeInstagramBusinessAuthentication() {
        // For Instagram results, "success" opens the detail fragment and "Error" toasts the
        // non-null server message. Any other status, including null data, goes through
        // fetchServerError.
        manageInstagramBusinessConnectionViewModel.connectionData.observe(viewLifecycleOwner) {
            when (it.data?.status) {
                "success" -> {
                    instagramConnectionFragment()
                }
                "Error" -> {
                    showToastMessage(it.data!!.message!!)
                }
                else -> {
                    val errorMessage = ViewHelper.fetchServerError(it, it.data?.message)
                    if (errorMessage != null) {
                        showToastMessage(errorMessage)
                    }
                }
            }
        }

        // Same loading toggle as the other observers, driven here by the Instagram connect call.
        manageInstagramBusinessConnectionViewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                loadingDialog.show()
                binding.loading.visibility = View.VISIBLE
                binding.loading.playAnimation()
            } else {
                loadingDialog.dismiss()
                binding.loading.visibility = View.GONE
                binding.loading.cancelAnimation()
            }
        }
    }

    /**
     * First step of the TikTok chain: a token response is stored in the TikTok connection's
     * credentials, and its access token is used to query creator info. A response with null data
     * stops the chain without any message.
     */
    private fun observeTikTokAuthorization() {
        tiktokAuthorizationViewModel.authentication.observe(viewLifecycleOwner) { it ->
            if (it.data != null) {
                Log.d(TAG, "open_id: ${it.data!!.openId}")

                // If the TikTok connection or its credentials are missing, nothing is stored, and
                // the creator-info observer later skips connect because the id is null.
                connectionsViewModel.getConnection("connessione_tiktok")?.let { conn ->
                    conn.connectionCredentials?.let { cdt ->
                        cdt.id = it.data!!.openId
                        cdt.accessToken = it.data!!.accessToken
                        cdt.refreshToken = it.data!!.refreshToken
                    }
                }

                // Builds the header value from the token: for example, token abc123 gives "Bearer
                // abc123".
                val accessTokenForCreatorInfo = "%s %s".format("Bearer", it.data!!.accessToken)
                tiktokAuthorizationViewModel.queryCreatorInfo(
                    accessTokenForCreatorInfo
                )
            }
        }
    }

    /**
     * Second step of the chain. With creator info, the formatted username is stored as the
     * connected identifier and connect is called with the credentials saved in the first step.
     * Without it, a toast is shown and all four credential fields are cleared.
     */
    private fun observeTikTokCreatorInfo() {
        tiktokAuthorizationViewModel.creatorInfo.observe(viewLifecycleOwner) {
            // Verify if data is not null
            if (it.data?.data != null) {
                // The username is formatted through the tiktok_username resource before being
                // stored as connectedIdentifier, while connect receives the raw username.
                val username: String =
                    String.format(resources.getString(R.string.tiktok_username), it.data!!.data!!.username)
                connectionsViewModel.getConnection("connessione_tiktok")?.let { conn ->
                    conn.connectionCredentials?.let { cdt ->
                        cdt.connectedIdentifier = username
                    }
                }

                // The values are read back from the shared connection rather than from the first
                // response, so connect runs only when the first step managed to store all three.
                val openId = connectionsViewModel.getConnection("connessione_tiktok")?.connectionCredentials?.id
                val accessToken = connectionsViewModel.getConnection("connessione_tiktok")?.connectionCredentials?.accessToken
                val refreshToken = connectionsViewModel.getConnection("connessione_tiktok")?.connectionCredentials?.refreshToken

                // Verify if openId, accessToken and refreshToken are not null
                if (openId != null && accessToken != null && refreshToken != null)
                    // If any of the three is null, no connect call is made and no message is
                    // shown.
                    tiktokAuthorizationViewModel.connect(
                        appAccessToken,
                        activityType,
                        activityId,
                        TikTokIntegrationModelRequest(openId, it.data!!.data!!.username, accessToken, refreshToken)
                    )
            } else {
                // A creator-info failure also undoes what the first step stored, so a retry starts
                // from empty credentials.
                showToastMessage(getString(R.string.invalid_creator_info))
                // Reset the credentials if the creatorInfo query fails
                connectionsViewModel.getConnection("connessione_tiktok")?.let { conn ->
                    conn.connectionCredentials?.let { cdt ->
                        cdt.id = null
                        cdt.connectedIdentifier = null
                        cdt.accessToken = null
                        cdt.refreshToken = null
                    }
                }
            }
        }
    }

    /**
     * Final step: success needs both HTTP code 200 and this exact message text. The step is then
     * COMPLETED, the shared TikTok status becomes CONNECTED and the wizard advances. Any other
     * result toasts the server error and clears the stored credentials.
     */
    private fun observeTikTokConnection() {
        tiktokAuthorizationViewModel.connectionData.observe(viewLifecycleOwner) {
            if (it.code == 200 && it.data?.message == "Successfully Connected To TikTok") {
                (connectionsViewModel.socialConnectionsProgress[connectionIndex] as AppConnectionProgress).progress =
                    ConnectionProgress.ProgressStatus.COMPLETED

                // Setting the activity-scoped status is what lets later steps and revisits show
                // TikTok as connected.
                tiktokConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.CONNECTED)
                forwardConnection()
            } else {
                val errorMessage = ViewHelper.fetchServerError(it, it.data?.message)
                if (errorMessage != null) {
                    showToastMessage(errorMessage)
                }
                // Reset the credentials if the connection fails
                connectionsViewModel.getConnection("connessione_tiktok")?.let { conn ->
                    conn.connectionCredentials?.let { cdt ->
                        cdt.id = null
                        cdt.connectedIdentifier = null
                        cdt.accessToken = null
                        cdt.refreshToken = null
                    }
                }
            }
        }
    }

    /**
     * One loading toggle covers all three TikTok calls, since they share the fragment-scoped view
     * model.
     */
    private fun observeTikTokLoading() {
        tiktokAuthorizationViewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                loadingDialog.show()
                binding.loading.visibility = View.VISIBLE
                binding.loading.playAnimation()
            } else {
                loadingDialog.dismiss()
                binding.loading.visibility = View.GONE
                binding.loading.cancelAnimation()
            }
        }
    }

    /**
     * A request counts as sent only when the message matches this exact text. The stored email is
     * then shown in the sent dialog, and dismissing that dialog advances the wizard.
     */
    private fun observeConnectionRequest() {
        connectionRequestViewModel.connectionRequestLiveData.observe(viewLifecycleOwner) {
            if (it.data?.message == "Invitation send successfully") {
                connectionRequestEmail?.let { email ->
                    showRequestSentDialog(email)
                }
            } else {
                // Errors are toasted only while the fragment is still attached to a context.
                if (context != null) {
                    val errorMessage = ViewHelper.fetchServerError(it, it.data?.message)
                    if (errorMessage != null) {
                        showToastMessage(errorMessage)
                    }
                }
            }

            // Cleared after every result, success or not, so a later response cannot show a stale
            // address.
            connectionRequestEmail = null
        }

        // Same loading toggle, driven by requestConnection.
        connectionRequestViewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                binding.loading.visibility = View.VISIBLE
                binding.loading.playAnimation()
                loadingDialog.show()
            } else {
                binding.loading.visibility = View.GONE
                binding.loading.cancelAnimation()
                loadingDialog.dismiss()
            }
        }
    }

    //endregion

    private fun showConnectToGoogle() {

        // Hides the connected-state views, then shows the connect views; connectionTitle is in
        // both lists and ends up visible because the show call runs second.
        ViewHelper.setViewsGone(listOf(
            binding.connectionTitle,
            binding.viewConnected,
            binding.connectedConnectionIcon,
            binding.connectionName,
            binding.icConnected,
            binding.alreadyConnected,
            binding.btnContinue
        ))
        ViewHelper.showViews(listOf(
            binding.connectionTitle,
            binding.viewConnect,
            binding.connectionIcon,
            binding.connectTo,
            binding.requestConnection,
            binding.skip
        ))

        // Both spans cover the last activityName.length characters, which assumes the string
        // resource ends with the placeholder. For example, a 30-character title with an
        // 8-character name gets spans over 22..30, and an empty name gives an empty range.
        val message = String.format(getString(R.string.connect_your_google_to), activityName)
        val spannable = SpannableStringBuilder(message)
        // getFont may throw when the font cannot be loaded; the title then keeps only the size
        // span below.
        try {
            val typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
            typeface?.let {
                spannable.setSpan(
                    CustomTypefaceSpan("", it),
                    message.length - activityName.length,
                    message.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        spannable.setSpan(
            AbsoluteSizeSpan(requireContext().resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)),
            message.length - activityName.length,
            message.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.connectionTitle.text = spannable

        // Only MODE_NIGHT_NO gets the light outline; any other default night mode, including
        // follow-system, uses the dark drawable.
        binding.viewConnect.setBackgroundResource(
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.drawable.rectangle_white_stroke_6_grey_8c
            else R.drawable.rectangle_black_21_stroke_2_corner_6_grey_40
        )
        // Clears any background tint so the drawable's own colours show; the Facebook variant puts
        // a blue tint on this same view.
        binding.viewConnect.backgroundTintList = null
        // Shows the spinner and dialog, signs out of both Google clients, then starts the
        // Credential Manager request. The spinner is cleared by that flow's failure paths, by the
        // Google authentication isLoading observer, or by onResume.
        binding.viewConnect.setOnClickListener {
            binding.loading.visibility = View.VISIBLE
            binding.loading.playAnimation()
            loadingDialog.show()
            signOutGoogle()
            authenticateGoogleWithIdOption()
        }

        // Sets the Google icon and label; the label colour follows the same night-mode rule as the
        // outline.
        binding.connectionIcon.setImageResource(R.drawable.ic_google_16w_16h)
        // The permission warning is shown only for Google; the Facebook, Instagram and TikTok
        // variants set it GONE.
        binding.warning.visibility = View.VISIBLE
        binding.warning.text = resources.getString(R.string.check_business_permission)
        binding.connectTo.text = getString(R.string.sign_in_with_google)
        binding.connectTo.setTextColor(
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                ContextCompat.getColor(requireContext(), R.color.black_21)
            else
                ContextCompat.getColor(requireContext(), R.color.white)
        )

        // The request link text is the fixed prompt followed by click_here, and only the
        // click_here part is tappable.
        val message2 = requireContext().resources.getString(R.string.if_someone_has_your_google_business)
        val clickableText = requireContext().resources.getString(R.string.click_here)
        val fullText = message2 + clickableText
        val spannable2 = SpannableString(fullText)
        // The underline covers only the appended click_here text, from message2.length to the end.
        spannable2.setSpan(UnderlineSpan(), message2.length, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The clickable span shares the underline's range: a 42-character message2 followed by a
        // 10-character click_here makes only characters 42..52 tappable.
        spannable2.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Opens the request sheet with the Google-specific title asking for the
                    // recipient's account.
                    showRequestDialog(requireContext().getString(R.string.enter_recipient_google_account))
                }
                // super applies the link colour and underline; the colour is then replaced by a
                // grey chosen from the default night mode, or left as is once the fragment is
                // detached.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                        context?.let { ds.color = ContextCompat.getColor(it, R.color.grey_40) }
                    } else {
                        context?.let { ds.color = ContextCompat.getColor(it, R.color.grey_da) }
                    }
                }
            },
            message2.length, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.requestConnection.text = spannable2
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
        binding.requestConnection.movementMethod = LinkMovementMethod.getInstance()

        // The whole skip text is underlined, from 0 to its length.
        val skipMessage = getString(R.string.skip_connection_to_google)
        val spannableSkip = SpannableString(skipMessage)
        spannableSkip.setSpan(
            UnderlineSpan(),
            0,
            skipMessage.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.skip.text = spannableSkip
        // Skipping goes through a warning dialog; SkipGoogleConnectionAction runs only on confirm,
        // marking the step SKIPPED and advancing.
        binding.skip.setOnClickListener {

            val warning = resources.getString(R.string.skip_connection_to_google_warning)

            skipConnection(
                warning = warning,
                onConfirm = SkipGoogleConnectionAction(this)
            )
        }
    }

    /**
     * Mirror of showConnectToGoogle: hides the connect views and shows the connected ones,
     * including btnContinue, which marks the step COMPLETED and advances.
     */
    private fun showGoogleConnected() {
        ViewHelper.setViewsGone(listOf(
            binding.connectionTitle,
            binding.viewConnect,
            binding.connectionIcon,
            binding.connectTo,
            binding.requestConnection,
            binding.skip
        ))
        ViewHelper.showViews(listOf(
            binding.connectionTitle,
            binding.viewConnected,
            binding.connectedConnectionIcon,
            binding.connectionName,
            binding.icConnected,
            binding.alreadyConnected,
            binding.btnContinue
        ))

        // The title is a plain string here, replacing the styled connect title.
        binding.connectionTitle.text = resources.getString(R.string.google_connection)
        binding.connectedConnectionIcon.setImageResource(R.drawable.ic_google_16w_16h)
        binding.connectionName.text = resources.getString(R.string.google)
    }

    /**
     * Same layout steps as the Google connect view, but with a blue filled button, a white label,
     * no permission warning and a Facebook login behind the button.
     */
    private fun showConnectToFacebook() {
        ViewHelper.setViewsGone(listOf(
            binding.connectionTitle,
            binding.viewConnected,
            binding.connectedConnectionIcon,
            binding.connectionName,
            binding.icConnected,
            binding.alreadyConnected,
            binding.btnContinue
        ))
        ViewHelper.showViews(
            listOf(
            binding.connectionTitle,
            binding.viewConnect,
            binding.connectionIcon,
            binding.connectTo,
            binding.requestConnection,
            binding.skip
        ))

        // The span ranges depend on activityName being the last text of the formatted title, as in
        // the Google variant.
        val message = String.format(getString(R.string.connect_your_facebook_page_to), activityName)
        val spannable = SpannableStringBuilder(message)
        try {
            val typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
            typeface?.let {
                spannable.setSpan(
                    CustomTypefaceSpan("", it),
                    message.length - activityName.length,
                    message.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        spannable.setSpan(
            AbsoluteSizeSpan(requireContext().resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)),
            message.length - activityName.length,
            message.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.connectionTitle.text = spannable

        // The request link is built as for Google; tapping it opens the sheet with the Facebook
        // page title.
        val message2 = requireContext().resources.getString(R.string.if_someone_has_your_facebook_page)
        val clickableText = requireContext().resources.getString(R.string.click_here)
        val fullText = message2 + clickableText
        val spannable2 = SpannableString(fullText)
        spannable2.setSpan(UnderlineSpan(), message2.length, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable2.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showRequestDialog(requireContext().getString(R.string.enter_recipient_facebook_page))
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                        context?.let { ds.color = ContextCompat.getColor(it, R.color.grey_40) }
                    } else {
                        context?.let { ds.color = ContextCompat.getColor(it, R.color.grey_da) }
                    }
                }
            },
            message2.length, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.requestConnection.text = spannable2
        binding.requestConnection.movementMethod = LinkMovementMethod.getInstance()
        binding.warning.visibility = View.GONE

        binding.viewConnect.setBackgroundResource(R.drawable.rectangle_corner_6)
        // The tint recolours the rounded rectangle blue, which is why the label below is white in
        // both night modes.
        binding.viewConnect.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.blue_17)
        )
        // Logs out of the Facebook SDK first and then starts a fresh login; its result reaches the
        // callback registered in signInFacebook.
        binding.viewConnect.setOnClickListener {
            binding.loading.visibility = View.VISIBLE
            binding.loading.playAnimation()
            loadingDialog.show()
            signOutFacebook()
            signInFacebook()
        }
        binding.connectionIcon.setImageResource(R.drawable.ic_facebook_16w_16h)
        binding.connectTo.text = getString(R.string.login_with_facebook)
        binding.connectTo.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.white)
        )

        // --- Skip FB connection
        val skipMessage = getString(R.string.skip_connection_to_facebook)

        val spannableSkip = SpannableString(skipMessage)
        spannableSkip.setSpan(
            UnderlineSpan(),
            0,
            skipMessage.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.skip.text = spannableSkip
        // SkipFacebookConnectionAction runs only after the warning is confirmed.
        binding.skip.setOnClickListener {
            val warning = resources.getString(R.string.skip_connection_to_facebook_warning)
            skipConnection(
                warning = warning,
                onConfirm = SkipFacebookConnectionAction(this)
            )
        }
    }

    /**
     * Connected state for Facebook; it uses ic_facebook_18w_18h, where the connect view uses
     * ic_facebook_16w_16h.
     */
    private fun showFacebookConnected() {
        ViewHelper.setViewsGone(listOf(
            binding.connectionTitle,
            binding.viewConnect,
            binding.connectionIcon,
            binding.connectTo,
            binding.requestConnection,
            binding.skip
        ))
        ViewHelper.showViews(listOf(
            binding.connectionTitle,
            binding.viewConnected,
            binding.connectedConnectionIcon,
            binding.connectionName,
            binding.icConnected,
            binding.alreadyConnected,
            binding.btnContinue
        ))

        binding.connectionTitle.text = resources.getString(R.string.facebook_connection)
        binding.connectedConnectionIcon.setImageResource(R.drawable.ic_facebook_18w_18h)
        binding.connectionName.text = resources.getString(R.string.facebook)
    }

    /**
     * Instagram connect view, built like the Google one (night-mode outline, no tint) but without
     * the warning. Its login goes through the Facebook LoginManager.
     */
    private fun showConnectToInstagram() {
        ViewHelper.setViewsGone(listOf(
            binding.connectionTitle,
            binding.viewConnected,
            binding.connectedConnectionIcon,
            binding.connectionName,
            binding.icConnected,
            binding.alreadyConnected,
            binding.btnContinue
        ))
        ViewHelper.showViews(listOf(
            binding.connectionTitle,
            binding.viewConnect,
            binding.connectionIcon,
            binding.connectTo,
            binding.requestConnection,
            binding.skip
        ))

        // The bold and size spans again assume the formatted title ends with activityName.
        val message = String.format(getString(R.string.connect_your_instagram_to), activityName)
        val spannable = SpannableStringBuilder(message)
        try {
            val typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
            typeface?.let {
                spannable.setSpan(
                    CustomTypefaceSpan("", it),
                    message.length - activityName.length,
                    message.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        spannable.setSpan(
            AbsoluteSizeSpan(requireContext().resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)),
            message.length - activityName.length,
            message.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.connectionTitle.text = spannable

        // Request link whose tap opens the sheet with the Instagram profile title.
        val message2 = requireContext().resources.getString(R.string.if_someone_has_your_instagram_profile)
        val clickableText = requireContext().resources.getString(R.string.click_here)
        val fullText = message2 + clickableText
        val spannable2 = SpannableString(fullText)
        spannable2.setSpan(UnderlineSpan(), message2.length, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable2.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showRequestDialog(requireContext().getString(R.string.enter_recipient_instagram_profile))
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                        context?.let { ds.color = ContextCompat.getColor(it, R.color.grey_40) }
                    } else {
                        context?.let { ds.color = ContextCompat.getColor(it, R.color.grey_da) }
                    }
                }
            },
            message2.length, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.requestConnection.text = spannable2
        binding.requestConnection.movementMethod = LinkMovementMethod.getInstance()
        binding.warning.visibility = View.GONE

        binding.viewConnect.setBackgroundResource(
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.drawable.rectangle_white_stroke_6_grey_8c
            else R.drawable.rectangle_black_21_stroke_2_corner_6_grey_40
        )
        binding.viewConnect.backgroundTintList = null
        // Unlike the Facebook button, this one does not call signOutFacebook before signing in.
        binding.viewConnect.setOnClickListener {
            loadingDialog.show()
            binding.loading.visibility = View.VISIBLE
            binding.loading.playAnimation()

            signInInstagram()
        }
        binding.connectionIcon.setImageResource(R.drawable.ic_instagram_18w_18h)
        binding.connectTo.text = getString(R.string.login_with_instagram)
        binding.connectTo.setTextColor(
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                ContextCompat.getColor(requireContext(), R.color.black_21)
            else
                ContextCompat.getColor(requireContext(), R.color.white)
        )

        // --- Skip Instagram connection
        val skipMessage = getString(R.string.skip_connection_to_instagram)
        val spannableSkip = SpannableString(skipMessage)
        spannableSkip.setSpan(
            UnderlineSpan(),
            0,
            skipMessage.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.skip.text = spannableSkip
        // SkipInstagramConnectionAction runs only once the warning is confirmed.
        binding.skip.setOnClickListener {
            val warning = resources.getString(R.string.skip_connection_to_instagram_warning)
            skipConnection(
                warning = warning,
                onConfirm = SkipInstagramConnectionAction(this)
            )
        }
    }

    /**
     * Connected state for Instagram, mirroring the Google and Facebook connected views.
     */
    private fun showInstagramConnected() {
        ViewHelper.setViewsGone(listOf(
            binding.connectionTitle,
            binding.viewConnect,
            binding.connectionIcon,
            binding.connectTo,
            binding.requestConnection,
            binding.skip
        ))
        ViewHelper.showViews(listOf(
            binding.connectionTitle,
            binding.viewConnected,
            binding.connectedConnectionIcon,
            binding.connectionName,
            binding.icConnected,
            binding.alreadyConnected,
            binding.btnContinue
        ))

        binding.connectionTitle.text = resources.getString(R.string.instagram_connection)
        binding.connectedConnectionIcon.setImageResource(R.drawable.ic_instagram_18w_18h)
        binding.connectionName.text = resources.getString(R.string.instagram)
    }

    /**
     * TikTok connect view; it differs from the others by taking its icon from the connection model
     * and by registering a new-intent listener before starting authorization.
     */
    private fun showConnectToTikTok() {
        ViewHelper.setViewsGone(
            listOf(
                binding.connectionTitle,
                binding.viewConnected,
                binding.connectedConnectionIcon,
                binding.connectionName,
                binding.icConnected,
                binding.alreadyConnected,
                binding.btnContinue
            )
        )

        ViewHelper.showViews(
            listOf(
                binding.connectionTitle,
                binding.viewConnect,
                binding.connectionIcon,
                binding.connectTo,
                binding.requestConnection,
                binding.skip
            )
        )

        val fullText = getString(R.string.connect_your_tiktok_to)
        // appName holds the full formatted title; the spans below cover its last
        // activityName.length characters, so the placeholder must close the resource text.
        val appName = String.format(fullText, activityName)

        val spannableTypeface = SpannableStringBuilder(appName).apply {
            try {
                val font = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
                if (font != null) {
                    setSpan(
                        CustomTypefaceSpan("", font),
                        appName.length - activityName.length,
                        appName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        spannableTypeface.setSpan(
            AbsoluteSizeSpan(
                requireContext().resources.getDimensionPixelSize(
                    com.intuit.sdp.R.dimen._18sdp
                )
            ),
            appName.length - activityName.length,
            appName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        binding.connectionTitle.text = spannableTypeface

        // Request link for TikTok; its clickable span is a named object but uses the same range
        // and colours as the other platforms.
        val profileConnection = requireContext().resources.getString(R.string.if_someone_has_your_tiktok_profile)
        val clickHereText = requireContext().resources.getString(R.string.click_here)

        val fullTextProfile = profileConnection + clickHereText

        val spannableWithClick = SpannableString(fullTextProfile)

        // Set underline
        val underlineSpan = UnderlineSpan()
        spannableWithClick.setSpan(
            underlineSpan,
            profileConnection.length,
            fullTextProfile.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Set click behavior
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val requestTitle = requireContext().getString(R.string.enter_recipient_tiktok_profile)
                showRequestDialog(requestTitle)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)

                val currentNightMode = AppCompatDelegate.getDefaultNightMode()

                this@ConnectionsProcessFragment.context?.let { theme ->
                    if (currentNightMode == AppCompatDelegate.MODE_NIGHT_NO) {
                        ds.color = ContextCompat.getColor(theme, R.color.grey_40)
                    } else {
                        ds.color = ContextCompat.getColor(theme, R.color.grey_da)
                    }
                }
            }
        }
        spannableWithClick.setSpan(
            clickableSpan,
            profileConnection.length,
            fullTextProfile.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Set TextView properties
        binding.requestConnection.text = spannableWithClick
        binding.requestConnection.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        binding.viewConnect.setBackgroundResource(
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                R.drawable.rectangle_white_stroke_6_grey_8c
            } else {
                R.drawable.rectangle_black_21_stroke_2_corner_6_grey_40
            }
        )
        binding.viewConnect.backgroundTintList = null

        // Order matters: listenForTikTokAuthorize creates codeVerifier and the listener before
        // authorizeTiktok builds the request with that verifier. Reversed, the first click's
        // request would carry an empty verifier.
        binding.viewConnect.setOnClickListener {
            loadingDialog.show()
            binding.loading.visibility = View.VISIBLE
            binding.loading.playAnimation()
            listenForTikTokAuthorize()
            authorizeTiktok()
        }

        // The icon comes from the connection entry; when getLogo returns null, the layout's
        // default image stays.
        val connectionLogo = connectionsViewModel.socialConnectionsProgress[connectionIndex].connection.getLogo(
            Icon.LogoType.SMALL_ICON)

        connectionLogo?.let {
            binding.connectionIcon.setImageResource(it)
        }

        binding.warning.visibility = View.GONE
        binding.connectTo.text = getString(R.string.login_with_tiktok)
        binding.connectTo.setTextColor(
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                ContextCompat.getColor(requireContext(), R.color.black_21)
            } else {
                ContextCompat.getColor(requireContext(), R.color.white)
            }
        )
        val skipText =getString(R.string.skip_connection_to_tiktok)
        val spannableStringSkip = SpannableString(skipText)

        spannableStringSkip.setSpan(
            UnderlineSpan(),
            0,
            skipText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.skip.text = spannableStringSkip
        binding.skip.setOnClickListener {
            val skipConnectionWarning = resources.getString(R.string.skip_connection_to_tiktok_warning)
            // The skip action runs only after the warning is confirmed; cancel just closes
            // it.
            skipConnection(skipConnectionWarning, SkipTikTokConnectionAction(this))
        }
    }

    /**
     * Connected state for TikTok; its icon also comes from the connection model.
     */
    private fun showTikTokConnected() {
        ViewHelper.setViewsGone(
            listOf(
                binding.connectionTitle,
                binding.viewConnect,
                binding.connectionIcon,
                binding.connectTo,
                binding.requestConnection,
                binding.skip
            )
        )
        ViewHelper.showViews(
            listOf(
                binding.connectionTitle,
                binding.viewConnected,
                binding.connectedConnectionIcon,
                binding.connectionName,
                binding.icConnected,
                binding.alreadyConnected,
                binding.btnContinue
            )
        )

        binding.connectionTitle.text = resources.getString(R.string.tiktok_connection)

        val connectionLogo = connectionsViewModel.socialConnectionsProgress[connectionIndex].connection.getLogo(
            Icon.LogoType.SMALL_ICON
        )

        connectionLogo?.let { binding.connectedConnectionIcon.setImageResource(it) }
        binding.connectionName.text = resources.getString(R.string.tiktok)
    }

    /**
     * Fallback for step ids that handleStepUI does not recognise. It hides both view sets, then
     * shows only the skip link, which marks the step SKIPPED and advances without a warning
     * dialog.
     */
    private fun passConnection() {
        ViewHelper.setViewsGone(
            listOf(
                binding.connectionTitle,
                binding.viewConnect,
                binding.connectionIcon,
                binding.connectTo,
                binding.requestConnection,
                binding.skip
            )
        )
        // connectionTitle appears in both lists, so it ends up hidden here, unlike in the connect
        // views.
        ViewHelper.setViewsGone(
            listOf(
                binding.connectionTitle,
                binding.viewConnected,
                binding.connectedConnectionIcon,
                binding.connectionName,
                binding.icConnected,
                binding.alreadyConnected,
                binding.btnContinue
            )
        )

        val skipText =getString(R.string.skip)
        val spannableStringSkip = SpannableString(skipText)
        spannableStringSkip.setSpan(
            UnderlineSpan(),
            0,
            skipText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.skip.text = spannableStringSkip
        binding.skip.setOnClickListener {
            // Sets progress on the base entry type, so unlike the skip action classes no cast to
            // AppConnectionProgress is needed.
            connectionsViewModel.socialConnectionsProgress[connectionIndex].progress =
                ConnectionProgress.ProgressStatus.SKIPPED
            forwardConnection()
        }

        handlePassUi(View.VISIBLE)

    }

    /**
     * Summary step: lists socialMediaConnections with a decoration and offers a return button that
     * restores the bottom navigation and pops one back stack entry.
     */
    private fun showConnectionsSummary() {
        binding.connectionTitle.visibility = View.VISIBLE
        binding.connectionTitle.text =getString(R.string.connections_summary)

        binding.rvConnections.visibility = View.VISIBLE
        binding.rvConnections.layoutManager = LinearLayoutManager(requireContext())
        binding.rvConnections.adapter =
            SummaryConnectionsAdapter(connectionsViewModel.socialMediaConnections)
        // Reached once per view creation through handleFinalUI, so decorations do not pile up on
        // one RecyclerView.
        binding.rvConnections.addItemDecoration(SummaryConnectionDecoration())

        binding.btnReturn.visibility = View.VISIBLE
        binding.btnReturn.setOnClickListener {
            bottomNavigationBarVisibilityViewModel.setBottomNavigationBarVisible()
            // popBackStack is asynchronous; the bar is made visible first, so it is already shown
            // when the previous screen appears.
            parentFragmentManager.popBackStack()
        }

        binding.warning.visibility = View.GONE
    }

    /**
     * Adds the next step on top, rather than replacing this one, tagged with this step's index;
     * the new instance then removes this one by tag after 400 ms. For example, the step at index 2
     * carries tag "1", so the new fragment gets index 3, tag "2" and oldInstance "1".
     */
    fun forwardConnection() {
        val nextIndex = connectionIndex + 1
        // Step 0 refers to itself by "connections_process_fragment", the tag the first step is
        // expected to carry; later steps carry the index of the step that added them.
        val currentTag = if (connectionIndex == 0) "connections_process_fragment" else (connectionIndex - 1).toString()
        val newTag = connectionIndex.toString()
        val newFragment = newInstance(nextIndex, currentTag)

        parentFragmentManager.commit {
            add(R.id.fragment_container_view, newFragment, newTag)
           setReorderingAllowed(true)
            addToBackStack(null)
        }
    }

    /**
     * Warning dialog for skipping: confirm dismisses before running onConfirm, and cancel only
     * dismisses. The window takes 90% of the screen width, for example 972 px on a 1080 px screen.
     */
    private fun skipConnection(warning: String, onConfirm: () -> Unit) {
        val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))

        val dialog = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogBinding.root)
        }

        dialog.window?.apply {
            setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes?.windowAnimations = R.style.dialog_animation
        }

        dialogBinding.icon.setImageResource(R.drawable.ic_circle_exclamation)
        dialogBinding.title.text = resources.getString(R.string.attention)
        dialogBinding.info.text = warning
        
        dialogBinding.confirm.setOnClickListener {
            dialog.dismiss()
            onConfirm.invoke()
        }

        dialogBinding.cancel.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * Request sheet: the binding is kept in a field so the insets listener can lift its cancel
     * button above the keyboard. The email watcher shows the confirm button only for a valid
     * address, and confirm opens a second confirmation dialog.
     */
    private fun showRequestDialog(titleText: String) {
        val dialogBinding = DialogConnectionRequestBinding.inflate(LayoutInflater.from(requireContext()))
        dialogConnectionRequestBinding = dialogBinding

        BottomSheetDialog(requireContext()).apply {

            setContentView(dialogBinding.root)

            window?.attributes?.windowAnimations = R.style.dialog_animation

            // After setContentView, the root's parent is the sheet container;
            // BottomSheetBehavior.from needs that container, and forcing EXPANDED shows the whole
            // form at once.
            val parentView = dialogBinding.root.parent as View
            val behavior = BottomSheetBehavior.from(parentView)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            dialogBinding.enterEmail.text = titleText
            // ConnectionEmailWatcher toggles btnConfirm on each edit, so the confirm button
            // depends on the address passing ViewHelper.isValidEmail.
            dialogBinding.emailEditText.addTextChangedListener(ConnectionEmailWatcher(dialogBinding))
            val addMessageText = requireContext().resources.getString(R.string.add_message)
            val optionalText = requireContext().resources.getString(R.string.optional)
            val fullText = addMessageText + optionalText

            // Only the appended optional text gets the regular font and the 12sdp size: an
            // 11-character add_message and a 10-character optional give the styled range 11..21.
            val spannableTypeface = SpannableString(fullText).apply {
                try {
                    val font = ResourcesCompat.getFont(requireContext(), R.font.roboto)
                    if (font != null) {
                        setSpan(
                            CustomTypefaceSpan("", font),
                            addMessageText.length,
                            fullText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            spannableTypeface.setSpan(
                AbsoluteSizeSpan(
                    requireContext().resources.getDimensionPixelSize(
                        com.intuit.sdp.R.dimen._12sdp
                    )
                ),
                addMessageText.length,
                fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            dialogBinding.addMessage.text = spannableTypeface
            // While the message field has focus the sheet cannot be dragged, so gestures inside
            // the field do not move the sheet.
            dialogBinding.messageEditText.setOnFocusChangeListener { view, hasFocus ->

                    behavior.isDraggable = !hasFocus
            }

            // A tap on the sheet's empty area hides the keyboard when the insets listener last saw
            // it visible, then moves focus to the root.
            dialogBinding.root.setOnClickListener { view ->
                if (isKeyboardVisible){
                    hideKeyboard(dialogBinding.emailEditText)
                    hideKeyboard(dialogBinding.messageEditText)
                }
                dialogBinding.root.requestFocus()
            }

            // The live Editable is passed, so the action sends whatever the field holds when the
            // user confirms.
            dialogBinding.btnConfirm.setOnClickListener { view ->
                val email = dialogBinding.emailEditText.text
                email?.let {
                    showRequestConfirmationDialog(email.toString(),
                        SendConnectionRequestAction(this@ConnectionsProcessFragment, email, dialogBinding, this)
                    )
                }
            }

            dialogBinding.cancel.setOnClickListener { dismiss() }

            show()
        }
    }

    /**
     * Confirmation dialog for the request; it does nothing when the fragment is detached. Confirm
     * runs onConfirm before dismissing, the reverse of the order in skipConnection.
     */
    private fun showRequestConfirmationDialog(email: String, onConfirm: () -> Unit) {
        context?.let { theme ->
            val dialogBinding = DialogNotifyViBinding.inflate(LayoutInflater.from(theme))

            val dialog = Dialog(theme).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(dialogBinding.root)
            }

            dialog.window?.apply {
                // Same 90% width and transparent window background as the other dialogs, so only
                // the layout's own background is drawn.
                setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes?.windowAnimations = R.style.dialog_animation
            }

            dialogBinding.title.text = theme.resources.getString(R.string.confirm_email)
            dialogBinding.info.text = theme.resources.getString(R.string.confirm_and_send_request)
            dialogBinding.infoIi.text = email

            dialogBinding.btnAction.text = theme.resources.getString(R.string.confirm)
            dialogBinding.btnAction.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(theme, R.color.purple_6b))
            dialogBinding.btnAction.setOnClickListener {
                onConfirm.invoke()
                dialog.dismiss()
            }

            dialogBinding.txtAction.text = theme.resources.getString(R.string.cancel)
            try {
                dialogBinding.txtAction.typeface = ResourcesCompat.getFont(theme, R.font.roboto)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Equal 7sdp padding on every side enlarges the cancel text's tap area.
            dialogBinding.txtAction.setPadding(
                theme.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),
                theme.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),
                theme.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),
                theme.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp)
            )

            dialogBinding.txtAction.setOnClickListener { dialog.dismiss() }

            dialog.show()
        }
    }

    /**
     * Shown after a successful request; any dismissal, not only the close button, marks the step
     * PENDING and advances.
     */
    private fun showRequestSentDialog(connectionEmail: String) {
        val context = context ?: return
        val binding: DialogNotifyViiBinding = DialogNotifyViiBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        binding.icon.setImageResource(R.drawable.ic_envelope_circle_check)
        binding.icon.updateLayoutParams {
            width = requireContext().resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._58sdp)
            height = requireContext().resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._38sdp)
        }
        binding.title.text = context.resources.getString(R.string.request_sent)
        binding.info.text = context.resources.getString(R.string.request_sent_to_following_email)
        binding.infoIi.text = connectionEmail
        // An extra top margin separates the email from the info line, and the email is shown in
        // bold when the font loads.
        binding.infoIi.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
        }
        try {
            binding.infoIi.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
        }catch (e: Exception) {
            e.printStackTrace()
        }
        binding.confirm.text = context.resources.getString(R.string.close_dialog)
        binding.confirm.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.purple_6b))
        binding.confirm.setOnClickListener {
            dialog.dismiss()
        }
        // Advancing from the dismiss listener rather than from the button means that closing the
        // dialog any other way also moves the wizard on.
        dialog.setOnDismissListener {
            connectionsViewModel.socialConnectionsProgress[connectionIndex].progress =
                ConnectionProgress.ProgressStatus.PENDING
            forwardConnection()
        }
        // The dialog has a single close action, so cancel is hidden.
        binding.cancel.visibility = View.GONE
        dialog.show()
    }

    /**
     * Signs out of both Google clients and needs setGoogleAccount to have created them; the
     * listeners only log.
     */
    private fun signOutGoogle() {
        oneTabClient.signOut()
        googleSignInClient.signOut()
            .addOnCompleteListener {
                Log.d(TAG, "Sign out completed")
            }
            .addOnCanceledListener {
                Log.d(TAG, "Sign out canceled")
            }
    }

    /**
     * Prepares the GoogleSignIn client with email, a business scope and a server auth code
     * request, and creates the one-tap client; the last signed-in account, if any, is kept in
     * googleSignInAccount.
     */
    private fun setGoogleAccount() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/plus.business.manage"))
            .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()

        googleSignInAccount = GoogleSignIn.getLastSignedInAccount(requireContext())

        // Initialize the sign-in clients.
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
        oneTabClient = Identity.getSignInClient(requireContext())
    }

    /**
     * One-tap sign-in that accepts saved passwords and Google ID tokens from any account, without
     * auto-select. On success the intent sender starts with REQ_ONE_TAP, and every failure or
     * cancel path clears the spinner.
     */
    private fun signInGoogleWithOneTab() {
        oneTabClient = Identity.getSignInClient(requireContext())
        signInRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            ).setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .setAutoSelectEnabled(false)
            .build()
        oneTabClient.beginSignIn(signInRequest)
            .addOnSuccessListener(requireActivity()) { result ->
                try {
                    // Started through the fragment, so the result comes back to this fragment's
                    // onActivityResult.
                    startIntentSenderForResult(
                        result.pendingIntent.intentSender, REQ_ONE_TAP,
                        null, 0, 0, 0, null
                    )
                } catch (e: IntentSender.SendIntentException) {
                    Log.d(TAG, "error: ${e.message}")
                    loadingDialog.dismiss()
                    binding.loading.visibility = View.GONE
                    binding.loading.cancelAnimation()
                }
            }
            .addOnFailureListener(requireActivity()) { e ->
                Log.d(TAG, "OnFailureListener: $e")
                // A failed beginSignIn is reported with the unavailable message before the spinner
                // is cleared.
                showToastMessage(getString(R.string.unavailable))
                loadingDialog.dismiss()
                binding.loading.visibility = View.GONE
                binding.loading.cancelAnimation()
            }
            .addOnCanceledListener(requireActivity()) {
                Log.d(TAG, "OnCanceled")
                loadingDialog.dismiss()
                binding.loading.visibility = View.GONE
                binding.loading.cancelAnimation()
            }
    }

    /**
     * Credential Manager sign-in offering all Google accounts; on success the token's id goes to
     * singInGoogle. When no credential is available, it hides then re-shows the spinner and
     * retries with the Sign in with Google option; other errors just clear the spinner.
     */
    private fun authenticateGoogleWithIdOption() {
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()

        // Runs on the main thread; getCredential suspends while the system picker is shown.
        connectionRequestViewModel.viewModelScope.launch(Dispatchers.Main) {
            try {
                val request = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()
                // Returns without a request when the fragment is no longer attached.
                val context = context?:return@launch
                val result = CredentialManager.create(context).getCredential(
                    request = request,
                    context = context
                )
                val googleIdTokenCredential = GoogleIdTokenCredential
                    .createFrom(result.credential.data)

                val googleIdToken = googleIdTokenCredential.id
                singInGoogle(googleIdToken)
            } catch (e: Exception) {
                binding.loading.visibility = View.GONE
                binding.loading.cancelAnimation()
                loadingDialog.dismiss()
                if (e is NoCredentialException) {
                    binding.loading.visibility = View.VISIBLE
                    binding.loading.playAnimation()
                    loadingDialog.show()
                    authenticateWithGoogleOption()
                }
                e.printStackTrace()
            }
        }
    }

    /**
     * Fallback that uses the Sign in with Google option with a fresh random nonce per call;
     * success continues with singInGoogle, and any failure clears the spinner.
     */
    private fun authenticateWithGoogleOption() {
        val signInWithGoogleOption = GetSignInWithGoogleOption.Builder("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .setNonce(UUID.randomUUID().toString()).build()
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(signInWithGoogleOption)
            .build()

        connectionRequestViewModel.viewModelScope.launch(Dispatchers.Main) {
            try {
                val context = context?:return@launch
                val result = CredentialManager.create(context)
                    .getCredential(
                        request = request,
                        context = context,
                    )
                val googleIdTokenCredential = GoogleIdTokenCredential
                    .createFrom(result.credential.data)

                val googleIdToken = googleIdTokenCredential.id
                singInGoogle(googleIdToken)
            } catch (e: Exception) {
                e.printStackTrace()
                loadingDialog.dismiss()
                binding.loading.visibility = View.GONE
                binding.loading.cancelAnimation()
            }
        }
    }

    /**
     * Variant limited to accounts already authorized for the app, with a random nonce; success
     * continues with singInGoogle.
     */
    private fun signInWithGoogleCredential() {
        val signInWithGoogleOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(true)
            .setServerClientId("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com") //todo: put client id in string.
            .setNonce(UUID.randomUUID().toString())
            .build()
        connectionRequestViewModel.viewModelScope.launch(Dispatchers.Main) {
            val activityContext = context ?: return@launch
            try {
                // Try the first one-tap dialog that shows the previously authorized accounts:
                val oneTapResponse =
                    CredentialManager.create(activityContext).getCredential(
                        request = GetCredentialRequest.Builder()
                            .addCredentialOption(signInWithGoogleOption)
                            .build(),
                        context = activityContext
                    )
                val rootResult =
                    GoogleIdTokenCredential.createFrom(oneTapResponse.credential.data)
                singInGoogle(rootResult.id)
            } catch (e: Exception) {
                loadingDialog.dismiss()
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the app token as authorization and wraps the second argument and the auth code in the
     * request body; the result arrives in observeGoogleBusinessAuthentication.
     */
    private fun handleGoogleLogin(token: String, activityType: String?, authorizationCode: String) {
        manageGoogleBusinessConnectionViewModel.authenticate(
            authorization = token,
            googleBusinessAuthModelRequest = GoogleBusinessAuthModelRequest(activityType, authorizationCode)
        )
    }

    /**
     * Rebuilds googleSignInClient with setAccountName(id), so the sign-in screen targets the
     * account chosen in the credential step, then starts it with GOOGLE_SIGN_IN. The server auth
     * code from that result is what reaches the backend.
     */
    private fun singInGoogle(id: String) {

        val serverClientId = "YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com"

        val scope = Scope("https://www.googleapis.com/auth/plus.business.manage")

        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(scope)
                .requestServerAuthCode(serverClientId)
                .requestEmail()
                .setAccountName(id)
                .build()

        // The last signed-in account is refreshed here, then replaced by onActivityResult when the
        // new sign-in succeeds.
        googleSignInAccount = GoogleSignIn.getLastSignedInAccount(requireContext())

        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        val signInIntent = googleSignInClient.signInIntent

        startActivityForResult(signInIntent, GOOGLE_SIGN_IN)
    }

    /**
     * Starts the Facebook login with page and business permissions, then registers the result
     * callback; the login result arrives only after the login screen returns, so the callback is
     * in place by then. callbackManager must be non-null here.
     */
    private fun signInFacebook() {
        LoginManager.getInstance().logInWithReadPermissions(
            this,
            callbackManager!!,
            listOf(
                "public_profile",
                "pages_show_list",
                "pages_manage_metadata" ,
                "pages_read_engagement" ,
                "business_management" ,
                "pages_manage_posts"
            )
        )
        LoginManager.getInstance().registerCallback(callbackManager,
            object: FacebookCallback<LoginResult> {
                // Cancel and error both clear the spinner and record a non-fatal Crashlytics
                // exception tagged with the method and, for errors, the reason.
                override fun onCancel() {
                    Log.d(TAG, "Facebook Login: onCancel")
                    binding.loading.cancelAnimation()
                    binding.loading.visibility = View.GONE
                    loadingDialog.dismiss()
                    Firebase.crashlytics.setCustomKeys {
                        key("method", "Facebook Sign In")
                    }
                    Firebase.crashlytics
                        .recordException(Exception("Facebook Sign In"))
                }

                override fun onError(error: FacebookException) {
                    Log.d(TAG, "Facebook Login: onError: ${error}")
                    binding.loading.cancelAnimation()
                    binding.loading.visibility = View.GONE
                    loadingDialog.dismiss()
                    Firebase.crashlytics.setCustomKeys {
                        key("method", "Facebook Sign In")
                        key("reason", error.toString())
                    }
                    Firebase.crashlytics
                        .recordException(Exception("Facebook Sign In"))
                }

                override fun onSuccess(result: LoginResult) {
                    Log.d(TAG, "Facebook Login: onSuccess")
                    // The Facebook access token and user id are sent with the app token and the
                    // activity identity; the response reaches
                    // observeFacebookBusinessAuthentication.
                    handleFacebookLogin(
                        authorization = appAccessToken,
                        activityType = activityType,
                        activityId = activityId,
                        facebookToken = result.accessToken.token,
                        facebookId = result.accessToken.userId
                    )
                }
            })
    }

    private fun handleFacebookLogin(authorization: String,
                                    activityType: String,
                                    activityId: Int,
                                    facebookToken: String,
                                    facebookId: String
    ) {
        // Packs the Facebook token and id into the request model and hands them to the
        // fragment-scoped view model.
        manageFacebookBusinessConnectionViewModel.authenticate(
            authorization = authorization,
            activityType = activityType,
            activityId = activityId,
            facebookBusinessAuthModelRequest = FacebookBusinessAuthModelRequest(
                    facebookToken = facebookToken,
                    facebookId = facebookId
                )
        )
    }

    private fun signOutFacebook() {
        LoginManager.getInstance().logOut()
    }

    /**
     * Instagram login goes through the Facebook LoginManager with Instagram and page permissions;
     * on success only the access token is sent, and the user id is just logged.
     */
    private fun signInInstagram() {
        LoginManager.getInstance().logIn(this, listOf(
            "instagram_basic",
            "pages_show_list",
            "instagram_content_publish",
            "pages_read_engagement",
            "business_management"
        ))
        // As with Facebook, the callback is registered right after the login starts and fires when
        // the login result arrives.
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    binding.loading.visibility = View.GONE
                    binding.loading.cancelAnimation()
                    loadingDialog.dismiss()
                    Log.d(TAG, "onCancel")
                }

                override fun onError(error: FacebookException) {
                    binding.loading.visibility = View.GONE
                    binding.loading.cancelAnimation()
                    loadingDialog.dismiss()
                    Log.d(TAG, "onError: ${error.message}")
                }

                override fun onSuccess(result: LoginResult) {
                    Log.d(TAG, "instagram id: ${result.accessToken.userId}")
                    handleInstagramLogin(
                        authorization = appAccessToken,
                        activityType = activityType,
                        activityId = activityId,
                        instagramToken = result.accessToken.token
                    )

                }

            })
    }

    private fun handleInstagramLogin(authorization: String,
                                     activityType: String,
                                     activityId: Int,
                                     instagramToken: String
    ) {
        // The result arrives in observeInstagramBusinessAuthentication through connectionData.
        manageInstagramBusinessConnectionViewModel.connect(
            authorization = authorization,
            activityType = activityType,
            activityId = activityId,
            instagramBusinessConnectionModelRequest = InstagramBusinessConnectionModelRequest(instagramToken)
        )
    }

    /**
     * Builds a new AuthApi on the activity and sends the authorize request with the fixed scope
     * string and the current codeVerifier, or an empty string if none was generated.
     */
    private fun authorizeTiktok(){
        val redirectUri = requireContext().resources.getString(R.string.TIKTOK_REDIRECT_URI)
        val clientKey = requireContext().resources.getString(R.string.TIKTOK_CLIENT_KEY)
        authApi = AuthApi(requireActivity())
        val req = AuthRequest(
            /* clientKey = */ clientKey,
            /* scope = */ "user.info.basic, video.publish",
            /* redirectUri = */ redirectUri,
            /* codeVerifier = */ codeVerifier ?: ""
        )
        authApi?.authorize(req)
    }

    /**
     * Generates a PKCE verifier and registers a new-intent listener on the activity. When an
     * intent arrives, a parsed auth response is exchanged for tokens via authenticate, which
     * starts the TikTok chain observed above; authApi must already exist by then.
     */
    private fun listenForTikTokAuthorize(){
        val redirectUri = requireContext().resources.getString(R.string.TIKTOK_REDIRECT_URI)
        val clientKey = requireContext().resources.getString(R.string.TIKTOK_CLIENT_KEY)
        val clientSecret = requireContext().resources.getString(R.string.TIKTOK_CLIENT_SECRET)

        codeVerifier = PKCEUtils.generateCodeVerifier()
        tiktokAuthorizeListener = Consumer { newIntent ->
            Log.d(TAG, "newIntent")
            authApi?.let {
                // A null response skips the token exchange; the listener is detached either way.
                val resp = it.getAuthResponseFromIntent(newIntent, redirectUri)
                resp?.let {
                    tiktokAuthorizationViewModel.authenticate(
                        clientKey = clientKey,
                        clientSecret = clientSecret,
                        code = resp.authCode,
                        grantType = "authorization_code",
                        redirectUri = redirectUri,
                        codeVerifier = codeVerifier ?: ""
                    )
                }
            }

            // One-shot listener: detach it once the redirect has been handled
            try {
                requireActivity()
                    .removeOnNewIntentListener(tiktokAuthorizeListener ?: Consumer {  })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            // The listener is attached to the hosting activity, whose new intents are parsed
            // against the TikTok redirect URI.
            requireActivity()
                .addOnNewIntentListener(tiktokAuthorizeListener ?: Consumer {})
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun invalidateNewIntentListener(){

        requireActivity()
            .addOnNewIntentListener(Consumer {})
    }

    private fun handlePassUi(visibility: Int){
        binding.skip.visibility = visibility
    }

    /**
     * Opens the Google detail fragment inside this fragment's own container on the child manager,
     * handing it the parent manager and the step index; the transaction goes on the child back
     * stack.
     */
    private fun googleConnectionFragment() {
        val googleConnectionFragment = GoogleConnectionFragment.newInstance(parentFragmentManager, connectionIndex)
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.connections_process_fragment_container_view, googleConnectionFragment, "google_connection_fragment")
        fragmentTransaction.setReorderingAllowed(true)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()

    }

    /**
     * Same as the Google variant, for the Facebook detail fragment.
     */
    private fun facebookConnectionFragment() {
        val facebookConnectionFragment = FacebookConnectionFragment.newInstance(parentFragmentManager, connectionIndex)
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.connections_process_fragment_container_view, facebookConnectionFragment, "facebook_connection_fragment")
        fragmentTransaction.setReorderingAllowed(true)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()

    }

    /**
     * Same pattern for the Instagram detail fragment, written with apply.
     */
    private fun instagramConnectionFragment() {
        val parentFragmentManager = this.parentFragmentManager

        val fragmentManager = this.childFragmentManager
        fragmentManager.beginTransaction().apply {
            add(
                R.id.connections_process_fragment_container_view,
                InstagramConnectionFragment.newInstance(parentFragmentManager,connectionIndex),
                "instagram_connection_fragment")
            setReorderingAllowed(true)
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Not cancelable, so back presses and outside taps cannot close it; only the code paths above
     * dismiss it.
     */
    private fun setLoadingDialog() {
        loadingDialog = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        loadingDialog.setContentView(R.layout.dialog_loading_ii)
        loadingDialog.setCancelable(false)
    }

    /**
     * Cancels the previous toast before showing the new one; requireContext throws if the fragment
     * is detached.
     */
    private fun showToastMessage(message: String) {
        toast?.let {
            if(toast != null) it.cancel()
        }

        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Builds the step bar in code. First comes an end indicator pinned top-end with its label,
     * then one circle and title per step, chained left to right into it. Connector lines are drawn
     * behind them, and the bar finally scrolls to the current step. The current step also picks
     * the main content through handleStepUI.
     */
    private fun createProgressbar() {
        // All sizes are pixels taken from sdp dimensions: indicatorWidth is the circle size,
        // padding the gap between circles, and endPadding the outer margins.
        val indicatorWidth = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp)

        val indicatorPadding = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._20sdp)
        val endPadding = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._46sdp)
        val padding = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._67sdp)

        // One ConstraintSet is reused for every view: clone, connect, apply.
        val line = ConstraintSet()

        // create first indicator

        val firstIndicator = ImageView(requireContext()).apply {
            id = View.generateViewId()
        }

        val firstIndicatorLayoutParams = ConstraintLayout.LayoutParams(indicatorWidth,indicatorWidth).apply {
            marginStart = padding
            topMargin = indicatorPadding
            marginEnd = endPadding
        }

        binding.progressLayout.addView(firstIndicator,firstIndicatorLayoutParams)

        // clone is repeated after every addView so the set knows the newly added view's id before
        // its constraints are set and applied.
        line.clone(binding.progressLayout)

        line.connect(
            firstIndicator.id, ConstraintSet.TOP
            , binding.progressLayout.id
            , ConstraintSet.TOP)

        line.connect(
            firstIndicator.id, ConstraintSet.END
            , binding.progressLayout.id
            , ConstraintSet.END)

        line.applyTo(binding.progressLayout)

        // create first indicator text

        val firstIndicatorText = TextView(requireContext()).apply {
            id = View.generateViewId()
        }

        val firstIndicatorTextLayoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
        }

        // The end indicator is labelled with the end string, in the same purple and 14sdp size as
        // the step labels.
        firstIndicatorText.text = resources.getString(R.string.end)

        firstIndicatorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.purple_6b))

        firstIndicatorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp).toFloat())

        binding.progressLayout.addView(firstIndicatorText,firstIndicatorTextLayoutParams)

        line.clone(binding.progressLayout)

        line.connect(
            firstIndicatorText.id, ConstraintSet.START
            , firstIndicator.id
            , ConstraintSet.START)

        line.connect(
            firstIndicatorText.id, ConstraintSet.END
            , firstIndicator.id
            , ConstraintSet.END)

        line.connect(
            firstIndicatorText.id, ConstraintSet.TOP
            , firstIndicator.id
            , ConstraintSet.BOTTOM)

        line.applyTo(binding.progressLayout)

        // if it's last step

        if(connectionIndex == connectionsViewModel.socialConnectionsProgress.size) {
            // The end indicator is filled and its label bold only on the summary step; otherwise
            // it is an outlined circle chosen by night mode.
            firstIndicator.apply {
                setBackgroundResource(R.drawable.oval)
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.purple_6b))
            }

            try {
                firstIndicatorText.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            firstIndicator.apply {
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) setBackgroundResource(R.drawable.oval_white_f6_border_purple)
                else setBackgroundResource(R.drawable.oval_black_border_purple)
            }

            try {
                firstIndicatorText.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // create step progress indicators

        val indicators = mutableListOf<ImageView>()
        // Stays 0 when no step is current, as on the summary step, which makes scrollProgressbar
        // jump to the far right. Otherwise it becomes the current circle's centre: with endPadding
        // 92, width 50 and padding 134, index 2 gives 92 + 100 + 25 + 268 = 485 px.
        var indicatorsWidthSum = 0

        (0 until connectionsViewModel.socialConnectionsProgress.size).forEach { index ->

            val indicator = ImageView(requireContext()).apply {
                id = View.generateViewId()
            }

            // The first circle starts endPadding from the left, and later ones start padding after
            // the previous circle, matching the offset formula below.
            val indicatorLayoutParams = ConstraintLayout.LayoutParams(indicatorWidth,indicatorWidth).apply {
                marginStart =
                    if(index == 0) {
                        endPadding
                    }
                    else padding
                topMargin = indicatorPadding
            }

            // Circles are collected in order so they can be chained and given path segments after
            // all of them exist.
            indicators.add(indicator)

            binding.progressLayout.addView(indicator,indicatorLayoutParams)

            // create indicator text

            val indicatorText = TextView(requireContext()).apply {
                id = View.generateViewId()
            }

            val indicatorTextLayoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
            }

            // The label is the connection's title, centred under its circle by the START and END
            // constraints below.
            indicatorText.text = connectionsViewModel.socialConnectionsProgress[index].connection.title

            indicatorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.purple_6b))

            indicatorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp).toFloat())

            binding.progressLayout.addView(indicatorText,indicatorTextLayoutParams)

            line.clone(binding.progressLayout)

            line.connect(
                indicatorText.id, ConstraintSet.START
                , indicator.id
                , ConstraintSet.START)

            line.connect(
                indicatorText.id, ConstraintSet.END
                , indicator.id
                , ConstraintSet.END)

            line.connect(
                indicatorText.id, ConstraintSet.TOP
                , indicator.id
                , ConstraintSet.BOTTOM)

            line.applyTo(binding.progressLayout)

            // checked out indicator

            if(index == connectionIndex) {
                try {
                    indicatorText.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.roboto_bold))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // horizontal offset of the current indicator's centre

                indicatorsWidthSum = endPadding + indicatorWidth * index + indicatorWidth / 2 + padding * index
            } else {
                try {
                    indicatorText.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.roboto))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The current step is filled purple and decides the main content via handleStepUI;
            // every other step gets a status icon from changeStepStatus.
            if(index == connectionIndex) {
                indicator.apply {
                    setBackgroundResource(R.drawable.oval)
                    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.purple_6b))
                }

                handleStepUI(connectionsViewModel.socialConnectionsProgress[index].connection.id)
            } else changeStepStatus(indicator,connectionsViewModel.socialConnectionsProgress[index])
        }

        // link indicators

        (indicators.indices).forEach { index ->

            line.clone(binding.progressLayout)

            line.connect(
                indicators[index].id, ConstraintSet.TOP
                , binding.progressLayout.id,
                ConstraintSet.TOP)

            // Each circle's end attaches to the next circle's start, and the last one attaches to
            // the end indicator, forming a horizontal chain.
            line.connect(
                indicators[index].id, ConstraintSet.END
                , if(index + 1 == indicators.size) firstIndicator.id else indicators[index + 1].id, ConstraintSet.START)

            // The first circle starts at the parent's start; every other one follows the previous
            // circle's end.
            line.connect(
                indicators[index].id, ConstraintSet.START
                , if(index == 0) binding.progressLayout.id else indicators[index - 1].id, if(index == 0) ConstraintSet.START else ConstraintSet.END)

            line.applyTo(binding.progressLayout)
        }

        // link last indicator
        line.clone(binding.progressLayout)

        // Closes the chain; indicators.last() throws when the progress list is empty, so at least
        // one step is required.
        line.connect(
            firstIndicator.id, ConstraintSet.START
            , indicators.last().id
            , ConstraintSet.END)

        line.applyTo(binding.progressLayout)

        // create path

        var startActionBarTransform = false

        (0 until connectionsViewModel.socialConnectionsProgress.size).forEach { index ->

            lateinit var indicatorPath : View

            // Once the current index is reached, the flag stays true, so segments before the
            // current step are solid purple and the rest are dashed. For example, current step 2
            // of 4 gives solid segments 0 and 1 and dashed segments 2 and 3; on the summary step
            // all segments are solid.
            if (index == connectionIndex) {
                startActionBarTransform = true
            }

            if(startActionBarTransform) {
                indicatorPath =
                    DashedLineView(
                        requireContext(),
                        dashWidth = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp),
                        spaceWidth = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp)
                    )
            } else {
                // Before the current step, the segment is a plain View that gets the purple
                // rounded background below.
                indicatorPath = View(requireContext())
            }

            if(!startActionBarTransform) {
                indicatorPath.apply {
                    setBackgroundResource(R.drawable.rectangle_corner_6)
                    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.purple_6b))
                }
            }

            indicatorPath.id = View.generateViewId()

            // MATCH_CONSTRAINT width lets the start and end constraints below set the segment's
            // length.
            val indicatorPathLayoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp))

            // Inserted at child index 0 so the lines are drawn beneath the circles.
            binding.progressLayout.addView(indicatorPath, 0,indicatorPathLayoutParams)

            line.clone(binding.progressLayout)

            // A segment runs from this circle's start, plus 1sdp, to the end of the next circle or
            // of the end indicator. With a fixed 2sdp height and both top and bottom tied to the
            // circle, it sits centred on the circle row.
            line.connect(
                indicatorPath.id, ConstraintSet.START
                , indicators[index].id, ConstraintSet.START, resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp))

            line.connect(
                indicatorPath.id, ConstraintSet.END
                , if(index + 1 == indicators.size) firstIndicator.id else indicators[index + 1].id, ConstraintSet.END)

            line.connect(
                indicatorPath.id, ConstraintSet.TOP
                , indicators[index].id, ConstraintSet.TOP)

            line.connect(
                indicatorPath.id, ConstraintSet.BOTTOM
                , indicators[index].id, ConstraintSet.BOTTOM)

            line.applyTo(binding.progressLayout)
        }

        // Launched rather than called directly, so the scroll happens after this layout pass;
        // scrollProgressbar also waits 100 ms before scrolling.
        connectionRequestViewModel.viewModelScope.launch(Dispatchers.Main) {
            scrollProgressbar(indicatorsWidthSum)
        }
    }

    /**
     * Maps a non-current step's status to its circle's look: BLANK draws an outlined circle chosen
     * by night mode, the listed statuses set an icon, and any other status leaves the circle
     * plain.
     */
    private fun changeStepStatus(indicator: ImageView, item : AppConnectionProgress) {
        val connectionProgress = item.progress

        when(connectionProgress) {
            ConnectionProgress.ProgressStatus.BLANK -> {
                indicator.apply {
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) setBackgroundResource(R.drawable.oval_white_f6_border_purple)
                    else setBackgroundResource(R.drawable.oval_black_border_purple)
                }
            }
            ConnectionProgress.ProgressStatus.PENDING -> {
                indicator.setImageResource(R.drawable.ic_pending_request)
            }
            ConnectionProgress.ProgressStatus.CONNECTED -> {
                indicator.setImageResource(R.drawable.ic_checked_ii_25w_25h)
            }
            ConnectionProgress.ProgressStatus.COMPLETED -> {
                indicator.setImageResource(R.drawable.ic_checked_25w_25h)
            }
            ConnectionProgress.ProgressStatus.SKIPPED -> {
                indicator.setImageResource(R.drawable.ic_circle_xmark)
            }
            else -> {
            }
        }
    }

    /**
     * Chooses the main content for the current step by connection id: the connected view when the
     * activity-scoped view model reports CONNECTED, the connect view otherwise, and the plain skip
     * view for any other id.
     */
    private fun handleStepUI(tag: String) {
        when(tag) {
            "connessione_facebook" -> {
                if(facebookBusinessConnectionViewModel.connectionStatus.value == Connection.ConnectionStatus.CONNECTED) {
                    showFacebookConnected()
                    return
                } else showConnectToFacebook()
            }
            "connessione_instagram" -> {
                if(instagramBusinessConnectionViewModel.connectionStatus.value == Connection.ConnectionStatus.CONNECTED) {
                    showInstagramConnected()
                    return
                } else showConnectToInstagram()
            }
            "connessione_google" -> {
                if(googleBusinessConnectionViewModel.connectionStatus.value == Connection.ConnectionStatus.CONNECTED) {
                    showGoogleConnected()
                    return
                } else showConnectToGoogle()
            }
            "connessione_tiktok" -> {
                if(tiktokConnectionViewModel.connectionStatus.value == Connection.ConnectionStatus.CONNECTED) {
                    showTikTokConnected()
                    return
                } else showConnectToTikTok()
            }
            else -> passConnection()
        }
    }

    /**
     * Summary step: hides both connection view sets before showing the summary list.
     */
    private fun handleFinalUI() {
        ViewHelper.setViewsGone(listOf(binding.connectionTitle, binding.viewConnected, binding.connectedConnectionIcon,
            binding.connectionName, binding.icConnected, binding.alreadyConnected, binding.btnContinue))

        ViewHelper.setViewsGone(listOf(binding.connectionTitle, binding.viewConnect, binding.connectionIcon,
                    binding.connectTo, binding.requestConnection, binding.skip))

        showConnectionsSummary()
    }

    /**
     * Shared by the system back button and the nav arrow: restores the bottom navigation, then
     * pops the parent back stack.
     */
    private fun navBack() {
        bottomNavigationBarVisibilityViewModel.setBottomNavigationBarVisible()
        parentFragmentManager.popBackStack()
    }

    /**
     * Clears the field's focus and hides the soft keyboard for its window; with a null field, the
     * hide call receives a null token.
     */
    private fun hideKeyboard(editField: EditText?) {
        editField?.clearFocus()

        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editField?.windowToken, 0)
    }

    /**
     * TypefaceSpan that applies a given Typeface instance for both drawing and measuring, so these
     * overrides do not use the family string passed to the parent.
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
             * Adds fake bold or an italic skew for style bits the old typeface had but the new one
             * lacks. For example, old BOLD_ITALIC (3) and new BOLD (1) give 3 and not 1 = 2, so
             * only the -0.25 skew is added.
             */
            private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
                val old = paint.typeface
                val oldStyle = old?.style ?: 0

                val newStyle = oldStyle and tf.getStyle().inv()
                if ((newStyle and Typeface.BOLD) != 0) {
                    paint.setFakeBoldText(true)
                }

                if ((newStyle and Typeface.ITALIC) != 0) {
                    paint.setTextSkewX(-0.25f)
                }

                // The new typeface is set last, after the synthetic style flags.
                paint.setTypeface(tf)
            }
        }
    }
}
