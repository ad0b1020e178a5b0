/*
 * Shows a time-management dashboard with counts for vacations, holidays and overriding hours, plus
 * a list of schedule days. onCreate reads the access token, activity id and activity type from
 * shared preferences. onViewCreated then sends one index request per ViewModel with those values,
 * builds the day list adapter and registers observers on each ViewModel's result and loading
 * LiveData. Loading flags swap shimmer placeholders and the real row contents with alpha fades,
 * and results fill the count labels or raise a toast. Tapping a row adds a detail fragment on top,
 * mostly inside this fragment's own child container.
 */
package it.lornero.prontoeasy.ui.view.time_management.fragments

import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.schedule_index.Shift
import it.lornero.prontoeasy.databinding.FragmentTimeManagementBinding
import it.lornero.prontoeasy.databinding.ShimmerManageTimesBinding
import it.lornero.prontoeasy.ui.view.day_management.fragments.DayManagementFragment
import it.lornero.prontoeasy.ui.view.extraordinary_times.fragments.ExtraordinaryTimesFragment
import it.lornero.prontoeasy.ui.view.holidays.fragments.ManageHolidaysFragment
import it.lornero.prontoeasy.ui.view.time_management.adapters.ScheduleIndexAdapter
import it.lornero.prontoeasy.ui.view.vacations.fragments.ManageVacationsFragment
import it.lornero.prontoeasy.ui.viewmodel.HolidaysViewModel
import it.lornero.prontoeasy.ui.viewmodel.ScheduleViewModel
import it.lornero.prontoeasy.ui.viewmodel.VacationsViewModel
import it.lornero.prontoeasy.ui.viewmodel.overriding_hours.OverridingHoursViewModel
import it.lornero.prontoeasy.utils.ViewHelper
import it.lornero.prontoeasy.data.model.schedule_index.ScheduleModelResponse

/**
 * Extends the Hilt base class so the ViewModels delegated with viewModels() can be supplied
 * through Hilt.
 */
@AndroidEntryPoint(Fragment::class)
class TimeManagementFragment : Hilt_TimeManagementFragment() {
    /**
     * Filled in onCreate from the argument keys that newInstance writes.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Scoped to this fragment, so it survives configuration changes but is not shared with sibling
     * fragments.
     */
    private val scheduleViewModel: ScheduleViewModel by viewModels()
    /**
     * ViewModelProvider(this) gives the same fragment scope as viewModels(). Because of lazy, it
     * is created on first use in onViewCreated.
     */
    private val vacationsViewModel: VacationsViewModel by lazy {
        ViewModelProvider(this)[VacationsViewModel::class.java]
    }
    private val overridingHoursViewModel: OverridingHoursViewModel by viewModels()
    // Shared with the activity
    private val holidaysViewModel: HolidaysViewModel by lazy {
        // Activity scope means any fragment asking with requireActivity() gets this same instance
        // and sees the same holidaysIndexLiveData and isLoading.
        ViewModelProvider(requireActivity())[HolidaysViewModel::class.java]
    }
    private var _binding: FragmentTimeManagementBinding? = null
    /**
     * Valid only between onCreateView and the point in onDestroyView where _binding is nulled;
     * reading it outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private var _bindingVacationsShimmer: ShimmerManageTimesBinding? = null
    /**
     * The shimmer bindings are included layouts taken from the main binding, so they live exactly
     * as long as it does.
     */
    private val bindingVacationsShimmer get() = _bindingVacationsShimmer!!
    private var _bindingHolidaysShimmer: ShimmerManageTimesBinding? = null
    private val bindingHolidaysShimmer get() = _bindingHolidaysShimmer!!
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Defaults of 0 and an empty string are used when the preference keys are missing, and they
     * are passed unchanged to every index request.
     */
    private var activityId = 0
    private var appAccessToken: String = ""
    private var activityType = ""
    /**
     * Kept so that showToastMessage can cancel the previous toast before showing a new one.
     */
    private var toast: Toast? = null
    private var scheduleIndexLiveDataObserver: Observer<ScheduleModelResponse>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

        // Preferences are read once per fragment instance, so later changes to the stored token or
        // activity are only seen after the fragment is recreated.
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""

        // Sets the animation this fragment plays when it leaves the screen.
        exitTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.slide_right)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentTimeManagementBinding.inflate(inflater, container, false)
        // Captured right after inflation so that observeVacationsLoading and
        // observeHolidaysLoading can set the shimmer icon and text.
        _bindingVacationsShimmer = binding.manageVacationsShimmerContainer
        _bindingHolidaysShimmer = binding.manageHolidaysShimmerContainer
        return binding.root    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleWindowInsetsListener(binding.root)

        // All four requests are sent each time the view is created. The observers registered below
        // will still receive the latest value, because LiveData redelivers it to new observers.
        vacationsViewModel.indexVacations(appAccessToken, activityType, activityId)
        holidaysViewModel.indexHolidays(appAccessToken, activityType, activityId)
        overridingHoursViewModel.indexOverridingHours(appAccessToken, activityType, activityId)
        scheduleViewModel.fetchSchedule(appAccessToken, activityType, activityId)

        binding.navBack.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()  // Navigate back
        }

        // Must run before observeSchedule and observeScheduleIndexLoading. Both cast
        // daysManagementList.adapter to ScheduleIndexAdapter, and that cast throws if no adapter
        // is set yet.
        setDaysList()

        observeVacationsIndex()
        observeVacationsLoading()
        observeHolidays()
        observeOverridingHoursIndex()
        // The schedule observer is only registered while a context is attached.
        context?.let { observeSchedule(it) }
        observeScheduleIndexLoading()
        observeHolidaysLoading()

        binding.viewManageVacations.setOnClickListener { manageVacationsFragment() }
        binding.viewHolidayCalendar.setOnClickListener { manageHolidaysFragment() }
        binding.viewChangeTimes.setOnClickListener { manageExtraordinaryTimes() }

    }

    override fun onDetach() {
        super.onDetach()
        // Applies to the hosting activity's window: it restores edge-to-edge layout and a
        // transparent status bar after this fragment leaves.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        requireActivity().window?.let {
            it.statusBarColor = ContextCompat.getColor(requireContext(), R.color.transparent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the observers by owner, then drops the binding so the view hierarchy can be
        // released.
        scheduleIndexLiveDataObserver?.let { scheduleViewModel.schedule.removeObserver(it) }
        scheduleViewModel.isLoading.removeObservers(viewLifecycleOwner)
        vacationsViewModel.vacationsIndexLiveData.removeObservers(viewLifecycleOwner)
        vacationsViewModel.isLoading.removeObservers(viewLifecycleOwner)
        holidaysViewModel.holidaysIndexLiveData.removeObservers(viewLifecycleOwner)
        holidaysViewModel.isLoading.removeObservers(viewLifecycleOwner)
        _binding = null
    }

    @Suppress("DEPRECATION")
    private fun handleWindowInsetsListener(view: View) {
        // Runs whenever the system delivers insets, for example on rotation or when the navigation
        // bar changes.
        ViewHelper.setWindowInsetsListener(view) { v, insets ->
            val systemUiInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v).getInsets(WindowInsetsCompat.Type.systemBars())
            // Aggiorna il margine inferiore della barra di navigazione in base all'insets della barra di sistema
            val layoutParams = binding.bottomNavigationBarPlaceholder.layoutParams as ViewGroup.MarginLayoutParams
            // The placeholder's bottom margin equals the system bars' bottom inset. For example, a
            // 48 px navigation bar gives a 48 px margin, which keeps content above it.
            layoutParams.bottomMargin = systemUiInsets.bottom
            binding.bottomNavigationBarPlaceholder.layoutParams = layoutParams
            // Return insets so they can be passed to the child views
            insets
        }

    }

    private fun observeVacationsIndex() {
        vacationsViewModel.vacationsIndexLiveData.observe(viewLifecycleOwner) { result ->
            // Verifica se i dati sono presenti e se "vacations" è valorizzato
            if (result.data?.vacations.isNullOrEmpty()) {
                binding.vacationsCount.text = "0"
                ViewHelper.fetchServerError(result, null)?.let { showToastMessage(it) }
            } else {
                // Se vacations è valorizzato
                binding.vacationsCount.text = result.data?.pagination?.total.toString()
            }
        }
    }

    private fun observeOverridingHoursIndex() {
        overridingHoursViewModel.overridingHoursIndexLiveData.observe(viewLifecycleOwner) { result ->
            // Verifica se i dati sono presenti e se "overridingHours" è valorizzato
            if (result.data?.overridingHours.isNullOrEmpty()) {
                binding.extraordinaryHoursCount.text = "0"
                ViewHelper.fetchServerError(result, null)?.let { showToastMessage(it) }
            } else {
                // Se overridingHours è valorizzato
                binding.extraordinaryHoursCount.text = result.data?.pagination?.total.toString()
            }
        }
        // Same shimmer pattern as vacations: while loading, the shimmer fades in and the row's
        // icon, title, arrow and count fade out; the reverse happens when loading ends.
        overridingHoursViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // Mostra lo shimmer
                binding.extraordinaryTimesShimmer.startShimmer()
                animateViewAppearing(binding.extraordinaryTimesShimmer)  // Animazione alla comparsa dello shimmer

                // Nascondi icona, testo e pulsante freccia con animazione
                animateViewHiding(binding.icExtraordinaryHours)
                animateViewHiding(binding.extraordinaryHours)
                animateViewHiding(binding.navExtraordinaryHours)
                animateViewHiding(binding.extraordinaryHoursCount)

            } else {
                // Nascondi lo shimmer con animazione
                binding.extraordinaryTimesShimmer.stopShimmer()
                animateViewHiding(binding.extraordinaryTimesShimmer)

                // Mostra icona, testo e pulsante freccia con animazione
                animateViewAppearing(binding.icExtraordinaryHours)
                animateViewAppearing(binding.extraordinaryHours)
                animateViewAppearing(binding.navExtraordinaryHours)
                animateViewAppearing(binding.extraordinaryHoursCount)

            }
        }
    }

    private fun observeVacationsLoading() {
        // The shared shimmer layout is customised once, before observing, so the placeholder shows
        // the vacations icon and title.
        bindingVacationsShimmer.iconShimmer.setImageResource(R.drawable.ic_island_tropical)  // Imposta l'icona shimmer
        bindingVacationsShimmer.textShimmer.text = resources.getString(R.string.manage_vacations)  // Imposta il testo shimmer

        vacationsViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // Mostra lo shimmer
                binding.manageVacationsShimmer.startShimmer()
                animateViewAppearing(binding.manageVacationsShimmer)  // Animazione alla comparsa dello shimmer
                // Nascondi icona, testo e pulsante freccia con animazione
                animateViewHiding(binding.icManageVacations)
                animateViewHiding(binding.manageVacations)
                animateViewHiding(binding.navManageVacations)
                animateViewHiding(binding.vacationsCount)

            } else {
                // Nascondi lo shimmer con animazione
                binding.manageVacationsShimmer.stopShimmer()
                animateViewHiding(binding.manageVacationsShimmer)

                // Mostra icona, testo e pulsante freccia con animazione
                animateViewAppearing(binding.icManageVacations)
                animateViewAppearing(binding.manageVacations)
                animateViewAppearing(binding.navManageVacations)
                animateViewAppearing(binding.vacationsCount)
            }
        }
    }

    private fun setDaysList() {
        // The adapter starts with whatever shifts the ViewModel holds now, or an empty list. Later
        // contents arrive through changeDaysList from the schedule and loading observers.
        val scheduleIndexAdapter = ScheduleIndexAdapter(
            scheduleViewModel.viewModelScope,
            scheduleViewModel.shifts.value ?: emptyList(),  // Gestione di null
            object : ScheduleIndexAdapter.OnScheduleIndexClickListener {
                override fun onScheduleIndexClicked(position: Int) {
                    // The clicked row position is passed on as the day index for
                    // DayManagementFragment.
                    dayManagementFragment(position)
                }
            }
        )
        binding.daysManagementList.layoutManager = LinearLayoutManager(context)
        // Declares that item changes do not change the RecyclerView's own size, which lets it skip
        // a relayout when the list is swapped.
        binding.daysManagementList.setHasFixedSize(true)
        binding.daysManagementList.adapter = scheduleIndexAdapter
    }



    private fun observeSchedule(context: Context) {
        // The callback's schedule argument only acts as a null gate. The list shown is read from
        // scheduleViewModel.shifts, not from schedule itself.
        scheduleViewModel.observeSchedule(context, viewLifecycleOwner) { schedule ->
            schedule?.let {
                val adapter = binding.daysManagementList.adapter as ScheduleIndexAdapter
                adapter.changeDaysList(scheduleViewModel.shifts.value ?: emptyList())
            }
        }
    }

    private fun observeScheduleIndexLoading() {
        // Seven placeholder shifts, each with an empty name and no entries, so the list shows one
        // shimmer row per weekday while loading.
        val shimmerDays = mutableListOf<Shift>()
        repeat(7) {
            shimmerDays.add(Shift("", emptyList()))
        }

        // Only the loading-started case is handled here. The real shifts replace the placeholders
        // when observeSchedule's callback fires with a non-null schedule.
        this.scheduleViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                val adapter = binding.daysManagementList.adapter as ScheduleIndexAdapter
                adapter.changeDaysList(shimmerDays)
            }
        }
    }

    private fun observeHolidays() {
        holidaysViewModel.holidaysIndexLiveData.observe(viewLifecycleOwner) { result ->
            if (result.data != null) {
                // The count here is the size of activityHolidays, not a pagination total; an empty
                // list yields "0".
                binding.holidaysCount.text = (if (result.data.activityHolidays.isNotEmpty()) result.data.activityHolidays.size else 0).toString()
            } else {
                // The error toast is shown only when data is null. A non-null response with an
                // empty list just shows the count.
                ViewHelper.fetchServerError(result, null)?.let { showToastMessage(it) }
            }
        }
    }

    private fun observeHolidaysLoading() {
        bindingHolidaysShimmer.iconShimmer.setImageResource(R.drawable.ic_calendar_xmark)  // Imposta l'icona shimmer
        bindingHolidaysShimmer.textShimmer.text = resources.getString(R.string.holiday_calendar)  // Imposta il testo shimmer
        // Same shimmer swap as the other rows, driven by the activity-scoped holidaysViewModel's
        // loading flag.
        holidaysViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // Mostra lo shimmer
                binding.manageHolidaysShimmer.startShimmer()
                animateViewAppearing(binding.manageHolidaysShimmer)  // Animazione alla comparsa dello shimmer
                // Nascondi icona, testo e pulsante freccia con animazione
                animateViewHiding(binding.icHolidayCalendar)
                animateViewHiding(binding.holidayCalendar)
                animateViewHiding(binding.navManageHolidays)
                animateViewHiding(binding.holidaysCount)

            } else {
                // Nascondi lo shimmer con animazione
                binding.manageHolidaysShimmer.stopShimmer()
                animateViewHiding(binding.manageHolidaysShimmer)
                // Mostra icona, testo e pulsante freccia con animazione
                animateViewAppearing(binding.icHolidayCalendar)
                animateViewAppearing(binding.holidayCalendar)
                animateViewAppearing(binding.navManageHolidays)
                animateViewAppearing(binding.holidaysCount)

            }
        }
    }

    private fun animateViewAppearing(view: View) {
        // Always starts from alpha 0, whatever the view's current alpha is. Only alpha is
        // animated, so a faded-out view keeps its layout space and visibility.
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        // Both fade helpers use 400 ms, so the shimmer and the real content cross-fade in step.
        fadeIn.duration = 400L  // Durata dell'animazione
        fadeIn.interpolator = AccelerateDecelerateInterpolator()
        fadeIn.start()  // Inizia l'animazione
    }

    private fun animateViewHiding(view: View) {
        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        fadeOut.duration = 400L  // Durata dell'animazione
        fadeOut.interpolator = AccelerateDecelerateInterpolator()
        fadeOut.start()  // Inizia l'animazione
    }

    private fun showToastMessage(message: String) {
        // Cancelling the previous toast means errors arriving from several observers in quick
        // succession replace each other instead of queueing up.
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    private fun dayManagementFragment(dayPosition: Int) {
        // Adds the day detail fragment into child_fragment_container_view within this fragment's
        // layout. Because it uses add rather than replace, this fragment's view stays alive
        // underneath.
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(
            R.id.child_fragment_container_view,
            DayManagementFragment.newInstance(dayPosition),
            "day_management_fragment"
        )
        transaction.setReorderingAllowed(true)
        // A back-stack entry lets the back button pop the child fragment from the child manager.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun manageVacationsFragment() {
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(
            R.id.child_fragment_container_view,
            ManageVacationsFragment.newInstance("", ""),
            "mange_vacations_fragment"
        )
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun manageHolidaysFragment() {
        // Unlike the other three destinations, this one uses the activity's fragment manager and
        // fragment_container_view. It therefore joins the same back stack that navBack pops, and
        // it shares the activity-scoped holidaysViewModel.
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.fragment_container_view,
            ManageHolidaysFragment.newInstance("", ""),
            "manage_holidays_fragment"
        )
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun manageExtraordinaryTimes() {
        // Overriding-hours editing is added to the child container, following the same
        // add-and-back-stack pattern as the day and vacation screens.
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(
            R.id.child_fragment_container_view,
            ExtraordinaryTimesFragment.newInstance("", ""),
            "extraordinary_hours_fragment"
        )
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    companion object {
        private const val TAG = "TimeManagementFragment"

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TimeManagementFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
