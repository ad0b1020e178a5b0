/*
 * Shows a team's daily schedule in a ViewPager2 whose page index is the number of days from today.
 * Controls step a day back or forward, toggle a horizontal stats list that slides in from the
 * bottom, and open a bottom-sheet calendar covering this month and the next eleven. onPageSelected
 * keeps calendarSelected and the date label in step with the pager, and the calendar dialog reads
 * calendarSelected to highlight the shown day. Picking a free slot in a page adds a
 * new-reservation fragment through the child fragment manager. The bottom navigation bar stays
 * hidden from attach to detach.
 */
package it.lornero.prontoeasy.ui.view.reservations_team.fragments

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.reservation.ReservationCalendarDay
import it.lornero.prontoeasy.data.model.reservation.ReservationCalendarMonth
import it.lornero.prontoeasy.data.model.reservations_team.AvailableInterval
import it.lornero.prontoeasy.data.model.reservations_team.IdleInterval
import it.lornero.prontoeasy.data.model.reservations_team.MarkedInterval
import it.lornero.prontoeasy.data.model.reservations_team.PendingInterval
import it.lornero.prontoeasy.data.model.reservations_team.ReservationTeam
import it.lornero.prontoeasy.data.model.reservations_team.ReservedInterval
import it.lornero.prontoeasy.data.model.reservations_team.TeamMember
import it.lornero.prontoeasy.databinding.DialogCalendarDateBinding
import it.lornero.prontoeasy.databinding.FragmentReservationsTeamBinding
import it.lornero.prontoeasy.ui.view.reservations.adapters.CalendarDaysAdapter
import it.lornero.prontoeasy.ui.view.reservations.adapters.CalendarMonthsAdapter
import it.lornero.prontoeasy.ui.view.reservations.decorations.CalendarMonthItemDecoration
import it.lornero.prontoeasy.ui.view.reservations.fragments.ReservationsListFragment
import it.lornero.prontoeasy.ui.view.reservations_team.adapters.ReservationsTeamPagerAdapter
import it.lornero.prontoeasy.ui.view.reservations_team.adapters.StatsAdapter
import it.lornero.prontoeasy.ui.view.reservations_team.decorations.StatsItemDecoration
import it.lornero.prontoeasy.ui.viewmodel.BottomNavigationBarVisibilityViewModel
import it.lornero.prontoeasy.utils.ViewHelper
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

class ReservationsTeamFragment : Fragment() {
    /**
     * Backing field for the view binding. It is null until onCreateView inflates the layout.
     */
    private var _binding: FragmentReservationsTeamBinding? = null

    /**
     * Non-null accessor that throws if read before onCreateView has set _binding, so it may only
     * be used from view callbacks and the methods they call.
     */
    private val binding get() = _binding!!

    /**
     * Filled from the fragment arguments in onCreate, together with param2.
     */
    private var param1: String? = null

    private var param2: String? = null

    /**
     * Formats a pager page's date as weekday, day, month name and year. Its month and weekday
     * names are replaced in onCreate with the app's own string arrays.
     */
    private val dateFormat = SimpleDateFormat("EEEE d MMMM yyyy", Locale("it"))

    /**
     * Formats the calendar month titles as month name and year, using the same replaced names.
     */
    private val monthFormat = SimpleDateFormat("MMMM yyyy", Locale("it"))

    /**
     * Day currently shown by the pager. onPageSelected resets it to now plus the page index, and
     * the calendar dialog reads it to mark the selected day. It starts as the current moment.
     */
    private var calendarSelected = Calendar.getInstance()

    private val calendar: Calendar = Calendar.getInstance()

    /**
     * Scoped to the activity, so the same instance is shared with the activity. It is created
     * lazily on first use, which is in onAttach.
     */
    private val bottomNavigationBarVisibilityViewModel: BottomNavigationBarVisibilityViewModel by lazy { ViewModelProvider(requireActivity()).get(BottomNavigationBarVisibilityViewModel::class.java) }

    companion object {
        private const val TAG = "ReservationsTeamFragment"

        /*
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ReservationsTeamFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ReservationsTeamFragment().apply {
                // The keys are the same literals that onCreate reads back.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are absent when the fragment is created without newInstance, and both params
        // then stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

        // Set locale.
        val symbols = DateFormatSymbols(Locale("it"))

        // Month names.
        symbols.months = resources.getStringArray(R.array.months)

        // Weekday names.
        symbols.weekdays = resources.getStringArray(R.array.calendar_weekdays)

        // The arrays replace the symbols as they are, so they must follow the DateFormatSymbols
        // layout. Months are indexed from Calendar.JANUARY = 0. Weekdays are indexed by
        // Calendar.SUNDAY = 1 to Calendar.SATURDAY = 7, with element 0 unused. Both formatters
        // receive the same names.
        dateFormat.dateFormatSymbols = symbols
        monthFormat.dateFormatSymbols = symbols
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentReservationsTeamBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered on the root so the pager and the stats list get bottom margins for the system
        // bars.
        handleWindowInsetsListener(binding.root)

        with (binding) {
            // Pops the activity's fragment back stack, not this fragment's child stack, where
            // new-reservation screens are added.
            navBack.setOnClickListener {
                requireActivity().supportFragmentManager.popBackStack()
            }

            setupReservationsTeamPager()
            setTeamMember()
            setStats()

            // The stats list is closed before every day change so it never stays open over a
            // different day's page. The previous-day and calendar handlers do the same.
            nextDay.setOnClickListener {
                if (rvStats.visibility == View.VISIBLE) {
                    hideStats()
                }
                // The qualifier makes the call go to the fragment's nextDay method rather than to
                // the binding's view of the same name.
                this@ReservationsTeamFragment.nextDay()
            }
            previousDay.setOnClickListener {
                if (rvStats.visibility == View.VISIBLE) {
                    hideStats()
                }
                this@ReservationsTeamFragment.previousDay()
            }
            // Toggles on the list's visibility, which showStats and hideStats switch between
            // VISIBLE and GONE.
            icStats.setOnClickListener {
                if (rvStats.visibility == View.GONE) {
                    showStats()
                } else {
                    hideStats()
                }
            }
            bgCalendar.setOnClickListener {
                if (rvStats.visibility == View.VISIBLE) {
                    hideStats()
                }
                // Disabled until the dialog's dismiss listener re-enables it, so repeated taps
                // cannot open several calendar dialogs at once.
                bgCalendar.isEnabled = false
                showCalendarDialog()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hidden for as long as the fragment is attached. onDetach makes it visible again.
        bottomNavigationBarVisibilityViewModel.setBottomNavigationBarHidden()
    }

    override fun onDetach() {
        super.onDetach()
        bottomNavigationBarVisibilityViewModel.setBottomNavigationBarVisible()
    }

    /**
     * On each insets dispatch, sets the pager's bottom margin to the system-bar bottom inset. It
     * sets the stats list's bottom margin to that inset plus the _21sdp dimension. The insets are
     * returned unchanged, so they are not consumed here.
     */
    private fun handleWindowInsetsListener(view: View) {
        ViewHelper.setWindowInsetsListener(view) { v, insets ->
            // Retrieve the system bar sizes through WindowInsetsCompat.
            val systemInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v)

            // Pager.
            val reservationsPager: ViewPager2 = binding.reservationsPager
            val reservationsPagerLayoutParams = reservationsPager.layoutParams as MarginLayoutParams
            reservationsPagerLayoutParams.bottomMargin = systemInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // Reassigning layoutParams requests a new layout; changing the margin field alone
            // would not.
            reservationsPager.layoutParams = reservationsPagerLayoutParams

            // RecyclerView stats.
            val statsRecyclerView: RecyclerView = binding.rvStats
            val statsRecyclerViewLayoutParams = statsRecyclerView.layoutParams as MarginLayoutParams
            // The extra _21sdp is the same offset that showStats adds to each page's bottom
            // padding.
            statsRecyclerViewLayoutParams.bottomMargin = systemInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom + resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._21sdp)
            statsRecyclerView.layoutParams = statsRecyclerViewLayoutParams

            return@setWindowInsetsListener insets
        }
    }

    private fun setupReservationsTeamPager() {
        val _45dpToPx = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._85sdp)

        Log.d(TAG, "setupReservationsTeamPager")

        // Project view Pager adapter.
        binding.let {
            // The adapter receives the single list from fetchReservationsTeam. It reports a chosen
            // free slot through the callback, which opens the new-reservation screen.
            val adapter = ReservationsTeamPagerAdapter(
                _45dpToPx,
                fetchReservationsTeam(),
                object : ReservationsTeamPagerAdapter.OnAvailableTimeSlotSelected {
                    override fun onTimeSelected(teamMember: TeamMember, selectedTime: Date) {
                        addNewReservation(teamMember, selectedTime)
                    }
                }
            )

            it.reservationsPager.apply {
                this.adapter = adapter
                // Starts at 1. The scroll callback below raises it to 2 once scrolling settles.
                offscreenPageLimit = 1
                // With swipes off, pages change only through the setCurrentItem calls in nextDay,
                // previousDay and the calendar dialog.
                isUserInputEnabled = false // Disable swipe gesture.
            }

            it.reservationsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    // The limit is 1 while dragging or settling and 2 when idle. The idle update
                    // is posted to the main thread instead of being made inside the callback.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        CoroutineScope(Dispatchers.Main).launch {
                            // Restore the offscreen page limit once scrolling is idle.
                            binding.reservationsPager.offscreenPageLimit = 2
                        }
                    } else {
                        // Limit offscreen pages while scrolling.
                        binding.reservationsPager.offscreenPageLimit = 1
                    }
                }

                override fun onPageSelected(position: Int) {
                    // Rebuilt from the current moment rather than shifted by a delta, so the page
                    // index alone decides the day: position 3 gives today plus 3 days.
                    calendarSelected = Calendar.getInstance()
                    calendarSelected.add(Calendar.DAY_OF_YEAR, position)

                    // Page 0 shows the today string instead of a full date.
                    val date = if (position == 0) {
                        resources.getString(R.string.today)
                    } else {
                        dateFormat.format(calendarSelected.time)
                    }
                    // Upper-cases only the first character; the rest of the text keeps its case.
                    binding.date.text = String.format("%s%s", date.substring(0, 1).uppercase(Locale.getDefault()), date.substring(1))
                }
            })
        }
    }

    /**
     * Builds a fixed in-memory list of nine ReservationTeam entries. Each entry takes a TeamMember
     * followed by lists of IdleInterval, ReservedInterval, PendingInterval, AvailableInterval and
     * MarkedInterval, in that order, with times as HH:mm strings. Labels come from string
     * resources, so an attached context is needed.
     */
    private fun fetchReservationsTeam(): List<ReservationTeam> {
        val reservationTeams = ArrayList<ReservationTeam>()

        reservationTeams.add(ReservationTeam(
            TeamMember("Allison", 3, 83),
            listOf(
                IdleInterval("09:00", "13:00")
            ),
            listOf(
                ReservedInterval("09:30", "11:00", getString(R.string.appointment), "Desirae Siphron", R.drawable.ic_store_10_dp),
                ReservedInterval("11:00", "12:30", getString(R.string.appointment), "Davis Siphron", R.drawable.ic_globe),
                ReservedInterval("17:00", "18:30", getString(R.string.appointment), "James Stanton", R.drawable.ic_globe),
            ),
            listOf(
                PendingInterval(
                    "15:00",
                    "17:00",
                    getString(R.string.appointment),
                    "James Stanton",
                    R.drawable.ic_store_10_dp,
                    R.drawable.ic_hourglass_clock_purple
                ),
                PendingInterval(
                    "18:30",
                    "19:30",
                    getString(R.string.appointment),
                    "Chance Workman",
                    R.drawable.ic_globe,
                    R.drawable.ic_hourglass_clock_purple
                )
            ),
            listOf(AvailableInterval("12:30", "14:00", getString(R.string.reservable))),
            listOf(MarkedInterval("09:00", "10:00"))
        ))

        reservationTeams.add(ReservationTeam(
            TeamMember("Randy", 3, 100),
            emptyList(),
            listOf(
                ReservedInterval("16:30", "18:00", getString(R.string.appointment), "Maren Botosh", R.drawable.ic_globe),
                ReservedInterval("18:00", "19:30", getString(R.string.appointment), "Chance Workman", R.drawable.ic_globe),
            ),
            listOf(
                PendingInterval(
                    "15:00",
                    "16:30",
                    getString(R.string.appointment),
                    "Chance Workman",
                    R.drawable.ic_globe,
                    R.drawable.ic_hourglass_clock_purple
                )
            ),
            emptyList(),
            listOf(MarkedInterval("09:00", "13:00"))
        ))

        reservationTeams.add(ReservationTeam(
            TeamMember("Erin", 6, 50),
            listOf(
                IdleInterval("09:00", "13:00")
            ),
            listOf(
                ReservedInterval(
                    "11:00",
                    "12:00",
                    getString(R.string.appointment),
                    "Roger Ekstrom Bothman",
                    R.drawable.ic_globe
                )
            ),
            listOf(
                PendingInterval(
                    "12:00",
                    "13:00",
                    getString(R.string.appointment),
                    "Roger Ekstrom Bothman",
                    R.drawable.ic_globe,
                    R.drawable.ic_hourglass_clock_purple
                ),
                PendingInterval(
                    "15:00",
                    "16:00",
                    getString(R.string.appointment),
                    "",
                    R.drawable.ic_globe,
                    R.drawable.ic_hourglass_clock_purple
                ),
                PendingInterval(
                    "16:00",
                    "17:00",
                    getString(R.string.appointment),
                    "Chance Workman",
                    R.drawable.ic_store_10_dp,
                    R.drawable.ic_hourglass_clock_purple
                ),
                PendingInterval(
                    "17:00",
                    "18:00",
                    getString(R.string.appointment),
                    "",
                    R.drawable.ic_globe,
                    R.drawable.ic_hourglass_clock_purple
                ),
                PendingInterval(
                    "18:00",
                    "19:00",
                    getString(R.string.appointment),
                    "Roger Ekstrom Bothman",
                    R.drawable.ic_globe,
                    R.drawable.ic_hourglass_clock_purple
                )
            ),
            listOf(AvailableInterval("13:00", "13:30", getString(R.string.reservable))),
            listOf(MarkedInterval("19:00", "19:30"))
        ))

        reservationTeams.add(ReservationTeam(
            TeamMember("Zaire", 1, 28),
            listOf(
                IdleInterval("09:30", "12:30"),
                IdleInterval("12:30", "13:00")
            ),
            listOf(
                ReservedInterval(
                    "10:00",
                    "11:00",
                    getString(R.string.appointment),
                    "Talan Rhiel Madsen",
                    R.drawable.ic_globe
                )
            ),
            listOf(
                PendingInterval(
                    "00:00",
                    "00:00",
                    getString(R.string.appointment),
                    "Talan Rhiel Madsen",
                    R.drawable.ic_globe,
                    R.drawable.ic_hourglass_clock_purple
                )
            ),
            listOf(AvailableInterval("11:00", "12:30", getString(R.string.reservable))),
            listOf(
                MarkedInterval("09:00", "13:00"),
                MarkedInterval("15:00", "19:30")
            )
        ))

        reservationTeams.add(ReservationTeam(
            TeamMember("Carter", 3, 83),
            listOf(
                IdleInterval("17:00", "19:30")
            ),
            listOf(
                ReservedInterval("15:00", "16:00", getString(R.string.appointment), "Ann Dorwart", R.drawable.ic_store_10_dp),
                ReservedInterval("16:00", "17:00", getString(R.string.appointment), "Ann Donin", R.drawable.ic_globe),
                ReservedInterval("17:30", "19:00", getString(R.string.appointment), "Livia Rosser", R.drawable.ic_globe),
            ),
            emptyList(),
            listOf(
                AvailableInterval("17:00", "17:30", getString(R.string.reservable)),
                AvailableInterval("19:00", "20:00", getString(R.string.reservable)),
            ),
            listOf(MarkedInterval("09:00", "13:00"))
        ))

        // An entry may leave every list empty except the marked intervals, and pass null for the
        // member's two numeric arguments.
        reservationTeams.add(ReservationTeam(
            TeamMember("Talan", null, null),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            listOf(
                MarkedInterval("09:00", "13:00"),
                MarkedInterval("15:00", "19:30")
            )
        ))

        reservationTeams.add(ReservationTeam(
            TeamMember("Ruben", 7, 93),
            listOf(
                IdleInterval("11:00", "12:00")
            ),
            listOf(
                ReservedInterval("09:30", "10:30", getString(R.string.appointment), "Madelyn Rosser", R.drawable.ic_globe),
                ReservedInterval("10:30", "11:30", getString(R.string.appointment), "Ruben Curtis", R.drawable.ic_globe),
                ReservedInterval("12:00", "13:00", getString(R.string.appointment), "Madelyn Vaccaro", R.drawable.ic_store_10_dp),
                ReservedInterval("15:00", "16:00", getString(R.string.appointment), "Talan Rhiel Madsen", R.drawable.ic_globe),
                ReservedInterval("16:00", "17:00", getString(R.string.appointment), "Randy Rosser", R.drawable.ic_globe),
                ReservedInterval("17:00", "18:30", getString(R.string.appointment), "Martin Culhance", R.drawable.ic_globe),
            ),
            listOf(
                PendingInterval(
                    "18:30",
                    "19:30",
                    getString(R.string.appointment),
                    "Talan Rhiel Madsen",
                    R.drawable.ic_store_10_dp,
                    R.drawable.ic_hourglass_clock_purple
                ),
            ),
            listOf(AvailableInterval("11:30", "12:00", getString(R.string.reservable))),
            listOf(MarkedInterval("09:00", "09:30"))
        ))

        reservationTeams.add(ReservationTeam(
            TeamMember("Jaylon", 5, 93),
            listOf(
                IdleInterval("09:30", "13:00"),
                IdleInterval("19:00", "19:30")
            ),
            listOf(
                ReservedInterval("10:30", "11:30", getString(R.string.appointment), "Anika Saris", R.drawable.ic_globe),
                ReservedInterval("11:30", "12:30", getString(R.string.appointment), "Justin Bator", R.drawable.ic_globe),
                ReservedInterval("15:00", "16:00", getString(R.string.appointment), "Justin Bator", R.drawable.ic_globe),
                ReservedInterval("16:00", "17:00", getString(R.string.appointment), "Justin Bator", R.drawable.ic_globe),
                ReservedInterval("17:00", "19:00", getString(R.string.appointment), "Justin Bator", R.drawable.ic_globe),
            ),
            listOf(
                PendingInterval(
                    "00:00",
                    "00:00",
                    getString(R.string.appointment),
                    "Ann Dorwart",
                    R.drawable.ic_globe,
                    R.drawable.ic_hourglass_clock_purple
                )
            ),
            listOf(AvailableInterval("12:30", "13:00", getString(R.string.reservable))),
            listOf(MarkedInterval("09:00", "09:30"))
        ))

        reservationTeams.add(ReservationTeam(
            TeamMember("Maren", 7, 93),
            listOf(
                IdleInterval("11:00", "12:00")
            ),
            listOf(
                ReservedInterval("09:30", "10:30", getString(R.string.appointment), "Justin Bator", R.drawable.ic_globe),
                ReservedInterval("10:30", "11:30", getString(R.string.appointment), "Justin Bator", R.drawable.ic_globe),
                ReservedInterval("12:00", "13:00", getString(R.string.appointment), "Justin Bator", R.drawable.ic_globe),
                ReservedInterval("15:00", "16:00", getString(R.string.appointment), "Justin Bator", R.drawable.ic_store_10_dp),
                ReservedInterval("16:00", "17:00", getString(R.string.appointment), "Justin Bator", R.drawable.ic_globe),
                ReservedInterval("17:00", "18:00", getString(R.string.appointment), "Justin Bator", R.drawable.ic_globe),
                ReservedInterval("18:00", "19:30", getString(R.string.appointment), "Justin Bator", R.drawable.ic_store_10_dp),
            ),
            emptyList(),
            listOf(AvailableInterval("11:30", "12:00", getString(R.string.reservable))),
            listOf(MarkedInterval("09:00", "09:30"))
        ))

        return reservationTeams
    }

    /**
     * Makes the stats list horizontal and fixed-size, then parks it off screen. It is set to GONE
     * at once. Ten ms later it is translated down by its bottom margin plus its measured height,
     * the same offset hideStats animates back to.
     */
    private fun setStats() {
        val statsAdapter = StatsAdapter()
        val linearLayoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            false
        )

        binding.rvStats.layoutManager = linearLayoutManager
        binding.rvStats.adapter = statsAdapter
        binding.rvStats.setHasFixedSize(true)
        binding.rvStats.addItemDecoration(StatsItemDecoration()) // Add horizontal space between items.

        // Set recyclerView Stats out of the screen.
        CoroutineScope(Dispatchers.Main).launch {
            // This coroutine runs on the main thread after setStats and onViewCreated have
            // returned.
            delay(10)

            binding.rvStats.translationY = (((binding.rvStats.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) + binding.rvStats.measuredHeight).toFloat()
        }

        binding.rvStats.visibility = View.GONE
    }

    private fun showStats() {
        // Switches to the filled icon; hideStats restores the outlined one.
        binding.icStats.setImageResource(R.drawable.ic_filled_stats)

        // Animate vertical translation of the RecyclerView.
        binding.rvStats.animate().translationY(0f).setDuration(666)

        // The list slides up to translation 0 over 666 ms. Ten ms later, each page attached at
        // that moment gets bottom padding equal to the list's measured height plus the _21sdp
        // offset.
        CoroutineScope(Dispatchers.Main).launch {
            delay(10)

            // Child 0 of a ViewPager2 is its internal RecyclerView. Every attached page must
            // contain a parent_constraint_layout view.
            for (i in 0 until (binding.reservationsPager.getChildAt(0) as RecyclerView).childCount) {
                val pagerItemConstraintLayout = (binding.reservationsPager.getChildAt(0) as RecyclerView).getChildAt(i).findViewById<ConstraintLayout>(R.id.parent_constraint_layout)

                pagerItemConstraintLayout.setPadding(0, 0, 0, binding.rvStats.measuredHeight + resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._21sdp))
            }
        }

        // beginDelayedTransition runs before the visibility change so that the change inside
        // bodyConstraintLayout animates over 666 ms, decelerating.
        val autoTransition = AutoTransition()
        autoTransition.duration = 666
        autoTransition.interpolator = DecelerateInterpolator()

        TransitionManager.beginDelayedTransition(binding.bodyConstraintLayout, autoTransition)

        binding.rvStats.visibility = View.VISIBLE
    }

    /**
     * Mirrors showStats. It slides the list back down by its bottom margin plus height, clears the
     * attached pages' padding 10 ms later, and animates the switch to GONE.
     */
    private fun hideStats() {
        binding.icStats.setImageResource(R.drawable.ic_outlined_stats)

        // Animate vertical translation of the RecyclerView.
        binding.rvStats.animate().translationY((((binding.rvStats.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) + binding.rvStats.measuredHeight).toFloat()).setDuration(666)

        CoroutineScope(Dispatchers.Main).launch {
            delay(10)

            for (i in 0 until (binding.reservationsPager.getChildAt(0) as RecyclerView).childCount) {
                val pagerItemConstraintLayout = (binding.reservationsPager.getChildAt(0) as RecyclerView).getChildAt(i).findViewById<ConstraintLayout>(R.id.parent_constraint_layout)

                pagerItemConstraintLayout.setPadding(0, 0, 0, 0)
            }
        }

        val autoTransition = AutoTransition()
        autoTransition.duration = 666
        autoTransition.interpolator = DecelerateInterpolator()

        TransitionManager.beginDelayedTransition(binding.bodyConstraintLayout, autoTransition)

        binding.rvStats.visibility = View.GONE
    }

    private fun setTeamMember() {
        // Fixed header texts.
        binding.teamMember.text = "Mario"
        binding.business.text = "Negozio Demo Centro"
    }

    private fun nextDay() {
        // Smooth-scrolls to the next day's page. ViewPager2 clamps the index to the adapter's
        // range.
        binding.reservationsPager.setCurrentItem(binding.reservationsPager.currentItem + 1, true)
    }

    private fun previousDay() {
        // On page 0 the index -1 is clamped to 0, so the pager stays on today.
        binding.reservationsPager.setCurrentItem(binding.reservationsPager.currentItem - 1, true)
    }

    /**
     * Builds a bottom-sheet month calendar for this month and the next eleven, and moves the pager
     * to the tapped day. The first two months are built before the dialog is shown. The other ten
     * are appended in a main-thread coroutine that runs after this method returns and then
     * refreshes the adapter. Each month is a grid of seven-column rows: blanks for weekdays before
     * the 1st, one cell per day, then blanks to fill the last row.
     */
    private fun showCalendarDialog() {
        val dialogBinding = DialogCalendarDateBinding.inflate(LayoutInflater.from(requireContext()))

        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(dialogBinding.root)

        // Fetch month days for the next 12 months.
        val reservationsCalendarMonth = mutableListOf<ReservationCalendarMonth>()
        // Each day that can have reservations draws one element at random, so its count may be
        // null. Values are drawn again every time the dialog opens.
        val randomAppointments = listOf(0, 1, null, 2, 3, null, 8, null, 4, 5, null, 8, 8, null, 6, 7, 8)

        for (i in 0 until 2) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, i)

            // Day of month of the current moment, read before the calendar moves to the 1st. Past
            // days of month 0 get no reservations.
            val today = SimpleDateFormat("d", Locale("en")).format(calendar.time)

            calendar.set(Calendar.DAY_OF_MONTH, 1)

            // Holds the number of days in the month, e.g. 29 for February in a leap year.
            val totalWeeks = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            // English weekday names, so the result matches the cases in getWeekDay.
            val startingDayOfWeek = SimpleDateFormat("EEEE", Locale("en")).format(calendar.time)

            val days = mutableListOf<ReservationCalendarDay>()
            // Leading blank cells, counted from Monday. A month starting on Wednesday gets 2
            // blanks; one starting on Sunday gets 6.
            var fakeDays = getWeekDay(startingDayOfWeek)

            while (fakeDays >= 1) {
                days.add(
                    ReservationCalendarDay(
                        "",
                        null,
                        false
                    )
                )
                fakeDays -= 1
            }

            for (j in 1..totalWeeks) {
                if (i == 0 && j < today.toInt()) {
                    // Past days of the current month have no reservations.
                    days.add(
                        ReservationCalendarDay(
                            j.toString(),
                            null,
                            false
                        )
                    )
                } else {
                    val reservation = randomAppointments.random() // Number of reservations to draw in each calendar-day item.

                    // Compares month and day only. Each of the twelve consecutive months built
                    // here has a distinct month number.
                    val isSelected = calendarSelected.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) && calendarSelected.get(Calendar.DAY_OF_MONTH) == j

                    days.add(
                        ReservationCalendarDay(
                            j.toString(),
                            reservation,
                            isSelected
                        )
                    )
                }
            }

            // Pads the grid to whole weeks. Two leading blanks plus 31 days give 33 cells, so 2
            // more blanks make 35.
            while (days.size % 7 != 0) {
                days.add(
                    ReservationCalendarDay(
                        "",
                        null,
                        false
                    )
                )
            }

            val monthYear = monthFormat.format(calendar.time)
            reservationsCalendarMonth.add(
                ReservationCalendarMonth(
                    monthYear,
                    days
                )
            )
        }

        // Posted to the main thread, so it runs after the adapter below has been assigned; the
        // adapter cast at its end relies on that order. It appends to the same list the adapter
        // holds, then notifies the adapter.
        CoroutineScope(Dispatchers.Main).launch {
            for (i in 2 until 12) {
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.MONTH, i)

                val today = SimpleDateFormat("d", Locale("en")).format(calendar.time)

                calendar.set(Calendar.DAY_OF_MONTH, 1)

                val totalWeeks = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                val startingDayOfWeek = SimpleDateFormat("EEEE", Locale("en")).format(calendar.time)

                val days = mutableListOf<ReservationCalendarDay>()
                var fakeDays = getWeekDay(startingDayOfWeek)

                while (fakeDays >= 1) {
                    days.add(
                        ReservationCalendarDay(
                            "",
                            null,
                            false
                        )
                    )
                    fakeDays -= 1
                }

                for (j in 1..totalWeeks) {
                    if (i == 0 && j < today.toInt()) {
                        // Past days of the current month have no reservations.
                        days.add(
                            ReservationCalendarDay(
                                j.toString(),
                                null,
                                false
                            )
                        )
                    } else {
                        val reservation = randomAppointments.random() // Number of reservations to draw in each calendar-day item.

                        val isSelected = calendarSelected.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) && calendarSelected.get(Calendar.DAY_OF_MONTH) == j

                        days.add(
                            ReservationCalendarDay(
                                j.toString(),
                                reservation,
                                isSelected
                            )
                        )
                    }
                }

                while (days.size % 7 != 0) {
                    days.add(
                        ReservationCalendarDay(
                            "",
                            null,
                            false
                        )
                    )
                }

                val monthYear = monthFormat.format(calendar.time)
                reservationsCalendarMonth.add(
                    ReservationCalendarMonth(
                        monthYear,
                        days
                    )
                )
            }

            (dialogBinding.calendar.adapter as CalendarMonthsAdapter).notifyDataSetChanged()
        }

        // Set recyclerView.
        val adapter =
            CalendarMonthsAdapter(
                reservationsCalendarMonth,
                object : CalendarDaysAdapter.OnDayClickListener {
                    // monthPosition is the month's offset from the current month, matching the
                    // order in which months were added. The day is set on a calendar moved that
                    // many months ahead, keeping the current time of day. Example: on the 25th of
                    // a 30-day month, tapping day 10 in month 1 is 15 days ahead, so the pager
                    // goes to page 15.
                    override fun onDayClicked(day: Int, monthPosition: Int, dayPosition: Int) {
                        // Go to selected day in project view Pager.
                        val today = Calendar.getInstance().timeInMillis

                        val customCalendar = Calendar.getInstance()
                        customCalendar.add(Calendar.MONTH, monthPosition)
                        customCalendar.set(Calendar.DAY_OF_MONTH, day)

                        // Millisecond difference rounded to whole days, e.g. 23 hours across a
                        // daylight-saving change becomes 1; the pager page index equals days from today.
                        val distance = (customCalendar.timeInMillis - today) / 1000

                        val daysElapsed = Math.round(distance / 60.0 / 60.0 / 24.0)

                        // Jumps without animation. onPageSelected then updates calendarSelected
                        // and the date label.
                        CoroutineScope(Dispatchers.Main).launch {
                            binding.reservationsPager.setCurrentItem(daysElapsed.toInt(), false)
                        }

                        // Dismiss dialog.
                        dialog.dismiss()

                        // Marks the tapped cell in the list of the dismissed dialog. The next
                        // dialog rebuilds its list and takes the highlight from calendarSelected.
                        reservationsCalendarMonth[monthPosition].calendarDays[dayPosition].selected = true
                        (dialogBinding.calendar.adapter as CalendarMonthsAdapter).notifyItemChanged(monthPosition)
                    }
                }
            )

        // Header height handed to the month decoration.
        val barHeightToPx = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._55sdp)

        // Draws a month header wherever the section callback reports the start of a new section.
        val itemDecoration = CalendarMonthItemDecoration(
            requireContext(),
            barHeightToPx,
            true,
            getSectionCallback(reservationsCalendarMonth)
        )

        dialogBinding.apply {
            // This layout manager class comes from ReservationsListFragment.
            calendar.layoutManager =
                ReservationsListFragment.PreloadLinearLayoutManager(requireContext())
            calendar.adapter = adapter
            calendar.addItemDecoration(itemDecoration) // Month header decoration.
            calendar.setHasFixedSize(true)
        }

        // Expand the bottom sheet.
        val bottomSheet = dialogBinding.root.parent as View

        // The parent of the content view is the container the BottomSheetBehavior belongs to.
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // MATCH_PARENT is -1, the same value as BottomSheetBehavior.PEEK_HEIGHT_AUTO.
        // STATE_EXPANDED then opens the sheet fully.
        bottomSheetBehavior.peekHeight = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        // The minimum height is the full screen height from the system resources plus the value
        // from getStatusBarHeight.
        dialogBinding.layout.minimumHeight = Resources.getSystem().displayMetrics.heightPixels + getStatusBarHeight()

        dialog.setOnDismissListener {
            // Re-enables the calendar button disabled in the click handler. This runs on every
            // dismissal, including the one after a day is tapped.
            _binding?.bgCalendar?.isEnabled = true
        }

        dialog.show()
    }

    /**
     * Maps an English weekday name to its Monday-based column, from 0 for Monday to 6 for Sunday.
     * Null or any other text also gives 0, meaning no leading blanks.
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
     * A section header starts at position 0 and at each position whose type differs from the
     * previous entry's. The header text is that entry's type.
     */
    private fun getSectionCallback(months: List<ReservationCalendarMonth>): CalendarMonthItemDecoration.SectionCallback {
        return object : CalendarMonthItemDecoration.SectionCallback {

            override fun isSectionHeader(position: Int): Boolean {
                return position == 0 || months[position].type != months[position - 1].type
            }

            override fun getSectionHeaderName(position: Int): String {
                return months[position].type
            }
        }
    }

    /**
     * Returns the content view's top minus the top of the window's visible display frame, in
     * pixels.
     */
    private fun getStatusBarHeight(): Int {
        val rectangle = Rect()
        val window = requireActivity().window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        val statusBarHeight = rectangle.top
        val contentViewTop =
            window.findViewById<View>(Window.ID_ANDROID_CONTENT).top
        val titleBarHeight = contentViewTop - statusBarHeight

        return titleBarHeight
    }

    /**
     * Adds a NewReservationTeamFragment to this fragment's child container instead of replacing
     * it, which leaves the schedule's views in place. The back-stack entry lets Back remove the
     * added fragment, and the tag allows lookup with findFragmentByTag.
     */
    private fun addNewReservation(teamMember: TeamMember, selectedDate: Date) {
        val newReservationFragment = NewReservationTeamFragment.newInstance(
            "", "", teamMember, selectedDate
        )

        childFragmentManager.beginTransaction().apply {
            add(
                R.id.reservations_team_fragment_container_view,
                newReservationFragment,
                "new_reservation_team_fragment"
            )
            setReorderingAllowed(true) // Optimize transitions.
            addToBackStack(null) // Name can be null.
            commit()
        }
    }
}
