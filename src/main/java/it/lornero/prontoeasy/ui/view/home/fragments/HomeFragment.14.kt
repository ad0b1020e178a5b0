package it.lornero.prontoeasy.ui.view.home.fragments

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.ui.view.home.adapters.HomeNavItemsAdapter
import it.lornero.prontoeasy.ui.view.home.adapters.IndicatorsAdapter
import kotlin.math.ceil

@AndroidEntryPoint
class HomeFragment : Fragment() {

    private var toast: Toast? = null
    private lateinit var loadingDialog: Dialog
    private fun updateDashboardTelephone(isEmergencyNumber: Boolean, telephone: String?) {
        // Only an explicit MODE_NIGHT_YES picks white. Any other mode uses black_21.
        val color = if (getDefaultNightMode() == MODE_NIGHT_YES) ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(), R.color.white
            )
        )
        else ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(), R.color.black_21
            )
        )

        val telephoneTextColor =
            if (getDefaultNightMode() == MODE_NIGHT_YES) ContextCompat.getColor(
                requireContext(), R.color.white
            )
            else ContextCompat.getColor(requireContext(), R.color.black_21)

        val emergencyNumberButton = homeButtonsViewModel.getButton("telefono_emergenza")
        val emergencyNumberButtonIndex =
            homeButtonsViewModel.homeButtons?.indexOf(emergencyNumberButton)
        // The temporary number is shown in red with the indicator set. A normal number clears the
        // indicator. With no number at all, the indicator is left as it is.
        if (isEmergencyNumber) {
            binding.iconTelephone.setImageResource(R.drawable.ic_hexagon_exclamation)
            binding.iconTelephone.drawable.setTintList(null)
            binding.activityTelephone.text = "${
                String.format(
                    resources.getString(R.string.temporary_number), telephone
                )
            }"
            binding.activityTelephone.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.red_ff3b
                )
            )
            // getFont throws when the font cannot be loaded. The failure is only logged, and the
            // previous typeface stays.
            try {
                binding.activityTelephone.typeface =
                    ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (emergencyNumberButton != null) {
                emergencyNumberButton.isIndicatorVisible = true
                if (emergencyNumberButtonIndex != null && emergencyNumberButtonIndex > 0) {
                    val adapter = binding.homeNavItemsList.adapter as HomeNavItemsAdapter
                    // Adapter positions run one behind homeButtons, because index 0 is drawn
                    // through setItem0 and not by the adapter. If indexOf returns -1 or
                    // homeButtons is null, nothing is refreshed.
                    adapter.notifyItemChanged(emergencyNumberButtonIndex - 1)
                } else if (emergencyNumberButtonIndex != null && emergencyNumberButtonIndex == 0) {
                    setItem0(emergencyNumberButton)
                }
            }
        } else if (telephone != null) {
            binding.iconTelephone.setImageResource(R.drawable.ic_phone)
            binding.iconTelephone.drawable.setTintList(color)
            binding.activityTelephone.text = telephone
            binding.activityTelephone.setTextColor(telephoneTextColor)
            try {
                binding.activityTelephone.typeface =
                    ResourcesCompat.getFont(requireContext(), R.font.roboto)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (emergencyNumberButton != null) {
                emergencyNumberButton.isIndicatorVisible = false
                if (emergencyNumberButtonIndex != null && emergencyNumberButtonIndex > 0) {
                    val adapter = binding.homeNavItemsList.adapter as HomeNavItemsAdapter
                    adapter.notifyItemChanged(emergencyNumberButtonIndex - 1)
                } else if (emergencyNumberButtonIndex != null && emergencyNumberButtonIndex == 0) {
                    setItem0(emergencyNumberButton)
                }
            }
        } else {
            binding.iconTelephone.setImageResource(R.drawable.ic_phone)
            binding.iconTelephone.drawable.setTintList(color)
            binding.activityTelephone.text =
                resources.getString(R.string.no_telephone)
            binding.activityTelephone.setTextColor(telephoneTextColor)
        }
    }

    private fun setLoadingDialog() {
        loadingDialog = Dialog(requireContext())
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)
        val window: Window? = loadingDialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back and outside taps cannot dismiss the loading dialog, so it must be closed from code.
        loadingDialog.setCancelable(false)
    }

    private fun showInfoDialog(icon: Int?, titleText: String?, hintText: String?, actionTitle: String?) {
        with(Dialog(requireContext())) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_notify_iii)
            // 90% of the screen width, for example 972 px on a 1080 px display.
            window?.setLayout((resources.displayMetrics.widthPixels * 0.90).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dialogWindowParams: WindowManager.LayoutParams? =
                window?.attributes
            dialogWindowParams?.windowAnimations = R.style.dialog_animation
            val dialogIcon: ImageView = findViewById(R.id.icon)
            val dialogTitle: TextView = findViewById(R.id.title)
            val dialogInfo: TextView = findViewById(R.id.info)
            val actionButton: Button = findViewById(R.id.action_button)
            // Only whether icon is null matters: null removes the image from the layout.
            icon?.let {
                dialogIcon.visibility = View.VISIBLE
            } ?: run {
                dialogIcon.visibility = View.GONE
            }
            dialogTitle.text = titleText
            dialogInfo.text = hintText
            actionButton.text = actionTitle
            actionButton.setOnClickListener { dismiss() }
            // Back and outside taps do not close the dialog. Only the action button dismisses it.
            setCancelable(false)
            show()
        }
    }

    private fun formatDashboardTime(time: String): String {
        val split = time.split(" ")
        // A first token that contains '-' is treated as a date and dropped, leaving only the time.
        // Any other input is returned unchanged.
        if (split.size > 1 && split[0].contains("-")) {
            return split[1]
        }
        return time
    }

    private fun formatDashboardClosedTime(time: String): String {
        var stringFormatted: String
        val split = time.split(" ")
        // Three outputs: "reopens at <time>" when the day is a date, "reopens <day> at <time>" for
        // another day, and the raw text when there is no space.
        if (split.size > 1) {
            if (split[0].contains("-")) {
                stringFormatted = String.format("%1s %2s", resources.getString(R.string.reopns_at), split[1])
            } else {
                // %1s, %2s and so on are minimum widths of 1 to 4, not argument indexes, so the
                // arguments are still used in order, like plain %s.
                stringFormatted = String.format("%1s %2s %3s %4s", resources.getString(R.string.reopns), split[0], resources.getString(R.string.at), split[1])
            }
        } else {
            stringFormatted =
                String.format("%1s %2s", resources.getString(R.string.reopns_at), time)
        }
        return stringFormatted
    }

    private fun hideKeyboard() {
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    private fun showToastMessage(message: String) {
        // The previous toast is cancelled so that quick messages replace each other instead of
        // queueing.
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Each call rebuilds the limits and replaces both listeners. The limits start at 0 and at the
     * bottom of the profile.
     */
    fun handleSnapNestedScrollView(buttons: Int) {
        val initialScrollLimit = binding.viewProfile.bottom
        val rowHeight = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._61sdp) + resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
        val gap = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
        val paddingBottom = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
        var forwardScrollLimit = initialScrollLimit
        var backwardScrollLimit = 0
        var scrollDirection = 0
        // Measured sizes are 0 until a layout pass has run, so this must be called after
        // measuring.
        val hidingBackgroundHeight = binding.hidingBackground.measuredHeight
        val nestedScrollViewHeight =
            binding.nestedScrollView.measuredHeight - hidingBackgroundHeight
        val visibleAreaHeight = nestedScrollViewHeight - paddingBottom
        // Four buttons per row, so 10 buttons need ceil(2.5) = 3 rows.
        val rows = ceil(buttons / 4.0f).toInt()
        val visibleRows = visibleAreaHeight / rowHeight
        val gapHeight = visibleAreaHeight - initialScrollLimit - gap
        val rowsToScrollForward = gapHeight / rowHeight
        // Indicators count the rows that do not fit below the profile. For example, with 18
        // buttons (5 rows) and room for 2 rows, the result is 3. It never goes negative.
        val indicatorsCount =
            rows - if (rows < rowsToScrollForward) rows else rowsToScrollForward
        when {
            indicatorsCount > 1 -> setIndicators(indicatorsCount)
            // With a single hidden row, two indicators are shown: the start position and that one
            // row.
            indicatorsCount > 0 -> setIndicators(indicatorsCount + 1)
            else -> binding.indicators.visibility = View.GONE
        }
        val initialPadding = initialScrollLimit - hidingBackgroundHeight
        val rowsSpaceHeight = visibleRows * rowHeight
        val paddingWhenFullList =
            if (visibleAreaHeight > rowsSpaceHeight) visibleAreaHeight - rowsSpaceHeight else 0
        val childHeight = binding.nestedScrollView.getChildAt(0).measuredHeight
        val rowsSpaceWhenOpen = (initialScrollLimit + gap + (rows * rowHeight))
        val openedRowsSpacePixelsCount = rowsSpaceWhenOpen - nestedScrollViewHeight
        val firstRowSpacePixels: Int =
            childHeight - rowsSpaceWhenOpen
        val paddingWhenFullListOfFullListAfterRows = if (firstRowSpacePixels > 0) {
            initialPadding + firstRowSpacePixels
        } else {
            initialPadding
        }
        // The grid overflows the viewport by less than the profile height, so the last snap could
        // not reach the forward limit without extra bottom padding.
        if (openedRowsSpacePixelsCount in 1..<initialScrollLimit) {
            binding.homeNavItemsList.setPadding(
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp),
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),
                hidingBackgroundHeight + paddingWhenFullListOfFullListAfterRows
            )
        } else {
            binding.homeNavItemsList.setPadding(
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp),
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),
                hidingBackgroundHeight + paddingWhenFullList
            )
        }
        val scrollForward = 0
        val scrollBackward = 1
        // Snaps to the forward limit and moves both limits one row further down
        val snapTo = Runnable {
            binding.nestedScrollView.scrollTo(0, forwardScrollLimit)
            val rowForwardScrolled = (forwardScrollLimit - initialScrollLimit) / rowHeight
            backwardScrollLimit = if (rowForwardScrolled - 1 >= 0) {
                // Child row*4 is the first cell of that row. The backward limit is the top of the
                // previous row, shifted by the profile height and pulled up by one gap.
                binding.homeNavItemsList[(rowForwardScrolled - 1) * 4].top + initialScrollLimit - gap
            } else {
                0
            }

            if (indicatorsCount > 0) {
                val adapter = binding.indicators.adapter as IndicatorsAdapter
                val activeIndicatorOldIndex = adapter.activatedIndex
                adapter.indicators[activeIndicatorOldIndex].activated = false
                adapter.notifyItemChanged(activeIndicatorOldIndex)
                // Indicator 0 stands for the unscrolled position, so row n maps to indicator n+1.
                adapter.indicators[rowForwardScrolled + 1].activated = true
                adapter.notifyItemChanged(rowForwardScrolled + 1)
                adapter.activatedIndex = rowForwardScrolled + 1
            }

            // The forward limit stops advancing once the last rows are already visible.
            if (rowForwardScrolled < rows - visibleRows) {
                forwardScrollLimit =
                    binding.homeNavItemsList[rowForwardScrolled * 4].bottom + initialScrollLimit
            }

            // The scroll lock is released only when the position lies between the new limits.
            if (binding.nestedScrollView.scrollY in backwardScrollLimit..forwardScrollLimit) {
                setScrollLock(false)
            }
        }
        // Snaps to the backward limit and moves both limits one row back up
        val snapBack = Runnable {
            binding.nestedScrollView.scrollTo(0, backwardScrollLimit)
            val rowBackwardScrolled =
                if (backwardScrollLimit > 0) (backwardScrollLimit - initialScrollLimit) / rowHeight else -1
            forwardScrollLimit = if (rowBackwardScrolled >= 0) {
                binding.homeNavItemsList[rowBackwardScrolled * 4].bottom + initialScrollLimit
            } else {
                initialScrollLimit
            }
            backwardScrollLimit = if (rowBackwardScrolled - 1 >= 0) {
                binding.homeNavItemsList[(rowBackwardScrolled - 1) * 4].top + initialScrollLimit - gap
            } else {
                0
            }

            if (indicatorsCount > 0) {
                val adapter = binding.indicators.adapter as IndicatorsAdapter
                val activeIndicatorOldIndex = adapter.activatedIndex
                adapter.indicators[activeIndicatorOldIndex].activated = false
                adapter.notifyItemChanged(activeIndicatorOldIndex)
                adapter.indicators[rowBackwardScrolled + 1].activated = true
                adapter.notifyItemChanged(rowBackwardScrolled + 1)
                adapter.activatedIndex = rowBackwardScrolled + 1
            }

            if (binding.nestedScrollView.scrollY in backwardScrollLimit..forwardScrollLimit) {
                setScrollLock(false)
            }
        }
        if (indicatorsCount > 0) {
            binding.nestedScrollView.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    if (scrollDirection == scrollForward) {
                        if (binding.nestedScrollView.scrollY >= forwardScrollLimit) {
                            // The snap is posted so that it runs after the current touch event has
                            // been handled.
                            v.post(snapTo)
                        }
                    } else if (scrollDirection == scrollBackward) {
                        if (binding.nestedScrollView.scrollY <= backwardScrollLimit) {
                            v.post(snapBack)
                        }
                    }
                }
                // Returning false leaves the event to the scroll view, so normal dragging still
                // works.
                false
            }
            binding.nestedScrollView.setOnScrollChangeListener(
                View.OnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
                    if (binding.nestedScrollView.scrollY >= forwardScrollLimit) {
                        setScrollLock(true)
                        binding.nestedScrollView.scrollTo(0, forwardScrollLimit)
                    }
                    if (binding.nestedScrollView.scrollY <= backwardScrollLimit) {
                        setScrollLock(true)
                        binding.nestedScrollView.scrollTo(0, backwardScrollLimit)
                    }
                    if (scrollY > oldScrollY) {
                        // 0 and 1 match scrollForward and scrollBackward. An unchanged scrollY
                        // keeps the previous direction.
                        scrollDirection = 0
                    } else if (scrollY < oldScrollY) {
                        scrollDirection = 1
                    }
                },
            )
        } else {
            binding.nestedScrollView.setOnTouchListener(null)
            // A no-op listener replaces any snapping listener left from an earlier call.
            binding.nestedScrollView.setOnScrollChangeListener(
                View.OnScrollChangeListener { _: View?, _: Int, _: Int, _: Int, _: Int -> }
            )
        }
    }
}
