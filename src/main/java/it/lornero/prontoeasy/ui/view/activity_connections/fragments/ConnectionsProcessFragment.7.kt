package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import android.app.Dialog
import android.content.IntentSender
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.NoCredentialException
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.connection.ConnectionProgress
import it.lornero.prontoeasy.databinding.DialogNotifyViiBinding
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConnectionsProcessFragment : Fragment() {

    companion object {
        private val TAG: String = ConnectionsProcessFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(connectionIndex: Int, oldInstance: String? = null): ConnectionsProcessFragment =
            ConnectionsProcessFragment().apply {
                arguments = Bundle().apply {
                    putInt("connection_index", connectionIndex)
                    // oldInstance may be null, and the key is then stored with a null value.
                    putString("old_instance", oldInstance)
                }
            }
    }

    private lateinit var oneTabClient: SignInClient
    private lateinit var signInRequest: BeginSignInRequest
    private lateinit var googleSignInClient: GoogleSignInClient
    private var googleSignInAccount: GoogleSignInAccount? = null

    private lateinit var loadingDialog: Dialog

    var connectionIndex: Int = 0

    private fun showRequestSentDialog(connectionEmail: String) {
        // When the fragment is detached, no dialog is shown and the flow does not advance.
        val context = context ?: return
        val binding: DialogNotifyViiBinding = DialogNotifyViiBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        // The width is 90% of the screen, e.g. 1080 px gives 972 px, and the height follows the
        // content.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window lets the layout's own background and corners show.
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
        binding.infoIi.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
        }
        // If the font cannot be loaded, the email keeps the default typeface and the dialog still
        // opens.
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
        // This runs however the dialog closes: the confirm button, back, or a touch outside.
        // connectionIndex must be a valid index into socialConnectionsProgress, or this throws
        // before forwardConnection() runs.
        dialog.setOnDismissListener {
            getConnectionsViewModel().socialConnectionsProgress[connectionIndex].setProgress(
                ConnectionProgress.ProgressStatus.PENDING
            )
            forwardConnection()
        }
        // With cancel hidden, confirm is the only button, and every close goes through the dismiss
        // listener.
        binding.cancel.visibility = View.GONE
        dialog.show()
    }

    private fun signOutGoogle() {
        // Both clients are signed out. The outcome is only logged, and a failure is not reported.
        oneTabClient.signOut()
        googleSignInClient.signOut()
            .addOnCompleteListener {
                Log.d(TAG, "Sign out completed")
            }
            .addOnCanceledListener {
                Log.d(TAG, "Sign out canceled")
            }
    }

    private fun setGoogleAccount() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/plus.business.manage"))
            .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()

        // This is null when no account has signed in on this device yet.
        googleSignInAccount = GoogleSignIn.getLastSignedInAccount(requireContext())

        // Initialize the sign-in clients.
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
        oneTabClient = Identity.getSignInClient(requireContext())
    }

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
                    // The chooser's result comes back through onActivityResult with request code
                    // 1213. Only launch errors are handled here.
                    startIntentSenderForResult(
                        result.pendingIntent.intentSender, 1213,
                        null, 0, 0, 0, null
                    )
                } catch (e: IntentSender.SendIntentException) {
                    Log.d(TAG, "error: ${e.message}")
                    loadingDialog.dismiss()
                    getBinding().loading.visibility = View.GONE
                    getBinding().loading.cancelAnimation()
                }
            }
            .addOnFailureListener(requireActivity()) { e ->
                Log.d(TAG, "OnFailureListener: $e")
                showToastMessage(getString(R.string.unavailable))
                loadingDialog.dismiss()
                getBinding().loading.visibility = View.GONE
                getBinding().loading.cancelAnimation()
            }
            .addOnCanceledListener(requireActivity()) {
                Log.d(TAG, "OnCanceled")
                loadingDialog.dismiss()
                getBinding().loading.visibility = View.GONE
                getBinding().loading.cancelAnimation()
            }
    }

    private fun authenticateGoogleWithIdOption() {
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()

        // The coroutine lives in the view model's scope, so it can outlive this fragment's view.
        // That is why context is read again inside it.
        getConnectionRequestViewModel().viewModelScope.launch(Dispatchers.Main) {
            try {
                val request = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()
                // If the fragment is detached, the coroutine returns without a credential and
                // without hiding the loader or dialog.
                val context = context?:return@launch
                val result = CredentialManager.create(context).getCredential(
                    request = request,
                    context = context
                )
                // createFrom throws if the returned credential is not a Google ID token
                // credential. The catch below handles that like any other failure.
                val googleIdTokenCredential = GoogleIdTokenCredential
                    .createFrom(result.credential.data)

                val googleIdToken = googleIdTokenCredential.id
                singInGoogle(googleIdToken)
            } catch (e: Exception) {
                getBinding().loading.visibility = View.GONE
                getBinding().loading.cancelAnimation()
                loadingDialog.dismiss()
                // Only NoCredentialException falls back to the Sign in with Google option. The
                // cleanup above has just hidden the loader and dialog, so they are shown again for
                // the retry. Other errors stop here with everything hidden.
                if (e is NoCredentialException) {
                    getBinding().loading.visibility = View.VISIBLE
                    getBinding().loading.playAnimation()
                    loadingDialog.show()
                    authenticateWithGoogleOption()
                }
                e.printStackTrace()
            }
        }
    }

    private fun authenticateWithGoogleOption() {
        val signInWithGoogleOption = GetSignInWithGoogleOption.Builder("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .setNonce(UUID.randomUUID().toString()).build()
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(signInWithGoogleOption)
            .build()

        getConnectionRequestViewModel().viewModelScope.launch(Dispatchers.Main) {
            try {
                // Same early return as in authenticateGoogleWithIdOption: a detached fragment
                // leaves the loader and dialog as they are.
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
                getBinding().loading.visibility = View.GONE
                getBinding().loading.cancelAnimation()
            }
        }
    }
}
