/*
 * Handles collaborator sign-up from an invitation: it reads an invitation token from a deep link,
 * signs the user in with Google and registers them with the backend. A click on the Google button
 * asks Credential Manager for a Google ID credential, falling back to the Sign in with Google
 * option when none exists; the credential id goes to singInGoogle, whose GoogleSignIn intent
 * returns in onActivityResult. If the business.manage scope was granted, the FCM token is fetched
 * and a RegisterModelRequest goes to collaboratorsViewModel, whose acceptInvitationLiveData result
 * is saved to SharedPreferences and followed by ActivityLinkedFragment; without the scope
 * ConnectBusinessActivityFragment is shown instead.
 */
package it.lornero.prontoeasy.ui.view.register

import android.app.Dialog
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateInterpolator
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.collaborators.RegisterModelRequest
import it.lornero.prontoeasy.databinding.ActivityRegisterBinding
import it.lornero.prontoeasy.databinding.DialogInvitationWarnBinding
import it.lornero.prontoeasy.ui.view.activity_linking.ActivityLinkedFragment
import it.lornero.prontoeasy.ui.view.activity_linking.ConnectBusinessActivityFragment
import it.lornero.prontoeasy.ui.view.main.MainActivity
import it.lornero.prontoeasy.ui.viewmodel.CollaboratorsViewModel
import it.lornero.prontoeasy.utils.BaseActivity
import it.lornero.prontoeasy.utils.ViewHelper
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Request code for the one-tap sign-in intent sender; onActivityResult routes on it.
 */
private const val REQ_ONE_TAP = 1219

/**
 * Request code for the GoogleSignIn intent started in singInGoogle; onActivityResult routes on it.
 */
private const val GOOGLE_SIGN_IN = 1017

private const val REGISTER = 13

class RegisterActivity : BaseActivity() {
    /**
     * Inflated at the start of onCreate; every view access goes through it, so nothing may touch
     * it earlier.
     */
    private lateinit var binding: ActivityRegisterBinding

    /**
     * Assigned only in signInGoogleWithOneTab; onActivityResult reads it for REQ_ONE_TAP, which
     * can only arrive after that method launched its intent.
     */
    private lateinit var oneTabClient: SignInClient

    private lateinit var signInRequest: BeginSignInRequest

    /**
     * Last toast shown, kept so showToastMessage can cancel it before showing the next one.
     */
    private var toast: Toast? = null

    /**
     * Created in setLoadingDialog during onCreate; the user cannot cancel it, so each sign-in step
     * that shows it has to dismiss or hide it itself.
     */
    lateinit var loadingDialog: Dialog

    private lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Starts as the last signed-in account and is replaced by the account returned in
     * onActivityResult, whose fields fill the register request.
     */
    private var googleSignInAccount: GoogleSignInAccount?=null

    /**
     * Last path segment of a deep link; stays null unless the activity was opened with ACTION_VIEW
     * and a URI. Sent with the register request and handed to the business-linking fragment.
     */
    private var invitationToken: String?=null

    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Created on first access, which is the launch in onCreate.
     */
    private val collaboratorsViewModel: CollaboratorsViewModel by lazy {
        ViewModelProvider(this)[CollaboratorsViewModel::class.java]
    }

    /**
     * Profile values copied from the account after the scope check and written to preferences by
     * the invitation observer.
     */
    private var profilePictureUrl: String? = null

    private var firstName: String? = null

    private var lastName: String? = null

    /**
     * Holds the credential id during the Credential Manager flows and the account email after the
     * scope check; the observer saves the latter as google_email.
     */
    var email: String? = null

    companion object {
        private const val TAG = "RegisterActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Runs on the main thread: the logo starts moving after 10 ms and the rest of the screen
        // fades in at about 410 ms, once the 333 ms logo transition is over.
        collaboratorsViewModel.viewModelScope.launch(Dispatchers.Main) {
            delay(10)
            animateLogo()
            delay(400) // Wait for logo animation to end.
            showScreen()
        }

        // Get the path from the deep link and split it into segments
        if (Intent.ACTION_VIEW == intent.action) {
            // With a path such as /a/b, split gives three segments and last() picks b; with no
            // data or no path the token stays null.
            val data: Uri? = intent.data
            val pathSegments = data?.path?.split("/")
            invitationToken = pathSegments?.last()
            Log.d(TAG, "invitation_token received: ${invitationToken != null}")
        }

        // Same private file the observer later writes the access token and profile to.
        sharedPreferences = getSharedPreferences("APP_PREFERENCES_VII", MODE_PRIVATE)

        // Shows the loading dialog, signs out of the cached GoogleSignIn account and starts the
        // Credential Manager flow; the sign-out is not awaited.
        binding.viewGoogleSignIn.setOnClickListener {
            loadingDialog.show()
            signOutGoogle()
            authenticateGoogleWithIdOption()
        }

        // setLoadingDialog runs after the click listener is registered, which works because a
        // click can only be handled once onCreate has returned.
        setGoogleAccount()
        setLoadingDialog()
        observeAcceptCollaboratorInvitation()
    }

    /**
     * Handles results from the GoogleSignIn intent and the one-tap intent sender; any other
     * request code only reaches the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, which lands
                // in the catch below.
                val account = task.getResult(ApiException::class.java)
                googleSignInAccount = account
                val scopes = account?.grantedScopes
                val email = googleSignInAccount?.email
                // Nothing further runs when the account has no email.
                email?.let {
                    // The scope checked here is the one requested in setGoogleAccount and
                    // singInGoogle, so this branch runs only when the granted set holds that
                    // scope string; otherwise the user is sent to connect a business
                    // activity.
                    if (scopes?.contains(Scope("https://www.googleapis.com/auth/plus.business.manage")) == true) {
                        profilePictureUrl = googleSignInAccount?.photoUrl.toString()
                        firstName = googleSignInAccount?.givenName.toString()
                        lastName = googleSignInAccount?.familyName.toString()
                        this.email = googleSignInAccount?.email

                        // The FCM token is fetched asynchronously; the register request is built
                        // only inside this callback, so it always carries the token.
                        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                            if (!task.isSuccessful) {
                                // On failure the request is never sent and only the dialog is
                                // hidden.
                                Log.d("AppMessaging", "Fetching FCM registration token failed", task.exception)
                                loadingDialog.hide()
                                return@OnCompleteListener
                            }

                            // Get new Instance ID token
                            val fcmToken = task.result

                            // Save the FCM token in Shared Preferences
                            sharedPreferences.edit().putString("firebase_token", fcmToken).apply()

                            // Positional arguments, so their order must match
                            // RegisterModelRequest's constructor; invitationToken may be null
                            // here.
                            val acceptInvitationRequest = RegisterModelRequest(
                                invitationToken,
                                googleSignInAccount?.id,
                                googleSignInAccount?.serverAuthCode,
                                googleSignInAccount?.givenName,
                                googleSignInAccount?.familyName,
                                googleSignInAccount?.email,
                                fcmToken,
                                "prontoeasy-android-app"
                            )
                            // The response arrives through acceptInvitationLiveData, handled in
                            // observeAcceptCollaboratorInvitation, which dismisses the dialog.
                            collaboratorsViewModel.acceptInvitation(acceptInvitationRequest)

                        })
                    } else {
                        loadingDialog.dismiss()
                        // Lets the user link a business activity, passing the account email.
                        connectBusinessActivity(it)
                    }
                }
            } catch (e: ApiException) {
                // Clears the client's signed-in account so the next click starts fresh, then
                // reports the failure.
                signOutGoogle()
                loadingDialog.dismiss()
                toast?.cancel()
                showToastMessage(getString(R.string.login_failed))
            }
        }
        // One-tap result from signInGoogleWithOneTab: the credential id becomes the account name
        // for singInGoogle, which continues through the GOOGLE_SIGN_IN branch above.
        if (requestCode == REQ_ONE_TAP) {
            try {
                val credential = oneTabClient.getSignInCredentialFromIntent(data)
                val idToken = credential.id
                singInGoogle(idToken)
            } catch (e: Exception) {
                // Any failure here, including a dismissed picker, only closes the loading dialog.
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Shrinks the logo to 129 by 78 sdp and anchors its bottom 92 sdp above oval1's top, animated
     * by a 333 ms accelerating AutoTransition.
     */
    private fun animateLogo() {
        val lp = binding.logo.layoutParams

        // lp is the logo's own params object, changed in place here and reassigned at the end so
        // the resize requests layout inside the same pending transition.
        lp.height = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._78sdp)
        lp.width = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._129sdp)

        val transition = AutoTransition()
        transition.duration = 333L
        transition.interpolator = AccelerateInterpolator()

        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.constraintLayout)
        // Both vertical constraints are cleared so the new bottom link alone positions the logo.
        constraintSet.clear(binding.logo.id, ConstraintSet.BOTTOM)
        constraintSet.clear(binding.logo.id, ConstraintSet.TOP)
        constraintSet.connect(binding.logo.id, ConstraintSet.BOTTOM, binding.oval1.id, ConstraintSet.TOP, resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._92sdp))
        // Must come before applyTo so the transition captures the start state and animates to the
        // new constraints.
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, transition)
        constraintSet.applyTo(binding.constraintLayout)

        binding.logo.layoutParams = lp
    }

    /**
     * Raises ten views to full opacity; each animation lasts 50 ms and all start together.
     */
    private fun showScreen() {
        binding.oval1.animate().alpha(1.0f).duration = 50
        binding.line1.animate().alpha(1.0f).duration = 50
        binding.oval2.animate().alpha(1.0f).duration = 50
        binding.line2.animate().alpha(1.0f).duration = 50
        binding.oval3.animate().alpha(1.0f).duration = 50
        binding.almostThere.animate().alpha(1.0f).duration = 50
        binding.signupAsCollaborator.animate().alpha(1.0f).duration = 50
        binding.viewGoogleSignIn.animate().alpha(1.0f).duration = 50
        binding.googleSignIn.animate().alpha(1.0f).duration = 50
        binding.googleIcon.animate().alpha(1.0f).duration = 50
    }

    /**
     * Options request the business.manage scope, a server auth code and the email;
     * onActivityResult later checks for that scope.
     */
    private fun setGoogleAccount() {
        val signInOptions: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                // Add Scope for managing the user's business profile.
                .requestScopes(Scope("https://www.googleapis.com/auth/plus.business.manage"))
                // Request authorization code to turn into access token.
                .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                // Request Email.
                .requestEmail()
                .build()
        googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this)
        // Build GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(this, signInOptions)
    }

    /**
     * Signs googleSignInClient out; the call is asynchronous and callers go on without waiting.
     */
    private fun signOutGoogle() {
        googleSignInClient.signOut().addOnCompleteListener {

        }.addOnCanceledListener {

        }
    }

    /**
     * One-tap sign-in offering saved passwords and Google ID tokens from any device account, with
     * no auto-select. Success launches the picker with REQ_ONE_TAP; failure is recorded in
     * Crashlytics and shown as an unavailable snackbar; a cancel or a send error just dismisses
     * the dialog.
     */
    private fun signInGoogleWithOneTab() {
        loadingDialog.show()
        oneTabClient = Identity.getSignInClient(this)
        signInRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    // Your server's client ID, not your Android client ID.
                    .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    // Show all accounts on the device.
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            ).setAutoSelectEnabled(false).build()
        oneTabClient.beginSignIn(signInRequest).addOnSuccessListener(this) { result ->
            try {
                startIntentSenderForResult(
                    result.pendingIntent.intentSender, REQ_ONE_TAP,null, 0, 0, 0, null)
            } catch (e: IntentSender.SendIntentException) {
                loadingDialog.dismiss()
            }
        }.addOnFailureListener(this) { e ->
            Firebase.crashlytics.setCustomKeys {
                key("Google one-tap login", e.toString())
            }
            Firebase.crashlytics.recordException(Exception("Google one-tap login"))
            loadingDialog.dismiss()
            Snackbar.make(binding.root, getString(R.string.unavailable), Snackbar.LENGTH_SHORT).apply {
                this.setTextColor(ContextCompat.getColor(this@RegisterActivity, R.color.white))
                this.setBackgroundTint(ContextCompat.getColor(this@RegisterActivity, R.color.purple_6b))
            }.show()
        }.addOnCanceledListener(this) {
            loadingDialog.dismiss()
        }
    }

    /**
     * First Credential Manager attempt: asks for a Google ID token from any account on the device;
     * its id is stored in email and passed to singInGoogle.
     */
    private fun authenticateGoogleWithIdOption() {
        // Instantiate a Google ID Option.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
        // Use the instance to create a CredentialRequest.
        lifecycleScope.launch(Dispatchers.Main) {
            try{
                val request: GetCredentialRequest = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()
                val credentialManager = CredentialManager.create(this@RegisterActivity)
                val result = credentialManager.getCredential(this@RegisterActivity, request)
                val credential = result.credential

                email = GoogleIdTokenCredential.createFrom(credential.data).id
                singInGoogle(email?:"")
            } catch (e: Exception) {
                loadingDialog.dismiss()
                // No usable credential: the dialog is shown again and the Sign in with Google
                // option is tried instead; other errors only dismiss it.
                if(e is NoCredentialException) {
                    loadingDialog.show()
                    authenticateWithGoogleOption()
                }
                e.printStackTrace()
            }
        }
    }

    /**
     * Fallback from authenticateGoogleWithIdOption using the Sign in with Google option with a
     * fresh random nonce; on success it continues exactly like the first attempt.
     */
    fun authenticateWithGoogleOption() {

        // Use the instance to create a CredentialRequest.
        val googleIdOption = GetSignInWithGoogleOption.Builder("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .setNonce(UUID.randomUUID().toString())
            .build()

        lifecycleScope.launch(Dispatchers.Main) {
            try{
                val request: GetCredentialRequest = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()
                val credentialManager = CredentialManager.create(this@RegisterActivity)
                val result = credentialManager.getCredential(this@RegisterActivity, request)
                val credential = result.credential

                email = GoogleIdTokenCredential.createFrom(credential.data).id
                singInGoogle(email?:"")
            } catch (e: Exception) {
                loadingDialog.dismiss()
                e.printStackTrace()
            }
        }
    }

    /**
     * Same flow limited to accounts already authorized for the app, with a random nonce; its
     * coroutine runs in the ViewModel's scope rather than the activity's.
     */
    private fun signInWithGoogleCredential() {

        // Instantiate a Google ID Option.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(true)
            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .setNonce(UUID.randomUUID().toString())
            .build()

        // Use the instance to create a CredentialRequest.
        collaboratorsViewModel.viewModelScope.launch(Dispatchers.Main) {
            try{
                val request: GetCredentialRequest = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()
                val credentialManager = CredentialManager.create(this@RegisterActivity)
                val result = credentialManager.getCredential(this@RegisterActivity, request)
                val credential = result.credential

                singInGoogle(GoogleIdTokenCredential.createFrom(credential.data).id)
            } catch (e: Exception) {
                loadingDialog.dismiss()
                e.printStackTrace()
            }
        }
    }

    /**
     * Starts the GoogleSignIn intent for the given account name with the business scope, server
     * auth code and email requested, using a fresh client separate from googleSignInClient. The
     * result comes back in onActivityResult under GOOGLE_SIGN_IN.
     */
    fun singInGoogle(email: String) {
        loadingDialog.show()

        val signInOptions: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                // Add Scope for managing the user's business profile.
                .requestScopes(Scope("https://www.googleapis.com/auth/plus.business.manage"))
                // Request authorization code to turn into access token.
                .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                // Request Email.
                .requestEmail()
                .setAccountName(email)
                .build()

        GoogleSignIn.getLastSignedInAccount(this)

        // Build GoogleSignInClient with the options specified by gso.
        val client = GoogleSignIn.getClient(this, signInOptions)
        val signInIntent: Intent = client.signInIntent
        startActivityForResult(signInIntent, GOOGLE_SIGN_IN)
    }

    /**
     * Title-less, transparent-background, non-cancelable dialog using the dialog_loading layout.
     */
    private fun setLoadingDialog() {
        loadingDialog = Dialog(this)
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        loadingDialog.setCancelable(false)
    }

    /**
     * Bound to this activity's lifecycle, so results are delivered only while it is at least
     * started; each result dismisses the loading dialog.
     */
    private fun observeAcceptCollaboratorInvitation() {
        collaboratorsViewModel.acceptInvitationLiveData.observe(this, Observer {
            loadingDialog.dismiss()
            // A non-null access token is the success test; anything else is treated as an error.
            if (it.data?.authentication?.accessToken != null) {
                sharedPreferences.edit().apply {
                    // Stored with the scheme prefix, so token abc is saved as Bearer abc.
                    this.putString("access_token", "Bearer ${it.data?.authentication?.accessToken}")
                    this.putString("user_id", it.data?.authentication?.userID)
                    this.putString("profile_picture", profilePictureUrl)
                    this.putString("first_name", firstName)
                    this.putString("last_name", lastName)
                    this.putString("ACTIVITY_ID", null)
                    this.putString("google_email", email)
                    // This is Editor.apply, which writes asynchronously; the outer apply is
                    // Kotlin's scope function.
                    this.apply()
                }
                showActivityLinked()
            } else {
                // Exact match on the server message; any other text falls through to the toast.
                when (it.error?.message) {
                    "The token is expired" -> {
                        showInvitationWarnDialog(
                            resources.getString(R.string.invitation_already_accepted),
                            resources.getString(R.string.invitation_not_available)
                        )
                    }
                    else -> {
                        // Uses ViewHelper's server error text when it gives one, else the generic
                        // invitation error string.
                        showToastMessage(
                            ViewHelper.fetchServerError(it, it?.data?.message)
                                ?: resources.getString(R.string.invitation_error)
                        )
                    }
                }
            }
        })
    }

    /**
     * Opens MainActivity with the clear-task and clear-top flags and finishes this activity.
     */
    private fun authenticateAccess() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Adds the fragment over the container and puts the transaction on the back stack, so Back
     * removes it and returns here.
     */
    private fun showActivityLinked() {
        supportFragmentManager.beginTransaction().apply {
            add(
                R.id.fragment_container_view,
                ActivityLinkedFragment.newInstance(),
                "activity_linked_fragment"
            )
            setReorderingAllowed(true)
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Builds a new bottom sheet on each call; its close button dismisses it.
     */
    private fun showInvitationWarnDialog(title: String, subtitle: String) {
        val binding = DialogInvitationWarnBinding.inflate(LayoutInflater.from(this))
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(binding.root)
        binding.title.text = title
        binding.subtitle.text = subtitle
        binding.close.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }

    /**
     * Cancels the previous toast first, so messages replace each other instead of queuing.
     */
    private fun showToastMessage(message: String) {
        toast?.cancel()
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Adds the business-linking fragment with the email, the number 13 and invitationToken, on the
     * back stack like showActivityLinked.
     */
    private fun connectBusinessActivity(userEmail: String){
        supportFragmentManager.beginTransaction().apply {
            add(
                R.id.fragment_container_view,
                ConnectBusinessActivityFragment.newInstance(
                    userEmail,
                    13,
                    invitationToken
                ),
                "connect_business_activity_fragment"
            )
            setReorderingAllowed(true)
            addToBackStack(null)
            commit()
        }
    }
}
