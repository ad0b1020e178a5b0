/*
 * Shows reservations one day per page in a ViewPager2 whose page position is the number of days
 * after today, with a header that shows the selected date, and lets the user jump to a date
 * through a bottom-sheet calendar of twelve months. onPageSelected keeps daysPagerPosition and
 * selectedCalendar up to date. The forward and back buttons read daysPagerPosition, and the
 * calendar dialog reads selectedCalendar to mark the chosen day. Picking a day in the dialog turns
 * it back into a day offset and moves the pager. The date formats get their month and weekday
 * names from resources in onCreate, which must run before any date is formatted.
 */
package it.lornero.prontoeasy.ui.view.reservations.fragments

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.reservation.Reservation
import it.lornero.prontoeasy.data.model.reservation.ReservationCalendarDay
import it.lornero.prontoeasy.data.model.reservation.ReservationCalendarMonth
import it.lornero.prontoeasy.databinding.DialogCalendarDateBinding
import it.lornero.prontoeasy.databinding.FragmentReservationsListBinding
import it.lornero.prontoeasy.ui.view.reservations.adapters.CalendarDaysAdapter
import it.lornero.prontoeasy.ui.view.reservations.adapters.CalendarMonthsAdapter
import it.lornero.prontoeasy.ui.view.reservations.adapters.DaysPagerAdapter
import it.lornero.prontoeasy.ui.view.reservations.decorations.CalendarMonthItemDecoration
import it.lornero.prontoeasy.utils.ViewHelper
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Other screens open on top of this fragment through add transactions that go on the back stack,
 * so this view stays in place underneath them.
 */
class ReservationsListFragment : Fragment() {

  private var _binding: FragmentReservationsListBinding? = null
  /**
   * Throws IllegalStateException if read before onCreateView has set _binding.
   */
  private val binding get() = checkNotNull(_binding)

  private var param1: String? = null
  private var param2: String? = null

  /**
   * Holds the moment the fragment was created. today and the day-offset start date in the calendar
   * dialog are both taken from it.
   */
  private val calendar = Calendar.getInstance()
  /**
   * Replaced on every page change by now plus the page position in days. The calendar dialog
   * compares its month and day to decide which cell is marked selected.
   */
  private var selectedCalendar = Calendar.getInstance()
  private val dayFormat =
      SimpleDateFormat("dd MM yyyy", Locale("en")) // Drops the time of day when comparing dates
  private val dateFormat =
      SimpleDateFormat("EEEE d MMMM yyyy", Locale("it"))
  private val monthFormat = SimpleDateFormat("MMMM yyyy", Locale("it"))
  private var daysPagerPosition = 0
  /**
   * Formatting and then parsing with the day-only pattern gives midnight of the creation day.
   * Pages whose date goes through the same round trip can then be compared to it with ==.
   */
  private val today = dayFormat.parse(dayFormat.format(calendar.time))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      param1 = it.getString(ARG_PARAM1)
      param2 = it.getString(ARG_PARAM2)
    }

    // Both formats share one symbol set, so month and weekday names come from the app's string
    // arrays rather than from the locale defaults.
    val symbols = DateFormatSymbols(Locale("it"))
    symbols.months = resources.getStringArray(R.array.months)
    symbols.weekdays = resources.getStringArray(R.array.calendar_weekdays)
    dateFormat.dateFormatSymbols = symbols
    monthFormat.dateFormatSymbols = symbols
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    _binding = FragmentReservationsListBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Applies the insets before the pager is set up, so the bottom margins are right on the first
    // layout.
    handleWindowInsetsListener(binding.root)

    binding.navBack.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
    fetchReservations()
    setTeamMember()

    binding.bgCalendar.setOnClickListener {
      // Disabled until the dialog's dismiss listener turns it back on, so a quick second tap
      // cannot open a second calendar sheet.
      binding.bgCalendar.isEnabled = false
      showCalendarDialog()
    }

    binding.forward.setOnClickListener { forwardDate() }

    binding.previous.setOnClickListener { previousDate() }

    binding.addReservation.setOnClickListener { newReservationFragment() }

    binding.settings.setOnClickListener { showReservationSettings() }
  }

  private fun handleWindowInsetsListener(view: View) {
    // Keeps the day pages clear of the system bars and sets the add button 50sdp above the bottom
    // inset. For example, a 48 px navigation bar gives the pager a 48 px margin and the button 48
    // px plus 50sdp.
    ViewHelper.setWindowInsetsListener(view) { v, windowInsets ->
      val insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, v)
      // Update the ViewPager2's bottom margin with the insets
      binding.viewPager.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
      }
      binding.addReservation.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        bottomMargin =
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom +
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._50sdp)
      }
      windowInsets
    }
  }

  private fun fetchReservations() {

    // The 53sdp pixel size goes to the adapter. Tapping an interval opens that reservation in a
    // fragment stacked above this one.
    val adapter =
        DaysPagerAdapter(
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._53sdp),
            object : DaysPagerAdapter.OnIntervalClickListener {
              override fun onIntervalClicked(reservation: Reservation) {

                reservationFragment(reservation)
              }
            })
    binding.viewPager.adapter = adapter

    // Starts with two pages kept alive on each side, drops to one while a swipe is in progress and
    // goes up to three once scrolling settles.
    binding.viewPager.offscreenPageLimit = 2
    binding.viewPager.registerOnPageChangeCallback(
        object : ViewPager2.OnPageChangeCallback() {

          override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
              // Launched instead of assigned directly, so the change runs on the main thread after
              // this callback returns rather than in the middle of the pager's own scroll
              // handling.
              CoroutineScope(Dispatchers.Main).launch {
                binding.viewPager.offscreenPageLimit = 3
              }

            } else {
              binding.viewPager.offscreenPageLimit = 1
            }
          }

          // Page n stands for today plus n days. For example, position 3 reached on a Monday gives
          // Thursday's date, and position 0 shows the today string instead of a date.
          override fun onPageSelected(position: Int) {
            daysPagerPosition = position
            selectedCalendar = Calendar.getInstance()
            selectedCalendar.add(Calendar.DAY_OF_YEAR, position)
            var date = "${dateFormat.format(selectedCalendar.time)}"
            // Both sides are cut down to midnight, so the time of day left in selectedCalendar
            // does not stop the comparison from matching.
            if (dayFormat.parse(dayFormat.format(selectedCalendar.time)) == today)
                date = resources.getString(R.string.today)
            // Uppercases only the first character of the text, whether it is the formatted date or
            // the today string, and leaves the rest as it is.
            binding.date.text =
                String.format(
                    "%s%s", date.substring(0, 1).uppercase(Locale.getDefault()), date.substring(1))
          }
        })
  }

  /**
   * Builds the month list, attaches it to a RecyclerView inside a bottom sheet that fills the
   * whole screen, and turns a tapped day into a pager position.
   */
  private fun showCalendarDialog() {
    val dialogView = DialogCalendarDateBinding.inflate(LayoutInflater.from(requireContext()))
    val dialog = BottomSheetDialog(requireContext())
    dialog.setContentView(dialogView.root)

    // The same list object goes to the adapter, so the months added later by the coroutine show up
    // after notifyDataSetChanged.
    val reservationCalendarDays: MutableList<ReservationCalendarMonth> = ArrayList()
    val durations = listOf<Int?>(0, 1, null, 2, 3, null, 8, null, 4, 5, null, 8, 8, null, 6, 7, 8)
    // Builds the current month and the next one straight away, so the sheet has content as soon as
    // it opens.
    for (i in 0..1) {
      val calendar = Calendar.getInstance()
      calendar.add(Calendar.MONTH, i)
      val day = SimpleDateFormat("d", Locale("en")).format(calendar.time)
      calendar[Calendar.DAY_OF_MONTH] = 1
      val maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
      val dayOfTheWeek = SimpleDateFormat("EEEE", Locale("en")).format(calendar.time)
      val dayList: MutableList<ReservationCalendarDay> = ArrayList()
      // With weeks starting on Monday, this many blank cells come before day 1. For example, a
      // month that starts on a Wednesday gets 2 blanks.
      val weekDay = getWeekDay(dayOfTheWeek)
      if (weekDay >= 1)
          for (padding in 1..weekDay) dayList.add(ReservationCalendarDay("", null, false))
      for (dayNumber in 1..maxDays) {
        // In the current month, days before today get no value and can never be selected.
        if (i == 0 && dayNumber < day.toInt())
            dayList.add(ReservationCalendarDay(dayNumber.toString(), null, false))
        else
            dayList.add(
                ReservationCalendarDay(
                    dayNumber.toString(),
                    durations.random(),
                    selectedCalendar[Calendar.MONTH] == calendar[Calendar.MONTH] &&
                        selectedCalendar[Calendar.DAY_OF_MONTH] == dayNumber))
      }
      // Pads the end of the grid to whole weeks. For example, 2 blanks plus 30 days is 32 cells,
      // which gets 3 more cells to reach 35.
      while (dayList.size % 7 != 0) dayList.add(ReservationCalendarDay("", null, false))

      val month = monthFormat.format(calendar.time)
      reservationCalendarDays.add(ReservationCalendarMonth(month, dayList))
    }
    // Builds months two to eleven in a coroutine. Dispatchers.Main posts the body to run after
    // this method has set the adapter, which the cast below depends on.
    CoroutineScope(Dispatchers.Main).launch {
      for (i in 2..11) {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, i)
        val day = SimpleDateFormat("d", Locale("en")).format(calendar.time)
        calendar[Calendar.DAY_OF_MONTH] = 1
        val maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        val dayOfTheWeek = SimpleDateFormat("EEEE", Locale("en")).format(calendar.time)
        val dayList: MutableList<ReservationCalendarDay> = ArrayList()
        val weekDay = getWeekDay(dayOfTheWeek)
        if (weekDay >= 1)
            for (padding in 1..weekDay) dayList.add(ReservationCalendarDay("", null, false))
        for (dayNumber in 1..maxDays) {
          if (i == 0 && dayNumber < day.toInt())
              dayList.add(ReservationCalendarDay(dayNumber.toString(), null, false))
          else
              dayList.add(
                  ReservationCalendarDay(
                      dayNumber.toString(),
                      durations.random(),
                      selectedCalendar[Calendar.MONTH] == calendar[Calendar.MONTH] &&
                          selectedCalendar[Calendar.DAY_OF_MONTH] == dayNumber))
        }
        while (dayList.size % 7 != 0) dayList.add(ReservationCalendarDay("", null, false))

        val month = monthFormat.format(calendar.time)

        reservationCalendarDays.add(ReservationCalendarMonth(month, dayList))
      }
      (dialogView.calendar.adapter as CalendarMonthsAdapter).notifyDataSetChanged()
    }

    val adapter =
        CalendarMonthsAdapter(
            reservationCalendarDays,
            object : CalendarDaysAdapter.OnDayClickListener {
              override fun onDayClicked(day: Int, monthPosition: Int, dayPosition: Int) {
                // Adding the zone and DST offsets turns both instants into local wall-clock
                // millis, so a daylight-saving change between the two dates does not cut an hour
                // from the difference.
                val startDate =
                    calendar.timeInMillis + calendar[Calendar.ZONE_OFFSET] +
                        calendar[Calendar.DST_OFFSET]
                val endCalendar =
                    Calendar.getInstance().apply {
                      add(Calendar.MONTH, monthPosition)
                      set(Calendar.DAY_OF_MONTH, day)
                    }
                val endDate =
                    endCalendar.timeInMillis + endCalendar[Calendar.ZONE_OFFSET] +
                        endCalendar[Calendar.DST_OFFSET]
                // Integer division drops any part of a day left over. For example, a creation time
                // of 10:00 on the 5th and a tap on the 20th at a later hour give 15 days and a few
                // hours, which becomes page 15.
                val diffDays = (endDate - startDate) / 1000 / 60 / 60 / 24

                // Jumps without animation, and runs on the main dispatcher after the click
                // handling has finished.
                CoroutineScope(Dispatchers.Main).launch {
                  binding.viewPager.setCurrentItem(diffDays.toInt(), false)
                }
                dialog.dismiss()
                reservationCalendarDays[monthPosition].calendarDays[dayPosition].selected = true
                (dialogView.calendar.adapter as CalendarMonthsAdapter)
                    .notifyItemChanged(monthPosition)
              }
            })
    val itemDecoration =
        CalendarMonthItemDecoration(
            requireContext(),
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._55sdp),
            true,
            getSectionCallback(reservationCalendarDays))
    // Uses the preloading layout manager so months are laid out ahead of the visible area.
    dialogView.calendar.layoutManager = PreloadLinearLayoutManager(requireContext())
    dialogView.calendar.adapter = adapter
    dialogView.calendar.addItemDecoration(itemDecoration)
    dialogView.calendar.setHasFixedSize(true)

    // The sheet's parent view holds the BottomSheetBehavior. Forcing it to the expanded state
    // opens the calendar at full height instead of at the peek height.
    val parent = dialogView.root.parent as View
    val bottomSheetBehavior = BottomSheetBehavior.from(parent)
    bottomSheetBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

    // Setting a minimum height of the screen height plus the top gap makes the sheet content at
    // least as tall as the display.
    dialogView.layout.minimumHeight =
        Resources.getSystem().displayMetrics.heightPixels + getStatusBarHeight()

    // Turns the calendar button back on however the sheet is closed, whether by a day tap or by a
    // swipe.
    dialog.setOnDismissListener { binding.bgCalendar.isEnabled = true }
    dialog.show()
  }

  /**
   * A LinearLayoutManager that asks for a large amount of extra layout space and adds extra
   * prefetch positions, so months built ahead of time are ready before they scroll into view.
   */
  class PreloadLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    // Number of items to prefetch ahead when scrolling forward
    private val mAdditionalAdjacentPrefetchItemCount = 12
    private var mOrientationHelper: OrientationHelper? = null
    var loaded = false

    init {
      mOrientationHelper = OrientationHelper.createOrientationHelper(this, orientation)
    }

    // Large extra layout space so the months are laid out ahead of time
    override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
      // While loaded is false, every layout pass asks for 24000 extra pixels instead of the
      // default extra space.
      return if (!loaded) {
        loaded = false
        24000
      } else super.getExtraLayoutSpace(state)
    }

    /**
     * Keeps the default adjacent prefetch, then also handles forward scrolls, meaning a positive
     * dx for a horizontal layout or a positive dy for a vertical one.
     */
    override fun collectAdjacentPrefetchPositions(dx: Int, dy: Int, state: RecyclerView.State,
        layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry) {
      super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry)
      val delta = if (orientation == HORIZONTAL) dx else dy
      if (childCount == 0 || delta == 0) return
      val layoutDirection = if (delta > 0) 1 else -1
      val closestChild = getChildClosest(layoutDirection)
      if (layoutDirection == 1) {
        val primaryDistance =
            mOrientationHelper!!.getDecoratedEnd(closestChild) -
                mOrientationHelper!!.endAfterPadding
        // Registers positions 1 to 12, skipping any at or beyond the item count. Each one uses the
        // distance from the last child's decorated end to the end of the padded area, never less
        // than zero.
        for (i in 1 until mAdditionalAdjacentPrefetchItemCount + 1) {
          val position = i
          if (position in 0 until state.itemCount) {
            layoutPrefetchRegistry.addPosition(position, max(0, primaryDistance))
          }
        }
      }
    }

    private fun getChildClosest(layoutDirection: Int): View? {
      // Returns the first child when scrolling backward and the last child when scrolling forward.
      return getChildAt(if (layoutDirection == -1) 0 else childCount - 1)
    }
  }

  /**
   * Decides where the item decoration draws section headers for the month list.
   */
  private fun getSectionCallback(
      recyclerViewItems: List<ReservationCalendarMonth>
  ): CalendarMonthItemDecoration.SectionCallback {
    return object : CalendarMonthItemDecoration.SectionCallback {
      override fun isSectionHeader(position: Int): Boolean {
        // An item starts a section when it is first or its type differs from the previous item's
        // type, so neighbours with equal types share one header.
        return if (position == 0 ||
            recyclerViewItems[position].type != recyclerViewItems[position - 1].type) true
        else false
      }

      override fun getSectionHeaderName(position: Int): String {
        return recyclerViewItems[position].type
      }
    }
  }

  private fun forwardDate() {
    // Stops at position 365, so the forward button can reach at most 365 days after today.
    if (daysPagerPosition < 365) {
      binding.viewPager.setCurrentItem(daysPagerPosition + 1, true)
    }
  }

  private fun previousDate() {
    if (daysPagerPosition > 0) {
      binding.viewPager.setCurrentItem(daysPagerPosition - 1, true)
    }
  }

  /**
   * Returns the content view's top minus the top of the window's visible display frame.
   */
  private fun getStatusBarHeight(): Int {
    val rectangle = Rect()
    val window = requireActivity().window
    window.decorView.getWindowVisibleDisplayFrame(rectangle)
    val statusBarHeight: Int = rectangle.top
    val contentViewTop: Int = window.findViewById<View>(Window.ID_ANDROID_CONTENT).top
    return contentViewTop - statusBarHeight
  }

  /**
   * Expects English weekday names, which is why the callers format with Locale("en"). Monday maps
   * to 0 and Sunday to 6, and any other input falls back to 0, which means no leading blanks.
   */
  private fun getWeekDay(day: String?): Int {
    return when (day) {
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
   * Adds the reservation screen over this one and puts the transaction on the back stack, so the
   * back button or popBackStack on navBack comes back to this list.
   */
  private fun reservationFragment(reservation: Reservation) {
    val fragmentManager = requireActivity().supportFragmentManager
    val fragmentTransaction = fragmentManager.beginTransaction()
    fragmentTransaction.add(
        R.id.fragment_container_view,
        ReservationFragment.newInstance(reservation = reservation, param1 = "", param2 = ""),
        "reservation_fragment")
    fragmentTransaction.setReorderingAllowed(true)
    // Each of the three screens opened from here goes on the back stack under a null name, so one
    // popBackStack removes only the screen on top.
    fragmentTransaction.addToBackStack(null)
    fragmentTransaction.commit()
  }

  private fun newReservationFragment() {
    val fragmentManager = requireActivity().supportFragmentManager
    val fragmentTransaction = fragmentManager.beginTransaction()
    fragmentTransaction.add(
        R.id.fragment_container_view,
        NewReservationFragment.newInstance(param1 = "", param2 = ""),
        "new_reservation_fragment")
    fragmentTransaction.setReorderingAllowed(true)
    fragmentTransaction.addToBackStack(null)
    fragmentTransaction.commit()
  }

  private fun showReservationSettings() {
    val fragmentManager = requireActivity().supportFragmentManager
    val fragmentTransaction = fragmentManager.beginTransaction()
    fragmentTransaction.add(
        R.id.fragment_container_view,
        ReservationSettingsFragment.newInstance(param1 = "", param2 = ""),
        "reservation_settings_fragment")
    fragmentTransaction.setReorderingAllowed(true)
    fragmentTransaction.addToBackStack(null)
    fragmentTransaction.commit()
  }

  private fun setTeamMember() {
    binding.teamMember.text = "Giulia"
    binding.business.text = "Demo Store Example"
  }

  companion object {
    private const val TAG = "ReservationsListFragment"
    private const val ARG_PARAM1 = "param1"
    private const val ARG_PARAM2 = "param2"

    /**
     * Use this factory method to create a new instance of this fragment using the provided
     * parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ReservationsListFragment.
     */
    @JvmStatic
    fun newInstance(param1: String, param2: String) =
        ReservationsListFragment().apply {
          // The values stored here are read back into param1 and param2 in onCreate.
          arguments =
              Bundle().apply {
                putString(ARG_PARAM1, param1)
                putString(ARG_PARAM2, param2)
              }
        }
  }
}
