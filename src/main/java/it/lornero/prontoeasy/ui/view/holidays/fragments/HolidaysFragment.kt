/*
 * Shows the holidays of the current activity and lets the user mark each one closed or open by
 * tapping it. onCreate reads the access token, activity id and activity type from shared
 * preferences. onViewCreated builds the list and subscribes to the index, store and delete
 * LiveData of an activity-scoped view model, then creates the loading dialog. A tap sends a delete
 * or a store request and shows the dialog. A successful store or delete asks the view model to
 * re-index, and the index observer refills the adapter's list in place and hides the dialog. The
 * observers only receive values once the view lifecycle is started, which is after
 * setLoadingDialog has run.
 */
package it.lornero.prontoeasy.ui.view.holidays.fragments

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.holidays.Holiday
import it.lornero.prontoeasy.data.model.holidays.HolidayTimeShift
import it.lornero.prontoeasy.data.model.holidays.HolidaysStoreModelRequest
import it.lornero.prontoeasy.databinding.FragmentHolidaysBinding
import it.lornero.prontoeasy.ui.view.holidays.adapters.HolidaysAdapter
import it.lornero.prontoeasy.ui.view.holidays.decorations.DividerItemDecoration
import it.lornero.prontoeasy.ui.viewmodel.HolidaysViewModel
import it.lornero.prontoeasy.utils.ViewHelper
import java.text.SimpleDateFormat
import java.util.Locale

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

class HolidaysFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws with a
     * NullPointerException outside that window.
     */
    private var _binding: FragmentHolidaysBinding? = null

    private val binding get() = _binding!!

    private var param1: String? = null

    private var param2: String? = null

    /**
     * Lateinit and created in onViewCreated; shown on every tap and hidden by the index observer
     * or by a failed store or delete.
     */
    private lateinit var loadingDialog: Dialog

    /**
     * Falls back to 0 when the preference is missing, and is sent as-is with every request.
     */
    private var activityId = 0

    private lateinit var sharedPreferences: SharedPreferences

    private var activityType: String = ""

    private var appAccessToken: String = ""

    private var selectedHolidayPosition: Int? = null

    /**
     * Holds the last toast so a new message cancels the one still on screen instead of queuing
     * behind it.
     */
    private var toast: Toast? = null

    // View Models
    private val holidaysViewModel: HolidaysViewModel by lazy {
        // Scoped to the activity, so the view model and its LiveData outlive this fragment's view
        // and its last value is redelivered when a new view subscribes.
        ViewModelProvider(requireActivity()).get(HolidaysViewModel::class.java)
    }

    companion object {
        private const val TAG = "HolidaysFragment"

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            HolidaysFragment().apply {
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

        // Missing keys fall back to an empty string or 0, so requests may go out with an empty
        // token or type rather than failing here.
        sharedPreferences =
            requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)!!
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentHolidaysBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initial app layout configuration
        handleWindowInsetsListener(binding.root)
        binding.viewBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        setHint()

        // Fetch data from server
        fetchHolidays()
        observeHolidayStore()
        observeHolidayDelete()

        // Setup dialog
        setLoadingDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; observers registered with
        // viewLifecycleOwner are removed at the same point.
        _binding = null
    }

    private fun handleWindowInsetsListener(view: View) {
        // Pushes the placeholder above the system bars, for example a 48px bottom bar inset gives
        // a 48px bottom margin, and returns the insets unconsumed.
        ViewHelper.setWindowInsetsListener(view) { v, windowInsets ->
            val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, v)
            val layoutParams =
                binding.bottomNavigationBarPlaceholder.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin =
                windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            binding.bottomNavigationBarPlaceholder.layoutParams = layoutParams

            // Return the original window insets
            windowInsets
        }
    }

    /**
     * Precondition: the hint string must contain the closed string, otherwise indexOf gives -1 and
     * setSpan throws; the three spans all cover the same range, the first occurrence only.
     */
    private fun setHint() {
        val hintText = resources.getString(R.string.manage_holidays_closure_hint_ii)
        val highlightedText = resources.getString(R.string.closed)
        val startIndex = hintText.indexOf(highlightedText)
        val spannableString = SpannableString(hintText)

        // Apply underline to the "closed" text
        spannableString.setSpan(
            UnderlineSpan(), startIndex, startIndex + highlightedText.length, 0
        )

        // Apply red color to the "closed" text
        val redColor = ContextCompat.getColor(requireContext(), R.color.red_ff3b)
        spannableString.setSpan(
            ForegroundColorSpan(redColor),
            startIndex,
            startIndex + highlightedText.length,
            0
        )

        // Apply bold font to the "closed" text
        val robotoBold = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
        // The subclass is needed to apply a loaded Typeface object; the empty family name is never
        // used because both update methods are overridden.
        spannableString.setSpan(
            CustomTypefaceSpan("", robotoBold!!),
            startIndex,
            startIndex + highlightedText.length,
            0
        )

        binding.manageHolidaysClosureHint.text = spannableString
    }

    private fun fetchHolidays() {
        // The same list instance backs the adapter and is refilled in place, so
        // notifyDataSetChanged shows new content without a new adapter.
        val holidays = arrayListOf<Holiday>()
        setHolidaysList(holidays)
        // Each index response hides the dialog and, when data is present, rebuilds every holiday
        // from scratch; the shared list is cleared first so repeated responses do not duplicate
        // rows.
        holidaysViewModel.holidaysIndexLiveData.observe(viewLifecycleOwner) { serverResponse ->
            loadingDialog.hide()
            val holidaysServerResponse = serverResponse.data
            if (holidaysServerResponse != null) {
                holidays.clear()
                for (holidayData in holidaysServerResponse.holidaysData) {
                    // The date must match yyyy-MM-dd exactly, or parse throws ParseException and
                    // the whole response is lost; the English locale keeps digit parsing
                    // independent of the device locale.
                    val holiday = Holiday(
                        holidayData.id,
                        holidayData.name,
                        SimpleDateFormat("yyyy-MM-dd", Locale("en")).parse(holidayData.date)!!,
                        arrayListOf()
                    )
                    // Groups are matched by the holidayId of their first entry, so each group must
                    // be non-empty; if several groups match, all their shifts are appended to the
                    // same holiday.
                    for (activityHolidays in holidaysServerResponse.activityHolidays) {
                        if (activityHolidays[0].holidayId == holiday.holidayId) {
                            for (activityHoliday in activityHolidays) {
                                holiday.holidayTimeShifts.add(
                                    HolidayTimeShift(
                                        activityHoliday.startTime,
                                        activityHoliday.endTime
                                    )
                                )
                            }
                        }
                    }
                    holidays.add(holiday)
                }

                Log.d(TAG, "${holidays.size}")
                (binding.holidaysList.adapter as HolidaysAdapter).notifyDataSetChanged()
            } else {
                // No toast is shown when fetchServerError yields null.
                ViewHelper.fetchServerError(serverResponse, null)?.let {
                    showToastMessage(
                        it
                    )
                }
            }
        }
    }

    private fun setHolidaysList(holidays: MutableList<Holiday>) {
        binding.holidaysList.layoutManager = LinearLayoutManager(context)
        // Valid because rows change only inside the list, never the RecyclerView's own size.
        binding.holidaysList.setHasFixedSize(true)
        binding.holidaysList.adapter = HolidaysAdapter(holidays, object :
            HolidaysAdapter.OnHolidayClickListener {
            // Time shifts act as the closed/open state: a holiday with shifts gets a delete
            // request, one without shifts a store request carrying two empty shifts. Either way
            // the dialog stays up until the follow-up index response or an error.
            override fun onHolidayClicked(position: Int) {
                selectedHolidayPosition = position
                if (holidays[position].holidayTimeShifts.isNotEmpty()) {
                    holidaysViewModel.deleteHoliday(
                        appAccessToken,
                        activityType,
                        activityId,
                        holidays[position].holidayId,
                    )
                    loadingDialog.show()
                } else {
                    holidaysViewModel.storeHolidays(
                        appAccessToken, activityType, activityId,
                        HolidaysStoreModelRequest(
                            holidays[position].holidayId, listOf(
                                HolidayTimeShift(null, null),
                                HolidayTimeShift(null, null)
                            )
                        ),
                    )
                    loadingDialog.show()
                }

            }
        })
        binding.holidaysList.addItemDecoration(
            DividerItemDecoration(
                requireContext()
            )
        )
        // The fade length comes from the sdp library dimension, so it scales with screen size.
        binding.holidaysList.isVerticalFadingEdgeEnabled = true
        binding.holidaysList.setFadingEdgeLength(resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp))
        (binding.holidaysList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun observeHolidayStore() {
        // Success means the message is exactly "success"; the dialog is left visible because the
        // re-index that follows hides it. Any other result, including a null body, hides it and
        // toasts the error.
        holidaysViewModel.holidaysStoreLiveData.observe(viewLifecycleOwner) { serverResponse ->
            if (serverResponse.data?.message == "success") {
                holidaysViewModel.indexHolidays(
                    appAccessToken,
                    activityType,
                    activityId,
                )
            } else {
                loadingDialog.hide()
                ViewHelper.fetchServerError(serverResponse, serverResponse.data?.message)
                    ?.let { showToastMessage(it) }
            }
        }
    }

    private fun observeHolidayDelete() {
        // Same flow as the store observer, so a delete also ends with a fresh index response
        // rebuilding the list.
        holidaysViewModel.holidayDeleteLiveData.observe(viewLifecycleOwner) { serverResponse ->
            if (serverResponse.data?.message == "success") {
                holidaysViewModel.indexHolidays(
                    appAccessToken,
                    activityType,
                    activityId,
                )
            } else {
                loadingDialog.hide()
                ViewHelper.fetchServerError(serverResponse, serverResponse.data?.message)
                    ?.let { showToastMessage(it) }
            }
        }
    }

    private fun showToastMessage(message: String) {
        // Cancelling first means rapid failures show only the latest message.
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    private fun setLoadingDialog() {
        // Not cancelable, so a back press or an outside tap cannot dismiss it while a request is
        // pending; the transparent window background leaves only the dialog_loading layout
        // visible.
        loadingDialog = Dialog(requireContext())
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog.setCancelable(false)
    }

    /**
     * Applies a given Typeface to both drawing and measuring, so line layout uses the same widths
     * that are drawn.
     */
    class CustomTypefaceSpan(family: String, private val newType: Typeface) :
        TypefaceSpan(family) {
        override fun updateDrawState(ds: TextPaint) {
            applyCustomTypeFace(ds, newType)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyCustomTypeFace(paint, newType)
        }

        companion object {
            /**
             * fakeStyle keeps the styles the current paint asks for that the new font lacks. With
             * an old style of BOLD (1) and a normal font (0), 1 and not-0 gives 1, so fake bold is
             * switched on. With a bold font (1), 1 and not-1 gives 0, so nothing is faked. A paint
             * with no typeface counts as style 0, and a skew of -0.25 stands in for italic.
             */
            private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
                val oldStyle = paint.typeface?.style ?: 0
                val fakeStyle = oldStyle and tf.style.inv()
                if (fakeStyle and Typeface.BOLD != 0) {
                    paint.isFakeBoldText = true
                }
                if (fakeStyle and Typeface.ITALIC != 0) {
                    paint.textSkewX = -0.25f
                }
                paint.typeface = tf
            }
        }
    }
}
