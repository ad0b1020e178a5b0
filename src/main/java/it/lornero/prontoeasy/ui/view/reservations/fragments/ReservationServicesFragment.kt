/*
 * Lets the user list, add, edit and delete reservation services, each a title with a length in
 * minutes. The services list is passed to ServicesAdapter. Add, edit and delete change the list in
 * place and then notify the adapter, and add and delete also replace the list's ServiceDecoration,
 * because it is built from the current count. Adding and editing share one bottom sheet with a
 * name field and a duration wheel, and edits and deletions each go through a confirmation dialog
 * before the list changes. The list is reset to two defaults every time the view is created.
 */
package it.lornero.prontoeasy.ui.view.reservations.fragments

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.reservation.Service
import it.lornero.prontoeasy.databinding.DialogAddReservationServiceBinding
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.FragmentReservationServicesBinding
import it.lornero.prontoeasy.ui.view.reservations.adapters.ServicesAdapter
import it.lornero.prontoeasy.ui.view.reservations.decorations.ServiceDecoration
import it.lornero.prontoeasy.utils.ViewHelper
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.ceil

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

class ReservationServicesFragment : Fragment() {
    private var _binding: FragmentReservationServicesBinding? = null

    internal val binding get() = _binding!!

    // State variables for keyboard visibility
    private var isKeyboardVisible = false

    private var param1: String? = null

    private var param2: String? = null

    /**
     * The last toast shown. Keeping it lets a new message cancel the previous one instead of
     * waiting behind it.
     */
    private var toast: Toast? = null

    /**
     * Internal and mutable. Rows refer to it by position, so every change must be followed by the
     * matching adapter notification.
     */
    internal val services = mutableListOf<Service>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentReservationServicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleWindowInsetsListener(binding.root)

        binding.navBack.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }

        binding.viewAddService.setOnClickListener { showServiceDialog(null) }

        setServicesList()

        // Setup keyboard visibility listener on the root view
        binding.root.setOnApplyWindowInsetsListener { v, insets ->
            val keyboardInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            isKeyboardVisible = keyboardInsets.isVisible(WindowInsetsCompat.Type.ime())
            insets
        }
    }

    // region UI configuration
    private fun handleWindowInsetsListener(view: View) {
        ViewHelper.setWindowInsetsListener(view) { v, insets ->
            val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            binding.bottomNavigationBarPlaceholder.apply {
                val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin =
                    windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                this.layoutParams = layoutParams
            }
            insets
        }
    }

    // endregion

    // region Setup services list

    /**
     * Configura la lista dei servizi e i loro listener.
     */
    private fun setServicesList() {
        // Cleared first so that re-creating the view does not duplicate the two defaults, 60
        // minutes and 30 minutes.
        services.clear()
        services.add(Service(resources.getString(R.string.appointment), 60))
        services.add(Service(resources.getString(R.string.product_reservation), 30))
        binding.rvServices.layoutManager = LinearLayoutManager(requireContext())
        // Delete opens a confirmation dialog for that row. Edit opens the service sheet prefilled
        // with that row's Service object, which the sheet later changes in place.
        binding.rvServices.adapter = ServicesAdapter(
            services,
            ServicesAdapter.OnDeleteListener { position -> deleteService(position) },
            ServicesAdapter.OnEditListener { position: Int -> showServiceDialog(services[position]) })
        // ServiceDecoration takes the item count, so add and delete replace it with one built from
        // the new size.
        binding.rvServices.addItemDecoration(ServiceDecoration(services.size))
    }

    // endregion

    // region Service dialog
    /**
     * Mostra una finestra di dialogo per aggiungere o modificare un servizio nella lista.
     */
    private fun showServiceDialog(service: Service?) {
        // A null service means add; otherwise the sheet edits that object.
        val dialogBinding =
            DialogAddReservationServiceBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(dialogBinding.root)

        // Open the dialog fully expanded
        val bottomSheetBehavior =
            BottomSheetBehavior.from((dialogBinding.root.parent as View))
        bottomSheetBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        // The minimum height is the display height plus getStatusBarHeight(), so the expanded
        // sheet is at least as tall as the screen.
        dialogBinding.layout.minimumHeight = getScreenHeight() + getStatusBarHeight()
        dialogBinding.serviceEditText.setText(service?.title ?: "")

        val durationsHumanReadable = mutableListOf<String>()
        val durationsRaw = mutableListOf<Int>()
        // Of 0, 15, 30, 45 and 60, only 30 and 45 are kept, so the list starts at 30 minutes, and
        // 60 comes only from the next loop.
        for (i in 0..60 step 15) {
            if (i == 30 || i == 45) {
                durationsHumanReadable.add(
                    String.format(
                        resources.getString(R.string.minutes),
                        i
                    )
                )
                durationsRaw.add(i)
            }
        }

        // Steps from 60 to 240 by 30 and adds seven entries, for nine in all: 30, 45, 60, 90, 120,
        // 150, 180, 210, 240. The plural quantity is the hour count rounded up; for example, 90
        // minutes uses quantity 2 and is filled with 01:30 from convertMinutesToHours.
        for (i in 60..240 step 30) {
            durationsHumanReadable.add(
                resources.getQuantityString(
                    R.plurals.hours, ceil(i / 60f).toInt(),
                    convertMinutesToHours(i)
                )
            )
            durationsRaw.add(i)
        }

        val customFont = ResourcesCompat.getFont(requireContext(), R.font.roboto)

        // Index of the edited service's duration in durationsRaw. It is null when adding, or when
        // the duration is not one of the nine values, such as 20. For example, a 60-minute service
        // gives index 2.
        val selectedDurationIndex = service?.let { serv ->
            durationsRaw.indexOfLast { it == serv.duration }.takeIf { it >= 0 }
        }

        dialogBinding.durationsPicker.apply {
            wrapSelectorWheel = false
            wheelItemCount = 7
            minValue = 0
            maxValue = durationsHumanReadable.size - 1
            // Without a match the wheel opens at index 5, which is 150 minutes.
            value = selectedDurationIndex ?: 5
            displayedValues = durationsHumanReadable.toTypedArray()
            typeface = customFont
            setSelectedTypeface(customFont)
            // Any movement of the wheel hides the keyboard if it is showing, using the sheet's
            // window token.
            setOnValueChangedListener { _, _, _ ->
                if (isKeyboardVisible) {
                    Log.d(TAG, "hide keyboard")
                    val imm =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(dialogBinding.constraintLayout.windowToken, 0)
                }
            }
        }

        dialogBinding.confirm.setOnClickListener {
            // Only an empty name is refused; a null text also counts as empty and leads to the
            // toast.
            if (dialogBinding.serviceEditText.text?.isNotEmpty() == true) {
                if (service == null) { // add new item
                    this.services.add(
                        Service(
                            dialogBinding.serviceEditText.text.toString(),
                            durationsRaw[dialogBinding.durationsPicker.value]
                        )
                    )
                    // Index 0 is the ServiceDecoration from setServicesList, the only decoration
                    // this list gets. It is replaced with one built from the new count.
                    this.binding.rvServices.removeItemDecorationAt(0)
                    this.binding.rvServices.addItemDecoration(ServiceDecoration(services.size))
                    val adapter =
                        this.binding.rvServices.adapter as ServicesAdapter
                    // The new service was appended, so it sits at the last position.
                    adapter.notifyItemInserted(services.size - 1)
                    dialog.dismiss()
                } else { // edit item
                    // The edit is applied only after the second dialog is confirmed, and that
                    // lambda also closes the sheet. Cancelling the second dialog leaves the sheet
                    // open and the service unchanged.
                    editService {
                        service.apply {
                            this.title = dialogBinding.serviceEditText.text.toString()
                            this.duration = durationsRaw[dialogBinding.durationsPicker.value]
                        }
                        val adapter = this.binding.rvServices.adapter as ServicesAdapter
                        // The position is looked up with indexOf after the fields have changed.
                        adapter.notifyItemChanged(services.indexOf(service))
                        dialog.dismiss()
                    }
                }
            }
            else {
                val toastPhrase = resources.getString(R.string.what_is_your_service_name)
                showToastMessage(toastPhrase)
            }
        }

        dialogBinding.cancel.setOnClickListener {
            dialog.dismiss()
        }

        // A tap on the sheet's background hides the keyboard.
        dialogBinding.constraintLayout.setOnClickListener {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(dialogBinding.constraintLayout.windowToken, 0)
        }
        dialog.show()
    }

    // endregion

    // region Delete service dialog
    private fun deleteService(index: Int){
        // index is captured when the dialog opens. Confirming removes that position, rebuilds the
        // decoration from the new count and notifies a single removal.
        val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))

        val dialog = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogBinding.root)
            window?.apply {
                // 90 percent of the display width; for example, 1080 px gives 972 px.
                val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
                setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            }
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.attributes?.windowAnimations = R.style.dialog_animation
        }

        dialogBinding.icon.setImageResource(R.drawable.ic_trash_46w_46h)
        dialogBinding.title.text = resources.getString(R.string.remove_service)
        dialogBinding.info.visibility = View.GONE
        dialogBinding.confirm.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.red_ff3b))
        dialogBinding.confirm.text = resources.getString(R.string.confirm_removal)

        dialogBinding.confirm.setOnClickListener {
            services.removeAt(index)
            this.binding.rvServices.removeItemDecorationAt(0)
            this.binding.rvServices.addItemDecoration(ServiceDecoration(services.size))
            val adapter =
                this.binding.rvServices.adapter as ServicesAdapter
            adapter.notifyItemRemoved(index)
            dialog.dismiss()
        }

        dialogBinding.cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    // endregion

    // region Edit service dialog
    private fun editService(onConfirm: () -> Unit){
        // Asks for confirmation. Confirm runs onConfirm before this dialog closes itself, and
        // cancel closes it without running onConfirm.
        val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))

        val dialog = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogBinding.root)
            window?.apply {
                val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
                setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            }
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.attributes?.windowAnimations = R.style.dialog_animation
        }

        dialogBinding.icon.setImageResource(R.drawable.ic_check_circle)
        dialogBinding.title.text = resources.getString(R.string.confirm_service_change)
        dialogBinding.info.visibility = View.GONE
        dialogBinding.confirm.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.green_40b4))
        dialogBinding.confirm.text = resources.getString(R.string.confirm_change)

        dialogBinding.confirm.setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }

        dialogBinding.cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    // endregion

    // region Helper methods
    private fun getScreenHeight(): Int {
        // Reads the system display metrics, so this is the whole display height in pixels, not the
        // height of this window.
        return Resources.getSystem().displayMetrics.heightPixels
    }

    /**
     * Returns the top of the content view minus the top of the visible display frame, in pixels,
     * as read from the current layout.
     */
    private fun getStatusBarHeight(): Int {
        val rectangle = Rect()
        val window = requireActivity().window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        val statusBarHeight = rectangle.top
        val contentViewTop = window.findViewById<View>(Window.ID_ANDROID_CONTENT).top
        return contentViewTop - statusBarHeight
    }

    /**
     * Parses the minute count into the mm field, letting the lenient parse overflow into hours,
     * then prints the result as HH:mm. For example, 90 prints 01:30 and 240 prints 04:00. Parsing
     * and printing use the same time zone, so any zone offset cancels out.
     */
    private fun convertMinutesToHours(minutes: Int): String {
        val inputFormat = SimpleDateFormat("mm", Locale("it"))
        val date = inputFormat.parse(minutes.toString())

        val outputFormat = SimpleDateFormat("HH:mm", Locale("it"))

        return outputFormat.format(date!!)
    }

    // endregion

    private fun showToastMessage(message: String) {
        // Cancels any toast still showing so that quick repeated taps replace the message instead
        // of queuing it.
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        // LOG
        private const val TAG = "ReservationServicesFragment"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ReservationServicesFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ReservationServicesFragment().apply {
                // Stores both strings under the keys that onCreate reads back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
