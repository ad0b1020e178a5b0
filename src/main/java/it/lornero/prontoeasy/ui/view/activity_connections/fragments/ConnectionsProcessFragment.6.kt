package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.lornero.prontoeasy.data.model.Icon
import it.lornero.prontoeasy.data.model.connection.ConnectionProgress
import it.lornero.prontoeasy.databinding.DialogConnectionRequestBinding
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.DialogNotifyViBinding
import it.lornero.prontoeasy.ui.view.activity_connections.adapters.SummaryConnectionsAdapter
import it.lornero.prontoeasy.ui.view.activity_connections.decorations.SummaryConnectionDecoration
import it.lornero.prontoeasy.utils.ViewHelper
import it.lornero.prontoeasy.R

/**
 * Shows one step of the connection flow; connectionIndex must be a valid index into
 * getSocialConnectionsProgress(), which every logo lookup and the skip handler index directly.
 */
class ConnectionsProcessFragment : Fragment() {
    private var activityName: String = ""

    private var connectionIndex: Int = 0

    private lateinit var loadingDialog: Dialog

    private var isKeyboardVisible = false

    private var dialogConnectionRequestBinding: DialogConnectionRequestBinding? = null

    private fun showConnectToTikTok() {
        // connectionTitle is in both lists; showViews runs after setViewsGone, so it ends up
        // visible.
        ViewHelper.setViewsGone(
            listOf(
                binding.connectionTitle,
                binding.viewConnected,
                binding.connectedConnectionIcon,
                binding.connectionName,
                binding.icConnected,
                binding.alreadyConnected,
                binding.btnContinue
            )
        )

        ViewHelper.showViews(
            listOf(
                binding.connectionTitle,
                binding.viewConnect,
                binding.connectionIcon,
                binding.connectTo,
                binding.requestConnection,
                binding.skip
            )
        )

        val fullText = getString(R.string.connect_your_tiktok_to)
        // The bold and size spans cover the last activityName.length characters, so the format
        // must put activityName at the very end. With activityName "Foo" and a 26-char result, the
        // range is 23..26.
        val appName = String.format(fullText, activityName)

        val spannableTypeface = SpannableStringBuilder(appName).apply {
            // getFont can throw for a missing font. Then the title stays in the regular face, but
            // the size span below is still applied because it sits outside the try.
            try {
                val font = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
                if (font != null) {
                    setSpan(
                        CustomTypefaceSpan("", font),
                        appName.length - activityName.length,
                        appName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        spannableTypeface.setSpan(
            AbsoluteSizeSpan(
                requireContext().resources.getDimensionPixelSize(
                    com.intuit.sdp.R.dimen._18sdp
                )
            ),
            appName.length - activityName.length,
            appName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )



        binding.connectionTitle.text = spannableTypeface

        val profileConnection = requireContext().resources.getString(R.string.if_someone_has_your_tiktok_profile)
        val clickHereText = requireContext().resources.getString(R.string.click_here)

        val fullTextProfile = profileConnection + clickHereText

        val spannableWithClick = SpannableString(fullTextProfile)

        // Set underline
        val underlineSpan = UnderlineSpan()
        // Underline and click cover only the appended clickHereText, from profileConnection.length
        // to the end.
        spannableWithClick.setSpan(
            underlineSpan,
            profileConnection.length,
            fullTextProfile.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Set click behavior
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val requestTitle = requireContext().getString(R.string.enter_recipient_tiktok_profile)
                showRequestDialog(requestTitle)
            }

            // super sets the default link colour and underline first, then the colour is replaced.
            // If the fragment has no context, the default colour stays.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)

                // This is the app-wide setting, not the current configuration; every mode other
                // than MODE_NIGHT_NO takes the dark branch, including follow-system.
                val currentNightMode = AppCompatDelegate.getDefaultNightMode()

                this@ConnectionsProcessFragment.context?.let { theme ->
                    if (currentNightMode == AppCompatDelegate.MODE_NIGHT_NO) {
                        ds.color = ContextCompat.getColor(theme, R.color.grey_40)
                    } else {
                        ds.color = ContextCompat.getColor(theme, R.color.grey_da)
                    }
                }
            }
        }
        spannableWithClick.setSpan(
            clickableSpan,
            profileConnection.length,
            fullTextProfile.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Set TextView properties
        binding.requestConnection.text = spannableWithClick
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        binding.requestConnection.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        binding.viewConnect.setBackgroundResource(
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                R.drawable.rectangle_white_stroke_6_grey_8c
            } else {
                R.drawable.rectangle_black_21_stroke_2_corner_6_grey_40
            }
        )
        // Clearing the tint lets the drawable's own colours show.
        binding.viewConnect.backgroundTintList = null

        binding.viewConnect.setOnClickListener {
            loadingDialog.show()
            binding.loading.visibility = View.VISIBLE
            binding.loading.playAnimation()
            listenForTikTokAuthorize()
            authorizeTiktok()
        }

        val connectionLogo = connectionsViewModel.getSocialConnectionsProgress()[connectionIndex].connection.getLogo(
            Icon.LogoType.SMALL_ICON)

        // A null logo leaves the layout's default image.
        connectionLogo?.let {
            binding.connectionIcon.setImageResource(it)
        }

        binding.warning.visibility = View.GONE
        binding.connectTo.text = getString(R.string.login_with_tiktok)
        binding.connectTo.setTextColor(
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                ContextCompat.getColor(requireContext(), R.color.black_21)
            } else {
                ContextCompat.getColor(requireContext(), R.color.white)
            }
        )
        val skipText =getString(R.string.skip_connection_to_tiktok)
        val spannableStringSkip = SpannableString(skipText)

        spannableStringSkip.setSpan(
            UnderlineSpan(),
            0,
            skipText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.skip.text = spannableStringSkip
        binding.skip.setOnClickListener {
            val skipConnectionWarning = resources.getString(R.string.skip_connection_to_tiktok_warning)
            // handleSkipConnection runs only after the warning is confirmed; cancel just closes
            // it.
            skipConnection(skipConnectionWarning) {

                handleSkipConnection()
            }
        }
    }

    /**
     * Reverses the views of showConnectToTikTok; connectionTitle is again hidden and then shown,
     * so it stays visible.
     */
    private fun showTikTokConnected() {
        ViewHelper.setViewsGone(
            listOf(
                binding.connectionTitle,
                binding.viewConnect,
                binding.connectionIcon,
                binding.connectTo,
                binding.requestConnection,
                binding.skip
            )
        )
        ViewHelper.showViews(
            listOf(
                binding.connectionTitle,
                binding.viewConnected,
                binding.connectedConnectionIcon,
                binding.connectionName,
                binding.icConnected,
                binding.alreadyConnected,
                binding.btnContinue
            )
        )

        binding.connectionTitle.text = resources.getString(R.string.tiktok_connection)

        val connectionLogo = connectionsViewModel.getSocialConnectionsProgress()[connectionIndex].connection.getLogo(
            Icon.LogoType.SMALL_ICON
        )

        connectionLogo?.let { binding.connectedConnectionIcon.setImageResource(it) }
        binding.connectionName.text = resources.getString(R.string.tiktok)
    }

    /**
     * Both view groups are hidden. Skip here marks the step SKIPPED and moves on with no warning
     * dialog.
     */
    private fun passConnection() {
        ViewHelper.setViewsGone(
            listOf(
                binding.connectionTitle,
                binding.viewConnect,
                binding.connectionIcon,
                binding.connectTo,
                binding.requestConnection,
                binding.skip
            )
        )
        ViewHelper.setViewsGone(
            listOf(
                binding.connectionTitle,
                binding.viewConnected,
                binding.connectedConnectionIcon,
                binding.connectionName,
                binding.icConnected,
                binding.alreadyConnected,
                binding.btnContinue
            )
        )


        val skipText =getString(R.string.skip)
        val spannableStringSkip = SpannableString(skipText)
        spannableStringSkip.setSpan(
            UnderlineSpan(),
            0,
            skipText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.skip.text = spannableStringSkip
        binding.skip.setOnClickListener {
            // The status is set before forwarding, so it is recorded before the next step is
            // added.
            connectionsViewModel.getSocialConnectionsProgress()[connectionIndex].setProgress(
                ConnectionProgress.ProgressStatus.SKIPPED
            )
            forwardConnection()
        }

        handlePassUi(View.VISIBLE)

    }

    private fun showConnectionsSummary() {
        binding.connectionTitle.visibility = View.VISIBLE
        binding.connectionTitle.text =getString(R.string.connections_summary)

        binding.rvConnections.visibility = View.VISIBLE
        binding.rvConnections.layoutManager = LinearLayoutManager(requireContext())
        binding.rvConnections.adapter =
            SummaryConnectionsAdapter(connectionsViewModel.getSocialMediaConnections())
        // Each call adds one more decoration to the same RecyclerView.
        binding.rvConnections.addItemDecoration(SummaryConnectionDecoration())

        binding.btnReturn.visibility = View.VISIBLE
        // The bottom bar is restored before this step leaves the back stack.
        binding.btnReturn.setOnClickListener {
            bottomNavigationBarVisibilityViewModel.setBottomNavigationBarVisible()
            parentFragmentManager.popBackStack()
        }

        binding.warning.visibility = View.GONE
    }

    /**
     * Tags follow one scheme: the fragment for index i is tagged "i-1", and index 0 uses
     * "connections_process_fragment". For connectionIndex 2, nextIndex is 3, currentTag is "1" and
     * the new fragment's tag is "2".
     */
    fun forwardConnection() {
        val nextIndex = connectionIndex + 1
        val currentTag = if (connectionIndex == 0) "connections_process_fragment" else (connectionIndex - 1).toString()
        val newTag = connectionIndex.toString()
        val newFragment = newInstance(nextIndex, currentTag)

        parentFragmentManager.commit {
            // add keeps this fragment under the new one, and addToBackStack lets back remove the
            // new step and show this one again.
            add(R.id.fragment_container_view, newFragment, newTag)
           setReorderingAllowed(true)
            addToBackStack(null)
        }
    }

    private fun skipConnection(warning: String, onConfirm: () -> Unit) {
        val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))

        val dialog = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogBinding.root)
        }

        dialog.window?.apply {
            // A 1080 px wide screen gives a 972 px dialog. The transparent window background lets
            // the layout's own shape show.
            setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes?.windowAnimations = R.style.dialog_animation
        }

        dialogBinding.icon.setImageResource(R.drawable.ic_circle_exclamation)
        dialogBinding.title.text = resources.getString(R.string.attention)
        dialogBinding.info.text = warning
        
        // Dismissal comes before onConfirm, so the callback runs with the dialog already closing.
        dialogBinding.confirm.setOnClickListener {
            dialog.dismiss()
            onConfirm.invoke()
        }

        dialogBinding.cancel.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    private fun showRequestDialog(titleText: String) {
        val dialogBinding = DialogConnectionRequestBinding.inflate(LayoutInflater.from(requireContext()))
        // Each opening replaces the stored binding, so the field always refers to the latest
        // sheet.
        dialogConnectionRequestBinding = dialogBinding

        BottomSheetDialog(requireContext()).apply {

            setContentView(dialogBinding.root)

            window?.attributes?.windowAnimations = R.style.dialog_animation

            // The parent is the sheet container created by setContentView, so this must come after
            // line 347.
            val parentView = dialogBinding.root.parent as View
            val behavior = BottomSheetBehavior.from(parentView)
            // Opening fully expanded keeps the input fields from starting hidden below the peek
            // height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            dialogBinding.enterEmail.text = titleText
            dialogBinding.emailEditText.addTextChangedListener(RequestEmailWatcher(dialogBinding))
            val addMessageText = requireContext().resources.getString(R.string.add_message)
            val optionalText = requireContext().resources.getString(R.string.optional)
            val fullText = addMessageText + optionalText

            val spannableTypeface = SpannableString(fullText).apply {
                try {
                    val font = ResourcesCompat.getFont(requireContext(), R.font.roboto)
                    if (font != null) {
                        setSpan(
                            CustomTypefaceSpan("", font),
                            addMessageText.length,
                            fullText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            spannableTypeface.setSpan(
                AbsoluteSizeSpan(
                    requireContext().resources.getDimensionPixelSize(
                        com.intuit.sdp.R.dimen._12sdp
                    )
                ),
                addMessageText.length,
                fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            dialogBinding.addMessage.text = spannableTypeface
            // Dragging is off while the message field has focus, so moving inside the text does
            // not drag the sheet.
            dialogBinding.messageEditText.setOnFocusChangeListener { view, hasFocus ->


                    behavior.isDraggable = !hasFocus
            }

            // A tap on the background hides the keyboard and asks for focus on the root, which
            // takes focus from the message field and turns dragging back on.
            dialogBinding.root.setOnClickListener { view ->
                if (isKeyboardVisible){
                    hideKeyboard(dialogBinding.emailEditText)
                    hideKeyboard(dialogBinding.messageEditText)
                }
                dialogBinding.root.requestFocus()
            }

            dialogBinding.btnConfirm.setOnClickListener { view ->
                val email = dialogBinding.emailEditText.text
                // Only a null text stops here; whatever text is present is passed on to
                // confirmation.
                email?.let {
                    // The request is sent only from the confirmation dialog; the sheet itself
                    // stays open.
                    showRequestConfirmationDialog(email.toString()) {

                        handleSendRequest(email.toString())
                    }
                }
            }

            dialogBinding.cancel.setOnClickListener { dismiss() }

            show()
        }
    }

    private fun showRequestConfirmationDialog(email: String, onConfirm: () -> Unit) {
        // With no context, for example after detaching, no dialog is shown and onConfirm never
        // runs.
        context?.let { theme ->
            val dialogBinding = DialogNotifyViBinding.inflate(LayoutInflater.from(theme))

            val dialog = Dialog(theme).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(dialogBinding.root)
            }

            dialog.window?.apply {
                setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes?.windowAnimations = R.style.dialog_animation
            }

            dialogBinding.title.text = theme.resources.getString(R.string.confirm_email)
            dialogBinding.info.text = theme.resources.getString(R.string.confirm_and_send_request)
            dialogBinding.infoIi.text = email

            dialogBinding.btnAction.text = theme.resources.getString(R.string.confirm)
            dialogBinding.btnAction.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(theme, R.color.purple_6b))
            dialogBinding.btnAction.setOnClickListener {
                // Unlike skipConnection, the callback runs before this dialog is dismissed.
                onConfirm.invoke()
                dialog.dismiss()
            }

            dialogBinding.txtAction.text = theme.resources.getString(R.string.cancel)
            try {
                dialogBinding.txtAction.typeface = ResourcesCompat.getFont(theme, R.font.roboto)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The same 7sdp padding is used on all four sides.
            dialogBinding.txtAction.setPadding(
                theme.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),
                theme.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),
                theme.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),
                theme.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp)
            )

            dialogBinding.txtAction.setOnClickListener { dialog.dismiss() }

            dialog.show()
        }
    }

}
