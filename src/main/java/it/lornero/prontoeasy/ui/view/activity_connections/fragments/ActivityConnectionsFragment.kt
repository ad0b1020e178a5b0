/*
 * Lists the social connections of the stored business activity (Google, Facebook, Instagram,
 * TikTok) in a RecyclerView with expandable rows and per-entry disconnect buttons, and opens a
 * child fragment to start connecting. onCreate reads the access token and the activity's id, type
 * and name from shared preferences. onViewCreated registers observers, builds the adapter, the
 * loading dialog and the Google sign-in clients. Each platform has an activity-scoped view model
 * holding its shared connection status and a fragment-scoped one that runs disconnection and
 * reports loading. A status change is written into the matching entry of
 * connectionsViewModel.socialMediaConnectionStatuses and redrawn through notifyItemChanged, and a
 * successful disconnection sets the shared status back to DISCONNECTED and shows the connect
 * button again.
 */
package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.AutoTransition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.connection.ConnectionUiStatus.UiStatus
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.FragmentActivityConnectionsBinding
import it.lornero.prontoeasy.ui.view.activity_connections.adapters.ActivityConnectionsAdapter
import it.lornero.prontoeasy.ui.view.activity_connections.decorations.ActivityConnectionDecoration
import it.lornero.prontoeasy.ui.view.main.MainActivity
import it.lornero.prontoeasy.ui.viewmodel.ConnectionsViewModel
import it.lornero.prontoeasy.ui.viewmodel.FacebookConnectionViewModel
import it.lornero.prontoeasy.ui.viewmodel.GoogleConnectionViewModel
import it.lornero.prontoeasy.ui.viewmodel.InstagramConnectionViewModel
import it.lornero.prontoeasy.ui.viewmodel.TiktokConnectionViewModel
import it.lornero.prontoeasy.utils.ViewHelper

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

class ActivityConnectionsFragment : Fragment() {
    /**
     * Backing field for binding: it is set in onCreateView and nulled in onDestroyView, so reading
     * binding outside the view lifecycle throws a NullPointerException.
     */
    private var _binding: FragmentActivityConnectionsBinding? = null

    internal val binding get() = _binding!!

    companion object {
        /**
         * The two strings are stored under "param1" and "param2", the keys onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ActivityConnectionsFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
        private const val TAG = "ActivityConnectionsFragment"
    }

    /**
     * Created in setLoadingDialog and shown or dismissed by the loading observers.
     */
    private lateinit var loadingDialog: Dialog

    /**
     * This single AutoTransition animates every row expand and collapse in fetchConnections.
     */
    val transition = AutoTransition()

    private var param1: String? = null

    private var param2: String? = null

    /**
     * Taken from MainActivity so that results forwarded in onActivityResult reach the same
     * Facebook callback manager.
     */
    private var callbackManager: CallbackManager? = null

    private var googleSignInAccount: GoogleSignInAccount? = null

    private lateinit var googleSignInClient: GoogleSignInClient

    private lateinit var oneTabClient: SignInClient

    internal lateinit var sharedPreferences: SharedPreferences

    private var toast: Toast? = null

    /**
     * Scoped to the activity, so the status list it holds is shared with other fragments of the
     * same activity and outlives this fragment's view.
     */
    internal val connectionsViewModel: ConnectionsViewModel by lazy {
        ViewModelProvider(requireActivity())[ConnectionsViewModel::class.java]
    }

    /**
     * Activity-scoped instance: its connectionStatus is the shared status that the observers here
     * copy into the list.
     */
    private val googleBusinessConnectionViewModel: GoogleConnectionViewModel by lazy {
        ViewModelProvider(requireActivity())[GoogleConnectionViewModel::class.java]
    }

    /**
     * Fragment-scoped instance of the same class, used only to disconnect and to drive the loading
     * dialog. The Facebook, Instagram and TikTok fields below follow the same pairing.
     */
    internal val manageGoogleBusinessConnectionViewModel: GoogleConnectionViewModel by lazy {
        ViewModelProvider(this)[GoogleConnectionViewModel::class.java]
    }

    private val facebookBusinessConnectionViewModel: FacebookConnectionViewModel by lazy {
        ViewModelProvider(requireActivity())[FacebookConnectionViewModel::class.java]
    }

    internal val manageFacebookBusinessConnectionViewModel: FacebookConnectionViewModel by lazy {
        ViewModelProvider(this)[FacebookConnectionViewModel::class.java]
    }

    internal val manageInstagramBusinessConnectionViewModel: InstagramConnectionViewModel by lazy {
        ViewModelProvider(this)[InstagramConnectionViewModel::class.java]
    }

    private val instagramBusinessConnectionViewModel: InstagramConnectionViewModel by lazy {
        ViewModelProvider(requireActivity())[InstagramConnectionViewModel::class.java]
    }

    private val tiktokConnectionViewModel: TiktokConnectionViewModel by lazy {
        ViewModelProvider(requireActivity())[TiktokConnectionViewModel::class.java]
    }

    internal val tiktokDisconnectionViewModel: TiktokConnectionViewModel by lazy {
        ViewModelProvider(this)[TiktokConnectionViewModel::class.java]
    }

    /**
     * Read in onCreate and passed with activityType and activityId to each disconnect call.
     */
    internal lateinit var appAccessToken: String

    internal var activityUUID: String? = null

    internal var activityId: Int = 0

    internal lateinit var activityType: String

    private var activityName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

        // This local transition shadows the class field and becomes the enter transition. Setting
        // duration and interpolator after assigning it still applies, because both refer to the
        // same object.
        val transition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.slide_right)
        enterTransition = transition
        sharedPreferences =
            requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        transition?.duration = 222
        transition?.interpolator = DecelerateInterpolator()
        // A missing token becomes an empty string, and a missing activity id becomes 0.
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityUUID = sharedPreferences.getString("ACTIVITY_UUID", null)
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
        activityName = sharedPreferences.getString("ACTIVITY_NAME", null)

        // The cast throws if the fragment is hosted by any activity other than MainActivity.
        callbackManager = (activity as MainActivity).callbackManager
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentActivityConnectionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleWindowInsetsListener(binding.root)
        // The UI statuses must exist before fetchConnections hands the same list to the adapter.
        connectionsViewModel.createSocialConnectionsUiStatus()
        binding.navBack.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
        // These observers use loadingDialog before setLoadingDialog runs. LiveData dispatches to
        // viewLifecycleOwner only once the view is started, which happens after this method
        // returns, so the dialog is set by then.
        observeGoogleBusinessDisconnection()
        observeGoogleBusinessConnectionStatus()
        observeFacebookBusinessDisconnection()
        observeFacebookBusinessConnectionStatus()
        observeInstagramBusinessDisconnection()
        observeInstagramBusinessConnectionStatus()
        observeTikTokConnectionStatus()
        observeTikTokTokenRevoke()
        observeTikTokDisconnection()
        observeTikTokLoading()
        fetchConnections()
        setLoadingDialog()
        setGoogleAccount()
        setUserActivity()
        binding.btnConnect.setOnClickListener {
            // With an empty status list, the button does nothing.
            if (connectionsViewModel.socialMediaConnectionStatuses.isNotEmpty()) {
                createConnections()
            }
        }
    }

    /**
     * Forwards activity results to the Facebook callback manager so a login started here can
     * complete.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Bottom padding is the system bar inset plus _38sdp, so the last row can scroll clear of the
     * navigation bar. For example, a 48 px bar plus a 57 px dimension gives 105 px of padding. The
     * insets are returned unconsumed.
     */
    private fun handleWindowInsetsListener(view: View) {
        ViewHelper.setWindowInsetsListener(view) { v, insets ->
            val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            val systemWindowInsetBottom =
                insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom +
                        resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._38sdp)
            binding.rvConnections.setPadding(0, 0, 0, systemWindowInsetBottom)
            insets
        }
    }

    private fun setUserActivity() {
        activityName?.let { binding.activityName.text = it }
    }

    /**
     * On success, both Google sign-in clients are signed out, and the shared status goes to
     * DISCONNECTED, which the status observer pushes into the list. The connect button returns
     * with the larger _18sdp top margin. Otherwise fetchServerError picks a message, and a null
     * result shows no toast.
     */
    private fun observeGoogleBusinessDisconnection() {
        manageGoogleBusinessConnectionViewModel.disconnection.observe(viewLifecycleOwner) { unlinkAccounts ->
            if (unlinkAccounts.data?.status == "Success") {
                signOutGoogle()
                googleBusinessConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.DISCONNECTED)
                binding.btnConnect.visibility = View.VISIBLE
                binding.rvConnections.updateLayoutParams<MarginLayoutParams> {
                    topMargin = this@ActivityConnectionsFragment
                        .resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
                }
            } else {
                ViewHelper.fetchServerError(unlinkAccounts, unlinkAccounts.data?.message)?.let { showToastMessage(it) }
            }
        }
        manageGoogleBusinessConnectionViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
    }

    private fun observeFacebookBusinessDisconnection() {
        manageFacebookBusinessConnectionViewModel.disconnection.observe(viewLifecycleOwner) { unlinkAccounts ->
            if (unlinkAccounts.data?.status == "success") {
                signOutFacebook()
                facebookBusinessConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.DISCONNECTED)
                binding.btnConnect.visibility = View.VISIBLE
                binding.rvConnections.updateLayoutParams<MarginLayoutParams> {
                    topMargin = this@ActivityConnectionsFragment
                        .resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
                }
            } else {
                ViewHelper.fetchServerError(unlinkAccounts, unlinkAccounts.data?.message)?.let { showToastMessage(it) }
            }
        }
        manageFacebookBusinessConnectionViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
    }

    private fun observeInstagramBusinessDisconnection() {
        manageInstagramBusinessConnectionViewModel.disconnection.observe(viewLifecycleOwner) { unlinkAccounts ->
            if (unlinkAccounts.data?.status == "success") {
                instagramBusinessConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.DISCONNECTED)
                binding.btnConnect.visibility = View.VISIBLE
                binding.rvConnections.updateLayoutParams<MarginLayoutParams> {
                    topMargin = this@ActivityConnectionsFragment
                        .resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
                }
            } else {
                ViewHelper.fetchServerError(unlinkAccounts, unlinkAccounts.data?.message)?.let { showToastMessage(it) }
            }
        }
        manageInstagramBusinessConnectionViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * The entry is found by its id and its status is overwritten in place, then only that row is
     * redrawn. The connect button hides, and the margin shrinks to _12sdp, only when this status
     * is CONNECTED, the button is still visible and every entry is connected.
     */
    private fun observeGoogleBusinessConnectionStatus() {
        googleBusinessConnectionViewModel.connectionStatus.observe(viewLifecycleOwner) { connectionStatus ->
            connectionsViewModel.getSocialMediaConnectionStatus("connessione_google")?.let {
                it.connection.connectionStatus = connectionStatus
                (binding.rvConnections.adapter as ActivityConnectionsAdapter).notifyItemChanged(
                    connectionsViewModel.socialMediaConnectionStatuses.indexOf(it)
                )
            }
            if (connectionStatus == Connection.ConnectionStatus.CONNECTED &&
                binding.btnConnect.visibility == View.VISIBLE &&
                areAllSocialsConnected()
            ) {
                binding.btnConnect.visibility = View.GONE
                binding.rvConnections.updateLayoutParams<MarginLayoutParams> {
                    topMargin = this@ActivityConnectionsFragment
                        .resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
                }
            }
        }
    }

    /**
     * Same flow as the Google status observer, keyed on the Facebook entry.
     */
    private fun observeFacebookBusinessConnectionStatus() {
        facebookBusinessConnectionViewModel.connectionStatus.observe(viewLifecycleOwner) { connectionStatus ->
            connectionsViewModel.getSocialMediaConnectionStatus("connessione_facebook")?.let {
                it.connection.connectionStatus = connectionStatus
                (binding.rvConnections.adapter as ActivityConnectionsAdapter).notifyItemChanged(
                    connectionsViewModel.socialMediaConnectionStatuses.indexOf(it)
                )
            }
            if (connectionStatus == Connection.ConnectionStatus.CONNECTED &&
                binding.btnConnect.visibility == View.VISIBLE &&
                areAllSocialsConnected()
            ) {
                binding.btnConnect.visibility = View.GONE
                binding.rvConnections.updateLayoutParams<MarginLayoutParams> {
                    topMargin = this@ActivityConnectionsFragment
                        .resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
                }
            }
        }
    }

    /**
     * Same flow as the Google status observer, keyed on the Instagram entry.
     */
    private fun observeInstagramBusinessConnectionStatus() {
        instagramBusinessConnectionViewModel.connectionStatus.observe(viewLifecycleOwner) { connectionStatus ->
            connectionsViewModel.getSocialMediaConnectionStatus("connessione_instagram")?.let {
                it.connection.connectionStatus = connectionStatus
                (binding.rvConnections.adapter as ActivityConnectionsAdapter).notifyItemChanged(
                    connectionsViewModel.socialMediaConnectionStatuses.indexOf(it)
                )
            }
            if (connectionStatus == Connection.ConnectionStatus.CONNECTED &&
                binding.btnConnect.visibility == View.VISIBLE &&
                areAllSocialsConnected()
            ) {
                binding.btnConnect.visibility = View.GONE
                binding.rvConnections.updateLayoutParams<MarginLayoutParams> {
                    topMargin = this@ActivityConnectionsFragment
                        .resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
                }
            }
        }
    }

    /**
     * Same flow as the Google status observer, keyed on the TikTok entry.
     */
    private fun observeTikTokConnectionStatus() {
        tiktokConnectionViewModel.connectionStatus.observe(viewLifecycleOwner) { connectionStatus ->
            connectionsViewModel.getSocialMediaConnectionStatus("connessione_tiktok")?.let {
                it.connection.connectionStatus = connectionStatus
                (binding.rvConnections.adapter as ActivityConnectionsAdapter).notifyItemChanged(
                    connectionsViewModel.socialMediaConnectionStatuses.indexOf(it)
                )
            }
            if (connectionStatus == Connection.ConnectionStatus.CONNECTED &&
                binding.btnConnect.visibility == View.VISIBLE &&
                areAllSocialsConnected()
            ) {
                binding.btnConnect.visibility = View.GONE
                binding.rvConnections.updateLayoutParams<MarginLayoutParams> {
                    topMargin = this@ActivityConnectionsFragment
                        .resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
                }
            }
        }
    }

    // After the TikTok token is revoked, remove the connection on the server too
    private fun observeTikTokTokenRevoke() {
        // The emitted value is ignored: every emission starts the server-side disconnection with
        // the stored token, type and id.
        tiktokDisconnectionViewModel.revokeToken.observe(viewLifecycleOwner) {
            tiktokDisconnectionViewModel.disconnect(
                appAccessToken,
                activityType,
                activityId
            )
        }
    }

    private fun observeTikTokDisconnection() {
        // Unlike the other platforms, every emission is handled as a completed disconnection, with
        // no status check on the result.
        tiktokDisconnectionViewModel.disconnection.observe(viewLifecycleOwner) {
            disconnectTikTok()
            binding.btnConnect.visibility = View.VISIBLE
            binding.rvConnections.updateLayoutParams<MarginLayoutParams> {
                topMargin = this@ActivityConnectionsFragment
                    .resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
            }
        }
    }

    private fun observeTikTokLoading() {
        tiktokDisconnectionViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingDialog.show()
            } else {
                loadingDialog.hide()
            }
        }
    }

    /**
     * The adapter receives the view model's own list object, so status and layout fields changed
     * in place elsewhere appear after a notify call.
     */
    private fun fetchConnections() {
        val adapter = ActivityConnectionsAdapter(
            manageGoogleBusinessConnectionViewModel.viewModelScope,
            connectionsViewModel.socialMediaConnectionStatuses,
            onConnectionClickListener = object :
                ActivityConnectionsAdapter.OnConnectionClickListener {
                override fun onConnectionClicked(position: Int) {
                    // The bounds check drops positions that no longer exist, such as -1 for a row
                    // being removed.
                    if (position >= 0 && position < connectionsViewModel.socialMediaConnectionStatuses.size) {
                        // COLLAPSED moves to EXPANDING, and any other state moves to COLLAPSING.
                        // The delayed transition must start before notifyDataSetChanged so the
                        // resulting layout change is animated.
                        if (connectionsViewModel.socialMediaConnectionStatuses[position].layoutUiStatus == UiStatus.COLLAPSED) {
                            connectionsViewModel.socialMediaConnectionStatuses[position].layoutUiStatus =
                                UiStatus.EXPANDING
                            TransitionManager.beginDelayedTransition(
                                binding.coordinatorLayout,
                                transition
                            )
                            (binding.rvConnections.adapter as ActivityConnectionsAdapter).notifyDataSetChanged()
                        } else {
                            connectionsViewModel.socialMediaConnectionStatuses[position].layoutUiStatus =
                                UiStatus.COLLAPSING
                            TransitionManager.beginDelayedTransition(
                                binding.coordinatorLayout,
                                transition
                            )
                            (binding.rvConnections.adapter as ActivityConnectionsAdapter).notifyDataSetChanged()
                        }
                    }
                }
            },
            onDisconnectClickListener = object :
                ActivityConnectionsAdapter.OnDisconnectClickListener {
                override fun onDisconnectClicked(position: Int) {
                    // Each branch asks for confirmation first. Google and TikTok run action
                    // classes given this fragment, while Facebook and Instagram call disconnect
                    // directly. An id matching no branch does nothing.
                    when (connectionsViewModel.socialMediaConnectionStatuses[position].connection.id) {
                        "connessione_google" -> confirmDisconnectionDialog(
                                getString(R.string.confirm_google_disconnection),
                                getString(R.string.google_disconnection)
                            ) {
                                DisconnectGoogleBusinessAction(this@ActivityConnectionsFragment).invoke()
                            }
                        "connessione_tiktok" -> confirmDisconnectionDialog(
                                getString(R.string.confirm_tiktok_disconnection),
                                getString(R.string.tiktok_disconnection)
                            ) {
                                DisconnectTikTokAction(this@ActivityConnectionsFragment).invoke()
                            }
                        "connessione_facebook" -> confirmDisconnectionDialog(
                                getString(R.string.confirm_facebook_disconnection),
                                getString(R.string.facebook_disconnection)
                            ) {
                                manageFacebookBusinessConnectionViewModel.disconnect(appAccessToken, activityType, activityId)
                            }
                        "connessione_instagram" -> confirmDisconnectionDialog(
                                getString(R.string.confirm_instagram_disconnection),
                                getString(R.string.instagram_disconnection)
                            ) {
                                manageInstagramBusinessConnectionViewModel.disconnect(appAccessToken, activityType, activityId)
                            }
                    }
                }
            }
        )
        binding.rvConnections.layoutManager = LinearLayoutManager(requireContext())
        binding.rvConnections.adapter = adapter
        (binding.rvConnections.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val itemDecoration = ActivityConnectionDecoration()
        binding.rvConnections.addItemDecoration(itemDecoration)
    }

    /**
     * all returns true on an empty list, so no entries counts as all connected.
     */
    private fun areAllSocialsConnected(): Boolean {
        return connectionsViewModel.socialMediaConnectionStatuses.all { status ->
            status.connection.connectionStatus == Connection.ConnectionStatus.CONNECTED
        }
    }

    private fun setGoogleAccount() {
        // The options request the email, one scope and a server auth code. The clients built here
        // are the ones signOutGoogle later uses.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/plus.business.manage"))
            .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()

        googleSignInAccount = GoogleSignIn.getLastSignedInAccount(requireContext())
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
        oneTabClient = Identity.getSignInClient(requireContext())
    }

    /**
     * Signs out of both the One Tap client and the GoogleSignInClient. Completion or cancellation
     * of the second is only logged.
     */
    private fun signOutGoogle() {
        oneTabClient.signOut()
        googleSignInClient.signOut().addOnCompleteListener {
            Log.d(TAG, "Sign out completed")
        }.addOnCanceledListener {
            Log.d(TAG, "Sign out canceled")
        }
    }

    private fun setLoadingDialog() {
        loadingDialog = Dialog(requireContext())
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not cancelable, so the user cannot dismiss it while a request is still loading.
        loadingDialog.setCancelable(false)
    }

    private fun signOutFacebook() {
        LoginManager.getInstance().logOut()
    }

    private fun confirmDisconnectionDialog(title: String, info: String, disconnect: () -> Unit) {
        // With no attached activity, no dialog is shown.
        activity?.let { activity ->
            val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(activity))
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            dialog.window?.let { dialogWindow ->
                val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
                dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val layoutParams = dialogWindow.attributes
                layoutParams?.windowAnimations = R.style.dialog_animation
            }

            dialogBinding.icon.setImageResource(R.drawable.ic_remove_outlined)
            dialogBinding.title.text = title
            dialogBinding.info.text = info
            dialogBinding.confirm.text = resources.getString(R.string.disconnect)

            // The dialog is dismissed before the disconnect action runs, so the loading dialog
            // does not open on top of it.
            dialogBinding.confirm.setOnClickListener {
                dialog.dismiss()
                disconnect()
            }

            dialogBinding.cancel.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    private fun createConnections() {
        // The progress state is prepared before the process fragment is added, so the fragment
        // finds it ready. Adding the fragment to the back stack makes Back pop it and return to
        // this list.
        connectionsViewModel.createSocialConnectionsProgress()
        childFragmentManager.beginTransaction().apply {
            add(
                R.id.fragment_container_view,
                ConnectionsProcessFragment.newInstance(0, null),
                "connections_process_fragment"
            )
            setReorderingAllowed(true)
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Marks TikTok disconnected in the shared view model, then clears the id, identifier and both
     * tokens on the stored TikTok connection. If no connection or no credentials exist, only the
     * status changes.
     */
    internal fun disconnectTikTok() {
        tiktokConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.DISCONNECTED)
        connectionsViewModel.getConnection("connessione_tiktok")
            ?.apply {
                connectionCredentials?.apply {
                    id = null
                    connectedIdentifier = null
                    accessToken = null
                    refreshToken = null
                }
            }
    }

    private fun showToastMessage(message: String) {
        // The previous toast is cancelled first, so rapid errors replace one another instead of
        // queueing.
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }
}
