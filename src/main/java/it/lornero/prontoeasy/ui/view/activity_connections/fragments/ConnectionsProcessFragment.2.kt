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

// This file is the first of several parts of the ConnectionsProcessFragment class.
// This part holds the companion tag and factory, the fragment's state fields, the lazily created
// view models and the creation and view callbacks.
// Members used here, declared in other parts:
//   private fun navBack()
class ConnectionsProcessFragment : Fragment() {

    // View Binding
    private var _binding: FragmentConnectionsProcessBinding? = null
    /**
     * Valid only between onCreateView and the view's destruction. Reading it outside that window
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    // ViewModels
    private val connectionsViewModel: ConnectionsViewModel by lazy { ViewModelProvider(requireActivity()).get(ConnectionsViewModel::class.java) }
    /**
     * The "manage" and authorization twins use the same classes but are scoped to this fragment,
     * so their state is cleared when the fragment is destroyed. The unprefixed ones are scoped to
     * the activity and outlive it.
     */
    private val googleBusinessConnectionViewModel: GoogleConnectionViewModel by lazy { ViewModelProvider(requireActivity()).get(GoogleConnectionViewModel::class.java) }
    private val manageGoogleBusinessConnectionViewModel: GoogleConnectionViewModel by lazy { ViewModelProvider(this).get(GoogleConnectionViewModel::class.java) }
    private val facebookBusinessConnectionViewModel: FacebookConnectionViewModel by lazy { ViewModelProvider(requireActivity()).get(FacebookConnectionViewModel::class.java) }
    private val manageFacebookBusinessConnectionViewModel: FacebookConnectionViewModel by lazy { ViewModelProvider(this).get(FacebookConnectionViewModel::class.java) }
    private val instagramBusinessConnectionViewModel: InstagramConnectionViewModel by lazy { ViewModelProvider(requireActivity()).get(InstagramConnectionViewModel::class.java) }
    private val manageInstagramBusinessConnectionViewModel: InstagramConnectionViewModel by lazy { ViewModelProvider(this).get(InstagramConnectionViewModel::class.java) }
    private val tiktokConnectionViewModel: TiktokConnectionViewModel by lazy { ViewModelProvider(requireActivity()).get(TiktokConnectionViewModel::class.java) }
    private val tiktokAuthorizationViewModel: TiktokConnectionViewModel by lazy { ViewModelProvider(this).get(TiktokConnectionViewModel::class.java) }
    private val connectionRequestViewModel: ConnectionRequestViewModel by lazy { ViewModelProvider(this).get(ConnectionRequestViewModel::class.java) }
    /**
     * Activity scoped, so hiding the bar here affects the shared state seen across the activity,
     * not just this screen.
     */
    private val bottomNavigationBarVisibilityViewModel: BottomNavigationBarVisibilityViewModel by lazy { ViewModelProvider(requireActivity()).get(BottomNavigationBarVisibilityViewModel::class.java) }

    private lateinit var sharedPreferences: SharedPreferences

    // Callbackmanager for Facebook authentication login flow callback
    private var callbackManager: CallbackManager? = null

    // Dialogs
    private var loadingDialog: Dialog? = null

    private var toast: Toast? = null

    // Google signIn variables for selecting right google client
    private var oneTabClient: SignInClient? = null
    /**
     * Accessing any of these lateinit fields before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var signInRequest: BeginSignInRequest
    private lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var googleSignInAccount: GoogleSignInAccount



    // Keyboard
    private var isKeyboardVisible = false

    private var activityUUID: String? = null
    private lateinit var activityType: String
    private var activityId = 0
    private var activityName = ""

    private var connectionIndex: Int = 0    // Bundle parameter

    private var oldInstance: String? = null       // Bundle parameter

    /**
     * Assigned in onCreate and falls back to an empty string when no token is stored.
     */
    private lateinit var appAccessToken: String

    private var connectionRequestEmail: String? = null

    // Authorize flow variables
    private var tiktokAuthorizeListener: Consumer<Intent>? = null
    private var authApi : AuthApi? = null
    private var codeVerifier: String? = null


    // Dialog connection request layout
    private var dialogConnectionRequestBinding: DialogConnectionRequestBinding? = null



    companion object {
        private const val TAG = "ConnectionsProcessFragment"

        @JvmStatic
        fun newInstance(connectionIndex: Int, oldInstance: String? = null) =
            ConnectionsProcessFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read back in onCreate.
                    putInt("connection_index", connectionIndex)
                    putString("old_instance", oldInstance)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, connectionIndex stays 0 and oldInstance stays null. A missing
        // "connection_index" key also reads as 0.
        arguments?.let {
            connectionIndex = it.getInt("connection_index")
            oldInstance = it.getString("old_instance")
        }

        // Set in onCreate so the slide applies when the fragment first enters.
        val transition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.slide_right)
        enterTransition = transition

        // Gestione del pulsante indietro con OnBackPressedCallback
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navBack()
            }
        })

        // Inizializza SharedPreferences con APP-PREFERENCES-VII
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)

        // Callback Manager for Facebook login flow
        callbackManager = (activity as MainActivity).getCallbackManager()

        // Retrieve data from shared prefs
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        // Unlike the other stored strings, a missing UUID stays null rather than becoming empty. A
        // missing id reads as 0.
        activityUUID = sharedPreferences.getString("ACTIVITY_UUID", null)
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
        activityName = sharedPreferences.getString("ACTIVITY_NAME", "") ?: ""


        bottomNavigationBarVisibilityViewModel.setBottomNavigationBarHidden()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentConnectionsProcessBinding.inflate(inflater, container, false)
        return binding.root
    }

}
