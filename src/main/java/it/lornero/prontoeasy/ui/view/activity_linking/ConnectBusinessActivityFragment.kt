/*
 * Connects a Google account for one of two flows chosen by the access-type argument: manager
 * login, or acceptance of a collaborator invitation. The connect button starts Google sign-in for
 * the email passed in. onActivityResult then reads the account, fetches the Firebase messaging
 * token and sends the matching request through LoginGoogleManagerViewModel or
 * CollaboratorsViewModel. Observers registered in onViewCreated get the replies, store the session
 * in shared preferences and add ActivityLinkedFragment on success, or show an error. A
 * non-cancelable loading dialog stays up from the click until a failure path or an observer
 * dismisses it.
 */
package it.lornero.prontoeasy.ui.view.activity_linking

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionInflater
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.FirebaseMessaging
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.Icon
import it.lornero.prontoeasy.data.model.ProgressBarItem
import it.lornero.prontoeasy.data.model.authentication.google_manager.LoginGoogleManagerModelRequest
import it.lornero.prontoeasy.data.model.collaborators.RegisterModelRequest
import it.lornero.prontoeasy.databinding.DialogInvitationWarnBinding
import it.lornero.prontoeasy.databinding.FragmentConnectBusinessActivityBinding
import it.lornero.prontoeasy.ui.viewmodel.CollaboratorsViewModel
import it.lornero.prontoeasy.ui.viewmodel.LoginGoogleManagerViewModel
import it.lornero.prontoeasy.utils.DashedLineView
import it.lornero.prontoeasy.utils.ViewHelper
import kotlin.jvm.JvmStatic

/**
 * Hold the same strings as the argument keys, but newInstance and onCreate write and read them as
 * literals.
 */
private const val INVITATION_TOKEN = "invitation_token"

private const val ACCESS_TYPE = "access_type"

/**
 * Request code passed to startActivityForResult in singInGoogle and matched in onActivityResult.
 */
private const val GOOGLE_SIGN_IN = 1007

private const val USER_EMAIL = "user_email"

/**
 * REGISTER and LOGIN hold the values that onActivityResult compares accessType against as
 * literals: 13 accepts an invitation and 11 logs a manager in.
 */
private const val REGISTER = 13

private const val LOGIN = 11

class ConnectBusinessActivityFragment : Fragment() {
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access, which
     * is the observer registration in onViewCreated.
     */
    private val loginGoogleManagerViewModel : LoginGoogleManagerViewModel by lazy {
        ViewModelProvider(this)[LoginGoogleManagerViewModel::class.java]
    }

    private val collaboratorsViewModel : CollaboratorsViewModel by lazy {
        ViewModelProvider(this)[CollaboratorsViewModel::class.java]
    }

    /**
     * Account name preselected for Google sign-in; while it is null, the connect button does
     * nothing.
     */
    private var userEmail: String? = null

    private var invitationToken: String? = null

    /**
     * Chooses the request sent after sign-in; it is 0 when the argument is missing, which matches
     * neither branch.
     */
    private var accessType : Int = 0

    private var _binding: FragmentConnectBusinessActivityBinding? = null

    private val binding get() = _binding

    /**
     * Built in onViewCreated, shown on connect, and dismissed by each failure path and by both
     * observers.
     */
    private var loadingDialog: Dialog? = null

    /**
     * Built in setGoogleAccount and used only by signOutGoogle.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * Seeded with the last signed-in account, then replaced by the account that sign-in returns.
     */
    private var googleSignInAccount: GoogleSignInAccount? = null

    private var sharedPreferences: SharedPreferences? = null

    /**
     * Kept so that a new toast can cancel the one still on screen.
     */
    private var toast: Toast? = null

    /**
     * profilePictureUrl and email are captured from the sign-in account and written to preferences
     * only when the server returns an access token.
     */
    private var profilePictureUrl :String? = null

    private var email :String? = null

    companion object {
        @JvmStatic
        fun newInstance(userEmail: String, accessType: Int, invitationToken: String?): ConnectBusinessActivityFragment {
            val fragment = ConnectBusinessActivityFragment()
            val args = Bundle()
            args.putString("user_email", userEmail)
            args.putInt("access_type", accessType)
            args.putString("invitation_token", invitationToken)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userEmail = it.getString("user_email")
            accessType = it.getInt("access_type")
            invitationToken = it.getString("invitation_token")
        }
        // Opened in onCreate, so it exists before any sign-in result or observer writes session
        // data.
        sharedPreferences = context?.getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        setScreenTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentConnectBusinessActivityBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is created before the observers, so their dismiss calls find it. The
        // observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again with each new view.
        setLoadingDialog()
        setGoogleAccount()
        observingLoginGoogleManager()
        observeAcceptCollaboratorInvitation()
    }

    override fun onResume() {
        super.onResume()

        createProgressbar()

        binding?.root?.let { v ->
            v.setOnApplyWindowInsetsListener { view, windowInsets ->
                val insets: Insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view)
                    .getInsets(WindowInsetsCompat.Type.systemBars())
                // Keep the connect button above the system navigation bar
                binding?.connectGoogle?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = insets.bottom + resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._49sdp)
                }
                windowInsets
            }
        }
        // Re-set on every resume; the later listener replaces the earlier one.
        handleConnectBtn()
    }

    /**
     * getResult throws ApiException when sign-in fails; that signs out and hides the dialog. On
     * success the names are saved at once, then the messaging token is fetched asynchronously. A
     * failed fetch hides the dialog and stops. A successful fetch stores the token and sends the
     * request for accessType, and the dialog stays up until the matching observer hides it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                googleSignInAccount = task.getResult(ApiException::class.java)
                profilePictureUrl = googleSignInAccount?.photoUrl.toString()
                val fName = googleSignInAccount?.givenName.toString()
                val lName = googleSignInAccount?.familyName.toString()
                email = googleSignInAccount?.email
                // Google's names are saved before the server replies; on manager success they are
                // overwritten with the names the server returns.
                saveProfile(fName, lName)

                FirebaseMessaging.getInstance().token.addOnCompleteListener { task1 ->
                    if (!task1.isSuccessful) {
                        loadingDialog?.dismiss()
                        return@addOnCompleteListener
                    }

                    val deviceToken = task1.result
                    // Stored before the request is sent, whatever the server answers.
                    sharedPreferences?.edit()?.putString("firebase_token", deviceToken)?.apply()

                    when (accessType) {
                        // Manager login
                        11 -> {
                            // Missing account fields go out as empty strings here, while the
                            // invitation branch passes them through as null.
                            loginGoogleManagerViewModel.loginGoogleManager(
                                LoginGoogleManagerModelRequest(
                                    googleId = googleSignInAccount?.id ?: "",
                                    googleAuthCode = googleSignInAccount?.serverAuthCode ?: "",
                                    email = googleSignInAccount?.email ?: "",
                                    firebaseToken = deviceToken!!,
                                    scope = "prontoeasy-android-app"
                                )
                            )
                        }

                        // Collaborator invitation
                        13 -> {
                            collaboratorsViewModel.acceptInvitation(
                                RegisterModelRequest(
                                    invitationToken = invitationToken,
                                    googleId = googleSignInAccount?.id,
                                    googleCode = googleSignInAccount?.serverAuthCode,
                                    firstName = googleSignInAccount?.givenName,
                                    lastName = googleSignInAccount?.familyName,
                                    email = googleSignInAccount?.email,
                                    firebaseToken = deviceToken,
                                    scope = "prontoeasy-android-app"
                                )
                            )
                        }
                    }
                }

            } catch (e: ApiException) {
                signOutGoogle()
                loadingDialog?.dismiss()
            }
        }
    }

    private fun observingLoginGoogleManager() {
        // Success means data holds a non-null access token. The token is saved with a Bearer
        // prefix, together with the user id, picture URL and Google email, and
        // ActivityLinkedFragment is added. Any other reply, a null value included, shows the
        // server error as a toast when one is found, opens the support dialog whose action calls
        // whatsAppContact, and signs out of Google.
        loginGoogleManagerViewModel.loginGoogleManagerLiveData.observe(viewLifecycleOwner) {
            loadingDialog?.dismiss()
            when {
                it?.data?.accessToken != null -> {
                    val editor = sharedPreferences?.edit()
                    editor?.putString("access_token", "Bearer ${it.data!!.accessToken}")
                    editor?.putString("user_id", it.data!!.userId)
                    editor?.putString("profile_picture", profilePictureUrl)
                    // saveProfile puts and applies the server's names through its own editor; this
                    // editor's values are applied below.
                    saveProfile(it.data!!.fName, it.data!!.lName)
                    editor?.putString("google_email", email)

                    // apply writes to disk asynchronously, but later reads of these preferences
                    // see the new values at once.
                    editor?.apply()

                    showActivityLinked()
                }
                else -> {
                    val errorMessage = ViewHelper.fetchServerError(it, null)
                    errorMessage?.let { message -> showToastMessage(message) }
                    context?.let { ctx ->
                        ViewHelper.showSupportDialog(
                            context = ctx,
                            icon = Icon(
                                icon = R.drawable.ic_remove_outlined,
                                width = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp),
                                height = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._60sdp)
                            ),
                            title = resources.getString(R.string.email_not_registered),
                            subtitle = resources.getString(R.string.contact_support),
                            onAction = ::whatsAppContact
                        )
                    }
                    signOutGoogle()
                }
            }
        }
    }

    private fun observeAcceptCollaboratorInvitation() {
        // Success needs a non-null access token under data.authentication; writing ACTIVITY_ID as
        // null clears any stored activity id.
        collaboratorsViewModel.acceptInvitationLiveData.observe(viewLifecycleOwner) {
            loadingDialog?.dismiss()
            when {
                it?.data?.authentication?.accessToken != null -> {
                    val editor = sharedPreferences?.edit()
                    editor?.putString("access_token", "Bearer ${it.data!!.authentication.accessToken}")
                    editor?.putString("user_id", it.data!!.authentication.userID)
                    editor?.putString("profile_picture", profilePictureUrl)
                    editor?.putString("ACTIVITY_ID", null)
                    editor?.putString("google_email", email)

                    editor?.apply()

                    showActivityLinked()
                }
                else -> {
                    // Only this exact server message opens the sheet saying the invitation was
                    // already accepted. Any other error shows, as a toast, the text from
                    // ViewHelper.fetchServerError (given data.message as its second argument), or
                    // the generic invitation error when that returns null.
                    if (it.error?.message.equals("The token is expired")) {
                        showInvitationWarnDialog(
                            title = resources.getString(R.string.invitation_already_accepted),
                            subtitle = resources.getString(R.string.invitation_not_available)
                        )
                    } else {
                        val message = ViewHelper.fetchServerError(it, it.data?.message) ?: resources.getString(R.string.invitation_error)
                        showToastMessage(message)
                    }
                }
            }
        }
    }

    /**
     * Step one COMPLETED, step two CURRENT, step three BLANK; the icon styling and the choice
     * between solid and dashed lines both follow these statuses.
     */
    private fun createProgressItems(): MutableList<ProgressBarItem> {
        val items : MutableList<ProgressBarItem> = mutableListOf()
        items.add(
            ProgressBarItem(
                title = resources.getString(R.string.access),
                status = ProgressBarItem.Status.COMPLETED
            )
        )
        items.add(
            ProgressBarItem(
                title = resources.getString(R.string.activity_connection),
                status = ProgressBarItem.Status.CURRENT
            )
        )
        items.add(
            ProgressBarItem(
                title = resources.getString(R.string.end),
                status = ProgressBarItem.Status.BLANK
            )
        )
        return items
    }

    /**
     * Passes over progressLayout: circles with titles, links between neighbouring circles, a
     * spread horizontal chain, a line before each circle, then a trailing line. The reads at size
     * - 1 rely on the fixed three-item list being non-empty.
     */
    private fun createProgressbar() {
        // createProgressbar runs on every onResume, so the views of the last run are removed
        // before new ones are added.
        if (binding == null) return
        binding?.progressLayout?.removeAllViews()
        val circleSize = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp)
        val constraintSet = ConstraintSet()
        val circleAndTitleList: MutableList<View> = mutableListOf()
        val items = createProgressItems()

        // Step circles with their titles below
        repeat(items.size) {
            val view = ImageView(requireContext())
            // ConstraintSet links views by id, so each new view needs a fresh one.
            view.id = View.generateViewId()
            val layoutParams = ConstraintLayout.LayoutParams(circleSize, circleSize).apply {
                topMargin = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._61sdp)
            }
            circleAndTitleList.add(view)
            binding?.progressLayout?.addView(view, layoutParams)

            val textview = TextView(requireContext())
            textview.id = View.generateViewId()
            val titleLayoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                topMargin = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
            }

            textview.text = items[it].title
            textview.setTextColor(ContextCompat.getColor(requireContext(), R.color.purple_6b))
            textview.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp).toFloat()
            )
            textview.gravity = Gravity.CENTER_HORIZONTAL
            binding?.progressLayout?.addView(textview, titleLayoutParams)

            // Cloned after both addView calls so the set holds the new views. The title is
            // centered under its circle and anchored to the layout's bottom.
            constraintSet.clone(binding?.progressLayout)
            constraintSet.connect(textview.id, ConstraintSet.START, view.id, ConstraintSet.START)
            constraintSet.connect(
                textview.id,
                ConstraintSet.END,
                view.id,
                ConstraintSet.END
            )
            constraintSet.connect(
                textview.id,
                ConstraintSet.TOP,
                view.id,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                textview.id,
                ConstraintSet.BOTTOM,
                binding?.progressLayout?.id!!,
                ConstraintSet.BOTTOM
            )
            constraintSet.applyTo(binding?.progressLayout)

            handleProgressItemUi(view, textview, items[it].status)
        }

        repeat(circleAndTitleList.size) { id ->
            constraintSet.clone(binding?.progressLayout)
            constraintSet.connect(
                circleAndTitleList[id].id,
                ConstraintSet.TOP,
                binding?.progressLayout?.id!!,
                ConstraintSet.TOP
            )
            // Trace for three circles: circle 0 starts at the parent start, circle 1 at circle 0's
            // end, circle 2 at circle 1's end. The END links mirror this, and circle 2 ends at the
            // parent end.
            constraintSet.connect(
                circleAndTitleList[id].id,
                ConstraintSet.START,
                if (id == 0) binding?.progressLayout?.id!! else circleAndTitleList[id - 1].id,
                if (id == 0) ConstraintSet.START else ConstraintSet.END
            )
            constraintSet.connect(
                circleAndTitleList[id].id,
                ConstraintSet.END,
                if (id + 1 == circleAndTitleList.size) binding?.progressLayout?.id!! else circleAndTitleList[id + 1].id,
                if (id + 1 == circleAndTitleList.size) ConstraintSet.END else ConstraintSet.START
            )
            constraintSet.applyTo(binding?.progressLayout)
        }

        constraintSet.clone(binding?.progressLayout)
        // CHAIN_SPREAD with null weights spaces the fixed-size circles evenly across the width.
        constraintSet.createHorizontalChain(
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT,
            circleAndTitleList.map { c -> c.id }.toIntArray(),
            null,
            ConstraintSet.CHAIN_SPREAD
        )
        constraintSet.applyTo(binding?.progressLayout)

        // Connecting lines before each circle: solid once reached, dashed otherwise
        repeat(items.size) { id ->
            val isCustomView = items[id].status != ProgressBarItem.Status.COMPLETED
                    && items[id].status != ProgressBarItem.Status.CURRENT
            val height = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp)
            val progressBarLine =
                if (isCustomView) DashedLineView(
                    requireContext(),
                    dashWidth = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
                    spaceWidth = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp),
                ) else View(
                    requireContext()
                )
            if (!isCustomView) {
                progressBarLine.setBackgroundResource(R.drawable.rectangle_corner_6)
                progressBarLine.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.purple_6b
                    )
                )
                // Widens the solid line by a tenth around its center, so its ends run slightly
                // under the adjacent circles.
                progressBarLine.scaleX = 1.1f
            }
            progressBarLine.id = View.generateViewId()
            // Width 0 is match-constraint: the line fills the space between its START and END
            // anchors.
            val layoutParams = ConstraintLayout.LayoutParams(0, height)
            // Index 0 puts the line first in drawing order, beneath the circles.
            binding?.progressLayout?.addView(progressBarLine, 0, layoutParams)
            constraintSet.clone(binding?.progressLayout)
            // Line i runs from the previous circle's end, or from the parent start when i = 0, to
            // circle i's start; TOP and BOTTOM tie to circle i to center it vertically.
            constraintSet.connect(
                progressBarLine.id,
                ConstraintSet.START,
                if (id == 0) binding?.progressLayout?.id!! else circleAndTitleList[id - 1].id,
                if (id == 0) ConstraintSet.START else ConstraintSet.END
            )
            constraintSet.connect(
                progressBarLine.id,
                ConstraintSet.END,
                circleAndTitleList[id].id,
                ConstraintSet.START
            )
            constraintSet.connect(
                progressBarLine.id,
                ConstraintSet.TOP,
                circleAndTitleList[id].id,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                progressBarLine.id,
                ConstraintSet.BOTTOM,
                circleAndTitleList[id].id,
                ConstraintSet.BOTTOM
            )
            constraintSet.applyTo(binding?.progressLayout)
        }
        // Trailing dashed line after the last circle
        val height = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp)
        // The trailing line is always dashed, whatever the statuses, and runs from the last
        // circle's end to the parent end.
        val lastCustomViewProgressBar = DashedLineView(
            requireContext(),
            dashWidth = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
            spaceWidth = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp),
        )
        lastCustomViewProgressBar.id = View.generateViewId()
        val layoutParams = ConstraintLayout.LayoutParams(0, height)
        binding?.progressLayout?.addView(lastCustomViewProgressBar, 0, layoutParams)
        constraintSet.clone(binding?.progressLayout)
        constraintSet.connect(
            lastCustomViewProgressBar.id,
            ConstraintSet.START,
            circleAndTitleList[circleAndTitleList.size - 1].id,
            ConstraintSet.END
        )
        constraintSet.connect(
            lastCustomViewProgressBar.id,
            ConstraintSet.END,
            binding?.progressLayout?.id!!,
            ConstraintSet.END
        )
        constraintSet.connect(
            lastCustomViewProgressBar.id,
            ConstraintSet.TOP,
            circleAndTitleList[circleAndTitleList.size - 1].id,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            lastCustomViewProgressBar.id,
            ConstraintSet.BOTTOM,
            circleAndTitleList[circleAndTitleList.size - 1].id,
            ConstraintSet.BOTTOM
        )
        constraintSet.applyTo(binding?.progressLayout)
    }

    /**
     * COMPLETED shows the check drawable; CURRENT shows a purple-tinted oval with a bold title;
     * BLANK shows a bordered oval, with circle and title at half opacity. Other statuses leave the
     * views as created. A failed font load is printed, and the previous typeface stays.
     */
    private fun handleProgressItemUi(view: ImageView, title: TextView, status: ProgressBarItem.Status) {
        when (status) {
            ProgressBarItem.Status.COMPLETED -> {
                view.setImageResource(R.drawable.ic_checked_25w_25h)
                try {
                    title.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            ProgressBarItem.Status.CURRENT -> {
                view.setBackgroundResource(R.drawable.oval)
                view.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.purple_6b
                    )
                )
                try {
                    title.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            ProgressBarItem.Status.BLANK -> {
                view.setBackgroundResource(R.drawable.oval_white_f6_border_purple)
                view.alpha = 0.5f
                try {
                    title.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                title.alpha = 0.5f
            }
            else -> {}
        }
    }

    private fun showActivityLinked() {
        // add keeps this fragment beneath the new one, and addToBackStack lets Back remove
        // ActivityLinkedFragment and show this screen again.
        val fragmentManager = requireActivity().supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
            .add(
                R.id.fragment_container_view,
                ActivityLinkedFragment.newInstance(),
                "activity_linked_fragment"
            )
            .setReorderingAllowed(true)
            .addToBackStack(null)
        transaction.commit()
    }

    private fun handleConnectBtn() {
        binding?.connectGoogle?.setOnClickListener {
            // Without an email nothing happens, and the loading dialog is not shown.
            userEmail?.let {
                loadingDialog?.show()
                singInGoogle(it)
            }
        }
    }

    private fun singInGoogle(emailFromManager: String) {
        context?.run {
            // Requests the extra scope set here, a server auth code without forcing a
            // refresh-token code, and the email, and preselects the account named by
            // emailFromManager.
            val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(Scope("https://www.googleapis.com/auth/plus.business.manage"))
                .requestServerAuthCode(
                    "SERVER_CLIENT_ID_PLACEHOLDER.apps.googleusercontent.com",
                    false
                )
                .requestEmail()
                .setAccountName(emailFromManager).build()
            GoogleSignIn.getLastSignedInAccount(this)
            val client = GoogleSignIn.getClient(this, signInOptions)
            val signInIntent: Intent = client.signInIntent
            // The result comes back to onActivityResult under GOOGLE_SIGN_IN.
            startActivityForResult(signInIntent, GOOGLE_SIGN_IN)
        }
    }

    private fun setLoadingDialog() {
        context?.let {
            loadingDialog = Dialog(it)
            // No title, a transparent background and no cancel, so only code can hide it.
            loadingDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            loadingDialog?.setContentView(R.layout.dialog_loading)
            loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            loadingDialog?.setCancelable(false)
        }
    }

    private fun setGoogleAccount() {
        // Unlike singInGoogle's options, these preset no account name.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(Scope("https://www.googleapis.com/auth/plus.business.manage"))
            .requestServerAuthCode("SERVER_CLIENT_ID_PLACEHOLDER.apps.googleusercontent.com")
            .requestEmail().build()
        context?.let {
            googleSignInAccount = GoogleSignIn.getLastSignedInAccount(it)
            googleSignInClient = GoogleSignIn.getClient(it, gso)
        }
    }

    private fun saveProfile(fName: String?, lName: String?) {
        // Each non-null name is put and applied on its own; a null name leaves the stored value
        // unchanged.
        val editor = sharedPreferences?.edit()
        if (fName != null) editor?.putString("first_name", fName)?.apply()
        if (lName != null) editor?.putString("last_name", lName)?.apply()
    }

    private fun signOutGoogle() {
        googleSignInClient?.signOut()
    }

    private fun showToastMessage(message: String) {
        // Cancelling first replaces a visible toast instead of queueing the new one behind it.
        toast?.cancel()
        context?.let { toast = Toast.makeText(it, message, Toast.LENGTH_SHORT) }
        toast?.show()
    }

    /**
     * Public so it can be passed as ::whatsAppContact to the support dialog; it opens a WhatsApp
     * send URL for a fixed number through ACTION_VIEW.
     */
    fun whatsAppContact() {
        val phoneNumber = "+390200000000"
        val intent = Intent(Intent.ACTION_VIEW)
        val url = "https://api.whatsapp.com/send?phone=$phoneNumber"
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * Called from onCreate, so the 300 ms slide is in place before the view enters.
     */
    private fun setScreenTransition() {
        val inflater = TransitionInflater.from(requireContext())
        val transition = inflater.inflateTransition(R.transition.slide_right)
        transition?.duration = 300
        enterTransition = transition
    }

    /**
     * Bottom sheet showing the given texts; its close button dismisses it.
     */
    private fun showInvitationWarnDialog(title: String, subtitle: String) {
        context?.let {
            val warningDialogueBinding = DialogInvitationWarnBinding.inflate(LayoutInflater.from(it))
            val warningDialog = BottomSheetDialog(it)
            warningDialog.setContentView(warningDialogueBinding.root)

            warningDialogueBinding.title.text = title
            warningDialogueBinding.subtitle.text = subtitle

            warningDialogueBinding.close.setOnClickListener {
                warningDialog.dismiss()
            }
            warningDialog.show()
        }
    }
}
