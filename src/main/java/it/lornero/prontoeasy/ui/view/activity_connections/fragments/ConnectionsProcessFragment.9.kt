package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.connection.AppConnectionProgress
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.connection.ConnectionProgress
import it.lornero.prontoeasy.ui.view.instagram_connection.fragments.InstagramConnectionFragment
import it.lornero.prontoeasy.utils.DashedLineView
import it.lornero.prontoeasy.utils.ViewHelper
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConnectionsProcessFragment : Fragment()  {

    private lateinit var loadingDialog : Dialog
    private var connectionIndex = 0
    private var oldInstance: String? = null
    private var toast: Toast? = null

    companion object {
        private const val ARG_CONNECTION_INDEX = "connection_index"
        private const val ARG_OLD_INSTANCE = "old_instance"

        @JvmStatic
        fun newInstance(connectionIndex: Int, oldInstance: String? = null) : ConnectionsProcessFragment {
            val fragment = ConnectionsProcessFragment()
            val args = Bundle()
            args.putInt(ARG_CONNECTION_INDEX, connectionIndex)
            args.putString(ARG_OLD_INSTANCE, oldInstance)
            fragment.arguments = args
            return fragment
        }
    }

    private fun instagramConnectionFragment() {
        // The fragment is added to the child manager, but the parent manager is passed on. The
        // back stack entry lets back remove it before this fragment is left.
        val parentFragmentManager = this.parentFragmentManager

        val fragmentManager = this.childFragmentManager
        fragmentManager.beginTransaction().apply {
            add(
                R.id.connections_process_fragment_container_view,
                InstagramConnectionFragment.newInstance(parentFragmentManager,connectionIndex),
                "instagram_connection_fragment")
            setReorderingAllowed(true)
            addToBackStack(null)
            commit()
        }
    }

    private fun setLoadingDialog() {
        // No title bar and not cancelable, so the loading dialog can only be closed from code.
        // This must run before loadingDialog is first used, because it is lateinit.
        loadingDialog = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        loadingDialog.setContentView(R.layout.dialog_loading_ii)
        loadingDialog.setCancelable(false)
    }

    private fun showToastMessage(message: String) {
        // Cancels the previous toast so quick repeated messages replace each other instead of
        // queuing.
        toast?.let {
            if(toast != null) it.cancel()
        }

        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    private fun createProgressbar() {
        val indicatorWidth = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp)

        val indicatorPadding = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._20sdp)
        val endPadding = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._46sdp)
        val padding = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._67sdp)

        val line = ConstraintSet()

        // create first indicator

        val firstIndicator = ImageView(requireContext()).apply {
            // ConstraintSet finds views only by id, so every view created in code needs a
            // generated one.
            id = View.generateViewId()
        }

        val firstIndicatorLayoutParams = ConstraintLayout.LayoutParams(indicatorWidth,indicatorWidth).apply {
            marginStart = padding
            topMargin = indicatorPadding
            marginEnd = endPadding
        }

        binding.progressLayout.addView(firstIndicator,firstIndicatorLayoutParams)

        // The set is re-cloned after each addView because a clone only holds the children present
        // at that moment. Constraints for a view added later would otherwise be lost on applyTo.
        line.clone(binding.progressLayout)

        line.connect(
            firstIndicator.id, ConstraintSet.TOP
            , binding.progressLayout.id
            , ConstraintSet.TOP)

        line.connect(
            firstIndicator.id, ConstraintSet.END
            , binding.progressLayout.id
            , ConstraintSet.END)

        line.applyTo(binding.progressLayout)

        // create first indicator text

        val firstIndicatorText = TextView(requireContext()).apply {
            id = View.generateViewId()
        }

        val firstIndicatorTextLayoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
        }

        firstIndicatorText.text = resources.getString(R.string.end)

        firstIndicatorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.purple_6b))

        firstIndicatorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp).toFloat())

        binding.progressLayout.addView(firstIndicatorText,firstIndicatorTextLayoutParams)

        line.clone(binding.progressLayout)

        line.connect(
            firstIndicatorText.id, ConstraintSet.START
            , firstIndicator.id
            , ConstraintSet.START)

        line.connect(
            firstIndicatorText.id, ConstraintSet.END
            , firstIndicator.id
            , ConstraintSet.END)

        line.connect(
            firstIndicatorText.id, ConstraintSet.TOP
            , firstIndicator.id
            , ConstraintSet.BOTTOM)

        line.applyTo(binding.progressLayout)

        // if it's last step

        if(connectionIndex == connectionsViewModel.socialConnectionsProgress.size) {
            firstIndicator.apply {
                setBackgroundResource(R.drawable.oval)
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.purple_6b))
            }

            // If the font cannot be loaded, the text keeps its default typeface and the error is
            // only printed.
            try {
                firstIndicatorText.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            firstIndicator.apply {
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) setBackgroundResource(R.drawable.oval_white_f6_border_purple)
                else setBackgroundResource(R.drawable.oval_black_border_purple)
            }

            try {
                firstIndicatorText.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // create step progress indicators

        val indicators = mutableListOf<ImageView>()
        var indicatorsWidthSum = 0

        (0 until connectionsViewModel.socialConnectionsProgress.size).forEach { index ->

            val indicator = ImageView(requireContext()).apply {
                id = View.generateViewId()
            }

            val indicatorLayoutParams = ConstraintLayout.LayoutParams(indicatorWidth,indicatorWidth).apply {
                marginStart =
                    if(index == 0) {
                        endPadding
                    }
                    else padding
                topMargin = indicatorPadding
            }

            indicators.add(indicator)

            binding.progressLayout.addView(indicator,indicatorLayoutParams)

            // create indicator text

            val indicatorText = TextView(requireContext()).apply {
                id = View.generateViewId()
            }

            val indicatorTextLayoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
            }

            indicatorText.text = connectionsViewModel.socialConnectionsProgress[index].connection.title

            indicatorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.purple_6b))

            indicatorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp).toFloat())

            binding.progressLayout.addView(indicatorText,indicatorTextLayoutParams)

            line.clone(binding.progressLayout)

            line.connect(
                indicatorText.id, ConstraintSet.START
                , indicator.id
                , ConstraintSet.START)

            line.connect(
                indicatorText.id, ConstraintSet.END
                , indicator.id
                , ConstraintSet.END)

            line.connect(
                indicatorText.id, ConstraintSet.TOP
                , indicator.id
                , ConstraintSet.BOTTOM)

            line.applyTo(binding.progressLayout)

            // checked out indicator

            if(index == connectionIndex) {
                try {
                    indicatorText.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.roboto_bold))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // horizontal offset of the current indicator's centre

                indicatorsWidthSum = endPadding + indicatorWidth * index + indicatorWidth / 2 + padding * index
            } else {
                try {
                    indicatorText.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.roboto))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if(index == connectionIndex) {
                indicator.apply {
                    setBackgroundResource(R.drawable.oval)
                    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.purple_6b))
                }

                // Only the current step fills the content area. Other steps only get their status
                // icon.
                handleStepUI(connectionsViewModel.socialConnectionsProgress[index].connection.id)
            } else changeStepStatus(indicator,connectionsViewModel.socialConnectionsProgress[index])
        }

        // link indicators

        (indicators.indices).forEach { index ->

            line.clone(binding.progressLayout)

            line.connect(
                indicators[index].id, ConstraintSet.TOP
                , binding.progressLayout.id,
                ConstraintSet.TOP)

            // Each indicator's end is tied to the next one's start, and the last one to the end
            // indicator, so the row forms one horizontal chain.
            line.connect(
                indicators[index].id, ConstraintSet.END
                , if(index + 1 == indicators.size) firstIndicator.id else indicators[index + 1].id, ConstraintSet.START)

            line.connect(
                indicators[index].id, ConstraintSet.START
                , if(index == 0) binding.progressLayout.id else indicators[index - 1].id, if(index == 0) ConstraintSet.START else ConstraintSet.END)

            line.applyTo(binding.progressLayout)
        }

        // link last indicator
        line.clone(binding.progressLayout)

        // Closes the chain on the end indicator. indicators.last() throws if
        // socialConnectionsProgress is empty, so this needs at least one entry.
        line.connect(
            firstIndicator.id, ConstraintSet.START
            , indicators.last().id
            , ConstraintSet.END)

        line.applyTo(binding.progressLayout)

        // create path

        var startActionBarTransform = false

        (0 until connectionsViewModel.socialConnectionsProgress.size).forEach { index ->

            lateinit var indicatorPath : View

            if (index == connectionIndex) {
                startActionBarTransform = true
            }

            // The flag is never reset, so the segment starting at the current step and every later
            // one are dashed. Earlier segments are solid purple. When connectionIndex equals the
            // size, every segment is solid.
            if(startActionBarTransform) {
                indicatorPath =
                    DashedLineView(
                        requireContext(),
                        dashLength = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp),
                        gapLength = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp)
                    )
            } else {
                indicatorPath = View(requireContext())
            }

            if(!startActionBarTransform) {
                indicatorPath.apply {
                    setBackgroundResource(R.drawable.rectangle_corner_6)
                    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.purple_6b))
                }
            }

            indicatorPath.id = View.generateViewId()

            val indicatorPathLayoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp))

            // Inserted at child index 0 so the line is drawn beneath the indicator circles it
            // passes through.
            binding.progressLayout.addView(indicatorPath, 0,indicatorPathLayoutParams)

            line.clone(binding.progressLayout)

            line.connect(
                indicatorPath.id, ConstraintSet.START
                , indicators[index].id, ConstraintSet.START, resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp))

            // The segment runs from this indicator's start to the next indicator's end, so it
            // overlaps both circles and leaves no gap.
            line.connect(
                indicatorPath.id, ConstraintSet.END
                , if(index + 1 == indicators.size) firstIndicator.id else indicators[index + 1].id, ConstraintSet.END)

            line.connect(
                indicatorPath.id, ConstraintSet.TOP
                , indicators[index].id, ConstraintSet.TOP)

            line.connect(
                indicatorPath.id, ConstraintSet.BOTTOM
                , indicators[index].id, ConstraintSet.BOTTOM)

            line.applyTo(binding.progressLayout)
        }

        // Started only after every indicator and path is in place, so it gets the final offset of
        // the current step.
        connectionRequestViewModel.viewModelScope.launch(Dispatchers.Main) {
            createProgressbarAction(indicatorsWidthSum, this@ConnectionsProcessFragment)
        }
    }

    private fun changeStepStatus(indicator: ImageView, item : AppConnectionProgress) {
        val connectionProgress = item.progress

        when(connectionProgress) {
            ConnectionProgress.ProgressStatus.BLANK -> {
                // BLANK uses an outlined background that matches the night mode. The other states
                // set an image instead. Unlisted states leave the indicator unchanged.
                indicator.apply {
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) setBackgroundResource(R.drawable.oval_white_f6_border_purple)
                    else setBackgroundResource(R.drawable.oval_black_border_purple)
                }
            }
            ConnectionProgress.ProgressStatus.PENDING -> {
                indicator.setImageResource(R.drawable.ic_pending_request)
            }
            ConnectionProgress.ProgressStatus.CONNECTED -> {
                indicator.setImageResource(R.drawable.ic_checked_ii_25w_25h)
            }
            ConnectionProgress.ProgressStatus.COMPLETED -> {
                indicator.setImageResource(R.drawable.ic_checked_25w_25h)
            }
            ConnectionProgress.ProgressStatus.SKIPPED -> {
                indicator.setImageResource(R.drawable.ic_circle_xmark)
            }
            else -> {
            }
        }
    }

    private fun handleStepUI(tag: String) {
        // Tags are connection ids. Any id without a case here goes to passConnection.
        when(tag) {
            "connessione_facebook" -> {
                if(facebookBusinessConnectionViewModel.connectionStatus.value == Connection.ConnectionStatus.CONNECTED) {
                    showFacebookConnected()
                    return
                } else showConnectToFacebook()
            }
            "connessione_instagram" -> {
                if(instagramBusinessConnectionViewModel.connectionStatus.value == Connection.ConnectionStatus.CONNECTED) {
                    showInstagramConnected()
                    return
                } else showConnectToInstagram()
            }
            "connessione_google" -> {
                if(googleBusinessConnectionViewModel.connectionStatus.value == Connection.ConnectionStatus.CONNECTED) {
                    showGoogleConnected()
                    return
                } else showConnectToGoogle()
            }
            "connessione_tiktok" -> {
                if(tiktokConnectionViewModel.connectionStatus.value == Connection.ConnectionStatus.CONNECTED) {
                    showTikTokConnected()
                    return
                } else showConnectToTikTok()
            }
            else -> passConnection()
        }
    }

    private fun handleFinalUI() {
        // connectionTitle is in both lists. Together the calls hide both the connected and the
        // connect-to panels before the summary is shown.
        ViewHelper.setViewsGone(listOf(binding.connectionTitle, binding.viewConnected, binding.connectedConnectionIcon,
            binding.connectionName, binding.icConnected, binding.alreadyConnected, binding.btnContinue))

        ViewHelper.setViewsGone(listOf(binding.connectionTitle, binding.viewConnect, binding.connectionIcon,
                    binding.connectTo, binding.requestConnection, binding.skip))

        showConnectionsSummary()
    }

    private fun navBack() {
        // The bottom bar is made visible again before this screen is popped.
        bottomNavigationBarVisibilityViewModel.setBottomNavigationBarVisible()
        parentFragmentManager.popBackStack()
    }

    private fun hideKeyboard(editField: EditText?) {
        // A null field skips clearFocus and passes a null window token.
        editField?.clearFocus()

        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editField?.windowToken, 0)
    }

    class CustomTypefaceSpan(family: String?, private val newType: Typeface) : TypefaceSpan(family) {
        override fun updateDrawState(ds: TextPaint) {
            applyCustomTypeFace(ds, newType)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyCustomTypeFace(paint, newType)
        }

        companion object {
            private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
                val old = paint.typeface
                val oldStyle = old?.style ?: 0

                // Style bits the old typeface had but tf lacks are drawn by hand. Old BOLD_ITALIC
                // (3) with tf BOLD (1) gives 3 and not 1 = 2, so only the italic skew is added. A
                // null old typeface counts as style 0, so nothing is added.
                val newStyle = oldStyle and tf.getStyle().inv()
                if ((newStyle and Typeface.BOLD) != 0) {
                    paint.setFakeBoldText(true)
                }

                if ((newStyle and Typeface.ITALIC) != 0) {
                    paint.setTextSkewX(-0.25f)
                }

                paint.setTypeface(tf)
            }
        }
    }
}
