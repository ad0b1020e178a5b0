package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.intuit.sdp.R.dimen._26sdp
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.connection.AppConnectionProgress
import it.lornero.prontoeasy.data.model.connection.ConnectionProgress
import it.lornero.prontoeasy.databinding.DialogConnectionRequestBinding
import it.lornero.prontoeasy.utils.ViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConnectionsProcessFragment : Fragment() {
    private lateinit var appAccessToken: String
    private var activityUUID: String? = null
    private lateinit var loadingDialog: Dialog
    private var callbackManager: CallbackManager? = null
    private var dialogConnectionRequestBinding: DialogConnectionRequestBinding? = null
    private var isKeyboardVisible = false
    private lateinit var oneTabClient: SignInClient
    /**
     * Ranges from 0 to the size of socialConnectionsProgress; the size means all connections are
     * finished.
     */
    var connectionIndex = 0
    private var googleSignInAccount: GoogleSignInAccount? = null
    /**
     * Tag of a previous instance of this fragment to remove once this one is shown; null means
     * nothing to remove.
     */
    private var oldInstance: String? = null

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  onViewCreated initializes the fragment's UI and viewmodel observers
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the edge-to-edge window inset listener
        val mainContent = binding.root
        handleWindowInsetsListener(mainContent)

        binding.navBack.setOnClickListener {
            navBack()
        }

        // If all connections completed, update UI accordingly
        if (connectionIndex == connectionsViewModel.socialConnectionsProgress.size) {
            handleFinalUI()
        }

        // Initialize progress bar references once UI is created
        createProgressbar()
        setGoogleAccount()
        observeGoogleBusinessAuthentication()
        observeFacebookBusinessAuthentication()
        observeInstagramBusinessAuthentication()
        observeTikTokAuthorization()
        observeTikTokCreatorInfo()
        observeTikTokConnection()
        observeTikTokLoading()
        observeConnectionRequest()

        // The observers above use loadingDialog. LiveData delivers only once the view lifecycle is
        // STARTED, after onViewCreated returns, so it is set in time.
        setLoadingDialog()
        // Proceed to next connection or complete process
        binding.btnContinue.setOnClickListener {
            // Force the UI increase the progress bar
            (connectionsViewModel.socialConnectionsProgress[connectionIndex] as AppConnectionProgress).progress =
                ConnectionProgress.ProgressStatus.COMPLETED
            forwardConnection()
        }

        // Remove the old fragment instance after a short delay
        if (oldInstance != null) {
            // The coroutine runs in the view model's scope, not the view's, so it still fires
            // after 400 ms even if this fragment has left. The delay lets this fragment show
            // before the old one is removed.
            connectionRequestViewModel.viewModelScope.launch(Dispatchers.Main) {
                delay(400)
                // parentFragmentManager throws IllegalStateException once this fragment is no
                // longer attached, so the removal is skipped rather than crashing.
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
        if (requestCode == 1007) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in fails or is cancelled. A successful
                // account with no server auth code still calls handleGoogleLogin, with an empty
                // code.
                googleSignInAccount = task.getResult(ApiException::class.java)
                val code = googleSignInAccount?.serverAuthCode ?: ""
                // appAccessToken is lateinit and must be set before a sign-in result arrives.
                handleGoogleLogin(appAccessToken, activityUUID, code)
            } catch (e: ApiException) {
                binding.loading.visibility = View.GONE
                binding.loading.cancelAnimation()
                loadingDialog.dismiss()

                showToastMessage(getResources().getString(R.string.login_failed))
            }

        }

        // Single Tap
        if (requestCode == 1213) {
            try {
                val credential = oneTabClient.getSignInCredentialFromIntent(data)
                val idToken = credential.id
                singInGoogle(idToken)
            } catch (e: Exception) {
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
        super.onResume()
        // Covers returning from an external sign-in screen with no result, which would otherwise
        // leave the loader spinning.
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
        super.onDetach()
        // Any mode other than MODE_NIGHT_YES, including follow-system, is forced to MODE_NIGHT_NO.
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
            val params = placeholder.layoutParams as ViewGroup.MarginLayoutParams
            val navigationBarsInsets =
                windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            // The placeholder takes the full system-bar bottom inset so content clears the
            // navigation bar.
            params.bottomMargin = navigationBarsInsets.bottom
            placeholder.layoutParams = params

            dialogConnectionRequestBinding?.let { dialogBinding ->
                dialogBinding.cancel?.let { cancelButton ->
                    val params = cancelButton.layoutParams as ViewGroup.MarginLayoutParams
                    // Keep the cancel button above the keyboard
                    params.bottomMargin =
                        requireContext().resources.getDimensionPixelSize(_26sdp) +
                                (windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime())
                                    .bottom * 1.0).toInt()
                    cancelButton.layoutParams = params
                }
            }


            // Check if the keyboard is visible based on insets
            isKeyboardVisible = windowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime())
            // Returned unconsumed so child views still receive the insets.
            insets
        }
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Observe viewmodel for progressing UI and navigation
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private fun observeGoogleBusinessAuthentication() {
        manageGoogleBusinessConnectionViewModel.authentication.observe(viewLifecycleOwner) {
            // Non-null locations alone counts as success, whatever the status says.
            if (it.data?.locations != null) {
                googleConnectionFragment()
            } else if(it.data?.status == "Error") {
                showToastMessage(it.data!!.message!!)
            } else {
                // fetchServerError may return null, in which case no toast is shown.
                val message = ViewHelper.fetchServerError(it, it.data?.message)
                message?.let { msg -> showToastMessage(msg) }
            }
        }

        // Loading
        manageGoogleBusinessConnectionViewModel.isLoading.observe(viewLifecycleOwner)
        { isLoading ->
            if (isLoading){
                // The Google and Facebook loaders share this dialog, so whichever flow reports
                // false first hides it for both.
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

}
