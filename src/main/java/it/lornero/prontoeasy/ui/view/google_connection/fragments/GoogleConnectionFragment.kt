/*
 * Connects an activity already saved in shared preferences to one Google Business location. On
 * view creation it fetches the locations into a RecyclerView; picking a row records the location
 * name and shows a confirm button, and confirming asks the view model to link the two. If the
 * wanted location is not listed, the user can sign in with another account: Credential Manager
 * gives an account id, a legacy GoogleSignIn intent for that account returns a server auth code,
 * and that code is sent for authentication, after which the locations are fetched again. All
 * results come back through LiveData observers, which drive the loading dialog, toasts and
 * dialogs. On success the step is marked completed and the next connection step is added.
 */
package it.lornero.prontoeasy.ui.view.google_connection.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsCompat
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.NoCredentialException
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.connection.AppConnectionProgress
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.connection.ConnectionProgress
import it.lornero.prontoeasy.data.model.google_business.GoogleBusinessAuthModelRequest
import it.lornero.prontoeasy.data.model.google_business.Location
import it.lornero.prontoeasy.data.model.google_business_connection.GoogleBusinessConnectionModelRequest
import it.lornero.prontoeasy.databinding.DialogCompletedConnectionBinding
import it.lornero.prontoeasy.databinding.DialogConnectionErrorExitBinding
import it.lornero.prontoeasy.databinding.DialogConnectionErrorTryAgainBinding
import it.lornero.prontoeasy.databinding.FragmentConnectionGoogleBinding
import it.lornero.prontoeasy.ui.view.activity_connections.fragments.ConnectionsProcessFragment
import it.lornero.prontoeasy.ui.view.google_connection.adapters.GoogleLocationsAdapter
import it.lornero.prontoeasy.ui.view.google_connection.decorations.GoogleLocationDecoration
import it.lornero.prontoeasy.ui.viewmodel.BottomNavigationBarVisibilityViewModel
import it.lornero.prontoeasy.ui.viewmodel.ConnectionsViewModel
import it.lornero.prontoeasy.ui.viewmodel.GoogleConnectionViewModel
import it.lornero.prontoeasy.utils.BottomNavigationBarItems
import it.lornero.prontoeasy.utils.ViewHelper
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Request code that onActivityResult uses to recognise the result of the legacy GoogleSignIn
 * intent.
 */
private const val GOOGLE_SIGN_IN = 1007

/**
 * Request code for the one-tap credential result, which onActivityResult also handles.
 */
private const val REQ_ONE_TAP = 1213

/**
 * fragmentManager is the manager passed in by the caller; it is used only by forwardConnection to
 * add the next step. connectionIndex is this step's place in the connections flow.
 */
class GoogleConnectionFragment(private val fragmentManager: FragmentManager, private val connectionIndex: Int) : Fragment() {
    /**
     * Becomes true once the try-again dialog has been shown. After that, a failed connection opens
     * the exit dialog instead of a second try-again dialog.
     */
    private var exit: Boolean = false

    /**
     * Created in setLoadingDialog. The isLoading observer, the sign-in callbacks and the
     * try-another-account click all show or dismiss it.
     */
    private lateinit var loadingDialog: Dialog

    private var _binding: FragmentConnectionGoogleBinding? = null

    /**
     * Valid only from onCreateView to onDestroyView; any access outside that window throws because
     * _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Scoped to this fragment. It does the locations fetch, authentication and connection calls
     * and runs the credential coroutines, so its LiveData ends with the fragment.
     */
    private val manageGoogleBusinessConnectionViewModel: GoogleConnectionViewModel by lazy {
        ViewModelProvider(this)[GoogleConnectionViewModel::class.java]
    }

    private lateinit var googleSignInClient: GoogleSignInClient

    private lateinit var oneTabClient: SignInClient

    private lateinit var signInRequest: BeginSignInRequest

    private var googleSignInAccount: GoogleSignInAccount? = null

    /**
     * This and the activity fields below are read once in onCreate and stay the same while the
     * fragment lives.
     */
    private var appAccessToken: String = ""

    private var activityId: Int = 0

    private var activityType: String = ""

    private var activityUUID: String? = null

    private var activityName: String? = null

    private var activityAddress: String? = null

    /**
     * The same list instance is handed to GoogleLocationsAdapter, so every change here has to be
     * followed by a notify call on the adapter.
     */
    private val googleLocations: ArrayList<Location> = arrayListOf()

    /**
     * Resource name of the selected location, sent by confirmConnection. It stays empty until a
     * row is clicked.
     */
    private var googleLocation: String = ""

    /**
     * Title shown for the connected account. It falls back to the google string when the location
     * has no title.
     */
    private var googleLocationTitle: String = ""

    /**
     * The last toast shown, kept so that showToastMessage can cancel it before showing a new one.
     */
    private var toast: Toast? = null

    /**
     * The same view model class as above, but scoped to the activity, so the CONNECTED status set
     * here outlives this fragment.
     */
    private val googleBusinessConnectionViewModel: GoogleConnectionViewModel by lazy {
        ViewModelProvider(requireActivity())[GoogleConnectionViewModel::class.java]
    }

    private val connectionsViewModel: ConnectionsViewModel by lazy {
        ViewModelProvider(requireActivity())[ConnectionsViewModel::class.java]
    }

    private val bottomNavigationBarVisibilityViewModel: BottomNavigationBarVisibilityViewModel by lazy {
        ViewModelProvider(requireActivity())[BottomNavigationBarVisibilityViewModel::class.java]
    }

    companion object {

        private const val TAG = "GoogleConnectionFragment"

        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager, connectionIndex: Int): GoogleConnectionFragment {
            return GoogleConnectionFragment(fragmentManager, connectionIndex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sharedPreferencesFileName = "APP_PREFERENCES_VII"
        // The token, activity id, UUID, name and address are all read from this private
        // preferences file, with empty, zero or null defaults when a key is missing.
        sharedPreferences = requireActivity().getSharedPreferences(sharedPreferencesFileName, Context.MODE_PRIVATE)

        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
        activityUUID = sharedPreferences.getString("ACTIVITY_UUID", null)
        activityName = sharedPreferences.getString("ACTIVITY_NAME", null)
        activityAddress = sharedPreferences.getString("ACTIVITY_ADDRESS", null)

        // The callback is tied to this fragment's lifecycle. Back hides the bottom bar and pops
        // this fragment, exactly as the navBack button does.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(
                true // default to enabled
            ) {
                override fun handleOnBackPressed() {
                    bottomNavigationBarVisibilityViewModel.setBottomNavigationBarHidden()
                    parentFragmentManager.popBackStack()
                }
            }
        )

        // The bar is made visible while this fragment is shown; both back paths hide it again
        // before popping.
        bottomNavigationBarVisibilityViewModel.setBottomNavigationBarVisible()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentConnectionGoogleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The calls below run in order: the adapter is set before the locations observer can
        // notify it, and every observer is registered before the fetch result arrives.
        handleWindowInsetsListener(binding.root)

        setActivity()

        setGoogleAccount()

        setLocationsList()

        observeGoogleLocations()

        observeLoading()

        // The result arrives through the locations observer registered above.
        manageGoogleBusinessConnectionViewModel.fetchGoogleLocations(appAccessToken, activityId)

        observeGoogleBusinessAuthentication()

        observeGoogleBusinessConnection()

        // The dialog is created after observeLoading is registered. LiveData delivers only once
        // the view lifecycle has started, so loadingDialog is set before the observer first runs.
        setLoadingDialog()

        binding.navBack.setOnClickListener {

            bottomNavigationBarVisibilityViewModel.setBottomNavigationBarHidden()

            parentFragmentManager.popBackStack()
        }

        binding.btnConfirm.setOnClickListener {

            // The current googleLocation is read at click time, so a later row selection is what
            // gets sent.
            confirmConnection(appAccessToken, activityUUID, googleLocation)
        }

        // The three handlers below set click listeners first and then make the views not
        // clickable, because setting a listener makes a view clickable; revealingAdditionalActions
        // enables them again.
        handlePageNotFound()

        handleBackToHome()

        handleTryAnotherAccount()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment holds no views after they are destroyed; binding must not be
        // used after this.
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // One-tap result: the credential id is passed to singInGoogle, which starts the
        // GOOGLE_SIGN_IN flow. Any failure just closes the loading dialog.
        if (requestCode == REQ_ONE_TAP) {

            try {
                val signInCredential = oneTabClient.getSignInCredentialFromIntent(data)
                val user = signInCredential.id
                singInGoogle(user)
            } catch (_: Exception) {
                loadingDialog.dismiss()
            }
        }

        // Legacy sign-in result. The account's server auth code, or an empty string when it is
        // missing, is sent for authentication.
        if (requestCode == GOOGLE_SIGN_IN) {

            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                googleSignInAccount = task.getResult(ApiException::class.java)

                handleGoogleLogin(
                    appAccessToken,
                    activityUUID,
                    googleSignInAccount?.serverAuthCode ?: ""
                )
            } catch (_: ApiException) {
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Keeps the bottom bar placeholder and the confirm button clear of the system bars whenever
     * the insets change.
     */
    private fun handleWindowInsetsListener(view: View) {

        ViewHelper.setWindowInsetsListener(view) { view, windowInsets ->

            val systemBars = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view).getInsets(WindowInsetsCompat.Type.systemBars())

            with (binding.bottomNavigationBarPlaceholder) {

                val mlp = this.layoutParams as ViewGroup.MarginLayoutParams
                mlp.bottomMargin = systemBars.bottom

                this.layoutParams = mlp
            }

            with (binding.btnConfirm) {

                val mlp = this.layoutParams as ViewGroup.MarginLayoutParams
                // The confirm button sits 50sdp above the placeholder. For example, a 48 px system
                // bar and a 50sdp value of 131 px give a 179 px bottom margin.
                mlp.bottomMargin = systemBars.bottom + this@GoogleConnectionFragment.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._50sdp)

                this.layoutParams = mlp
            }

            // The insets are returned unconsumed, so child views still receive them.
            return@setWindowInsetsListener windowInsets
        }
    }

    private fun setActivity() {

        with (binding) {

            activityName.text = this@GoogleConnectionFragment.activityName
            activityAddress.text = this@GoogleConnectionFragment.activityAddress ?: ""
        }
    }

    private fun setLocationsList() {

        with (binding) {

            // The selection is kept in the Location objects themselves: the adapter only reports a
            // position, and this listener changes the flags and tells the adapter which rows to
            // rebind.
            val rvAdapter = GoogleLocationsAdapter(googleLocations, object : GoogleLocationsAdapter.OnActivitySelectListener {

                override fun onActivitySelected(position: Int) {

                    // Every selected row is cleared and rebound, so at most one row shows as
                    // selected after the new one is set.
                    for (i in 0..<googleLocations.size) {

                        if (googleLocations[i].selected) {

                            googleLocations[i].selected = false

                            (rvLocations.adapter as GoogleLocationsAdapter).notifyItemChanged(i)
                        }
                    }

                    googleLocations[position].selected = true
                    (rvLocations.adapter as GoogleLocationsAdapter).notifyItemChanged(position)

                    // A missing name is stored as an empty string, which confirmConnection would
                    // then send.
                    googleLocation = googleLocations[position].name ?: ""
                    googleLocationTitle = googleLocations[position].title ?: requireContext().resources.getString(R.string.google)

                    // The chosen location name is also saved under google_location in the shared
                    // preferences file.
                    sharedPreferences.edit().putString("google_location", googleLocation).apply()

                    // Alpha is exactly 0 after hideConfirmButton, so the fade-in runs only when
                    // the button was hidden, not again on each later selection.
                    if (binding.btnConfirm.alpha == 0.0f) showConfirmButton()
                }
            })

            rvLocations.layoutManager = LinearLayoutManager(context)
            rvLocations.adapter = rvAdapter
            // A decoration is added each time this runs; it runs once per view creation.
            rvLocations.addItemDecoration(GoogleLocationDecoration())
        }
    }

    private fun observeGoogleLocations() {

        manageGoogleBusinessConnectionViewModel.locations.observe(viewLifecycleOwner) {

            // The list is replaced only when the response has a non-empty locations list; a null
            // response, null data or an empty list goes to the empty state.
            if (it?.data?.locations != null && it.data?.locations!!.isNotEmpty()) {

                val size = googleLocations.size
                // The old size is kept before clearing so that the removal notify covers every row
                // that was shown. For example, 3 old rows and 5 new ones give removed(0, 3) and
                // then inserted(0, 5).
                googleLocations.clear()
                (binding.rvLocations.adapter as GoogleLocationsAdapter).notifyItemRangeRemoved(0, size)

                it.data!!.locations!!.forEach { location -> googleLocations.add(location) }
                (binding.rvLocations.adapter as GoogleLocationsAdapter).notifyItemRangeInserted(0, googleLocations.size)

                binding.rvLocations.visibility = View.VISIBLE
                handleNoLocationsVisibility(View.GONE)

            } else {

                // The empty state is shown and a server error, if ViewHelper finds one, is shown
                // as a toast.
                binding.rvLocations.visibility = View.GONE
                handleNoLocationsVisibility(View.VISIBLE)

                ViewHelper.fetchServerError(it, it.data?.message)?.let { serverError ->
                    showToastMessage(serverError)
                }
            }
        }
    }

    private fun observeGoogleBusinessAuthentication() {

        manageGoogleBusinessConnectionViewModel.authentication.observe(viewLifecycleOwner) {

            // A response that carries locations counts as successful authentication, so the
            // locations are fetched again for the new account rather than taken from this
            // response.
            if (it.data?.locations != null) {

                manageGoogleBusinessConnectionViewModel.fetchGoogleLocations(appAccessToken, activityId)

            } else if (it.data?.status == "Error") {

                // An Error status shows the server's own message.
                showToastMessage(it.data?.message!!)

            } else {

                ViewHelper.fetchServerError(it, it.data?.message)?.let { serverError ->
                    showToastMessage(serverError)
                }
            }
        }
    }

    private fun observeGoogleBusinessConnection() {

        manageGoogleBusinessConnectionViewModel.connectionData.observe(viewLifecycleOwner) {

            // Only a Success status counts as connected; any other value or a null response opens
            // an error dialog.
            if (it?.data?.status == "Success") {

                googleBusinessConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.CONNECTED)

                // The connection named connessione_google, if it exists, gets the selected
                // location title as its connected identifier.
                connectionsViewModel.getConnection("connessione_google")?.connectionCredentials?.connectedIdentifier = googleLocationTitle

                showConfirmationDialog()

            } else {

                // The first failure offers a retry. That dialog sets exit, so every later failure
                // offers only the exit dialog.
                if (exit) showConnectionErrorExitDialog()
                else showConnectionErrorTryAgainDialog()

                ViewHelper.fetchServerError(it, it.data?.message)?.let { serverError ->
                    showToastMessage(serverError)
                }
            }
        }
    }

    private fun observeLoading() {

        manageGoogleBusinessConnectionViewModel.isLoading.observe(viewLifecycleOwner) {

            // The dialog follows the view model's loading flag, so any request made through it
            // shows and hides the dialog without code here.
            if (it) loadingDialog.show()
            else loadingDialog.dismiss()
        }
    }

    private fun confirmConnection(appAccessToken: String, activityUuid: String?, locationName: String) {

        // A null activity UUID or an empty location name is passed on as it is.
        manageGoogleBusinessConnectionViewModel.connectGoogleLocation(
            appAccessToken,
            GoogleBusinessConnectionModelRequest(
                activityUuid,
                locationName
            )
        )
    }

    private fun showConfirmationDialog() {

        val dialog = Dialog(requireContext())
        val bindingDialog = DialogCompletedConnectionBinding.inflate(LayoutInflater.from(requireContext()))

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(bindingDialog.root)

        val currentWidth = resources.displayMetrics.widthPixels
        // The dialog takes 90% of the screen width; a 1080 px wide screen gives 972 px.
        val desiredWidth = (currentWidth * 0.9).toInt()
        dialog.window?.setLayout(desiredWidth, WindowManager.LayoutParams.WRAP_CONTENT)

        val connectionCompletedDescription = Html.fromHtml(
            getString(R.string.google_connection_completed), Html.FROM_HTML_MODE_COMPACT
        )

        with (bindingDialog) {

            this.connectionCompletedDescription.text = connectionCompletedDescription

            // The close button dismisses the dialog, pops this fragment and then adds the next
            // step.
            viewClose.setOnClickListener {

                dialog.dismiss()

                parentFragmentManager.popBackStack()

                forwardConnection()
            }
        }

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        dialog.show()
        // The dialog cannot be cancelled, so the close button is the only way to finish the flow.
        dialog.setCancelable(false)
    }

    private fun showConnectionErrorTryAgainDialog() {

        // Nothing is shown when the fragment has no activity.
        activity?.let { activity ->

            val dialog = Dialog(activity)
            val bindingDialog = DialogConnectionErrorTryAgainBinding.inflate(LayoutInflater.from(activity))

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(bindingDialog.root)

            val currentWidth = resources.displayMetrics.widthPixels
            val desiredWidth = (currentWidth * 0.9).toInt()
            dialog.window?.setLayout(desiredWidth, WindowManager.LayoutParams.WRAP_CONTENT)

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

            val connectionErrorDescription = Html.fromHtml(
                getString(R.string.google_connection_error), Html.FROM_HTML_MODE_COMPACT
            )

            with (bindingDialog) {

                this.connectionErrorDescription.text = connectionErrorDescription

                // A retry sends the current token, UUID and location again, then closes the
                // dialog; the result comes back through the connection observer.
                tryAgain.setOnClickListener {
                    confirmConnection(appAccessToken, activityUUID, googleLocation)
                    dialog.dismiss()
                }
            }

            // exit is set when the dialog is shown, so the next failure opens the exit dialog.
            exit = true

            dialog.show()
        }
    }

    private fun showConnectionErrorExitDialog() {

        activity?.let { activity ->

            val dialog = Dialog(activity)
            val bindingDialog = DialogConnectionErrorExitBinding.inflate(LayoutInflater.from(activity))

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(bindingDialog.root)

            val currentWidth = resources.displayMetrics.widthPixels
            val desiredWidth = (currentWidth * 0.9).toInt()
            dialog.window?.setLayout(desiredWidth, WindowManager.LayoutParams.WRAP_CONTENT)

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

            val connectionErrorDescription = Html.fromHtml(
                getString(R.string.google_connection_error), Html.FROM_HTML_MODE_COMPACT
            )

            with (bindingDialog) {

                this.connectionErrorDescription.text = connectionErrorDescription

                // The exit button closes the dialog and leaves the step by popping this fragment,
                // without marking the step completed.
                exit.setOnClickListener {

                    dialog.dismiss()

                    parentFragmentManager.popBackStack()
                }
            }

            dialog.show()
        }
    }

    /**
     * Marks the progress entry at connectionIndex as COMPLETED, which requires that entry to be an
     * AppConnectionProgress, then adds the next step with the constructor's fragmentManager.
     */
    private fun forwardConnection() {

        (connectionsViewModel.socialConnectionsProgress[connectionIndex] as AppConnectionProgress).progress = ConnectionProgress.ProgressStatus.COMPLETED

        fragmentManager.beginTransaction().apply {

            // The next step gets index connectionIndex + 1 and a tag that points back to the
            // previous step: connections_process_fragment for index 0, otherwise connectionIndex -
            // 1 as text. This fragment is tagged with its own index, so index 2 adds step 3 with
            // "1" under tag "2".
            add(
                R.id.fragment_container_view,
                ConnectionsProcessFragment.newInstance(
                    connectionIndex + 1,
                    if (connectionIndex == 0) "connections_process_fragment" else (connectionIndex - 1).toString()
                ), connectionIndex.toString()
            )

            setReorderingAllowed(true)
            // The transaction goes on the back stack, so back from the next step returns here.
            addToBackStack(null)

        }.commit()
    }

    private fun handlePageNotFound() {

        val content = SpannableString(binding.profileNotFound.text.toString())
        // Underlines the whole label text, from 0 to its length.
        content.setSpan(UnderlineSpan(), 0, content.length, 0)

        binding.profileNotFound.text = content

        binding.profileNotFound.setOnClickListener {

            // Made not clickable at once, so repeated taps during the fade cannot start the reveal
            // again.
            binding.profileNotFound.isClickable = false

            hidingPageNotFound()

            revealingAdditionalActions()
        }
    }

    private fun hidingPageNotFound() {

        // Only the alpha changes; the view stays VISIBLE with alpha 0 after the animation.
        val animator = ObjectAnimator.ofFloat(binding.profileNotFound, "alpha", 1f, 0f)
        animator.duration = 300
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    private fun revealingAdditionalActions() {

        // The views are made visible first so that their fades can be seen; each fades from alpha
        // 0 to 1 over 300 ms.
        binding.viewChangeAccount.visibility = View.VISIBLE
        binding.notListedProfile.visibility = View.VISIBLE
        binding.tryAnotherAccount.visibility = View.VISIBLE
        binding.or.visibility = View.VISIBLE
        binding.backToHome.visibility = View.VISIBLE
        binding.backToHomeSpace.visibility = View.VISIBLE

        val animator1 = ObjectAnimator.ofFloat(binding.viewChangeAccount, "alpha", 0f, 1f)
        animator1.duration = 300
        animator1.interpolator = AccelerateDecelerateInterpolator()

        val animator2 = ObjectAnimator.ofFloat(binding.notListedProfile, "alpha", 0f, 1f)
        animator2.duration = 300
        animator2.interpolator = AccelerateDecelerateInterpolator()

        val animator3 = ObjectAnimator.ofFloat(binding.tryAnotherAccount, "alpha", 0f, 1f)
        animator3.duration = 300
        animator3.interpolator = AccelerateDecelerateInterpolator()

        val animator4 = ObjectAnimator.ofFloat(binding.or, "alpha", 0f, 1f)
        animator4.duration = 300
        animator4.interpolator = AccelerateDecelerateInterpolator()

        val animator5 = ObjectAnimator.ofFloat(binding.backToHome, "alpha", 0f, 1f)
        animator5.duration = 300
        animator5.interpolator = AccelerateDecelerateInterpolator()

        animator1.start()
        animator2.start()
        animator3.start()
        animator4.start()
        animator5.start()

        // These actions were made not clickable in their handlers and become clickable only once
        // revealed.
        binding.tryAnotherAccount.isClickable = true
        binding.backToHome.isClickable = true
    }

    private fun handleBackToHome() {

        binding.backToHome.setOnClickListener {

            navigateToHome()
        }

        // Must come after setOnClickListener, which makes the view clickable again.
        binding.backToHome.isClickable = false
    }

    private fun handleTryAnotherAccount() {

        binding.tryAnotherAccount.setOnClickListener {

            // The loading dialog is shown here; the sign-in failure paths dismiss it, or isLoading
            // does once authentication starts.
            loadingDialog.show()

            hideConfirmButton()

            handleNoLocationsVisibility(View.GONE)

            binding.rvLocations.visibility = View.GONE

            tryAnotherAccount()
        }

        // Turned off again after setting the listener; revealingAdditionalActions turns it back
        // on.
        binding.tryAnotherAccount.isClickable = false
    }

    private fun setLoadingDialog() {

        loadingDialog = Dialog(requireContext())

        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog cannot be cancelled, so only the isLoading observer or the sign-in error
        // paths close it.
        loadingDialog.setCancelable(false)
    }

    private fun setGoogleAccount() {

        // The options ask for the email, the business.manage scope and a server auth code. The
        // auth code is what handleGoogleLogin sends for authentication.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/plus.business.manage"))
            .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()

        // Any previously signed-in account is read here, but every later step that uses
        // googleSignInAccount sets it again.
        googleSignInAccount = GoogleSignIn.getLastSignedInAccount(requireContext())
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        // The one-tap client is created here so that onActivityResult and signOutGoogle can use it
        // without a one-tap sign-in being started first.
        oneTabClient = Identity.getSignInClient(requireContext())
    }

    private fun tryAnotherAccount() {

        // Both clients are signed out first, so that the next sign-in can pick an account rather
        // than reuse the cached one.
        signOutGoogle()

        authenticateGoogleWithIdOption()
    }

    private fun handleGoogleLogin(appAccessToken: String, activityUuid: String?, google_auth_code: String) {

        manageGoogleBusinessConnectionViewModel.authenticate(
            appAccessToken,
            GoogleBusinessAuthModelRequest(
                activityUuid,
                google_auth_code
            )
        )
    }

    /**
     * Cancelling the previous toast keeps a run of messages from queuing up; only the newest one
     * shows.
     */
    private fun showToastMessage(message: String) {

        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast!!.show()
    }

    private fun showConfirmButton() {

        with (binding) {

            btnConfirm.visibility = View.VISIBLE
            // Fades to full alpha over 200 ms, which is the state the alpha check in the row
            // listener tests against.
            btnConfirm.animate().alpha(1.0f).setDuration(200)
            btnConfirm.isEnabled = true

            spaceConfirmButton.visibility = View.VISIBLE
        }
    }

    private fun hideConfirmButton() {

        with (binding) {

            btnConfirm.isEnabled = false
            // The alpha is set to 0 with zero duration, so the row listener's alpha == 0 check
            // will show the button again on the next selection.
            btnConfirm.animate().alpha(0.0f).setDuration(0)
            btnConfirm.visibility = View.GONE

            spaceConfirmButton.visibility = View.GONE
        }
    }

    private fun handleNoLocationsVisibility(visibility: Int) {

        binding.noLocations.visibility = visibility
        binding.viewNoLocations.visibility = visibility
    }

    private fun signOutGoogle() {

        // Both sign-outs are started without waiting for them; the listeners on the second one do
        // nothing.
        oneTabClient.signOut()

        googleSignInClient.signOut().addOnCompleteListener {
        }.addOnCanceledListener {
        }
    }

    private fun signInGoogleWithOneTab() {

        oneTabClient = Identity.getSignInClient(requireContext())

        signInRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
            .setGoogleIdTokenRequestOptions(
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

                    startIntentSenderForResult(result.pendingIntent.intentSender, REQ_ONE_TAP, null, 0, 0, 0, null)

                } catch (_: IntentSender.SendIntentException) {

                    loadingDialog.dismiss()
                }
            }
            .addOnFailureListener(requireActivity()) { e ->

                val message = getString(R.string.unavailable)
                showToastMessage(message)

                loadingDialog.dismiss()
            }.addOnCanceledListener(requireActivity()) {

                loadingDialog.dismiss()
            }
    }

    /**
     * First tries Google ID credentials filtered to already authorised accounts. Only
     * NoCredentialException falls back to the unfiltered Sign in with Google option. Other errors
     * are printed, and the loading dialog is closed.
     */
    private fun authenticateGoogleWithIdOption() {

        var context: Context

        // A first attempt offers only accounts already authorised for this app. A new random nonce
        // is made for each request.
        val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(true)
            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .setNonce(UUID.randomUUID().toString())
            .build()

        // The coroutine runs in the fragment-scoped view model's scope on the main thread, so it
        // ends when that view model is cleared.
        manageGoogleBusinessConnectionViewModel.viewModelScope.launch(Dispatchers.Main) {

            // If the fragment is no longer attached there is no context, and the attempt stops
            // without touching the dialog.
            if (this@GoogleConnectionFragment.context == null) {
                return@launch
            }

            context = this@GoogleConnectionFragment.requireContext()

            try {

                val request: GetCredentialRequest = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()

                val credentialManager = CredentialManager.create(context)
                // getCredential suspends until the user picks a credential or the request fails;
                // each failure is handled in the catch below.
                val result = credentialManager.getCredential(context, request)

                // The id of the Google ID token credential is passed on as the account name for
                // the legacy sign-in.
                val user = GoogleIdTokenCredential.createFrom(result.credential.data).id
                singInGoogle(user)

            } catch (e: Exception) {

                if (e is NoCredentialException) {

                    authenticateWithGoogleOption()
                } else {

                    loadingDialog.dismiss()
                }

                e.printStackTrace()
            }
        }
    }

    private fun authenticateWithGoogleOption() {

        var context: Context

        // The fallback Sign in with Google option, with no filter on authorised accounts and its
        // own random nonce.
        val googleIdOption: GetSignInWithGoogleOption = GetSignInWithGoogleOption.Builder("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .setNonce(UUID.randomUUID().toString())
            .build()

        manageGoogleBusinessConnectionViewModel.viewModelScope.launch(Dispatchers.Main) {

            if (this@GoogleConnectionFragment.context == null) {
                return@launch
            }

            context = this@GoogleConnectionFragment.requireContext()

            try {

                val request: GetCredentialRequest = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()

                val credentialManager = CredentialManager.create(context)
                val result = credentialManager.getCredential(context, request)

                val user = GoogleIdTokenCredential.createFrom(result.credential.data).id
                singInGoogle(user)

            } catch (e: Exception) {

                // Any failure here, including the user cancelling, ends the attempt and closes the
                // loading dialog.
                e.printStackTrace()

                loadingDialog.dismiss()
            }
        }
    }

    private fun signInWithGoogleCredential() {

        var context: Context

        val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(true)
            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .setNonce(UUID.randomUUID().toString())
            .build()

        manageGoogleBusinessConnectionViewModel.viewModelScope.launch(Dispatchers.Main) {

            if (this@GoogleConnectionFragment.context == null) {
                return@launch
            }

            context = this@GoogleConnectionFragment.requireContext()

            try {

                val request: GetCredentialRequest = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()

                val credentialManager = CredentialManager.create(context)
                val result = credentialManager.getCredential(context, request)

                val user = GoogleIdTokenCredential.createFrom(result.credential.data).id
                singInGoogle(user)

            } catch (e: Exception) {

                loadingDialog.dismiss()

                e.printStackTrace()
            }
        }
    }

    /**
     * Turns an account id from the credential step into a server auth code by starting the legacy
     * GoogleSignIn intent for that account; the result comes back in onActivityResult under
     * GOOGLE_SIGN_IN.
     */
    private fun singInGoogle(email: String) {

        // The same scope and auth code request as in setGoogleAccount, with setAccountName
        // pointing the sign-in at the account just picked.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(Scope("https://www.googleapis.com/auth/plus.business.manage"))
            .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .setAccountName(email)
            .build()

        googleSignInAccount = GoogleSignIn.getLastSignedInAccount(requireContext())
        // The client is replaced here, so a later signOutGoogle signs out the client made for this
        // account.
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        val signInIntent = googleSignInClient.signInIntent

        this@GoogleConnectionFragment.startActivityForResult(signInIntent, GOOGLE_SIGN_IN)
    }

    private fun navigateToHome() {

        // This fragment is popped first, and then further entries are popped until one
        // bottom-navigation root is left.
        parentFragmentManager.popBackStack()

        var activityCount = 0

        // Counts the fragments in the activity's manager whose tag is in
        // BottomNavigationBarItems.fragments; a null tag becomes the text "null".
        for (i in requireActivity().supportFragmentManager.fragments.indices) {

            if (BottomNavigationBarItems.fragments.contains(requireActivity().supportFragmentManager.fragments[i].tag.toString())) {

                activityCount++
            }
        }

        // Pops one back stack entry for each root beyond the first. For example, 3 matching
        // fragments lead to 2 pops.
        while (activityCount > 1) {

            requireActivity().supportFragmentManager.popBackStack()

            activityCount--
        }
    }
}
