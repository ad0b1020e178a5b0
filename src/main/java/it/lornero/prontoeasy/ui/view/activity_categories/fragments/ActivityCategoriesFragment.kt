/*
 * Shows the activity types fetched through ActivityCategoriesViewModel as an alphabetical list,
 * with a letter separator before each group, under a header naming the current type. onCreate
 * reads the stored access token. onViewCreated then sets up insets and the header, requests the
 * index with that token, starts observing and installs the RecyclerView adapter. The observer
 * builds orderedActivityTypes and only then wires the single-letter search. Tapping a row clears
 * the header's selected look and any earlier row selection, then marks the tapped row.
 * orderedActivityTypes is state shared by the observer, the search and the selection handlers.
 */
package it.lornero.prontoeasy.ui.view.activity_categories.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.activities_index.ActivityType
import it.lornero.prontoeasy.databinding.FragmentActivityCategoriesBinding
import it.lornero.prontoeasy.ui.view.activity_categories.adapters.ActivityCategoriesAdapter
import it.lornero.prontoeasy.ui.viewmodel.ActivityCategoriesViewModel
import it.lornero.prontoeasy.ui.viewmodel.ReshapeBottomNavigationBarViewModel
import it.lornero.prontoeasy.utils.ViewHelper

/**
 * activityType is passed through the constructor and also stored in arguments by newInstance,
 * so it is still available when the system recreates the fragment.
 */
class ActivityCategoriesFragment(private val activityType: String) : Fragment() {

    /**
     * No-argument constructor for system recreation; activityType is then "", so the header text
     * must come from arguments.
     */
    constructor() : this("")

    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentActivityCategoriesBinding? = null

    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; outside that
     * window it throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var sharedPreferences: SharedPreferences
    private var appAccessToken: String = ""
    private var toast: Toast? = null
    /**
     * Scoped to this fragment and created on first access, so the request in onViewCreated and the
     * observer share one instance.
     */
    private val activityCategoriesViewModel by lazy {
        ViewModelProvider(
            this
        )[ActivityCategoriesViewModel::class.java]
    }
    /**
     * Flat display list of separator and type entries; only the observer assigns it, when a
     * non-empty index arrives, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var orderedActivityTypes: MutableList<ActivityType>

    /**
     * Scoped to the host activity, so every fragment of that activity asking for it gets the same
     * instance.
     */
    private val reshapeBottomNavigationBarViewModel by lazy {
        ViewModelProvider(
            requireActivity()
        )[ReshapeBottomNavigationBarViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

        sharedPreferences = requireActivity().getSharedPreferences(
            "APP_PREFERENCES_VII",
            Context.MODE_PRIVATE
        )
        // Read once per fragment creation; a missing key or null value becomes an empty token,
        // which is still sent with the index request.
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentActivityCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleWindowInsetsListener(binding.root)
        setCurrentType()
        // Fires the request first; the result comes back through activityTypesIndexLiveData, not
        // as a return value.
        activityCategoriesViewModel.indexActivityCategories(appAccessToken)
        // The observer is bound to viewLifecycleOwner, which is not yet started here, so no value
        // is delivered until setActivityCategoriesList has installed the adapter the observer
        // casts and fills.
        observingActivityTypesIndex()
        setActivityCategoriesList()
    }

    override fun onDetach() {
        super.onDetach()

        // Reset the status bar to a transparent color
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        requireActivity().window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.transparent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding frees the old view hierarchy while the fragment instance may live
        // on, for example in the back stack.
        _binding = null
    }

    private fun handleWindowInsetsListener(view: View) {
        ViewHelper.setWindowInsetsListener(view) { v, windowInsets ->
            val insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, v)

            val bottomNavigationContainerLayoutParams =
                binding.bottomNavigationBarPlaceholder.layoutParams as ViewGroup.MarginLayoutParams

            // Apply the system bars bottom inset as the placeholder's bottom margin.
            bottomNavigationContainerLayoutParams.bottomMargin =
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            binding.bottomNavigationBarPlaceholder.layoutParams =
                bottomNavigationContainerLayoutParams

            // Returned unchanged, so this listener does not consume the insets.
            windowInsets
        }
    }

    private fun observingActivityTypesIndex() {
        activityCategoriesViewModel.activityTypesIndexLiveData.observe(viewLifecycleOwner) { activityTypes ->
            if (activityTypes != null) {
                // A null or empty list leaves orderedActivityTypes unassigned, the adapter empty
                // and the search unwired.
                if (activityTypes.isNotEmpty()) {
                    // Sorting this copy leaves the list held by the LiveData in its received
                    // order.
                    val activityTypesNonNull: MutableList<ActivityType> =
                        mutableListOf<ActivityType>().apply { activityTypes.forEach { add(it) } }

                    activityTypesNonNull.forEach {
                        // Every real entry starts with its divider shown; selection later sets it
                        // to 0.
                        it.dividerVisibility = 1
                    }

                    // Order the list by the first character of the type name
                    activityTypesNonNull.sortBy {
                        // sortBy is stable and keys only on the first Char, so names sharing an
                        // initial keep their incoming order, and the comparison is case-sensitive,
                        // putting 'Z' before 'a'.
                        it.typeName?.get(
                            0
                        )
                    }

                    // A separator item holding the initial letter precedes each group of types
                    orderedActivityTypes = mutableListOf<ActivityType>().apply {
                        // The loop starts at index 1, so the first group is opened here: a
                        // separator with null name and the initial as last argument, then a fresh
                        // copy of the first type holding only its id and name rather than the
                        // original object.
                        add(
                            ActivityType(
                                activityTypesNonNull[0].id,
                                null,
                                null,
                                activityTypesNonNull[0].typeName?.get(0).toString()
                            )
                        )
                        add(
                            ActivityType(
                                activityTypesNonNull[0].id,
                                activityTypesNonNull[0].typeName,
                                null,
                                null
                            )
                        )
                    }

                    // Example: sorted [Arte, Bar, Bici] yields [A separator, Arte, B separator,
                    // Bar, Bici]; a separator is added only where an initial differs from the
                    // previous entry's.
                    for (i in 1 until activityTypesNonNull.size) {
                        Log.d(TAG, activityTypesNonNull[i].typeName ?: "")
                        if (activityTypesNonNull[i].typeName?.get(0) != activityTypesNonNull[i - 1].typeName?.get(
                                0
                            )
                        ) {
                            orderedActivityTypes.add(
                                ActivityType(
                                    activityTypesNonNull[i].id,
                                    null,
                                    null,
                                    activityTypesNonNull[i].typeName?.get(0).toString()
                                )
                            )
                            // Entries after the first are the original objects, so they keep the
                            // dividerVisibility of 1 set above.
                            orderedActivityTypes.add(activityTypesNonNull[i])

                        } else {

                            orderedActivityTypes.add(activityTypesNonNull[i])
                        }
                    }

                    (binding.activityCategories.adapter as ActivityCategoriesAdapter).changeList(
                        orderedActivityTypes
                    )

                    // Wired only once the list exists, because afterTextChanged reads
                    // orderedActivityTypes.
                    setActivityTypesSearch()
                }
            }
            activityCategoriesViewModel.activityTypesIndexLiveData.removeObservers(this)
        }
    }

    private fun setActivityTypesSearch() {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text restores the full list. One character keeps entries whose name starts
                // with it, ignoring case, plus the matching separator; a separator's null name
                // becomes the text "null", so it matches only through characterSeparator. Longer
                // text leaves the shown list unchanged. Typing "b" shows [B separator, Bar, Bici].
                if (s?.length == 0) {
                    (binding.activityCategories.adapter as ActivityCategoriesAdapter).changeList(
                        orderedActivityTypes
                    )
                } else if (s?.length == 1) {
                    (binding.activityCategories.adapter as ActivityCategoriesAdapter).changeList(
                        orderedActivityTypes.filter { activityType ->
                            activityType.typeName?.get(0).toString()
                                .equals(s.toString(), true)
                                    || activityType.characterSeparator.equals(s.toString(), true)
                        }
                    )
                }
            }
        })
    }

    private fun setCurrentType() {
        // Arguments win; the constructor value is used only when no type is stored in them.
        binding.currentType.text = arguments?.getString(ARG_ACTIVITY_TYPE) ?: activityType
    }

    private fun setActivityCategoriesList() {
        binding.activityCategories.layoutManager = LinearLayoutManager(requireContext())
        // With change animations off, the notifyItemChanged calls made on selection rebind rows in
        // place instead of cross-fading them.
        binding.activityCategories.setHasFixedSize(true)
        (binding.activityCategories.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // Starts empty; the observer fills it through changeList.
        binding.activityCategories.adapter =
            ActivityCategoriesAdapter(
                listOf(),
                object : ActivityCategoriesAdapter.OnTypeSelectListener {
                    override fun onTypeSelected(position: Int) {
                        // position indexes the adapter's current list, which search may have
                        // filtered, while the clearing loop walks the full orderedActivityTypes.
                        deselectCurrentType()

                        // The entry with selected == 1 is cleared and it and the entry above it
                        // get their dividers back; notifyCategoryChanged skips entries that are
                        // not currently shown.
                        orderedActivityTypes.forEachIndexed { index, activityType ->
                            if (activityType.selected != null && activityType.selected == 1) {
                                orderedActivityTypes[index].selected = 0
                                orderedActivityTypes[index].dividerVisibility = 1
                                notifyCategoryChanged(orderedActivityTypes[index])

                                if (index > 0) {
                                    orderedActivityTypes[index - 1].dividerVisibility =
                                        1
                                    notifyCategoryChanged(orderedActivityTypes[index - 1])
                                }
                            }
                        }

                        (binding.activityCategories.adapter as ActivityCategoriesAdapter).categories()[position].selected =
                            1
                        (binding.activityCategories.adapter as ActivityCategoriesAdapter).categories()[position].dividerVisibility =
                            0
                        (binding.activityCategories.adapter as ActivityCategoriesAdapter).notifyItemChanged(
                            position
                        )

                        // The row above the selected one also hides its divider, so no line
                        // borders the highlighted row; the first row has no row above it.
                        if (position > 0) {
                            (binding.activityCategories.adapter as ActivityCategoriesAdapter).categories()[position - 1].dividerVisibility =
                                0
                            (binding.activityCategories.adapter as ActivityCategoriesAdapter).notifyItemChanged(
                                position - 1
                            )
                        }
                    }
                }
            )
    }

    private fun notifyCategoryChanged(activityType: ActivityType) {
        val adapter = binding.activityCategories.adapter as ActivityCategoriesAdapter
        // The identity match (===) finds the same object in the shown list, which may be a
        // filtered subset; -1 means it is not shown and no rebind happens.
        val adapterIndex = adapter.categories().indexOfFirst { it === activityType }
        if (adapterIndex >= 0) adapter.notifyItemChanged(adapterIndex)
    }

    private fun deselectCurrentType() {
        binding.viewCurrentType.visibility = View.INVISIBLE
        // The colour follows the app-wide default night mode: any value other than MODE_NIGHT_YES
        // gives black_21.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            binding.currentType.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_21
                )
            )
        } else {
            binding.currentType.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        }

        val initialLayoutParams =
            binding.currentType.layoutParams as ViewGroup.MarginLayoutParams

        // The margin change takes effect only once the params are assigned back on the next line.
        initialLayoutParams.marginStart = 0
        binding.currentType.layoutParams = initialLayoutParams

        binding.iconCheck.visibility = View.INVISIBLE
    }

    private fun showToastMessage(msg: String) {
        // Cancelling the previous toast stops rapid messages from queuing one after another.
        toast?.cancel()
        toast = Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT)
        toast?.show()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            param1: String,
            param2: String,
            activityType: String
        ) =
            ActivityCategoriesFragment(activityType).apply {
                // Arguments survive recreation, unlike the constructor parameter; onCreate reads
                // param1 and param2 back from here.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                    putString(ARG_ACTIVITY_TYPE, activityType)
                }
            }

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_ACTIVITY_TYPE = "activityType"
        private const val TAG = "ActivityCategoriesFragment"
    }
}
