/*
 * Signs a manager in, either with a Google account or with email and password. A tap on the Google
 * view opens the account chooser, and the result comes back through onActivityResult, which sends
 * a request to the Google view model. The manual bottom sheet sends its request to the login view
 * model. Each view model's LiveData is observed in onCreate and feeds onGoogleLogin or
 * onManualLogin. Both handlers dismiss the loading dialog shown before the request, and on success
 * both call saveSession, which writes the preferences and replaces this task with MainActivity.
 * onGoogleLogin also reads googleSignInAccount, which onActivityResult stores beforehand.
 */
package it.lornero.prontoeasy.ui.view.login

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.Icon
import it.lornero.prontoeasy.data.model.authentication.LoginManagerModelResponse
import it.lornero.prontoeasy.data.model.authentication.google_manager.LoginGoogleManagerModelRequest
import it.lornero.prontoeasy.data.model.authentication.login.LoginModelRequest
import it.lornero.prontoeasy.data.model.authentication.login.LoginModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.databinding.ActivityLoginBinding
import it.lornero.prontoeasy.databinding.DialogManualLoginBinding
import it.lornero.prontoeasy.ui.view.main.MainActivity
import it.lornero.prontoeasy.ui.viewmodel.LoginGoogleManagerViewModel
import it.lornero.prontoeasy.ui.viewmodel.LoginViewModel
import it.lornero.prontoeasy.utils.ViewHelper

private const val LOGIN = 11
private const val REQ_ONE_TAP = 1209
/**
 * Request code matched in onActivityResult; results for any other code are ignored there.
 */
private const val GOOGLE_SIGN_IN = 1007

/**
 * Client label sent with every login, as the other sign-in screens send it.
 */
private const val LOGIN_SCOPE = "prontoeasy-android-app"

/**
 * Manager login: Google sign-in (app/auth/manager/login-google) or email and password from the
 * manual login dialog (app/auth/login). On success the token ("Bearer " prefixed) and the profile
 * are stored where the rest of the app reads them, and MainActivity opens the home screen.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class LoginActivity : Hilt_LoginActivity() {
    private lateinit var binding: ActivityLoginBinding

    /**
     * Null until the manual dialog is first opened. Each opening replaces it, so showLoginError
     * always writes into the latest dialog.
     */
    private var manualLoginBinding: DialogManualLoginBinding? = null

    private var manualLoginDialog: BottomSheetDialog? = null

    /**
     * The same preferences file supplies firebase_token for both requests and receives the session
     * in saveSession.
     */
    private lateinit var sharedPreferences: SharedPreferences

    private lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Stored before the Google request is sent, so onGoogleLogin can fill in names, email and
     * photo from the Google account.
     */
    private var googleSignInAccount: GoogleSignInAccount? = null

    lateinit var loadingDialog: Dialog

    /**
     * Kept so each new message cancels the one still showing instead of queuing behind it.
     */
    private var toast: Toast? = null

    /**
     * The ViewModel is created on first access, which is the observe call in onCreate.
     * ViewModelProvider returns the same instance after a configuration change.
     */
    private val loginGoogleManagerViewModel: LoginGoogleManagerViewModel by lazy {
        ViewModelProvider(this)[LoginGoogleManagerViewModel::class.java]
    }

    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        sharedPreferences = getSharedPreferences("APP_PREFERENCES_VII", MODE_PRIVATE)

        // MainActivity asks for the logo animation when it sends the user here at start.
        if (intent.getBooleanExtra("animate_logo", false)) animateLogo()

        // These two calls initialise googleSignInClient and loadingDialog. They are lateinit, so
        // any handler below that ran first would throw.
        setGoogleAccount()
        setLoadingDialog()

        binding.viewGoogleSignIn.setOnClickListener {
            // Dismissed by the failure paths in onActivityResult or by onGoogleLogin.
            loadingDialog.show()
            // Signing out first forces the account chooser instead of reusing the last account.
            googleSignInClient.signOut()
            startActivityForResult(googleSignInClient.signInIntent, GOOGLE_SIGN_IN)
        }
        binding.manualLogin.setOnClickListener { showManualLoginDialog() }

        // LoginObserver is typed Observer<Any?>, hence the casts. LiveData delivers a value it
        // already holds, for example after recreation, again when this observer becomes active.
        loginGoogleManagerViewModel.loginGoogleManagerLiveData.observe(this, LoginObserver { result ->
            @Suppress("UNCHECKED_CAST")
            onGoogleLogin(result as Resource<LoginManagerModelResponse>?)
        })
        loginViewModel.loginLiveData.observe(this, LoginObserver { result ->
            @Suppress("UNCHECKED_CAST")
            onManualLogin(result as Resource<LoginModelResponse>?)
        })
    }

    @Deprecated("Google sign-in returns its account through the activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // getResult throws ApiException when sign-in fails or the user backs out of the chooser.
        // That case goes to the catch block, which shows login_failed.
        if (requestCode != GOOGLE_SIGN_IN) return
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            googleSignInAccount = account
            val email = account?.email
            // The request needs an email, so an account without one stops here with its own error
            // message.
            if (account == null || email == null) {
                loadingDialog.dismiss()
                showToastMessage(getString(R.string.google_login_error))
                return
            }
            // A missing Google id or server auth code is sent as an empty string. A missing
            // Firebase token is also sent as an empty string here, while the manual request sends
            // null.
            loginGoogleManagerViewModel.loginGoogleManager(
                LoginGoogleManagerModelRequest(
                    googleId = account.id.orEmpty(),
                    googleAuthCode = account.serverAuthCode.orEmpty(),
                    email = email,
                    firebaseToken = sharedPreferences.getString("firebase_token", "").orEmpty(),
                    scope = LOGIN_SCOPE
                )
            )
        } catch (e: ApiException) {
            loadingDialog.dismiss()
            showToastMessage(getString(R.string.login_failed))
        }
    }

    /**
     * Success depends only on the response holding an access token. A null result, or one without
     * a token, takes the error branch.
     */
    private fun onGoogleLogin(result: Resource<LoginManagerModelResponse>?) {
        loadingDialog.dismiss()
        val response = result?.data
        if (response?.accessToken != null) {
            val account = googleSignInAccount
            // Names come from the server response first and fall back to the Google account. Email
            // and photo always come from the Google account.
            saveSession(
                accessToken = response.accessToken,
                userId = response.userId,
                firstName = response.fName ?: account?.givenName,
                lastName = response.lName ?: account?.familyName,
                email = account?.email,
                profilePicture = account?.photoUrl?.toString()
            )
        } else {
            // The server message is toasted only when fetchServerError returns one. The support
            // dialog opens for every failure, whatever its cause.
            ViewHelper.fetchServerError(result, null)?.let { showToastMessage(it) }
            ViewHelper.showSupportDialog(
                context = this,
                icon = Icon(
                    icon = R.drawable.ic_remove_outlined,
                    width = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp),
                    height = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp)
                ),
                title = getString(R.string.email_not_registered),
                subtitle = getString(R.string.contact_support),
                onAction = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+390200000000"))) }
            )
            // Drops the Google session after a rejected login.
            googleSignInClient.signOut()
        }
    }

    private fun showManualLoginDialog() {
        // Each call builds a new binding and sheet and replaces the stored references.
        val dialogBinding = DialogManualLoginBinding.inflate(LayoutInflater.from(this))
        manualLoginBinding = dialogBinding
        val dialog = BottomSheetDialog(this)
        manualLoginDialog = dialog
        dialog.setContentView(dialogBinding.root)
        dialogBinding.errorText.visibility = View.GONE
        dialogBinding.btnLogin.setOnClickListener {
            // The email is trimmed but the password is not, so spaces in a password are sent as
            // typed.
            val email = dialogBinding.emailEditText.text?.toString()?.trim().orEmpty()
            val password = dialogBinding.passwordEditText.text?.toString().orEmpty()
            // The message names the hint of the first empty field, checking email first. For
            // example, with both fields empty it names the email field.
            if (email.isEmpty() || password.isEmpty()) {
                showLoginError(getString(R.string.field_empty, (if (email.isEmpty()) dialogBinding.emailInputLayout else dialogBinding.passwordInputLayout).hint))
                return@setOnClickListener
            }
            dialogBinding.errorText.visibility = View.GONE
            loadingDialog.show()
            // Unlike the Google request, a missing Firebase token is sent as null here.
            loginViewModel.login(
                LoginModelRequest(
                    email = email,
                    password = password,
                    firebaseToken = sharedPreferences.getString("firebase_token", null),
                    scope = LOGIN_SCOPE
                )
            )
        }
        dialog.show()
    }

    /**
     * On failure, the first email error in the response is passed to fetchServerError. If that
     * returns null, the generic login_failed text is shown.
     */
    private fun onManualLogin(result: Resource<LoginModelResponse>?) {
        loadingDialog.dismiss()
        val response = result?.data
        if (response?.accessToken != null) {
            manualLoginDialog?.dismiss()
            // Manual login has no names or photo, so those values are passed as null.
            saveSession(
                accessToken = response.accessToken,
                userId = response.userID,
                firstName = null,
                lastName = null,
                email = response.email,
                profilePicture = null
            )
        } else {
            showLoginError(
                ViewHelper.fetchServerError(result, response?.errors?.email?.firstOrNull())
                    ?: getString(R.string.login_failed)
            )
        }
    }

    /**
     * Writes into the dialog's error text only once a dialog exists. The toast is shown in every
     * case.
     */
    private fun showLoginError(message: String) {
        manualLoginBinding?.errorText?.let {
            it.text = message
            it.visibility = View.VISIBLE
        }
        showToastMessage(message)
    }

    /**
     * Stores the session as the other screens read it, then opens the home screen.
     */
    private fun saveSession(
        accessToken: String,
        userId: String?,
        firstName: String?,
        lastName: String?,
        email: String?,
        profilePicture: String?
    ) {
        sharedPreferences.edit().apply {
            putString("access_token", "Bearer $accessToken")
            // Passing null to putString removes the key, so a manual login clears any first name,
            // last name or photo left by an earlier Google login. apply() updates the in-memory
            // preferences at once, so MainActivity can read them even before the write reaches
            // disk.
            putString("user_id", userId)
            putString("first_name", firstName)
            putString("last_name", lastName)
            putString("google_email", email)
            putString("profile_picture", profilePicture)
            apply()
        }
        val intent = Intent(this, MainActivity::class.java)
        // Clearing the task means back from the home screen does not return to the login.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * The logo is set to its start values before the animator runs, so it never appears at full
     * size first. It fades from 0 to 1 and grows from 60% to 100% over 666 ms.
     */
    private fun animateLogo() {
        binding.logo.alpha = 0f
        binding.logo.scaleX = 0.6f
        binding.logo.scaleY = 0.6f
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.logo, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(binding.logo, View.SCALE_X, 0.6f, 1f),
                ObjectAnimator.ofFloat(binding.logo, View.SCALE_Y, 0.6f, 1f)
            )
            duration = 666L
            start()
        }
    }

    /**
     * These options decide what the account in onActivityResult carries: the email it requires,
     * and the server auth code it sends as googleAuthCode.
     */
    private fun setGoogleAccount() {
        val signInOptions: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                // Add Scope for managing the user's business profile.
                .requestScopes(Scope("https://www.googleapis.com/auth/plus.business.manage"))
                // Request authorization code to turn into access token.
                .requestServerAuthCode(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        googleSignInClient = GoogleSignIn.getClient(this, signInOptions)
    }

    private fun setLoadingDialog() {
        loadingDialog = Dialog(this)
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)
        // A transparent window background lets only the layout's own shape show.
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Every path that shows it dismisses it.
        loadingDialog.setCancelable(false)
    }

    /**
     * Cancelling the previous toast keeps quick successive errors from stacking.
     */
    private fun showToastMessage(message: String) {
        toast?.cancel()
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast?.show()
    }
}
