package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.util.Consumer
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import com.tiktok.open.sdk.auth.AuthApi
import com.tiktok.open.sdk.auth.AuthRequest
import com.tiktok.open.sdk.auth.utils.PKCEUtils
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.facebook_business.FacebookBusinessAuthModelRequest
import it.lornero.prontoeasy.data.model.google_business.GoogleBusinessAuthModelRequest
import it.lornero.prontoeasy.data.model.instagram_business_connection.InstagramBusinessConnectionModelRequest
import it.lornero.prontoeasy.ui.view.facebook_connection.fragments.FacebookConnectionFragment
import it.lornero.prontoeasy.ui.view.google_connection.fragments.GoogleConnectionFragment
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs the sign-in flows for Google, Facebook, Instagram and TikTok, and shows the
// connection sub-fragments inside the container.
class ConnectionsProcessFragment : Fragment() {

    internal lateinit var appAccessToken: String
    private lateinit var loadingDialog: Dialog
    private lateinit var googleSignInClient: GoogleSignInClient
    private var googleSignInAccount: GoogleSignInAccount? = null
    private var callbackManager : CallbackManager? = null
    internal var activityId: Int = 0
    internal lateinit var activityType: String
    internal var connectionIndex: Int = -1
    private var codeVerifier: String? = null
    private var authApi: AuthApi? = null
    private var tiktokAuthorizeListener: Consumer<Intent>? = null

    private fun signInWithGoogleCredential() {
        // Filtering by authorized accounts offers only accounts that already granted this app
        // access. With none, getCredential throws and the catch below only closes the loading
        // dialog. A fresh random nonce is sent on every attempt.
        val signInWithGoogleOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(true)
            .setServerClientId("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com") //todo: put client id in string.
            .setNonce(UUID.randomUUID().toString())
            .build()
        // The coroutine runs in the view model's scope, so it can outlive this fragment; the
        // null-context check stops it when the fragment is no longer attached.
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
                // The account id picked in the one-tap dialog is passed on so the second sign-in
                // step preselects the same account.
                singInGoogle(rootResult.id)
            } catch (e: Exception) {
                // Every failure lands here, including a dismissed dialog or no matching account.
                // The user gets no message beyond the dialog closing.
                loadingDialog.dismiss()
                e.printStackTrace()
            }
        }
    }

    private fun handleGoogleLogin(token: String, activityType: String, authorizationCode: String) {
        manageGoogleBusinessConnectionViewModel.authenticate(
            authToken = token,
            businessAuthModel = GoogleBusinessAuthModelRequest(activityType, authorizationCode)
        )
    }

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

        googleSignInAccount = GoogleSignIn.getLastSignedInAccount(requireContext())

        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        val signInIntent = googleSignInClient.signInIntent

        // Request code 1007 identifies this sign-in in the activity result.
        startActivityForResult(signInIntent, 1007)
    }

    private fun signInFacebook() {
        // callbackManager must be set before this call, or the !! throws.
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
        // The login result comes back later through callbackManager, so registering the callback
        // after starting the login still receives it.
        LoginManager.getInstance().registerCallback(callbackManager,
            object: FacebookCallback<LoginResult> {
                override fun onCancel() {
                    Log.d(TAG, "Facebook Login: onCancel")
                    binding.loading.cancelAnimation()
                    binding.loading.visibility = View.GONE
                    loadingDialog.dismiss()
                    // Cancel and error both record a non-fatal "Facebook Sign In" exception. Only
                    // an error adds a "reason" key, which is how the two cases differ in reports.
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
                    // appAccessToken and activityType are lateinit and must be set before a login
                    // succeeds, or reading them throws.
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
        manageFacebookBusinessConnectionViewModel.authenticate(
            authorization = authorization,
            activityType = activityType,
            activityId = activityId,
            facebookBusinessAuth = FacebookBusinessAuthModelRequest(
                    facebookToken = facebookToken,
                    facebookUserId = facebookId
                )
        )
    }

    private fun signOutFacebook() {
        LoginManager.getInstance().logOut()
    }

    private fun signInInstagram() {
        LoginManager.getInstance().logIn(this, listOf(
            "instagram_basic",
            "pages_show_list",
            "instagram_content_publish",
            "pages_read_engagement",
            "business_management"
        ))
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
        manageInstagramBusinessConnectionViewModel.connect(
            authorization = authorization,
            activityType = activityType,
            activityId = activityId,
            authorizationInstagram = InstagramBusinessConnectionModelRequest(instagramToken)
        )
    }

    private fun authorizeTiktok(){
        val redirectUri = requireContext().resources.getString(R.string.TIKTOK_REDIRECT_URI)
        val clientKey = requireContext().resources.getString(R.string.TIKTOK_CLIENT_KEY)
        authApi = AuthApi(requireActivity())
        // The scope is one comma-separated string. The code verifier must already be set by
        // listenForTikTokAuthorize, so the authorize request and the token exchange use the same
        // verifier.
        val req = AuthRequest(
            /* clientKey = */ clientKey,
            /* scope = */ "user.info.basic, video.publish",
            /* redirectUri = */ redirectUri,
            /* codeVerifier = */ codeVerifier ?: ""
        )
        authApi?.authorize(req)
    }

    private fun listenForTikTokAuthorize(){
        val redirectUri = requireContext().resources.getString(R.string.TIKTOK_REDIRECT_URI)
        val clientKey = requireContext().resources.getString(R.string.TIKTOK_CLIENT_KEY)
        val clientSecret = requireContext().resources.getString(R.string.TIKTOK_CLIENT_SECRET)

        // A new verifier is generated each time listening starts. Calling this after
        // authorizeTiktok would break the match with the verifier already sent.
        codeVerifier = PKCEUtils.generateCodeVerifier()
        tiktokAuthorizeListener = Consumer { newIntent ->
            Log.d(TAG, "newIntent")
            // authApi is only set by authorizeTiktok. A new intent arriving before that sends
            // nothing.
            authApi?.let {
                // The response is null when the intent does not match the redirect URI. The
                // listener is still removed below in that case.
                val resp = it.getAuthResponseFromIntent(newIntent, redirectUri)
                resp?.let {
                    tiktokAuthorizationViewModel.authenticate(
                        clientKey = clientKey,
                        clientSecret = clientSecret,
                        authCode = resp.authCode,
                        grantType = "authorization_code",
                        redirectUri = redirectUri,
                        codeVerifier = codeVerifier ?: ""
                    )
                }
            }

            // One-shot listener: detach it once the redirect has been handled
            try {
                // The listener detaches after the first new intent, whether or not that intent
                // carried a TikTok response.
                requireActivity()
                    .removeOnNewIntentListener(tiktokAuthorizeListener ?: Consumer {  })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // requireActivity throws when the fragment is detached. The exception is caught, and then
        // no listener is registered.
        try {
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

    private fun googleConnectionFragment() {
        // The new fragment gets the parent fragment manager and the current connectionIndex, which
        // stays -1 until it is assigned.
        val googleConnectionFragment = GoogleConnectionFragment.newInstance(parentFragmentManager, connectionIndex)
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // It is added, not replaced, in the child manager, so it stacks over whatever is already
        // in the container. The back-stack entry lets it be popped off again.
        fragmentTransaction.add(R.id.connections_process_fragment_container_view, googleConnectionFragment, "google_connection_fragment")
        fragmentTransaction.setReorderingAllowed(true)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()

    }

    private fun facebookConnectionFragment() {
        val facebookConnectionFragment = FacebookConnectionFragment.newInstance(parentFragmentManager, connectionIndex)
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.connections_process_fragment_container_view, facebookConnectionFragment, "facebook_connection_fragment")
        fragmentTransaction.setReorderingAllowed(true)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()

    }

    companion object {
        private val TAG = ConnectionsProcessFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            connectionIndex: Int,
            oldInstance : String? = null
        ): ConnectionsProcessFragment {
            // The index and the old instance go into the arguments bundle under "connection_index"
            // and "old_instance". A null oldInstance is stored as null.
            return ConnectionsProcessFragment().apply {
                arguments = Bundle().apply {
                    putInt("connection_index", connectionIndex)
                    putString("old_instance", oldInstance)
                }
            }
        }
    }
}
