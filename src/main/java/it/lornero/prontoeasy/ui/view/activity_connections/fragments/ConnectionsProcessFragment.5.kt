package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import android.app.Dialog
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.utils.ViewHelper

// Builds the Google, Facebook and Instagram connection views: the connect prompt,
// the already-connected state, the sign-in button, the request link and the skip link.
class ConnectionsProcessFragment : Fragment() {

    /**
     * Used as the trailing argument of each connect title. It stays empty until assigned, which
     * leaves the styled range zero-length.
     */
    private var activityName: String = ""

    private lateinit var loadingDialog: Dialog

    /**
     * Switches the shared layout to the Google connect prompt and wires the sign-in tile, the
     * request link and the skip link.
     */
    private fun showConnectToGoogle() {

        // connectionTitle is in both lists, so the hide must run before the show or the title ends
        // up gone. The connected and connect views share this layout, so each state hides the
        // other state's views first.
        ViewHelper.setViewsGone(listOf(
            binding.connectionTitle,
            binding.viewConnected,
            binding.connectedConnectionIcon,
            binding.connectionName,
            binding.icConnected,
            binding.alreadyConnected,
            binding.btnContinue
        ))
        ViewHelper.showViews(listOf(
            binding.connectionTitle,
            binding.viewConnect,
            binding.connectionIcon,
            binding.connectTo,
            binding.requestConnection,
            binding.skip
        ))

        val message = String.format(getString(R.string.connect_your_google_to), activityName)
        val spannable = SpannableStringBuilder(message)
        try {
            // getFont can throw if the font resource is missing. The catch leaves the name in
            // regular weight, and the size span below still applies because it sits outside the
            // try.
            val typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
            typeface?.let {
                // The bold and size spans cover only the last activityName.length characters, so
                // they fall on the name only when the format string puts it at the very end. For
                // example, a 30-character message ending in an 8-character name gets spans 22..30.
                // An empty activityName gives a zero-length range, so nothing is styled.
                spannable.setSpan(
                    CustomTypefaceSpan("", it),
                    message.length - activityName.length,
                    message.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        spannable.setSpan(
            AbsoluteSizeSpan(requireContext().resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)),
            message.length - activityName.length,
            message.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.connectionTitle.text = spannable

        // Only MODE_NIGHT_NO picks the light drawable. Every other night-mode value, including
        // follow-system, takes the dark branch.
        binding.viewConnect.setBackgroundResource(
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.drawable.rectangle_white_stroke_6_grey_8c
            else R.drawable.rectangle_black_21_stroke_2_corner_6_grey_40
        )
        // Clears the blue tint that the Facebook state puts on this same view. Without it, a tint
        // from an earlier Facebook screen would remain over this background.
        binding.viewConnect.backgroundTintList = null
        binding.viewConnect.setOnClickListener {
            binding.loading.visibility = View.VISIBLE
            binding.loading.playAnimation()
            // loadingDialog is lateinit and must be assigned before this listener can run,
            // otherwise the tap throws UninitializedPropertyAccessException.
            loadingDialog.show()
            // The loading indicator is started first, then sign-out runs before the new sign-in.
            signOutGoogle()
            authenticateGoogleWithIdOption()
        }

        binding.connectionIcon.setImageResource(R.drawable.ic_google_16w_16h)
        // The warning view is shared across the three connect states. Google shows it, while
        // Facebook and Instagram set it to GONE.
        binding.warning.visibility = View.VISIBLE
        binding.warning.text = resources.getString(R.string.check_business_permission)
        binding.connectTo.text = getString(R.string.sign_in_with_google)
        binding.connectTo.setTextColor(
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                ContextCompat.getColor(requireContext(), R.color.black_21)
            else
                ContextCompat.getColor(requireContext(), R.color.white)
        )

        val message2 = requireContext().resources.getString(R.string.if_someone_has_your_google_business)
        val clickableText = requireContext().resources.getString(R.string.click_here)
        val fullText = message2 + clickableText
        val spannable2 = SpannableString(fullText)
        // 33 is the value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The underline covers only the
        // appended click_here text, from message2.length to the end.
        spannable2.setSpan(UnderlineSpan(), message2.length, fullText.length, 33)
        spannable2.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showRequestDialog(requireContext().getString(R.string.enter_recipient_google_account))
                }
                override fun updateDrawState(ds: TextPaint) {
                    // super applies the default link colour and underline, and the colour is then
                    // replaced per night mode. context is null once the fragment is detached, so a
                    // redraw then keeps the default link colour instead of crashing.
                    super.updateDrawState(ds)
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                        context?.let { ds.color = ContextCompat.getColor(it, R.color.grey_40) }
                    } else {
                        context?.let { ds.color = ContextCompat.getColor(it, R.color.grey_da) }
                    }
                }
            },
            message2.length, fullText.length, 33
        )
        binding.requestConnection.text = spannable2
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan, and
        // onClick never fires.
        binding.requestConnection.movementMethod = LinkMovementMethod.getInstance()

        val skipMessage = getString(R.string.skip_connection_to_google)
        val spannableSkip = SpannableString(skipMessage)
        spannableSkip.setSpan(
            UnderlineSpan(),
            0,
            skipMessage.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.skip.text = spannableSkip
        binding.skip.setOnClickListener {

            val warning = resources.getString(R.string.skip_connection_to_google_warning)

            // The connection status is written with skip = true only from onConfirm. Showing the
            // warning alone changes nothing.
            skipConnection(
                warning = warning,
                onConfirm = {
                    updateConnectionStatus(
                        activityId = activityId,
                        connection = "google",
                        skip = true
                    )
                }
            )
        }
    }

    /**
     * Switches the shared layout to the connected state for Google. It uses the same two lists as
     * the connect state, swapped.
     */
    private fun showGoogleConnected() {
        ViewHelper.setViewsGone(listOf(
            binding.connectionTitle,
            binding.viewConnect,
            binding.connectionIcon,
            binding.connectTo,
            binding.requestConnection,
            binding.skip
        ))
        ViewHelper.showViews(listOf(
            binding.connectionTitle,
            binding.viewConnected,
            binding.connectedConnectionIcon,
            binding.connectionName,
            binding.icConnected,
            binding.alreadyConnected,
            binding.btnContinue
        ))

        binding.connectionTitle.text = resources.getString(R.string.google_connection)
        binding.connectedConnectionIcon.setImageResource(R.drawable.ic_google_16w_16h)
        binding.connectionName.text = resources.getString(R.string.google)
    }

    /**
     * Facebook connect prompt. Unlike Google and Instagram, the tile uses a blue-tinted background
     * and white text in both night modes.
     */
    private fun showConnectToFacebook() {
        ViewHelper.setViewsGone(listOf(
            binding.connectionTitle,
            binding.viewConnected,
            binding.connectedConnectionIcon,
            binding.connectionName,
            binding.icConnected,
            binding.alreadyConnected,
            binding.btnContinue
        ))
        ViewHelper.showViews(
            listOf(
            binding.connectionTitle,
            binding.viewConnect,
            binding.connectionIcon,
            binding.connectTo,
            binding.requestConnection,
            binding.skip
        ))

        val message = String.format(getString(R.string.connect_your_facebook_page_to), activityName)
        val spannable = SpannableStringBuilder(message)
        try {
            val typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
            typeface?.let {
                spannable.setSpan(
                    CustomTypefaceSpan("", it),
                    message.length - activityName.length,
                    message.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        spannable.setSpan(
            AbsoluteSizeSpan(requireContext().resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)),
            message.length - activityName.length,
            message.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.connectionTitle.text = spannable

        val message2 = requireContext().resources.getString(R.string.if_someone_has_your_facebook_page)
        val clickableText = requireContext().resources.getString(R.string.click_here)
        val fullText = message2 + clickableText
        val spannable2 = SpannableString(fullText)
        spannable2.setSpan(UnderlineSpan(), message2.length, fullText.length, 33)
        spannable2.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showRequestDialog(requireContext().getString(R.string.enter_recipient_facebook_page))
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                        context?.let { ds.color = ContextCompat.getColor(it, R.color.grey_40) }
                    } else {
                        context?.let { ds.color = ContextCompat.getColor(it, R.color.grey_da) }
                    }
                }
            },
            message2.length, fullText.length, 33
        )
        binding.requestConnection.text = spannable2
        binding.requestConnection.movementMethod = LinkMovementMethod.getInstance()
        // The Google state may have left this warning visible in the shared layout.
        binding.warning.visibility = View.GONE

        binding.viewConnect.setBackgroundResource(R.drawable.rectangle_corner_6)
        // The tint stays on this view until another connect state clears it with a null tint list.
        binding.viewConnect.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.blue_17)
        )
        binding.viewConnect.setOnClickListener {
            binding.loading.visibility = View.VISIBLE
            binding.loading.playAnimation()
            loadingDialog.show()
            signOutFacebook()
            signInFacebook()
        }
        binding.connectionIcon.setImageResource(R.drawable.ic_facebook_16w_16h)
        binding.connectTo.text = getString(R.string.login_with_facebook)
        binding.connectTo.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.white)
        )

        // --- Skip FB connection
        val skipMessage = getString(R.string.skip_connection_to_facebook)

        val spannableSkip = SpannableString(skipMessage)
        spannableSkip.setSpan(
            UnderlineSpan(),
            0,
            skipMessage.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.skip.text = spannableSkip
        binding.skip.setOnClickListener {
            val warning = resources.getString(R.string.skip_connection_to_facebook_warning)
            skipConnection(
                warning = warning,
                onConfirm = {
                    updateConnectionStatus(
                        activityId = activityId,
                        connection = "facebook",
                        skip = true
                    )
                }
            )
        }
    }

    /**
     * Connected state for Facebook. The icon here is the 18w variant, while the connect tile uses
     * the 16w one.
     */
    private fun showFacebookConnected() {
        ViewHelper.setViewsGone(listOf(
            binding.connectionTitle,
            binding.viewConnect,
            binding.connectionIcon,
            binding.connectTo,
            binding.requestConnection,
            binding.skip
        ))
        ViewHelper.showViews(listOf(
            binding.connectionTitle,
            binding.viewConnected,
            binding.connectedConnectionIcon,
            binding.connectionName,
            binding.icConnected,
            binding.alreadyConnected,
            binding.btnContinue
        ))

        binding.connectionTitle.text = resources.getString(R.string.facebook_connection)
        binding.connectedConnectionIcon.setImageResource(R.drawable.ic_facebook_18w_18h)
        binding.connectionName.text = resources.getString(R.string.facebook)
    }

    /**
     * Instagram connect prompt. It matches Google's styling but hides the warning, and the tap
     * does not sign out before signing in.
     */
    private fun showConnectToInstagram() {
        ViewHelper.setViewsGone(listOf(
            binding.connectionTitle,
            binding.viewConnected,
            binding.connectedConnectionIcon,
            binding.connectionName,
            binding.icConnected,
            binding.alreadyConnected,
            binding.btnContinue
        ))
        ViewHelper.showViews(listOf(
            binding.connectionTitle,
            binding.viewConnect,
            binding.connectionIcon,
            binding.connectTo,
            binding.requestConnection,
            binding.skip
        ))

        val message = String.format(getString(R.string.connect_your_instagram_to), activityName)
        val spannable = SpannableStringBuilder(message)
        try {
            val typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
            typeface?.let {
                spannable.setSpan(
                    CustomTypefaceSpan("", it),
                    message.length - activityName.length,
                    message.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        spannable.setSpan(
            AbsoluteSizeSpan(requireContext().resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)),
            message.length - activityName.length,
            message.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.connectionTitle.text = spannable

        val message2 = requireContext().resources.getString(R.string.if_someone_has_your_instagram_profile)
        val clickableText = requireContext().resources.getString(R.string.click_here)
        val fullText = message2 + clickableText
        val spannable2 = SpannableString(fullText)
        spannable2.setSpan(UnderlineSpan(), message2.length, fullText.length, 33)
        spannable2.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showRequestDialog(requireContext().getString(R.string.enter_recipient_instagram_profile))
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                        context?.let { ds.color = ContextCompat.getColor(it, R.color.grey_40) }
                    } else {
                        context?.let { ds.color = ContextCompat.getColor(it, R.color.grey_da) }
                    }
                }
            },
            message2.length, fullText.length, 33
        )
        binding.requestConnection.text = spannable2
        binding.requestConnection.movementMethod = LinkMovementMethod.getInstance()
        // Hidden because the Google state may have left it visible in the shared layout.
        binding.warning.visibility = View.GONE

        binding.viewConnect.setBackgroundResource(
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.drawable.rectangle_white_stroke_6_grey_8c
            else R.drawable.rectangle_black_21_stroke_2_corner_6_grey_40
        )
        // Drops any blue tint left from the Facebook state.
        binding.viewConnect.backgroundTintList = null
        // The dialog is shown before the loading animation here, which is the reverse of the
        // Google and Facebook listeners.
        binding.viewConnect.setOnClickListener {
            loadingDialog.show()
            binding.loading.visibility = View.VISIBLE
            binding.loading.playAnimation()

            signInInstagram()
        }
        binding.connectionIcon.setImageResource(R.drawable.ic_instagram_18w_18h)
        binding.connectTo.text = getString(R.string.login_with_instagram)
        binding.connectTo.setTextColor(
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                ContextCompat.getColor(requireContext(), R.color.black_21)
            else
                ContextCompat.getColor(requireContext(), R.color.white)
        )

        // --- Skip Instagram connection
        val skipMessage = getString(R.string.skip_connection_to_instagram)
        val spannableSkip = SpannableString(skipMessage)
        spannableSkip.setSpan(
            UnderlineSpan(),
            0,
            skipMessage.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.skip.text = spannableSkip
        binding.skip.setOnClickListener {
            val warning = resources.getString(R.string.skip_connection_to_instagram_warning)
            skipConnection(
                warning = warning,
                onConfirm = {
                    updateConnectionStatus(
                        activityId = activityId,
                        connection = "instagram",
                        skip = true
                    )
                }
            )
        }
    }

    /**
     * Connected state for Instagram. It hides the connect views before showing the connected ones,
     * because connectionTitle sits in both lists.
     */
    private fun showInstagramConnected() {
        ViewHelper.setViewsGone(listOf(
            binding.connectionTitle,
            binding.viewConnect,
            binding.connectionIcon,
            binding.connectTo,
            binding.requestConnection,
            binding.skip
        ))
        ViewHelper.showViews(listOf(
            binding.connectionTitle,
            binding.viewConnected,
            binding.connectedConnectionIcon,
            binding.connectionName,
            binding.icConnected,
            binding.alreadyConnected,
            binding.btnContinue
        ))

        binding.connectionTitle.text = resources.getString(R.string.instagram_connection)
        binding.connectedConnectionIcon.setImageResource(R.drawable.ic_instagram_18w_18h)
        binding.connectionName.text = resources.getString(R.string.instagram)
    }
}
