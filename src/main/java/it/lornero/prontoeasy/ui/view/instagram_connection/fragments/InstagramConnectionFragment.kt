/*
 * Drives the step of the connections process where the user picks an Instagram business account to
 * link to the current activity. Stored preferences supply the app token and activity details.
 * Profile lists arrive on connectionData, from the parent fragment's view model or from this
 * fragment's own view model after a Facebook login, and fill a RecyclerView whose single selection
 * reveals the confirm button. Confirming sends the chosen account id through selectAccount. A
 * success result shows a dialog that marks this step completed and adds the next step; a failure
 * shows an error dialog that offers one retry and after that only exit. A loading dialog follows
 * the view model's loading flag, and the "profile not found" link reveals actions to log in with
 * another account or go back home.
 */
package it.lornero.prontoeasy.ui.view.instagram_connection.fragments

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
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
import it.lornero.prontoeasy.data.model.connection.AppConnectionProgress
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.connection.ConnectionProgress
import it.lornero.prontoeasy.data.model.instagram_business_connection.InstagramAccount
import it.lornero.prontoeasy.data.model.instagram_business_connection.InstagramBusinessConnectionModelRequest
import it.lornero.prontoeasy.data.model.instagram_business_connection.UpdateInstagramAccountModelRequest
import it.lornero.prontoeasy.databinding.DialogCompletedConnectionBinding
import it.lornero.prontoeasy.databinding.DialogConnectionErrorExitBinding
import it.lornero.prontoeasy.databinding.DialogConnectionErrorTryAgainBinding
import it.lornero.prontoeasy.databinding.FragmentInstagramConnectionBinding
import it.lornero.prontoeasy.ui.view.activity_connections.fragments.ConnectionsProcessFragment
import it.lornero.prontoeasy.ui.view.instagram_connection.adapters.InstagramProfilesAdapter
import it.lornero.prontoeasy.ui.view.instagram_connection.decorations.InstagramProfileDecoration
import it.lornero.prontoeasy.ui.view.main.MainActivity
import it.lornero.prontoeasy.ui.viewmodel.BottomNavigationBarVisibilityViewModel
import it.lornero.prontoeasy.ui.viewmodel.ConnectionsViewModel
import it.lornero.prontoeasy.ui.viewmodel.InstagramConnectionViewModel
import it.lornero.prontoeasy.utils.BottomNavigationBarItems
import it.lornero.prontoeasy.utils.ViewHelper

/**
 * fragmentManager is used only by forwardConnection to add the next step. connectionIndex picks
 * this step's entry in the shared progress list and gives the next step's index and tags.
 */
class InstagramConnectionFragment constructor(
    private val fragmentManager: FragmentManager,
    private val connectionIndex: Int
) : Fragment() {

    // UI Elements
    private var _binding: FragmentInstagramConnectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    /**
     * Activity-scoped, so its progress list and connection records are the same instances other
     * fragments of the activity read.
     */
    private val connectionsViewModel: ConnectionsViewModel by lazy {
        ViewModelProvider(
            requireActivity()
        ).get(ConnectionsViewModel::class.java)
    }
    /**
     * Scoped to this fragment: it runs connect and selectAccount for this screen and exposes the
     * connectionData, accountSelection and isLoading values observed below.
     */
    private val manageInstagramBusinessConnectionViewModel: InstagramConnectionViewModel by lazy {
        ViewModelProvider(this).get(
            InstagramConnectionViewModel::class.java
        )
    }
    /**
     * Scoped to the parent fragment, whose connectionData is observed to fill the profile list;
     * requireParentFragment throws if this fragment is not nested in another fragment.
     */
    private val parentManageInstagramBusinessConnectionViewModel: InstagramConnectionViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(
            InstagramConnectionViewModel::class.java
        )
    }
    /**
     * Activity-scoped instance, used only to record the CONNECTED status after a successful
     * account selection.
     */
    private val instagramBusinessConnectionViewModel: InstagramConnectionViewModel by lazy {
        ViewModelProvider(
            requireActivity()
        ).get(InstagramConnectionViewModel::class.java)
    }
    /**
     * Activity-scoped, so showing or hiding the bar here changes the activity's own bottom bar.
     */
    private val bottomNavigationBarVisibilityViewModel: BottomNavigationBarVisibilityViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            BottomNavigationBarVisibilityViewModel::class.java
        )
    }

    // Callback Manager
    private var callbackManager: CallbackManager? = null
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Filled from the SDK's current token in setInstagramAccount; the login flow sends the token
     * from LoginResult instead.
     */
    private var accessToken: AccessToken? = null
    /**
     * Assigned in setLoadingDialog, which onViewCreated calls after observeLoading registers its
     * observer. LiveData delivers values only once the view lifecycle is started, so the dialog
     * exists before the first callback.
     */
    private lateinit var loadingDialog: Dialog

    /**
     * Falls back to 0 when the preferences hold no ACTIVITY_ID.
     */
    private var activityId: Int = 0
    private var activityType: String = ""
    /**
     * Sent as the authorization value of both server calls; it is an empty string when no token is
     * stored.
     */
    private var appAccessToken: String = ""
    private var activityName: String? = null
    private var activityAddress: String? = null
    /**
     * Id of the selected profile. It stays empty until the user picks one, and the confirm button
     * sends whatever value it holds.
     */
    private var instagramAccount: String = ""
    /**
     * Display text for the chosen account, written into the connection's connectedIdentifier on
     * success.
     */
    private var instagramAccountUsername: String = ""
    /**
     * Becomes true once the try-again dialog has been shown, so a later failed selection shows the
     * exit dialog instead of another retry.
     */
    private var exit: Boolean = false
    /**
     * Owned by this fragment and handed to the adapter by reference, so every change here must be
     * followed by the matching notify call.
     */
    private val instagramProfiles: MutableList<InstagramAccount> = mutableListOf()
    /**
     * Last toast shown, kept so showToastMessage can cancel it before showing the next.
     */
    private var toast: Toast? = null

    /**
     * Loads the app token and activity details from the private preferences file and takes the
     * shared CallbackManager from the host, which must be a MainActivity for the cast to succeed.
     * It then installs the back handler and makes the bottom bar visible while this screen is
     * open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting Shared Preferences
        sharedPreferences = requireActivity().getSharedPreferences(
            "APP_PREFERENCES_VII",
            Context.MODE_PRIVATE
        )

        // Setting Access Token
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""

        // Setting Activity ID
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)

        // Setting Activity Type
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""

        // Setting Activity Name
        activityName = sharedPreferences.getString("ACTIVITY_NAME", null)

        // Setting Activity Address
        activityAddress = sharedPreferences.getString("ACTIVITY_ADDRESS", null)

        // Initialize the CallbackManager
        callbackManager = (activity as MainActivity).callbackManager

        // Setting a custom BackPressedCallback
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Hides the bottom bar before popping, as the nav-back arrow does. The callback is
                // registered with this fragment as owner, so it stops intercepting back once the
                // fragment is destroyed.
                override fun handleOnBackPressed() {
                    bottomNavigationBarVisibilityViewModel.setBottomNavigationBarHidden()

                    parentFragmentManager.popBackStack()
                }
            })

        // Bottom Navigation Bar Visibility
        bottomNavigationBarVisibilityViewModel.setBottomNavigationBarVisible()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment framework adds the returned root.
        _binding = FragmentInstagramConnectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The profile adapter is installed before the observers are registered, because their
     * callbacks cast rvProfiles.adapter to InstagramProfilesAdapter and notify it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleWindowInsetsListener(view = binding.root)

        // Set Activity
        setActivity()

        // Set Instagram Account
        setInstagramAccount()

        // Instagram Profiles List Setup
        setInstagramProfilesList()

        // Observe Instagram Profiles
        observeInstagramProfiles()

        // Observing Screen Loading
        observeLoading()

        // Observe Instagram Business Authentication
        observeInstagramBusinessAuthentication()

        // Observe Instagram Account Selection
        observeInstagramAccountUpdate()

        // Instagram Login Loading Dialog
        setLoadingDialog()

        // When Navigation Back Arrow Is Clicked
        binding.navBack.setOnClickListener {
            bottomNavigationBarVisibilityViewModel.setBottomNavigationBarHidden()
            parentFragmentManager.popBackStack()
        }

        // Selecting the Account and Confirming the Connection
        binding.btnConfirm.setOnClickListener {
            confirmConnection(
                authorization = appAccessToken,
                activityType = activityType,
                activityId = activityId,
                accountId = instagramAccount
            )
        }

        // The three handlers below wire the "profile not found" link; the try-another-account and
        // back-to-home actions stay non-clickable until the link reveals them.
        handleProfileNotFound()

        handleBackToHome()

        handleTryAnotherAccount()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy can be released while the fragment itself may
        // live on.
        _binding = null
    }

    /**
     * Forwards results to the shared CallbackManager, so the FacebookCallback registered in
     * signInInstagram receives the outcome of the login started with this fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Handles window insets to adjust the layout elements to fit the system UI.
     *
     * @param view The root view of the layout.
     */
    private fun handleWindowInsetsListener(view: View) {

        ViewHelper.setWindowInsetsListener(view) { v, insets ->

            val compatInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            val systemBarInsets = compatInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            binding.bottomNavigationBarPlaceholder.layoutParams =
                (binding.bottomNavigationBarPlaceholder.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The placeholder takes the system bar's bottom inset as its margin.
                    bottomMargin = systemBarInsets.bottom
                }

            binding.btnConfirm.layoutParams =
                (binding.btnConfirm.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The confirm button sits above the inset plus a fixed _50sdp gap; for example
                    // a 63px inset and a 131px dimension give a 194px margin.
                    bottomMargin = systemBarInsets.bottom + resources.getDimensionPixelSize(
                        com.intuit.sdp.R.dimen._50sdp
                    )
                }

            // Returns the insets unchanged.
            insets
        }
    }

    private fun setActivity() {
        binding.activityName.text = activityName
        // The address falls back to empty text when none is stored; the name is set as read.
        binding.activityAddress.text = (activityAddress ?: "")
    }

    private fun setInstagramProfilesList() {
        val adapter =
            InstagramProfilesAdapter(
                instagramAccounts = instagramProfiles,
                object : InstagramProfilesAdapter.OnProfileSelectListener {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onProfileSelected(position: Int) {

                        // Clears every earlier selection and redraws only those rows, so at most
                        // one profile is selected at a time.
                        for (p in 0 until instagramProfiles.size) {
                            if (instagramProfiles[p].selected) {
                                instagramProfiles[p].selected = false
                                (binding.rvProfiles.adapter as InstagramProfilesAdapter).notifyItemChanged(
                                    p
                                )
                            }
                        }

                        instagramProfiles[position].selected = true

                        (binding.rvProfiles.adapter as InstagramProfilesAdapter).notifyItemChanged(
                            position
                        )

                        instagramAccount = instagramProfiles[position].id
                        // Uses the username format string when a handle exists, otherwise the
                        // generic Instagram string; for example a username "shop" is inserted into
                        // instagram_username.
                        instagramAccountUsername =
                            if (instagramProfiles[position].username != null) resources.getString(
                                R.string.instagram_username, instagramProfiles[position].username
                            ) else resources.getString(R.string.instagram)
                        // Shows the button only while it is fully transparent, so the fade-in runs
                        // on the first selection and not on later ones. hideConfirmButton animates
                        // alpha back to 0 for the next round.
                        if (binding.btnConfirm.alpha == 0f)
                            showConfirmButton()
                    }
                })

        binding.rvProfiles.layoutManager = LinearLayoutManager(requireContext())
        binding.rvProfiles.adapter = adapter
        // Each call adds another decoration to this RecyclerView, and this runs once per view
        // creation.
        binding.rvProfiles.addItemDecoration(InstagramProfileDecoration())
    }

    private fun observeInstagramProfiles() {

        parentManageInstagramBusinessConnectionViewModel.connectionData.observe(
            viewLifecycleOwner
        ) {
            // Replaces the list only when the response carries at least one account. A null body,
            // a null list or an empty list hides the list and shows the empty-state views.
            if (it.data?.instagramAccounts != null && it.data.instagramAccounts.isNotEmpty()) {

                // The old size is captured before clearing, so the removal notice covers exactly
                // the old rows; for example 3 old and 5 new accounts give a removal of rows 0-2
                // and an insertion of rows 0-4.
                val prevProfileSize = instagramProfiles.size

                instagramProfiles.clear()

                (binding.rvProfiles.adapter as InstagramProfilesAdapter).notifyItemRangeRemoved(
                    0, prevProfileSize
                )

                it.data.instagramAccounts.forEach { acc -> instagramProfiles.add(acc) }

                (binding.rvProfiles.adapter as InstagramProfilesAdapter).notifyItemRangeInserted(
                    0, instagramProfiles.size
                )

                binding.rvProfiles.visibility = VISIBLE

                handleNoProfilesVisibility(GONE)
            } else {
                binding.rvProfiles.visibility = GONE

                handleNoProfilesVisibility(VISIBLE)
            }
        }
    }

    private fun observeInstagramBusinessAuthentication() {
        manageInstagramBusinessConnectionViewModel.connectionData.observe(viewLifecycleOwner) {
            // Same list replacement as observeInstagramProfiles, fed by the connect call made
            // after a login.
            if (it.data?.instagramAccounts != null && it.data.instagramAccounts.isNotEmpty()) {

                val prevProfileSize = instagramProfiles.size

                instagramProfiles.clear()

                (binding.rvProfiles.adapter as InstagramProfilesAdapter).notifyItemRangeRemoved(
                    0, prevProfileSize
                )

                it.data.instagramAccounts.forEach { acc -> instagramProfiles.add(acc) }

                (binding.rvProfiles.adapter as InstagramProfilesAdapter).notifyItemRangeInserted(
                    0, instagramProfiles.size
                )

                binding.rvProfiles.visibility = VISIBLE

                handleNoProfilesVisibility(GONE)
            } else {
                binding.rvProfiles.visibility = GONE

                handleNoProfilesVisibility(VISIBLE)

                // In the empty case, a server error message is shown as a toast if
                // fetchServerError derives one from the response.
                ViewHelper.fetchServerError(it, message = it.data?.message)
                    ?.let { it1 -> showToastMessage(message = it1) }
            }
        }
    }

    private fun observeInstagramAccountUpdate() {
        manageInstagramBusinessConnectionViewModel.accountSelection.observe(viewLifecycleOwner) {
            // Only the exact status string "success" counts as a completed selection; any other
            // status or a missing body takes the error path.
            if (it.data?.status == "success") {

                instagramBusinessConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.CONNECTED)

                // Updates the stored connection record with that key, when one exists, so it
                // carries the chosen account's display text.
                connectionsViewModel.getConnection("connessione_instagram")?.let {
                    it.connectionCredentials?.connectedIdentifier = instagramAccountUsername
                }
                showConfirmationDialog()
            } else {
                // The first failure offers a retry; once the retry dialog has been shown, any
                // later failure offers only exit.
                if (exit) {
                    showConnectionErrorExitDialog()
                } else
                    showConnectionErrorTryAgainDialog()

                ViewHelper.fetchServerError(it, message = it.data?.message)
                    ?.let { it1 -> showToastMessage(message = it1) }
            }
        }
    }

    private fun observeLoading() {
        // Shows the non-cancelable loading dialog while the view model reports work in progress
        // and dismisses it otherwise.
        manageInstagramBusinessConnectionViewModel.isLoading.observe(viewLifecycleOwner) {
            if (it)
                loadingDialog.show()
            else
                loadingDialog.dismiss()
        }
    }

    /**
     * Sends the selected account id for the stored activity; the answer arrives on
     * accountSelection.
     */
    private fun confirmConnection(
        authorization: String, activityType: String, activityId: Int, accountId: String
    ) {
        manageInstagramBusinessConnectionViewModel.selectAccount(
            authorization = authorization,
            activityType = activityType,
            activityId = activityId,
            updateInstagramAccountModelRequest = UpdateInstagramAccountModelRequest(accountId = accountId)
        )
    }

    private fun showConfirmationDialog() {
        activity?.let {
            // Each call builds a new dialog on the host activity; nothing happens when the
            // fragment is not attached.
            val dialog = Dialog(it)
            val dialogBinding =
                DialogCompletedConnectionBinding.inflate(LayoutInflater.from(it))

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            // The dialog is 90% of the screen width; for example a 1080px screen gives 972px.
            dialog.window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.9).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            // The string resource is parsed as HTML, so markup inside it is rendered.
            val htmlText =
                Html.fromHtml(getString(R.string.instagram_connection_completed), Html.FROM_HTML_MODE_COMPACT)
            dialogBinding.connectionCompletedDescription.text = htmlText

            // The close button is the only way out: it dismisses, pops this fragment, then adds
            // the next step.
            dialogBinding.viewClose.setOnClickListener {
                dialog.dismiss()
                parentFragmentManager.popBackStack()

                // Scrolling From One Fragment To The Other
                forwardConnection()
            }

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

            dialog.show()

            // Made non-cancelable, so back presses and outside taps cannot skip forwardConnection.
            dialog.setCancelable(false)
        }
    }

    private fun showConnectionErrorTryAgainDialog() {
        activity?.let {
            val dialog = Dialog(it)
            val dialogBinding =
                DialogConnectionErrorTryAgainBinding.inflate(LayoutInflater.from(it))

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            dialog.window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.9).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

            val htmlText =
                Html.fromHtml(getString(R.string.instagram_connection_error), Html.FROM_HTML_MODE_COMPACT)
            dialogBinding.connectionErrorDescription.text = htmlText

            // Retries with the same account id and stored activity, then closes the dialog; the
            // new result comes back through observeInstagramAccountUpdate.
            dialogBinding.tryAgain.setOnClickListener {
                // Retry the account selection
                confirmConnection(
                    authorization = appAccessToken,
                    activityType = activityType,
                    activityId = activityId,
                    accountId = instagramAccount
                )
                dialog.dismiss()
            }

            // Records that the single retry has been offered.
            exit = true

            dialog.show()
        }
    }

    private fun showConnectionErrorExitDialog() {
        activity?.let {
            val dialog = Dialog(it)
            val dialogBinding = DialogConnectionErrorExitBinding.inflate(LayoutInflater.from(it))

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            dialog.window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.9).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

            val htmlText =
                Html.fromHtml(getString(R.string.instagram_connection_error), Html.FROM_HTML_MODE_COMPACT)
            dialogBinding.connectionErrorDescription.text = htmlText

            // Leaving pops this fragment without marking the step completed.
            dialogBinding.exit.setOnClickListener {
                dialog.dismiss()
                parentFragmentManager.popBackStack()
            }

            dialog.show()
        }
    }

    /**
     * Scrolling to the next connection (Connections System Logic).
     */
    private fun forwardConnection() {
        // Update Fragment Progress Status
        (connectionsViewModel.socialConnectionsProgress[connectionIndex] as AppConnectionProgress).apply { progress = ConnectionProgress.ProgressStatus.COMPLETED }

        // Marks this step COMPLETED in the shared progress list; that entry must be an
        // AppConnectionProgress. The next process step is then added on top with a back-stack
        // entry. For connectionIndex 0 the new fragment gets index 1 and
        // "connections_process_fragment"; for index 2 it gets index 3 and "1". The transaction tag
        // is this step's own index as text.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.fragment_container_view, ConnectionsProcessFragment.newInstance(
                    connectionIndex + 1,
                    if (connectionIndex == 0) "connections_process_fragment" else (this@InstagramConnectionFragment.connectionIndex - 1).toString()
                ), (this@InstagramConnectionFragment.connectionIndex).toString()
            ).setReorderingAllowed(true).addToBackStack(null)
        }.commit()
    }

    /**
     * Built once per view and not cancelable, so only the loading observer dismisses it.
     */
    private fun setLoadingDialog() {
        loadingDialog = Dialog(requireContext())
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog.setCancelable(false)
    }

    /**
     * Builds 11 identical sample accounts, since the range 0..10 is inclusive.
     */
    private fun generateFakeAccounts(): List<InstagramAccount> {
        val accounts = mutableListOf<InstagramAccount>()

        for (i in 0..10) {
            accounts.add(
                InstagramAccount(
                    "10000000000000000",
                    "Sample Person",
                    "sample.person",
                    "https://images.example/profile.jpg",
                    false
                )
            )
        }

        return accounts
    }

    /**
     * Makes the button and its spacer visible, enables the button and fades it in over 200 ms.
     */
    private fun showConfirmButton() {
        binding.btnConfirm.visibility = VISIBLE
        binding.btnConfirm.animate().alpha(1f).duration = 200
        binding.btnConfirm.isEnabled = true
        binding.spaceConfirmButton.visibility = VISIBLE
    }

    /**
     * Disables and hides the button and its spacer. Alpha is animated to 0 with no duration, so a
     * later selection passes the alpha check and shows the button again.
     */
    private fun hideConfirmButton() {
        binding.btnConfirm.isEnabled = false
        binding.btnConfirm.animate().alpha(0f).duration = 0
        binding.spaceConfirmButton.visibility = GONE
        binding.btnConfirm.visibility = GONE
    }

    /**
     * Ends the login session held by the SDK's LoginManager.
     */
    private fun signOutInstagram() {
        LoginManager.getInstance().logOut()
    }

    /**
     * Shows the loading animation, which the login callback stops on every outcome.
     */
    private fun tryAnotherAccount() {
        binding.loading.visibility = VISIBLE
        binding.loading.playAnimation()
        signInInstagram()
    }

    private fun setInstagramAccount() {
        accessToken = AccessToken.getCurrentAccessToken()
    }

    /**
     * Requests these four permissions from the login flow; the result comes back through the
     * shared CallbackManager.
     */
    private fun signInInstagram() {
        val permissions = listOf(
            "instagram_basic",
            "pages_show_list",
            "instagram_content_publish",
            "pages_read_engagement"
        )
        LoginManager.getInstance().logIn(this, permissions)
        // Registers the callback on the shared LoginManager each time this runs. Every outcome
        // stops the loading animation, and only success goes on to the server.
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    binding.loading.visibility = GONE
                    binding.loading.cancelAnimation()
                    // Passes the new login token to connect; the account list then arrives on
                    // connectionData.
                    handleInstagramLogin(
                        appAccessToken,
                        activityType,
                        activityId,
                        loginResult.accessToken.token
                    )
                }

                override fun onCancel() {
                    binding.loading.visibility = GONE
                    binding.loading.cancelAnimation()
                }

                override fun onError(exception: FacebookException) {
                    binding.loading.visibility = GONE
                    binding.loading.cancelAnimation()
                }
            })
    }

    private fun handleInstagramLogin(
        authorization: String, activityType: String, activityId: Int, instagramToken: String
    ) {
        manageInstagramBusinessConnectionViewModel.connect(
            authorization = authorization,
            activityType = activityType,
            activityId = activityId,
            instagramBusinessConnectionModelRequest = InstagramBusinessConnectionModelRequest(instagramToken)
        )
    }

    /**
     * Switches the empty-state text and its container together.
     */
    private fun handleNoProfilesVisibility(visibility: Int) {
        binding.noProfiles.visibility = visibility
        binding.viewNoProfiles.visibility = visibility
    }

    private fun handleProfileNotFound() {
        // Rebuilds the current text with an underline over its full length.
        val string = SpannableString(binding.profileNotFound.text.toString())
        string.setSpan(UnderlineSpan(), 0, string.length, 0)

        binding.profileNotFound.text = string

        // Works once: the link turns non-clickable, fades out, and the extra actions appear.
        binding.profileNotFound.setOnClickListener {
            binding.profileNotFound.isClickable = false

            hidingProfileNotFound()
            revealingAdditionalActions()
        }
    }

    /**
     * Fades the link out over 300 ms; only its alpha changes, not its visibility.
     */
    private fun hidingProfileNotFound() {
        val hidingAnimation =
            ObjectAnimator.ofFloat(binding.profileNotFound, "alpha", 1f, 0f).apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
            }
        hidingAnimation.start()
    }

    /**
     * Makes the action views visible first, then fades five of them in together over 300 ms; the
     * spacer is only made visible.
     */
    private fun revealingAdditionalActions() {
        binding.viewChangeAccount.visibility = VISIBLE
        binding.notListedProfile.visibility = VISIBLE
        binding.tryAnotherAccount.visibility = VISIBLE
        binding.or.visibility = VISIBLE
        binding.backToHome.visibility = VISIBLE
        binding.backToHomeSpace.visibility = VISIBLE

        val revealingAnimationViewChangeAccount =
            ObjectAnimator.ofFloat(binding.viewChangeAccount, "alpha", 0f, 1f).apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
            }
        val revealingAnimationNotListedProfile =
            ObjectAnimator.ofFloat(binding.notListedProfile, "alpha", 0f, 1f).apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
            }

        val revealingAnimationTryAnotherAccount =
            ObjectAnimator.ofFloat(binding.tryAnotherAccount, "alpha", 0f, 1f).apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
            }

        val revealingAnimationOr = ObjectAnimator.ofFloat(binding.or, "alpha", 0f, 1f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }

        val revealingAnimationBackToHome =
            ObjectAnimator.ofFloat(binding.backToHome, "alpha", 0f, 1f).apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
            }

        // Start the animations
        revealingAnimationViewChangeAccount.start()
        revealingAnimationNotListedProfile.start()
        revealingAnimationTryAnotherAccount.start()
        revealingAnimationOr.start()
        revealingAnimationBackToHome.start()

        // Set the clickable option
        binding.tryAnotherAccount.isClickable = true
        // From here on the two actions accept taps.
        binding.backToHome.isClickable = true
    }

    private fun handleBackToHome() {
        binding.backToHome.setOnClickListener {
            navigateToHome()
        }

        // Set after the listener, because setOnClickListener makes the view clickable; the action
        // stays inert until revealingAdditionalActions.
        binding.backToHome.isClickable = false
    }

    private fun handleTryAnotherAccount() {
        binding.tryAnotherAccount.setOnClickListener {

            // Clears the screen while a new login runs: the confirm button, the list and the
            // empty-state views disappear.
            hideConfirmButton()

            handleNoProfilesVisibility(GONE)
            binding.rvProfiles.visibility = GONE

            tryAnotherAccount()
        }
        // Set after the listener for the same reason as backToHome; revealingAdditionalActions
        // turns it back on.
        binding.tryAnotherAccount.isClickable = false
    }

    /**
     * Cancels the previous toast before showing the new one, so messages replace each other
     * instead of queuing.
     */
    private fun showToastMessage(message: String) {
        // Cancel the previous Toast if it exists
        toast?.cancel()

        // Create a new Toast
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)

        // Show the new Toast
        toast?.show()
    }

    /**
     * Pops this fragment first; that pop is queued, since popBackStack is asynchronous. It then
     * counts the activity's fragments whose tags are bottom-bar destinations and pops one fewer
     * than that count. For example, three matching tags lead to two more pops, while zero or one
     * lead to none.
     */
    private fun navigateToHome() {
        parentFragmentManager.popBackStack()

        val attachedFragmentsNumber = requireActivity().supportFragmentManager.fragments.size
        var timesToPop  = 0
        for (i in 0 until attachedFragmentsNumber) {
            if (BottomNavigationBarItems.fragments.contains(requireActivity().supportFragmentManager.fragments[i].tag.toString()))
                timesToPop++
        }

        // Pop Back Stack For Each Time
        for (i in 0 until timesToPop - 1)
            requireActivity().supportFragmentManager.popBackStack()
    }

    companion object {
        private const val TAG = "InstagramConnectionFragment"

        /**
         * Only forwards to the constructor.
         */
        @JvmStatic
        fun newInstance(
            fragmentManager: FragmentManager,
            connectionIndex: Int
        ) = InstagramConnectionFragment(fragmentManager, connectionIndex)
    }
}
