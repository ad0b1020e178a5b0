/*
 * Lets the user edit the opening time slots of one day that overrides the regular schedule, then
 * sends them through a view model shared with the parent fragment. The day's original shifts are
 * copied into two lists that hold the same interval objects. newTimeShifts drives the RecyclerView
 * and is what gets submitted. cachedTimeShifts keeps the slots aside while the close-all-day
 * toggle empties the visible list. setTimes must build the adapter and register its data observer
 * before fetchAvailableTimes fills the lists, because the observer reacts to those inserts by
 * hiding the add button and syncing the toggle.
 */
package it.lornero.prontoeasy.ui.view.extraordinary_times.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.AutoTransition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.lornero.prontoeasy.ProntoEasyApp
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.overriding_hours.OverridingHour
import it.lornero.prontoeasy.data.model.overriding_hours.OverridingHoursModelRequest
import it.lornero.prontoeasy.data.model.overriding_hours.TimeShift
import it.lornero.prontoeasy.data.model.schedule_index.ScheduleTimeInterval
import it.lornero.prontoeasy.data.model.special_shift_index.SpecialHour
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.DialogNotifyVBinding
import it.lornero.prontoeasy.databinding.FragmentChangeTimesBinding
import it.lornero.prontoeasy.ui.view.day_management.adapters.TimeShiftsAdapter
import it.lornero.prontoeasy.ui.view.day_management.decorations.TimeShiftDecoration
import it.lornero.prontoeasy.ui.viewmodel.overriding_hours.OverridingHoursViewModel
import it.lornero.prontoeasy.utils.ViewHelper
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Receives the overriding day and the mode through its constructor; newInstance in the companion
 * forwards the same two arguments.
 */
class ChangeTimesFragment(
    private val overridingHour: OverridingHour,
    private val mode: Mode
) : Fragment() {

    /**
     * Chooses the submit path in confirmNewTimeShifts, either an update by id or a new store;
     * ADDING also allows the preloaded-hours notice in fetchAvailableTimes.
     */
    enum class Mode {
        EDITING,
        ADDING
    }

    /**
     * Backing reference for the view binding, set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: FragmentChangeTimesBinding? = null

    /**
     * Throws if read outside the view lifecycle, so listeners and observers that use it must run
     * while the view exists.
     */
    private val binding get() = _binding!!

    private var param1: String? = null
    private var param2: String? = null
    private var loadingDialog: Dialog? = null // Dialog for loader
    private var specialHours: List<SpecialHour>? = null
    private var addExtraordinaryHourDialog: BottomSheetDialog? = null
    private lateinit var sharedPreferences: SharedPreferences
    private var activityId: Int = 0
    private var overridingHourDate: Date? = null
    /**
     * This and the next three Italian formats get their month and weekday names replaced from app
     * resources in onCreate.
     */
    private val weekDayDateFormat = SimpleDateFormat("EEEE d MMMM yyyy", Locale("it"))
    private val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale("it"))
    private val dayFormat = SimpleDateFormat("EEEE", Locale("it"))
    private val smallDayFormat = SimpleDateFormat("EEEE", Locale("it"))
    /**
     * Parses and prints slot times as 24-hour HH:mm; parsing stops after the minutes, so a value
     * such as 08:30:00 from the shift data comes back out as 08:30.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale("en"))
    /**
     * Produces the yyyy-MM-dd day string that is sent as both the start and the end date of the
     * request.
     */
    private val fullDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("it"))
    private var appAccessToken: String = ""
    private var activityType: String = ""
    /**
     * Slots shown by the RecyclerView and submitted on confirm; the adapter is given this same
     * list, so every change here must be followed by an adapter notification.
     */
    private val newTimeShifts = ArrayList<ScheduleTimeInterval>()
    /**
     * Holds the same interval objects as newTimeShifts, so edits to start or end show up in both;
     * it stays filled when the close-all-day toggle empties newTimeShifts, and it is copied back
     * when the toggle is turned off.
     */
    private val cachedTimeShifts = ArrayList<ScheduleTimeInterval>()
    /**
     * Scoped to the parent fragment, so this fragment must be hosted as a child fragment, and the
     * parent reads the same view model instance.
     */
    private val manageOverridingHoursViewModel: OverridingHoursViewModel by lazy {
        ViewModelProvider(requireParentFragment())[OverridingHoursViewModel::class.java]
    }
    private var toast: Toast? = null // Nullable Toast object

    /**
     * Assigned in setTimes and unregistered in onDestroyView; keeps the add button and the
     * close-all-day toggle in step with the list size.
     */
    private lateinit var rvTimesObserver: AdapterDataObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        specialHours = ArrayList()
        addExtraordinaryHourDialog = BottomSheetDialog(requireContext())
        // Reads the activity id, type and access token that are later passed to the view model;
        // missing keys give 0 and empty strings.
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        // One symbols object is shared by the four Italian formats, so they print month and
        // weekday names from resource arrays; weekday arrays follow Calendar numbering, where
        // index 1 is Sunday and index 0 is unused.
        val symbols = java.text.DateFormatSymbols(Locale("it"))
        val months = resources.getStringArray(R.array.months)
        symbols.months = months
        symbols.weekdays = requireContext().resources.getStringArray(R.array.calendar_weekdays)
        weekDayDateFormat.dateFormatSymbols = symbols
        dayFormat.dateFormatSymbols = symbols
        smallDayFormat.dateFormatSymbols = symbols
        dateFormat.dateFormatSymbols = symbols

        val inflater = TransitionInflater.from(requireContext())
        enterTransition = inflater.inflateTransition(R.transition.slide_right)

        // Registered with this fragment as lifecycle owner, so the callback is active while the
        // fragment is started and is removed when it is destroyed; a back press pops the parent
        // fragment manager.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navBack()
            }
        })
        // Parsed with the app-wide date format; if the result is null, setDate, the
        // preloaded-hours notice and the confirm dialog all do nothing.
        overridingHourDate = ProntoEasyApp.dateFormat.parse(overridingHour.startDate)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangeTimesBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the bottom placeholder clear of the system navigation bar.
        handleWindowInsetsListener(binding.root)

        binding.navBack.setOnClickListener {
            navBack()
        }

        setLoadingDialog()

        // Checking the toggle empties only newTimeShifts and leaves cachedTimeShifts intact;
        // unchecking it refills newTimeShifts from the cache.
        binding.btnCloseAllDay.setOnClickListener {

            if (binding.btnCloseAllDay.isChecked) {
                if (newTimeShifts.isNotEmpty()) {
                    val itemCount = newTimeShifts.size
                    // The removal notice reaches rvTimesObserver, which makes the add button
                    // visible again.
                    newTimeShifts.clear()

                    // Beginning delayed transition to apply layout changes
                    TransitionManager.beginDelayedTransition(
                        binding.coordinatorLayout,
                        AutoTransition()
                    )

                    // Notify the adapter that all items have been removed
                    binding.rvTimes.adapter!!.notifyItemRangeRemoved(0, itemCount)
                }
            } else {
                // With nothing cached, addTimeShift first puts a default 08:00–17:00 slot into
                // both lists, and the visible list is then rebuilt from the cache. When the cache
                // holds, for example, one edited 09:00–13:00 slot, that slot comes back with its
                // edits, because both lists share the object.
                if (cachedTimeShifts.isEmpty()) addTimeShift()
                val itemCount = newTimeShifts.size
                newTimeShifts.clear()
                for (item in cachedTimeShifts) newTimeShifts.add(item)
                binding.rvTimes.adapter!!.notifyItemRangeRemoved(0, itemCount)
                // The insert notice makes rvTimesObserver uncheck the toggle, and it hides the add
                // button when two or more slots come back.
                binding.rvTimes.adapter!!.notifyItemRangeInserted(0, newTimeShifts.size)
                // Beginning delayed transition to apply layout changes
                TransitionManager.beginDelayedTransition(
                    binding.coordinatorLayout,
                    AutoTransition()
                )
                binding.rvTimes.adapter!!.notifyDataSetChanged()
            }
        }

        // Order matters: setTimes creates the adapter and observer that fetchAvailableTimes relies
        // on through adapter!! and through its insert notification.
        setDate()
        setTimes()
        fetchAvailableTimes()

        // Adds one slot. While the list is shorter than the day's original shifts, the next
        // original shift is used; otherwise a default slot is added.
        binding.addTimeShift.setOnClickListener {

            // For example, the day had two shifts and the user deleted the second, so the list has
            // 1 entry and shifts[1] is added back instead of the 08:00–17:00 default.
            if (overridingHour.shifts.size > newTimeShifts.size) {
                val startDate = timeFormat.parse(overridingHour.shifts[newTimeShifts.size].startHour)
                val endDate = timeFormat.parse(overridingHour.shifts[newTimeShifts.size].endHour)
                if (startDate != null && endDate != null) {
                    val startTime = timeFormat.format(startDate)
                    val endTime = timeFormat.format(endDate)
                    val newModel = ScheduleTimeInterval(startTime, endTime)
                    newTimeShifts.add(newModel)
                    // When the cache already holds two or more slots, its last one is replaced
                    // instead of appended, so cache [A, B] plus C becomes [A, C].
                    if (cachedTimeShifts.size >= 2) cachedTimeShifts.removeAt(cachedTimeShifts.size-1)
                    cachedTimeShifts.add(newModel)
                }
            } else addTimeShift()

            // Beginning delayed transition to apply layout changes
            TransitionManager.beginDelayedTransition(
                binding.coordinatorLayout,
                AutoTransition()
            )

            // Notify the adapter that an item has been inserted
            binding.rvTimes.adapter!!.notifyItemInserted(newTimeShifts.size - 1)
        }

        // Opens a confirmation dialog; nothing is sent until the user confirms there.
        binding.btnConfirm.setOnClickListener {
            confirmNewTimeShifts()
        }

        // Discards all edits by rebuilding both lists from the day's original shifts. It then
        // announces a full removal and reinsertion, so the observer re-evaluates the add button
        // and the toggle.
        binding.btnReset.setOnClickListener {
            val itemCount = newTimeShifts.size
            newTimeShifts.clear()
            cachedTimeShifts.clear()

            for (i in overridingHour.shifts.indices) {
                val startDate = timeFormat.parse(overridingHour.shifts[i].startHour)
                val endDate = timeFormat.parse(overridingHour.shifts[i].endHour)
                if (startDate != null && endDate != null) {
                    val startTime = timeFormat.format(startDate)
                    val endTime = timeFormat.format(endDate)

                    val newModel = ScheduleTimeInterval(startTime, endTime)

                    newTimeShifts.add(newModel)
                    cachedTimeShifts.add(newModel)
                }
            }

            // Beginning delayed transition to apply layout changes
            TransitionManager.beginDelayedTransition(
                binding.coordinatorLayout,
                AutoTransition()
            )

            // Notify the adapter that all items have been removed and reinserted
            binding.rvTimes.adapter!!.notifyItemRangeRemoved(0, itemCount)
            binding.rvTimes.adapter!!.notifyItemRangeInserted(0, newTimeShifts.size)
        }

        binding.txtCancel.setOnClickListener {
            navBack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is unregistered before the binding is cleared, because the adapter can only
        // be reached through binding.
        binding.rvTimes.adapter?.unregisterAdapterDataObserver(rvTimesObserver)
        _binding = null
    }

    /**
     * Runs on each insets dispatch. The bottom placeholder's margin is set to the system bars'
     * bottom inset, so a 48 px navigation bar gives a 48 px margin. The insets are returned
     * unconsumed, so other views still receive them.
     */
    private fun handleWindowInsetsListener(rootView: View) {
        ViewHelper.setWindowInsetsListener(rootView) { view, insets ->

            val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, view)
            val bottomNavigationBarPlaceholderLayoutParams = binding.bottomNavigationBarPlaceholder.layoutParams as ViewGroup.MarginLayoutParams
            bottomNavigationBarPlaceholderLayoutParams.bottomMargin = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            binding.bottomNavigationBarPlaceholder.layoutParams = bottomNavigationBarPlaceholderLayoutParams

            insets
        }
    }

    private fun setDate() {
        // Shows the full weekday date in the header; the header is left untouched if the date did
        // not parse.
        overridingHourDate?.let { binding.date.text = weekDayDateFormat.format(it) }
    }

    /**
     * Loads the day's original shifts into both lists and tells the adapter about them in a single
     * range insert.
     */
    private fun fetchAvailableTimes() {
        newTimeShifts.clear()
        cachedTimeShifts.clear()

        for (i in overridingHour.shifts.indices) {
            // Parsing and reformatting with HH:mm normalizes each time string; a shift is skipped
            // when either parsed end is null.
            val startDate = timeFormat.parse(overridingHour.shifts[i].startHour)
            val endDate = timeFormat.parse(overridingHour.shifts[i].endHour)
            if (startDate != null && endDate != null) {
                val startTime = timeFormat.format(startDate)
                val endTime = timeFormat.format(endDate)
                val newModel = ScheduleTimeInterval(startTime, endTime)
                newTimeShifts.add(newModel)
                cachedTimeShifts.add(newModel)
            }
        }

        // A single insert of n items triggers rvTimesObserver once. With two or more shifts the
        // add button is hidden; with one or none it stays visible.
        binding.rvTimes.adapter!!.notifyItemRangeInserted(0, newTimeShifts.size)

        if (overridingHour.shifts.isNotEmpty()) {
            // The preloaded-hours notice appears when adding a new override for a day that already
            // had shifts, as long as the user has not turned the notice off.
            if (sharedPreferences.getBoolean("ALLOW_PRELOADED_NOTIFY", true) && mode == Mode.ADDING) notifyTimesPreloaded()
        }

        // A day with no original shifts starts with the close-all-day toggle checked.
        if (overridingHour.shifts.isEmpty()) binding.btnCloseAllDay.isChecked = true
    }

    /**
     * Builds the list UI around newTimeShifts and wires the row callbacks back into the two lists.
     */
    private fun setTimes() {
        binding.rvTimes.layoutManager = LinearLayoutManager(requireContext())
        (binding.rvTimes.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvTimes.adapter = TimeShiftsAdapter(
            newTimeShifts,
            object : TimeShiftsAdapter.OnShiftDeleteListener {
                override fun onShiftDeleted(position: Int) {
                    // The same position is removed from the cache, which assumes the two lists
                    // hold the slots in the same order.
                    newTimeShifts.removeAt(position)
                    cachedTimeShifts.removeAt(position)

                    // Beginning delayed transition to apply layout changes
                    TransitionManager.beginDelayedTransition(
                        binding.coordinatorLayout,
                        AutoTransition()
                    )

                    // Notify the adapter that an item has been removed using notifyItemRemoved
                    binding.rvTimes.adapter!!.notifyItemRemoved(position)
                }
            },
            object : TimeShiftsAdapter.OnStartViewClickListener {
                override fun onStartViewClicked(position: Int) {

                    // Opening the start picker closes the end picker of the same row, so these
                    // callbacks keep at most one picker open per row; a second tap closes it.
                    if (newTimeShifts[position].startPickerVisible == View.GONE) {
                        newTimeShifts[position].startPickerVisible = View.VISIBLE
                        newTimeShifts[position].endPickerVisible = View.GONE
                    } else
                        newTimeShifts[position].startPickerVisible = View.GONE

                    // Beginning delayed transition to apply layout changes
                    TransitionManager.beginDelayedTransition(
                        binding.coordinatorLayout,
                        AutoTransition()
                    )

                    // Refresh all items so the picker visibility is applied
                    binding.rvTimes.adapter!!.notifyDataSetChanged()
                }
            },
            object : TimeShiftsAdapter.OnEndViewClickListener {
                override fun onEndViewClicked(position: Int) {

                    // Mirror of the start-picker toggle: opening the end picker closes the start
                    // picker of that row.
                    if (newTimeShifts[position].endPickerVisible == View.GONE) {
                        newTimeShifts[position].endPickerVisible = View.VISIBLE
                        newTimeShifts[position].startPickerVisible = View.GONE
                    } else
                        newTimeShifts[position].endPickerVisible = View.GONE

                    // Beginning delayed transition to apply layout changes
                    TransitionManager.beginDelayedTransition(
                        binding.coordinatorLayout,
                        AutoTransition()
                    )

                    // Refresh all items so the picker visibility is applied
                    binding.rvTimes.adapter!!.notifyDataSetChanged()
                }
            },
            object : TimeShiftsAdapter.OnStartTimeChangeListener {
                override fun onStartTimeChanged(newTime: String, position: Int) {
                    // Update the start time in the newTimeShifts list
                    newTimeShifts[position].start = newTime
                }
            },
            object : TimeShiftsAdapter.OnEndTimeChangeListener {
                override fun onEndTimeChanged(newTime: String, position: Int) {
                    // Update the end time in the newTimeShifts list
                    newTimeShifts[position].end = newTime
                }
            }
        )

        binding.rvTimes.addItemDecoration(TimeShiftDecoration())

        // Reacts to every range notice from the adapter, including those sent by the reset, toggle
        // and delete handlers above.
        rvTimesObserver = object : AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                // Any removal makes the add button usable again, and an empty list checks the
                // close-all-day toggle.
                if (binding.addTimeShift.visibility == View.GONE) {
                    binding.addTimeShift.visibility = View.VISIBLE
                    binding.addTimeShift.isEnabled = true
                }

                if (newTimeShifts.isEmpty()) binding.btnCloseAllDay.isChecked = true
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // A start above 0 or more than one item means the list now has at least two slots,
                // so the add button is hidden. Adding a second slot inserts at 1 and hides the
                // button; a first slot inserted at 0 keeps it.
                if (positionStart > 0 || itemCount > 1) {
                    binding.addTimeShift.isEnabled = false
                    binding.addTimeShift.visibility = View.GONE
                }
                if (newTimeShifts.isNotEmpty()) binding.btnCloseAllDay.isChecked = false
            }
        }
        (binding.rvTimes.adapter as TimeShiftsAdapter).registerAdapterDataObserver(rvTimesObserver)
    }

    /**
     * Tells the user that the regular hours for this weekday were preloaded, with the weekday name
     * set in bold inside the message.
     */
    private fun notifyTimesPreloaded() {
        overridingHourDate?.let {
            // Initialize Dialog and bind layout
            val dialog = Dialog(requireContext())
            val dialogBinding = DialogNotifyVBinding.inflate(LayoutInflater.from(requireContext()))
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            // The width is 90% of the screen, so a 1080 px wide display gives 972 px.
            dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)

            // Set dialog background and animations
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

            // Set icon and tint
            dialogBinding.icon.setImageResource(R.drawable.ic_clock_46w_46h)
            dialogBinding.icon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.purple_6b))

            // Set title
            val dialogTitle = resources.getString(R.string.weekday_and_date)
            dialogBinding.title.text = String.format(dialogTitle, dayFormat.format(it), dateFormat.format(it))

            // Set info (SpannableString)
            val infoText = resources.getString(R.string.preloaded_normal_hours)
            val infoTextFormatted = String.format(infoText, smallDayFormat.format(it))
            val spannableInfoText = SpannableString(infoTextFormatted)
            val targetTextWordToStyle = smallDayFormat.format(it)
            // indexOf locates the weekday name inside the formatted message, so the span covers
            // exactly those characters.
            val index = infoTextFormatted.indexOf(targetTextWordToStyle)
            // If the font fails to load, the typeface stays null, and the span then sets null as
            // the paint's typeface.
            val typeface: Typeface? = try {
                ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            spannableInfoText.setSpan(CustomTypefaceSpan("", typeface), index, index + targetTextWordToStyle.length, 0)
            dialogBinding.info.text = spannableInfoText

            // Style the buttons
            dialogBinding.actionButton.setBackgroundResource(R.drawable.rectangle_corner_18)
            dialogBinding.actionButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.purple_6b))
            dialogBinding.actionButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            dialogBinding.actionButton.text = resources.getString(R.string.ok_got_it)
            dialogBinding.doNotDisplayAgain.text = resources.getString(R.string.do_not_display_again)

            // Button click listeners
            dialogBinding.actionButton.setOnClickListener { dialog.dismiss() }

            // The checkbox writes the preference on every change, so unchecking it before closing
            // brings the notice back on later visits.
            dialogBinding.doNotDisplayAgain.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    sharedPreferences.edit { putBoolean("ALLOW_PRELOADED_NOTIFY", false) }
                } else {
                    sharedPreferences.edit { putBoolean("ALLOW_PRELOADED_NOTIFY", true) }
                }
            }

            // Show the dialog
            dialog.show()
        }
    }

    /**
     * Asks the user to confirm the changes for this date. On confirm, the slots are converted to
     * TimeShift values and a create or update is sent through the shared view model.
     */
    private fun confirmNewTimeShifts() {
        overridingHourDate?.let {
            // Initialize Dialog and bind layout
            val dialog = Dialog(requireContext())
            val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            dialog.window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.9).toInt(),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // Set dialog background and animations
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

            dialogBinding.icon.setImageResource(R.drawable.ic_calendar_clock_52w_47h)
            val params = dialogBinding.icon.layoutParams
            params.width = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._52sdp)
            params.height = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._47sdp)
            dialogBinding.icon.layoutParams = params
            dialogBinding.icon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.purple_6b
                )
            )

            dialogBinding.title.text = resources.getString(R.string.confirm_changes)

            val newShiftsText = resources.getString(R.string.confirm_new_time_shifts)
            val newShiftsTextFormatted = String.format(newShiftsText, weekDayDateFormat.format(it))
            val spannableNewShiftsText = SpannableString(newShiftsTextFormatted)
            val targetTextWordToStyle = weekDayDateFormat.format(it)
            val index = newShiftsTextFormatted.indexOf(targetTextWordToStyle)
            val typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)!!
            spannableNewShiftsText.setSpan(
                CustomTypefaceSpan("", typeface),
                index,
                index + targetTextWordToStyle.length,
                0
            )

            dialogBinding.info.text = spannableNewShiftsText

            dialogBinding.confirm.text = resources.getString(R.string.confirm)
            dialogBinding.confirm.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            dialogBinding.confirm.setBackgroundResource(R.drawable.rectangle_corner_18)
            dialogBinding.confirm.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.purple_6b
                )
            )

            dialogBinding.confirm.setOnClickListener {
                dialog.dismiss()
                val newShifts = ArrayList<TimeShift>()

                // Slots with a null start or end are left out of the request.
                for (shift in newTimeShifts) {
                    val oldStartTime = shift.start
                    val oldEndTime = shift.end
                    if (oldStartTime != null && oldEndTime != null) {
                        val newShift = TimeShift(oldStartTime, oldEndTime)
                        newShifts.add(newShift)
                    }
                }

                // No shifts left means the day is closed
                val allDay = newShifts.isEmpty()
                // An empty result becomes allDay true with shifts null; two slots give allDay
                // false and a list of two TimeShift values.
                val shifts = if (newShifts.isEmpty()) null else newShifts

                // EDITING updates the override identified by overridingHour.id, and ADDING stores
                // a new one; both send the same day string as start and end date.
                when(mode) {
                    Mode.EDITING -> {
                        manageOverridingHoursViewModel.updateOverridingHours(appAccessToken,
                            activityType, activityId, overridingHour.id,
                            OverridingHoursModelRequest(fullDateFormat.format(it), fullDateFormat.format(it), allDay, shifts))
                    }
                    Mode.ADDING -> {
                        manageOverridingHoursViewModel.storeOverridingHours(appAccessToken,
                            activityType, activityId,
                            OverridingHoursModelRequest(fullDateFormat.format(it), fullDateFormat.format(it), allDay, shifts))
                    }
                }

                // The back stack is popped right after the call is made, without waiting for the
                // view model's result.
                parentFragmentManager.popBackStack()
            }

            dialogBinding.cancel.setOnClickListener {
                dialog.dismiss()
            }

            // Show the dialog
            dialog.show()
        }
    }

    /**
     * Appends a default 08:00–17:00 slot; only hour and minute matter, because HH:mm drops the
     * date part of the calendar.
     */
    private fun addTimeShift() {
        val calendar = Calendar.getInstance()

        calendar.set(Calendar.HOUR_OF_DAY, 8)
        calendar.set(Calendar.MINUTE, 0)
        val startTime = calendar.time

        calendar.set(Calendar.HOUR_OF_DAY, 17)
        calendar.set(Calendar.MINUTE, 0)
        val endTime = calendar.time

        val startTimeString = timeFormat.format(startTime)
        val endTimeString = timeFormat.format(endTime)

        val newModel = ScheduleTimeInterval(startTimeString, endTimeString)

        newTimeShifts.add(newModel)

        // Same cache rule as the add button: with two or more cached slots, the last one is
        // replaced.
        if (cachedTimeShifts.size >= 2) cachedTimeShifts.removeAt(cachedTimeShifts.size-1)

        cachedTimeShifts.add(newModel)
    }

    private fun showToastMessage(message: String) {
        toast?.cancel() // Cancel previous toast if it exists
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT) // Create new toast and store reference
        toast?.show() // Show the new toast message
    }

    /**
     * Prepares a loading dialog that cannot be dismissed with the back button or by tapping
     * outside it.
     */
    private fun setLoadingDialog() {
        loadingDialog = Dialog(requireContext())
        loadingDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog?.setContentView(R.layout.dialog_loading)
        loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog?.setCancelable(false)
    }

    /**
     * The toolbar arrow, the cancel text and the system back press all end here; leaving this way
     * sends nothing.
     */
    private fun navBack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Span that applies a given Typeface object rather than a family name; it hooks both drawing
     * and measuring, so the measured widths match what is drawn.
     */
    class CustomTypefaceSpan(family: String?, private val newType: Typeface?) : TypefaceSpan(family) {
        override fun updateDrawState(ds: TextPaint) {
            applyCustomTypeFace(ds, newType)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyCustomTypeFace(paint, newType)
        }

        companion object {
            /**
             * Styles that the old typeface had but the new one lacks are faked. An old BOLD_ITALIC
             * (3) with a bold tf (1) gives 3 and not 1 = 2, so only italic is simulated with a
             * -0.25 skew. A null tf yields 0 and just sets a null typeface.
             */
            private fun applyCustomTypeFace(paint: Paint, tf: Typeface?) {
                val old = paint.typeface
                val oldStyle = old?.style ?: 0
                val fake = oldStyle and (tf?.style?.inv() ?: 0)
                if (fake and Typeface.BOLD != 0) {
                    paint.isFakeBoldText = true
                }
                if (fake and Typeface.ITALIC != 0) {
                    paint.textSkewX = -0.25f
                }
                paint.typeface = tf
            }
        }
    }

    companion object {
        private const val TAG = "ChangeTimesFragment"

        /**
         * Builds the fragment directly from its two arguments, without an argument Bundle.
         */
        @JvmStatic
        fun newInstance(overridingHour: OverridingHour, mode: Mode) =
            ChangeTimesFragment(overridingHour, mode)
    }
}
