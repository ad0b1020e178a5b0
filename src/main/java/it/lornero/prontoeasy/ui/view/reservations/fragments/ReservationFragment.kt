/*
 * Shows one existing reservation and lets the user confirm or cancel it. setReservation fills the
 * fields and picks the pending or reserved layout from the reservation's type, and each layout
 * wires its buttons to a two-step dialog chain. Confirming a pending reservation asks a question,
 * then shows a notice that closes itself after 999 ms and switches the screen to the reserved
 * layout. Cancelling asks a question, then shows a notice that closes itself and pops the back
 * stack. The reservation arrives through the constructor, not through the arguments bundle.
 */
package it.lornero.prontoeasy.ui.view.reservations.fragments

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.reservation.Reservation
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.FragmentReservationBinding
import it.lornero.prontoeasy.utils.ViewHelper
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

class ReservationFragment(
    private val reservation: Reservation
) : Fragment() {
    private var _binding: FragmentReservationBinding? = null

    private val binding get() = _binding!!

    private var param1: String? = null

    private var param2: String? = null

    /**
     * Its month names are replaced in onCreate from R.array.months, so dates should be formatted
     * only after onCreate.
     */
    private val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale("it"))

    /**
     * Gives the unpadded hour from 0 to 23, which setReservation increments to build the end hour.
     */
    private val hourFormat = SimpleDateFormat("H", Locale("en"))

    /**
     * Prints the padded hour followed by a literal :00, so minutes always read 00. For example,
     * 09:37 prints as 09:00.
     */
    private val fullTimeFormat = SimpleDateFormat("HH:00", Locale("en"))

    companion object {
        private const val TAG = "ReservationFragment"

        // The reservation goes to the constructor; only param1 and param2 go into the arguments.
        @JvmStatic
        fun newInstance(
            reservation: Reservation,
            param1: String,
            param2: String,
        ) = ReservationFragment(reservation).apply {
            arguments = Bundle().apply {
                putString("param1", param1)
                putString("param2", param2)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

        // Date format preparation
        val symbols = DateFormatSymbols(Locale("it"))
        symbols.months = resources.getStringArray(R.array.months)
        symbols.weekdays =
            resources.getStringArray(R.array.calendar_weekdays)
        dateFormat.dateFormatSymbols = symbols

        // Logs the reservation's name under a fixed debug tag.
        Log.d("DaysPagerAdapter", reservation.name.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentReservationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleWindowInsetsListener(binding.root)
        // Timing starts here, so the elapsed milliseconds logged below cover the click wiring and
        // setReservation.
        val startTime = System.currentTimeMillis()

        binding.navBack.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        // Must come after onCreateView has set binding, because setReservation and the setters it
        // calls write straight into the views.
        setReservation()

        Log.d(TAG, (System.currentTimeMillis() - startTime).toString())
    }

    private fun handleWindowInsetsListener(view: View) {
        // Runs on every insets dispatch, so the placeholder's margin follows the current system
        // bar inset.
        ViewHelper.setWindowInsetsListener(view) { v, insets ->
            val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            val bottomNavBarPlaceholderInsets =
                windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            // Push bottom_navigation_bar_placeholder above the system bars through its bottom margin
            binding.bottomNavigationBarPlaceholder.layoutParams =
                (binding.bottomNavigationBarPlaceholder.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = bottomNavBarPlaceholderInsets.bottom
                }
            insets
        }
    }

    /**
     * Any type other than RESERVED or PENDING throws IllegalArgumentException. The interval always
     * reads 60 min, and the hour range always spans one hour from the start hour, whatever the
     * reservation holds. With a null date, the date and hour views keep their layout text.
     */
    private fun setReservation() {
        when (reservation.type) {
            Reservation.Type.RESERVED -> setReserved()
            Reservation.Type.PENDING -> setPending()
            else -> throw IllegalArgumentException("Unhandled reservation type")
        }

        // Interval
        binding.interval.text = String.format("%d min", 60)

        // Start and end hour
        reservation.date?.let { startDate ->
            binding.date.text = dateFormat.format(startDate)
            // The end hour is built on a fresh Calendar set to the start hour plus 1, and lenient
            // rollover handles midnight. For example, a start at 23:xx sets HOUR_OF_DAY to 24,
            // which becomes 00, so the text reads 23:00 - 00:00.
            binding.hour.text = String.format(
                "%s - %s",
                fullTimeFormat.format(startDate),
                Calendar.getInstance().apply {
                    set(
                        Calendar.HOUR_OF_DAY, hourFormat.format(startDate).toInt() + 1
                    )
                }.let { fullTimeFormat.format(it.time) }
            )
        }

        // Telephone
        binding.telephone.text = reservation.telephone

        // Email
        binding.email.text = reservation.email

        // Note
        binding.note.text = reservation.note
    }

    /**
     * Does nothing when the fragment has no activity. Confirm closes this question and opens the
     * confirmed notice; cancel only closes it.
     */
    private fun showConfirmationDialog() {
        activity?.let { activity ->
            val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(activity))
            val dialog = Dialog(activity).apply {
                // Has to run before setContentView, because Android rejects window features
                // requested after content is set.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(dialogBinding.root)  // Inflate custom layout
                // Set dialog width to 90% of screen width
                val displayMetrics = resources.displayMetrics
                // For example, a 1080 px wide display gives a 972 px dialog.
                val dialogWidth = (displayMetrics.widthPixels * 0.9).toInt()
                window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
                // Remove the default dialog background and set custom animations
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.attributes?.windowAnimations = R.style.dialog_animation
            }

            // Load from drawable
            dialogBinding.icon.setImageResource(R.drawable.ic_check_circle)
            // Set title
            dialogBinding.title.text = resources.getString(R.string.reservation_confirmation)
            // Set info visibility
            dialogBinding.info.visibility = View.GONE
            // Confirm button
            dialogBinding.confirm.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.green_40b4))
            // Set button listener
            dialogBinding.confirm.setOnClickListener {
                dialog.dismiss()
                showConfirmedDialog()
            }
            // Cancel button listener
            dialogBinding.cancel.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Title-only notice: the info line and both buttons are hidden, so no button can close it. It
     * closes itself after 999 ms and then, if the fragment is still added, switches to the
     * reserved layout.
     */
    private fun showConfirmedDialog() {
        activity?.let { activity ->
            val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(activity))
            val dialog = Dialog(activity).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(dialogBinding.root)  // Inflate custom layout
                // Set dialog width to 90% of screen width
                val displayMetrics = resources.displayMetrics
                val dialogWidth = (displayMetrics.widthPixels * 0.9).toInt()
                window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
                // Remove the default dialog background and set custom animations
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.attributes?.windowAnimations = R.style.dialog_animation
            }

            // Load from drawable
            dialogBinding.icon.setImageResource(R.drawable.ic_check_circle)
            // Set title
            dialogBinding.title.text =
                resources.getString(R.string.reservation_confirmed_with_exclamation)

            // Anchor the title to the bottom of the container
            ConstraintSet().apply {
                // Cloning the current constraints first keeps all the others. Only the title's
                // bottom gets a new link to the container's bottom, with a 12sdp margin.
                clone(dialogBinding.root)
                connect(
                    dialogBinding.title.id,
                    ConstraintSet.BOTTOM,
                    dialogBinding.constraintLayout.id,
                    ConstraintSet.BOTTOM,
                    resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
                )
            }.applyTo(dialogBinding.root)

            // Set info visibility
            dialogBinding.info.visibility = View.GONE
            // Confirm button visibility
            dialogBinding.confirm.visibility = View.GONE
            // Cancel button visibility
            dialogBinding.cancel.visibility = View.GONE
            // Auto-dismiss after 999 ms
            CoroutineScope(Dispatchers.Main).launch {
                delay(999L)
                dialog.dismiss()
                // The dismiss always runs. setReserved runs only while the fragment is still
                // attached, because it uses binding, resources and requireContext.
                if (isAdded) setReserved()
            }
            dialog.show()
        }
    }

    /**
     * Same frame as the confirmation question, with a removal icon and a red confirm button.
     * Confirming opens the canceled notice.
     */
    private fun showCancellationDialog() {
        activity?.let { activity ->
            val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(activity))
            val dialog = Dialog(activity).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(dialogBinding.root)  // Inflate custom layout
                // Set dialog width to 90% of screen width
                val displayMetrics = resources.displayMetrics
                val dialogWidth = (displayMetrics.widthPixels * 0.9).toInt()
                window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
                // Remove the default dialog background and set custom animations
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.attributes?.windowAnimations = R.style.dialog_animation
            }

            // Load from drawable
            dialogBinding.icon.setImageResource(R.drawable.ic_remove_outlined)
            // Set title
            dialogBinding.title.text = resources.getString(R.string.reservation_cancellation)
            // Set info visibility
            dialogBinding.info.visibility = View.GONE
            // Confirm button
            dialogBinding.confirm.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.red_ff3b))
            // Set button listener
            dialogBinding.confirm.setOnClickListener {
                dialog.dismiss()
                showCanceledDialog()
            }
            // Cancel button listener
            dialogBinding.cancel.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Same title-only notice as showConfirmedDialog, but after 999 ms it leaves the screen instead
     * of changing the layout.
     */
    private fun showCanceledDialog() {
        activity?.let { activity ->
            val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(activity))
            val dialog = Dialog(activity).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(dialogBinding.root)  // Inflate custom layout
                // Set dialog width to 90% of screen width
                val displayMetrics = resources.displayMetrics
                val dialogWidth = (displayMetrics.widthPixels * 0.9).toInt()
                window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
                // Remove the default dialog background and set custom animations
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.attributes?.windowAnimations = R.style.dialog_animation
            }

            // Load from drawable
            dialogBinding.icon.setImageResource(R.drawable.ic_remove_outlined)
            // Set title
            dialogBinding.title.text = resources.getString(R.string.reservation_canceled)

            // Anchor the title to the bottom of the container
            ConstraintSet().apply {
                clone(dialogBinding.root)
                connect(
                    dialogBinding.title.id,
                    ConstraintSet.BOTTOM,
                    dialogBinding.constraintLayout.id,
                    ConstraintSet.BOTTOM,
                    resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
                )
            }.applyTo(dialogBinding.root)

            // Set info visibility
            dialogBinding.info.visibility = View.GONE
            // Confirm button visibility
            dialogBinding.confirm.visibility = View.GONE
            // Cancel button visibility
            dialogBinding.cancel.visibility = View.GONE
            // Auto-dismiss after 999 ms
            CoroutineScope(Dispatchers.Main).launch {
                delay(999L)
                dialog.dismiss()
                // Pops the back stack only if the fragment is still added when the delay ends.
                if (isAdded) requireActivity().supportFragmentManager.popBackStack()
            }
            dialog.show()
        }
    }

    /**
     * Called from setReservation and again after a confirmation. Each call overwrites the status
     * text and color, hides the confirm button, sets a 12sdp gap above reschedule, and points
     * decline at the cancellation dialog, replacing any listener setPending installed.
     */
    fun setReserved() {
        // Reservation status text
        binding.reservationStatus.text =
            resources.getString(R.string.reservation_confirmed)
        binding.reservationStatus.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.green_40b4
            )
        )

        // Set confirm reservation visibility
        binding.confirmReservation.visibility = View.GONE

        // Set reschedule layout
        binding.reschedule.layoutParams =
            (binding.reschedule.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin =
                    resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
            }

        // Set decline button text
        binding.decline.text = resources.getString(R.string.cancel_reservation)
        // Set decline button listener
        binding.decline.setOnClickListener {
            showCancellationDialog()
        }
    }

    /**
     * Shows the confirm button and sets a 6sdp gap above reschedule. Both the confirm and decline
     * buttons open question dialogs, whose chains end either in setReserved or in leaving the
     * screen.
     */
    private fun setPending() {
        // Reservation status text
        binding.reservationStatus.text =
            resources.getString(R.string.reservation_pending)
        binding.reservationStatus.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.purple_6b
            )
        )

        // Set confirm reservation visibility
        binding.confirmReservation.visibility = View.VISIBLE
        // Set reschedule layout
        binding.reschedule.layoutParams =
            (binding.reschedule.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
            }

        // Set decline button text
        binding.decline.text = resources.getString(R.string.decline)
        // Set confirm and decline button listeners
        binding.confirmReservation.setOnClickListener {
            showConfirmationDialog()
        }
        binding.decline.setOnClickListener {
            showCancellationDialog()
        }
    }
}
