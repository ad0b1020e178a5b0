/*
 * Lists holidays and lets the user set, change or remove special opening hours for each one, in a
 * bottom sheet holding at most two time periods. On view creation it attaches an adapter to a
 * holiday list that an observer of the activity-scoped HolidaysViewModel refills in place, and it
 * requests the weekly schedule. A tap on a row opens the sheet through showSpecialHoursDialog: add
 * mode sends storeHolidays at once, while update and removal first ask for confirmation. The
 * store, update and delete observers each request the index again when the reply message is
 * "success", which refreshes the list through the same index observer. A separate dialog follows
 * the view model's isLoading flag.
 */
package it.lornero.prontoeasy.ui.view.holidays.fragments

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.holidays.Holiday
import it.lornero.prontoeasy.data.model.holidays.HolidaySpecialHour
import it.lornero.prontoeasy.data.model.holidays.HolidayTimeShift
import it.lornero.prontoeasy.data.model.holidays.HolidaysStoreModelRequest
import it.lornero.prontoeasy.data.model.holidays.HolidayUpdateModelRequest
import it.lornero.prontoeasy.databinding.DialogHolidaySpecialHoursBinding
import it.lornero.prontoeasy.databinding.DialogNotifyIvBinding
import it.lornero.prontoeasy.databinding.DialogNotifyViBinding
import it.lornero.prontoeasy.databinding.FragmentHolidaysWithSpecialHoursBinding
import it.lornero.prontoeasy.ui.view.holidays.adapters.HolidaySpecialHoursAdapter
import it.lornero.prontoeasy.ui.view.holidays.adapters.HolidaysWithSpecialHoursAdapter
import it.lornero.prontoeasy.ui.view.holidays.decorations.DividerItemDecoration
import it.lornero.prontoeasy.ui.view.holidays.decorations.SpecialShiftDecoration
import it.lornero.prontoeasy.ui.viewmodel.HolidaysViewModel
import it.lornero.prontoeasy.ui.viewmodel.ScheduleViewModel
import it.lornero.prontoeasy.utils.ViewHelper

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The holiday list screen; newInstance creates it with no arguments, and the identifiers it needs
 * are read from shared preferences in onCreate.
 */
class HolidaysWithSpecialHoursFragment : Fragment() {

    /**
     * Sheet mode. ADD_NEW_HOLIDAY is for a holiday with no saved shifts: confirm stores them and
     * the remove button is hidden. UPDATE_HOLIDAY is for one with shifts: confirm asks before
     * updating, and remove is shown.
     */
    enum class HolidayStatus { ADD_NEW_HOLIDAY, UPDATE_HOLIDAY }

    /**
     * Kept so showToastMessage can cancel the previous toast, so messages replace each other
     * instead of queuing.
     */
    private var toast: Toast? = null

    /**
     * Set only between onCreateView and onDestroyView; the getter below throws
     * NullPointerException outside that span.
     */
    private var _binding: FragmentHolidaysWithSpecialHoursBinding? = null
    private val binding get() = _binding!!

    private lateinit var sharedPreferences:SharedPreferences

    /**
     * Resolved on first use, which must come after attachment because requireActivity throws
     * before. The instance lives in the activity's store, so a re-created view observes the same
     * LiveData and gets its latest value again.
     */
    private val holidaysViewModel: HolidaysViewModel by lazy {
        ViewModelProvider(requireActivity() as ViewModelStoreOwner).get(HolidaysViewModel::class.java) }

    /**
     * Created in setLoadingDialog at the end of onViewCreated. The isLoading observer is
     * registered earlier, but LiveData delivers nothing until the view lifecycle is started, by
     * which time this field is set.
     */
    private lateinit var loadingDialog: Dialog

    /**
     * Same activity scope as holidaysViewModel; its schedule supplies default shifts for a holiday
     * that has none.
     */
    private val scheduleIndexViewModel: ScheduleViewModel by lazy {
        ViewModelProvider(requireActivity() as ViewModelStoreOwner)
            .get(ScheduleViewModel::class.java)
    }

    /**
     * These three are filled in onCreate, with "" or 0 when a key is missing, and are passed
     * unchanged to every view model request.
     */
    private var appAccessToken=""
    private var activityType=""
    private var activityId=0

    /**
     * Full date with weekday and month names and an unpadded day, so day 5 prints as 5, not 05.
     * The names are replaced from resources in onCreate; it is used for the sheet's date line and
     * the update confirmation.
     */
    private val dateFormat = SimpleDateFormat("EEEE d MMMM yyyy", Locale("it"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        appAccessToken = sharedPreferences.getString("access_token","") ?: ""
        activityId = sharedPreferences.getInt("ACTIVITY_ID",0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE","") ?: ""

        // setWeekdays takes Java's layout, indexed from Calendar.SUNDAY (1) to Calendar.SATURDAY
        // (7), and setMonths takes twelve entries from January; the two resource arrays must
        // follow those layouts or the printed names shift.
        val symbols = DateFormatSymbols.getInstance(Locale("it", "IT"))
        symbols.months = resources.getStringArray(R.array.months)
        symbols.weekdays = resources.getStringArray(R.array.calendar_weekdays)
        dateFormat.dateFormatSymbols = symbols
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentHolidaysWithSpecialHoursBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleWindowInsetsListener(binding.root)

        binding.viewBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // fetchHolidays must run before any code reads holidaysList.adapter, since it attaches the
        // adapter the index observer casts and notifies.
        setHint()
        fetchHolidays()
        // The weekly schedule fills the sheet of a holiday without shifts.
        scheduleIndexViewModel.fetchSchedule(appAccessToken, activityType, activityId)
        // The order of these registrations does not matter for delivery, as none of them receives
        // a value before the view is started.
        observeHolidaysLoading()
        observeHolidayStore()
        observeHolidayDelete()
        observeHolidayUpdate()
        setLoadingDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so the binding is
        // dropped to release the destroyed hierarchy.
        _binding = null
    }

    private fun handleWindowInsetsListener(view: View) {
        // Gives the bottom placeholder a margin equal to the system bars' bottom inset, so content
        // ends above the navigation bar. The insets are returned unchanged for other listeners.
        ViewHelper.setWindowInsetsListener(view) { v, insets ->
            val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            val navBarInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())

            val bottomNavigationBarPlaceholder = binding.bottomNavigationBarPlaceholder
            val layoutParams = bottomNavigationBarPlaceholder.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = navBarInsets.bottom
            bottomNavigationBarPlaceholder.layoutParams = layoutParams

            insets
        }
    }

    /**
     * Styles the first occurrence of the lower_case_open text inside the hint with underline,
     * green colour and a bold typeface. For example, if the word starts at index 4 and is 4
     * characters long, all three spans cover characters 4 to 7.
     */
    private fun setHint(){

        val originalText = resources.getString(R.string.manage_holiday_openings_hint)
        val startTime = resources.getString(R.string.lower_case_open)

        val startIndex = originalText.indexOf(startTime)

        val spannableString = SpannableString(originalText)
        spannableString.setSpan(
            UnderlineSpan(),
            startIndex,
            startIndex + startTime.length,
            0
        )

        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.green_40b4))
        spannableString.setSpan(colorSpan, startIndex, startIndex + startTime.length, 0)

        val customTypeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
        val typefaceSpan = HolidaysFragment.CustomTypefaceSpan("", customTypeface!!)
        spannableString.setSpan(typefaceSpan, startIndex, startIndex + startTime.length, 0)

        binding.manageHolidayOpeningsHint.text = spannableString
    }

    /**
     * The list is created once and shared by reference with the adapter and the click listener.
     * The observer clears and refills that same object, so both see the new rows; replacing it
     * with a new list would leave them on the old one.
     */
    private fun fetchHolidays(){

        val holidaysList = mutableListOf<Holiday>()
        setHolidaysList(holidaysList)
        holidaysViewModel.holidaysIndexLiveData.observe(viewLifecycleOwner) { holidaysIndexModelResponseResource ->
            val responseData = holidaysIndexModelResponseResource.data
            if (responseData != null) {

                holidaysList.clear()

                // Each holiday's date must be in yyyy-MM-dd form. activityHolidays is a list of
                // shift groups: a group is matched by the holidayId of its first element, so each
                // group must be non-empty. Every entry of each matching group is appended in
                // order, so a holiday matched by two groups of two entries gets four shifts.
                for (holiday in responseData.holidaysData) {
                    val holidaysLocalTemp = Holiday(
                        holidayId = holiday.id,
                        name = holiday.name,
                        date = SimpleDateFormat("yyyy-MM-dd", Locale("en")).parse(holiday.date),
                        holidayTimeShifts = mutableListOf()
                    )

                    for (holidayActivity in responseData.activityHolidays) {
                        if (holidayActivity[0].holidayId == holidaysLocalTemp.holidayId) {
                            for (holidayWithId in holidayActivity) {
                                holidaysLocalTemp.holidayTimeShifts.add(
                                    HolidayTimeShift(
                                        startTime = holidayWithId.startTime,
                                        endTime = holidayWithId.endTime
                                    )
                                )
                            }
                        }
                    }
                    holidaysList.add(holidaysLocalTemp)
                }

                val adapter = binding.holidaysList.adapter as HolidaysWithSpecialHoursAdapter
                // Covers every row of the refilled list, whose size may differ from the last one. A
                // holiday with no shifts shows as not yet configured, and a click on it opens the
                // sheet in add mode.
                adapter.notifyDataSetChanged()

            } else {
                // Reached when the response carries no data; a toast appears only when ViewHelper
                // returns a message.
                ViewHelper.fetchServerError(holidaysIndexModelResponseResource, null)
                    ?.let { showToastMessage(it) }
            }
        }

    }

    /**
     * Builds the adapter over the shared list, along with the listener that chooses the sheet's
     * mode.
     */
    private fun setHolidaysList(holidaysList: MutableList<Holiday>) {

        val holidaysAdapterListener = object : HolidaysWithSpecialHoursAdapter.OnHolidayClickListener {
            // position indexes holidaysList as it stands at click time.
            override fun onHolidayClicked(position: Int) {

                // A holiday that already has shifts is edited on copies of them, so a cancelled
                // sheet leaves its saved times. One without shifts is pre-filled from the regular
                // weekly schedule of the same weekday.
                if (holidaysList[position].holidayTimeShifts.isNotEmpty()){

                    val holidaySpecialHours = mutableListOf<HolidaySpecialHour>()

                    for (holidaysTimeShift in holidaysList[position].holidayTimeShifts){
                        holidaySpecialHours.add(
                            HolidaySpecialHour(holidaysTimeShift.copy(),viewPickerStart = false ,viewPickerEnd = false)
                        )
                    }

                    showSpecialHoursDialog(HolidayStatus.UPDATE_HOLIDAY,position,holidaysList[position],holidaySpecialHours)
                }else{
                    // The sheet opens only once a schedule is available, and only once: the
                    // observer is removed then, so later emissions open no more sheets.
                    scheduleIndexViewModel.schedule.observe(viewLifecycleOwner) { schedule ->

                        if (schedule == null) return@observe
                        scheduleIndexViewModel.schedule.removeObservers(viewLifecycleOwner)

                        // The weekday is taken in English so its name matches getWeekDay whatever
                        // the device locale. The result, 0 for Monday to 6 for Sunday, indexes the
                        // schedule's shift lists; a Wednesday gives 2 and reads morningShifts[2]
                        // and eveningShifts[2].
                        val date = holidaysList[position].date
                        val dayName = SimpleDateFormat("EEEE", Locale("en")).format(date)
                        val dayIndex = getWeekDay(dayName)
                        val holidaySpecialHours = mutableListOf<HolidaySpecialHour>()

                        // A shift is copied only when both its start and end are set, so the sheet
                        // can open with zero, one or two periods. With zero,
                        // showSpecialHoursDialog adds a default 08:00–12:00 period. Each shift
                        // list needs at least seven entries for index 6.
                        if (schedule.morningShifts?.get(dayIndex)?.start != null && schedule.morningShifts!![dayIndex].end != null){
                            holidaySpecialHours.add(
                                HolidaySpecialHour(
                                    holidayTimeShift = HolidayTimeShift(
                                        startTime =  schedule.morningShifts!![dayIndex].start,
                                        endTime = schedule.morningShifts!![dayIndex].end
                                    ),
                                    viewPickerStart = false,
                                    viewPickerEnd = false
                                )
                            )
                        }
                        if (schedule.eveningShifts != null && schedule.eveningShifts!![dayIndex].start != null && schedule.eveningShifts!![dayIndex].end != null){
                            holidaySpecialHours.add(
                                HolidaySpecialHour(
                                    holidayTimeShift = HolidayTimeShift(
                                        startTime = schedule.eveningShifts!![dayIndex].start,
                                        endTime = schedule.eveningShifts!![dayIndex].end
                                    ),
                                    viewPickerStart = false,
                                    viewPickerEnd = false
                                )
                            )
                        }
                        showSpecialHoursDialog(HolidayStatus.ADD_NEW_HOLIDAY,position,holidaysList[position],holidaySpecialHours)
                    }
                    
                }

            }
        }

        val adapter = HolidaysWithSpecialHoursAdapter(
            holidaysList, holidaysAdapterListener
        )

        // Find the RecyclerView
        val rvHolidays: RecyclerView = binding.holidaysList

        rvHolidays.layoutManager = LinearLayoutManager(context)
        binding.holidaysList.adapter = adapter
        binding.holidaysList.addItemDecoration(DividerItemDecoration(requireContext()))

        binding.holidaysList.isVerticalFadingEdgeEnabled = true
        binding.holidaysList.setFadingEdgeLength(resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp))

        (binding.holidaysList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Only a reply message equal to "success" reloads the index with the same identifiers, and the
     * reload reaches fetchHolidays's observer. Any other result becomes a toast, with the server
     * message offered to ViewHelper.
     */
    private fun observeHolidayStore(){

        holidaysViewModel.holidaysStoreLiveData.observe(viewLifecycleOwner){ holidaysStoreModelResponseResource ->
            if (holidaysStoreModelResponseResource.data?.message == "success"){
                holidaysViewModel.indexHolidays(
                    appAccessToken,
                    activityType,
                    activityId
                )
            }else{
                ViewHelper.fetchServerError(holidaysStoreModelResponseResource, holidaysStoreModelResponseResource.data?.message)
                    ?.let { showToastMessage(it) }
            }
        }

    }

    /**
     * Same pattern as observeHolidayStore, for deletions.
     */
    private fun observeHolidayDelete(){

        holidaysViewModel.holidayDeleteLiveData.observe(viewLifecycleOwner){ holidayDeleteModelResponseResource ->
            if (holidayDeleteModelResponseResource.data?.message == "success") {
                holidaysViewModel.indexHolidays(
                    appAccessToken,
                    activityType,
                    activityId
                )
            }
            else{
                ViewHelper.fetchServerError(holidayDeleteModelResponseResource, holidayDeleteModelResponseResource.data?.message)
                    ?.let { showToastMessage(it) }            }
        }

    }

    /**
     * Same pattern as observeHolidayStore, for shift updates.
     */
    private fun observeHolidayUpdate(){

        holidaysViewModel.holidayUpdateLiveData.observe(viewLifecycleOwner){ holidayUpdateResponseResource ->
            if (holidayUpdateResponseResource.data?.message == "success") {
                holidaysViewModel.indexHolidays(
                    appAccessToken,
                    activityType,
                    activityId
                )
            }else{
                ViewHelper.fetchServerError(holidayUpdateResponseResource, holidayUpdateResponseResource.data?.message)
                    ?.let { showToastMessage(it) }            }
        }

    }

    private fun observeHolidaysLoading () {
        // null is ignored; true shows and false hides the dialog. The confirm paths in the sheet
        // also show it directly, and it closes once isLoading next turns false.
        holidaysViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == true) {
                loadingDialog.show()
            } else if (isLoading == false) {
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Title-less dialog with a transparent window background, so only the loading layout is drawn.
     * As it cannot be cancelled, back or an outside tap leaves it open until isLoading turns
     * false.
     */
    private fun setLoadingDialog() {

        loadingDialog = Dialog(requireContext())
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog.setCancelable(false)

    }

    /**
     * Opens the sheet for the holiday at list index position. holidaySpecialHours is the sheet's
     * working list: its adapter, the add button and the delete, time and picker callbacks all
     * change it in place, and confirm sends its shift objects.
     */
    fun showSpecialHoursDialog(holidayStatus: HolidayStatus,position: Int,holiday: Holiday, holidaySpecialHours: MutableList<HolidaySpecialHour>) {

        val dialogBinding = DialogHolidaySpecialHoursBinding.inflate(LayoutInflater.from(requireContext()))

        val bottomSheetDialog = BottomSheetDialog(requireContext())

        bottomSheetDialog.setContentView(dialogBinding.root)

        // The content root's parent is the sheet container the behavior is attached to; it exists
        // only after setContentView.
        val bottomSheet = dialogBinding.root.parent as View

        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // The minimum height uses the whole screen's height, not the window's: 2400 px gives 2400
        // / 1.15 = 2086.9, truncated to 2086.
        val screenHeight: Int = Resources.getSystem().displayMetrics.heightPixels
        dialogBinding.layout.minimumHeight = (screenHeight / 1.15).toInt()

        when(holidayStatus){
            HolidayStatus.ADD_NEW_HOLIDAY ->{
                dialogBinding.title.text = requireContext().resources.getString(R.string.set_holiday_opening)
            }
            HolidayStatus.UPDATE_HOLIDAY ->{
                dialogBinding.title.text = requireContext().resources.getString(R.string.modify_holiday_opening)
            }
        }


        // The sheet holds at most two periods. An empty list gets a default period before the
        // adapter is built, so it opens with one row; at two the add button is hidden. A size
        // above two matches no branch and leaves the layout's own visibility.
        when(holidaySpecialHours.size){
            0 ->{
                addTimePeriod(holidaySpecialHours)
                dialogBinding.addTimePeriod.visibility = View.VISIBLE
            }
            1->{
                dialogBinding.addTimePeriod.visibility = View.VISIBLE
            }
            2->{
                dialogBinding.addTimePeriod.visibility = View.INVISIBLE
            }
        }

        dialogBinding.holidayDate.text = dateFormat.format(holiday.date)
        dialogBinding.holidayName.text = holiday.name



        // Shared by the add and delete animations; the picker toggles use a fresh AutoTransition
        // with default settings.
        val transition = AutoTransition().apply {
            duration = 180L
            interpolator = DecelerateInterpolator()
        }
        val adapter = HolidaySpecialHoursAdapter(holidaySpecialHours,
            object : HolidaySpecialHoursAdapter.OnFromViewClickListener {
                override fun onFromViewClicked(position: Int) {

                    // Opening a row's start picker closes its end picker, so each row shows at
                    // most one picker; other rows keep their flags.
                    holidaySpecialHours[position].viewPickerEnd = false
                    holidaySpecialHours[position].viewPickerStart = !holidaySpecialHours[position].viewPickerStart

                    // The transition is started before the rebind so the layout change that
                    // follows is animated.
                    TransitionManager.beginDelayedTransition(dialogBinding.nestedScrollView as ViewGroup, AutoTransition())
                    (dialogBinding.holidaySpecialHoursList.adapter as HolidaySpecialHoursAdapter).notifyDataSetChanged()

                }
            },object : HolidaySpecialHoursAdapter.OnToViewClickListener {
                override fun onToViewClicked(position: Int) {

                    // Starting the transition before changing the flags works the same, as the
                    // layout only changes when the rebind is laid out.
                    TransitionManager.beginDelayedTransition(dialogBinding.nestedScrollView as ViewGroup, AutoTransition())

                    holidaySpecialHours[position].viewPickerStart = false
                    holidaySpecialHours[position].viewPickerEnd = !holidaySpecialHours[position].viewPickerEnd

                    (dialogBinding.holidaySpecialHoursList.adapter as HolidaySpecialHoursAdapter).notifyDataSetChanged()

                }
            },object :HolidaySpecialHoursAdapter.OnFromTimeChangeListener{
                override fun onFromTimeChanged(newTime: String, position: Int) {
                    // Edits write straight into the sheet's list, whose shifts are copies, so
                    // cancelling the sheet leaves the holiday's own shifts unchanged.
                    holidaySpecialHours[position].holidayTimeShift.startTime = newTime
                }
            }
            ,object :HolidaySpecialHoursAdapter.OnToTimeChangeListener{
                override fun onToTimeChanged(newTime: String, position: Int) {
                    holidaySpecialHours[position].holidayTimeShift.endTime = newTime
                }
            },object :HolidaySpecialHoursAdapter.OnItemDeleteListener{
                override fun onItemDeleted(position: Int) {

                    // A sheet keeps at least one period, so deleting the only row does nothing.
                    // After a removal there are fewer than two rows, so the add button returns.
                    if (holidaySpecialHours.size > 1){
                        holidaySpecialHours.removeAt(position)
                        (dialogBinding.holidaySpecialHoursList.adapter as HolidaySpecialHoursAdapter).notifyDataSetChanged()
                        TransitionManager.beginDelayedTransition(dialogBinding.nestedScrollView as ViewGroup, transition)
                        dialogBinding.addTimePeriod.visibility = View.VISIBLE
                    }

                }
            }
        )

        dialogBinding.holidaySpecialHoursList.layoutManager = LinearLayoutManager(context)
        dialogBinding.holidaySpecialHoursList.adapter = adapter
        dialogBinding.holidaySpecialHoursList.addItemDecoration(SpecialShiftDecoration())

        (dialogBinding.holidaySpecialHoursList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The rebind is requested before the add, which still shows the new row because it runs on
        // the next layout pass, after the list has grown. Adding stops at two rows and then hides
        // the button.
        dialogBinding.addTimePeriod.setOnClickListener {
            TransitionManager.beginDelayedTransition(dialogBinding.nestedScrollView as ViewGroup, transition)

            (dialogBinding.holidaySpecialHoursList.adapter as HolidaySpecialHoursAdapter).notifyDataSetChanged()

            if (holidaySpecialHours.size < 2) addTimePeriod(holidaySpecialHours)
            if (holidaySpecialHours.size == 2) dialogBinding.addTimePeriod.visibility = View.INVISIBLE

        }

        // Collects the shifts sent by confirm; they are the same objects the sheet edited. The
        // dismiss listener reads its emptiness to tell whether anything was sent.
        val timeList = mutableListOf<HolidayTimeShift>()

        // Add mode sends at once, closes the sheet and shows the loading dialog. Update mode fills
        // and sends the list only if confirmUpdate's confirm button is pressed; closing that
        // dialog leaves the sheet open.
        dialogBinding.btnConfirm.setOnClickListener {

            when(holidayStatus){
                HolidayStatus.ADD_NEW_HOLIDAY ->{

                    for (holidaySpecialHour in holidaySpecialHours){
                        timeList.add(holidaySpecialHour.holidayTimeShift)
                    }

                    holidaysViewModel.storeHolidays(appAccessToken,
                        activityType,
                        activityId,
                        HolidaysStoreModelRequest(holiday.holidayId,
                            holidays = timeList
                            )
                        )

                    bottomSheetDialog.dismiss()
                    loadingDialog.show()
                }
                HolidayStatus.UPDATE_HOLIDAY ->{

                    confirmUpdate(holiday){

                        for (holidaySpecialHour in holidaySpecialHours){
                            timeList.add(holidaySpecialHour.holidayTimeShift)

                        }

                        holidaysViewModel.updateHoliday(appAccessToken,
                            activityType,
                            activityId,
                            holiday.holidayId,
                            HolidayUpdateModelRequest(
                                holidayShifts = timeList
                            )
                        )

                        bottomSheetDialog.dismiss()
                        loadingDialog.show()

                    }

                }
            }


        }

        dialogBinding.btnRemove.visibility = when(holidayStatus){
            HolidayStatus.ADD_NEW_HOLIDAY -> View.GONE
            HolidayStatus.UPDATE_HOLIDAY -> View.VISIBLE
        }

        // Removal goes through confirmDelete; after the request the sheet closes, and the loading
        // dialog comes only from the isLoading observer.
        dialogBinding.btnRemove.setOnClickListener {

            confirmDelete(){

                holidaysViewModel.deleteHoliday(
                    appAccessToken,
                    activityType,
                    activityId,
                    holiday.holidayId
                )

                bottomSheetDialog.dismiss()

            }

        }

        dialogBinding.cancel.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        // Runs on any dismissal, including cancel, back, swipe and removal. When no shifts were
        // sent, the tapped row is rebound; after a send, the index reload refreshes the list
        // instead.
        bottomSheetDialog.setOnDismissListener {
            if (timeList.isEmpty()){
                (binding.holidaysList.adapter as HolidaysWithSpecialHoursAdapter).notifyItemChanged(position)
            }
        }

        bottomSheetDialog.show()
    }

    /**
     * Asks before an update, showing the holiday's formatted date and name on two lines. onConfirm
     * runs before the dialog closes, and the close text only dismisses.
     */
    private fun confirmUpdate(holiday: Holiday, onConfirm: () -> Unit) {

        val confirmDeleteDialogBinding = DialogNotifyViBinding.inflate(LayoutInflater.from(requireContext()))

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(confirmDeleteDialogBinding.root)

        // 90% of the display width, so 1080 px gives 972 px; the height wraps its content.
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        confirmDeleteDialogBinding.title.text = resources.getString(R.string.confirm_changes)
        confirmDeleteDialogBinding.info.text = resources.getString(R.string.change_holiday_shifts)
        confirmDeleteDialogBinding.infoIi.text = String.format("%s\n%s", dateFormat.format(holiday.date),holiday.name)
        confirmDeleteDialogBinding.btnAction.text = resources.getString(R.string.confirm)

        confirmDeleteDialogBinding.btnAction.setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }

        confirmDeleteDialogBinding.txtAction.text = resources.getString(R.string.close_dialog)
        confirmDeleteDialogBinding.txtAction.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * Asks before a removal with a red positive button. onConfirm runs only from that button; the
     * negative one only dismisses.
     */
    private fun confirmDelete(onConfirm: () -> Unit) {

        val confirmDeleteDialogBinding = DialogNotifyIvBinding.inflate(LayoutInflater.from(requireContext()))

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(confirmDeleteDialogBinding.root)

        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation
        var customTypeface:Typeface ?= null
        var mediumTypeface:Typeface ?= null

        confirmDeleteDialogBinding.title.text = resources.getString(R.string.confirm_remove_holiday_opening)
        confirmDeleteDialogBinding.info.text = resources.getString(R.string.confirm_remove_holiday_opening_hint)

        val infoView = confirmDeleteDialogBinding.info
        val layoutParams = infoView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
        infoView.layoutParams = layoutParams

        // getFont throws when the font cannot be loaded; the error is printed and the text keeps
        // its default typeface.
        try {
            customTypeface = ResourcesCompat.getFont(requireContext(), R.font.roboto)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (customTypeface != null) {
            confirmDeleteDialogBinding.info.typeface = customTypeface
        }

        // The text size is set in raw pixels from the same dimension as the top margin above.
        confirmDeleteDialogBinding.info.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp).toFloat())

        confirmDeleteDialogBinding.actionPositive.background = ContextCompat.getDrawable(requireContext(),
            R.drawable.rectangle_corner_18
        )
        confirmDeleteDialogBinding.actionPositive.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.red_ff3b))

        confirmDeleteDialogBinding.actionPositive.text = resources.getString(R.string.confirm)

        confirmDeleteDialogBinding.actionPositive.setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }

        confirmDeleteDialogBinding.actionNegative.text = resources.getString(R.string.cancel)

        confirmDeleteDialogBinding.actionNegative.setOnClickListener {
            dialog.dismiss()
        }

        try {
            mediumTypeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (customTypeface != null) {
            confirmDeleteDialogBinding.actionNegative.typeface = mediumTypeface
        }

        dialog.show()

    }

    /**
     * Maps an English full weekday name to 0 for Monday up to 6 for Sunday, the order used to
     * index the schedule's shift lists. Any other text, null included, gives 0, the same as
     * Monday.
     */
    fun getWeekDay(dayName: String?): Int {
        return when (dayName) {
            "Monday" -> 0
            "Tuesday" -> 1
            "Wednesday" -> 2
            "Thursday" -> 3
            "Friday" -> 4
            "Saturday" -> 5
            "Sunday" -> 6
            else -> 0
        }
    }

    /**
     * Appends a default period. An empty list gets 08:00–12:00. Otherwise it reads the hour before
     * the colon of the first period's end: at 15 or later the new period runs from that hour for
     * one hour, so "16:30" gives 16:00–17:00; earlier or null gives 15:00–20:00. That text must
     * begin with a whole number, or toInt throws.
     */
    private fun addTimePeriod(holidaySpecialHour: MutableList<HolidaySpecialHour>){

        val startHour = if (holidaySpecialHour.isNotEmpty()) {
            holidaySpecialHour[0].holidayTimeShift.endTime?.split(":")?.get(0)?.toInt()
        } else {
            null
        }

        val dateTime = Calendar.getInstance()
        // Minutes are set to 0 for both times; seconds are left as they are, but the HH:mm output
        // does not show them.
        dateTime.set(Calendar.MINUTE, 0)

        if (holidaySpecialHour.isEmpty()) {
            dateTime.set(Calendar.HOUR_OF_DAY, 8)
        } else {
            if (startHour != null && startHour >= 15) {
                dateTime.set(Calendar.HOUR_OF_DAY, startHour)
            } else {
                dateTime.set(Calendar.HOUR_OF_DAY, 15)
            }
        }

        val startTime = dateTime.time

        if (holidaySpecialHour.isEmpty()) {
            dateTime.set(Calendar.HOUR_OF_DAY, 12)
        } else {
            if (startHour != null && startHour >= 15) {
                // With an end hour of 23 this sets 24, which Calendar's default lenient mode rolls
                // to 0 of the next day, so the period reads 23:00–00:00.
                dateTime.set(Calendar.HOUR_OF_DAY, startHour + 1)
            } else {
                dateTime.set(Calendar.HOUR_OF_DAY, 20)
            }
        }

        val endTime = dateTime.time

        holidaySpecialHour.add(HolidaySpecialHour(
            holidayTimeShift = HolidayTimeShift(
                startTime = SimpleDateFormat("HH:mm", Locale("en")).format(startTime),
                endTime = SimpleDateFormat("HH:mm", Locale("en")).format(endTime)
            ),
            viewPickerStart = false,
            viewPickerEnd = false
        ))

    }

    /**
     * Cancels any toast this fragment is still showing before showing the new one, so only the
     * latest message stays on screen.
     */
    fun showToastMessage(message:String){
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    companion object {
        private const val TAG = "HolidaysWithSpecialHoursFragment"
        @JvmStatic
        fun newInstance(
        ) = HolidaysWithSpecialHoursFragment()
    }
}
