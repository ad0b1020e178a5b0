/*
 * Shows the host activity's home buttons as a list that the user can reorder by dragging. The list
 * is held by a view model shared with the activity. onCreateView inflates the binding, wires the
 * back button and builds the list. onViewCreated then adds the inset handling, the drag helper and
 * the link to NewFeaturesFragment. Each drag step swaps entries in the shared list and tells the
 * adapter about the move. The binding exists only between onCreateView and onDestroyView.
 */
package it.lornero.prontoeasy.ui.view.home_mangement.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.databinding.FragmentHomeManagementBinding
import it.lornero.prontoeasy.ui.view.home_mangement.adapters.HomeItemsRearrangeAdapter
import it.lornero.prontoeasy.ui.view.home_mangement.decorations.ItemRearrangeDecoration
import it.lornero.prontoeasy.ui.view.new_features.fragments.NewFeaturesFragment
import it.lornero.prontoeasy.ui.viewmodel.HomeButtonsViewModel
import it.lornero.prontoeasy.utils.ViewHelper
import java.util.Collections

/**
 * Bundle keys that newInstance writes and onCreate reads back into param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [HomeManagementFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class HomeManagementFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so no views are held once the view is
     * gone. The nullable binding getter makes every access a safe call, which does nothing outside
     * that window.
     */
    private var _binding: FragmentHomeManagementBinding? = null
    private val binding get() = _binding

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Scoped to the activity, so this fragment and any other fragment of the same activity get the
     * same instance and see each reorder.
     */
    private val homeButtonsViewModel: HomeButtonsViewModel by activityViewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment is created without newInstance, and both params
        // then stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentHomeManagementBinding.inflate(inflater, container, false)

        // Set up the back button
        binding?.navBack?.setOnClickListener {
            // Pops the top entry of the activity's back stack, which removes this fragment if it
            // was added with addToBackStack.
            requireActivity().supportFragmentManager.popBackStack()
        }
        // Called before the root is returned, so the list already has an adapter at its first
        // layout.
        setHomeButtons()

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handle window insets if needed
        binding?.root?.let {
            handleWindowInsetsListener(it)
        }
        // Drag to rearrange the buttons, and the way to the new and coming features
        setRearrangeCallback()
        binding?.viewNewFeatures?.setOnClickListener { newFeaturesFragment() }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun handleWindowInsetsListener(view: View) {
        ViewHelper.setWindowInsetsListener(view) { v, windowInsets ->
            val insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, v)
            // The placeholder's bottom margin follows the bottom system bar inset, so a 48 px
            // navigation bar gives bottomMargin 48 and the content stays above the bar.
            binding?.bottomNavigationBarPlaceholder?.let { placeholder ->
                val layoutParams = placeholder.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                placeholder.layoutParams = layoutParams
            }
            // Returns the insets unchanged rather than consuming them.
            windowInsets
        }
    }

    private fun setHomeButtons() {
        context?.let { ctx ->
            binding?.homeItemsList?.layoutManager = LinearLayoutManager(ctx)
            // When homeButtons is null, an empty list is shown and no rows can be dragged.
            binding?.homeItemsList?.adapter =
                HomeItemsRearrangeAdapter(homeButtonsViewModel.homeButtons.orEmpty())

            binding?.homeItemsList?.addItemDecoration(ItemRearrangeDecoration())
        }
    }

    /**
     * Assigned only in setRearrangeCallback, called from onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeItemsRearrangeCallback: ItemTouchHelper.SimpleCallback

    private fun setRearrangeCallback() {
        // The drag flags cover all four directions, so a row can be moved onto a neighbour in any
        // direction. The swipe flags are 0, so no swipe gesture starts.
        homeItemsRearrangeCallback =
            object : ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
                0
            ) {
                override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                    super.onSelectedChanged(viewHolder, actionState)
                    // Vibrates only when a drag starts. On release this method is called again
                    // with the idle state and a null holder, which does nothing.
                    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                        viewHolder?.let {
                            // Add a relatively short vibration
                            it.absoluteAdapterPosition
                            // FLAG_IGNORE_GLOBAL_SETTING asks for the feedback even when system
                            // haptics are turned off.
                            requireActivity().window.decorView.performHapticFeedback(
                                HapticFeedbackConstants.LONG_PRESS,
                                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                            )
                        }
                    }
                }


                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // Absolute positions can be NO_POSITION (-1) while a layout or change is
                    // pending; no move is made then.
                    val from = viewHolder.absoluteAdapterPosition
                    val to = target.absoluteAdapterPosition
                    if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
                    // The adapter shows the view model's list, so the swap there keeps the new
                    // order when rows are bound again; returning true reports the move as made.
                    homeButtonsViewModel.homeButtons?.let { Collections.swap(it, from, to) }
                    // Moves the row in place with an animation instead of rebinding the whole
                    // list.
                    binding?.homeItemsList?.adapter?.notifyItemMoved(from, to)
                    return true
                }

                // With swipe flags of 0, no swipe is started, so this is left empty.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                }
            }
        // Runs from onViewCreated, after onCreateView has set the binding, so the helper attaches
        // to the current list.
        ItemTouchHelper(homeItemsRearrangeCallback).attachToRecyclerView(binding?.homeItemsList)
    }


    // Launch NewFeaturesFragment on top of the activity's fragment container
    private fun newFeaturesFragment() {
        val fragmentManager = requireActivity().supportFragmentManager
        // add, not replace, keeps this fragment and its view underneath. addToBackStack(null) lets
        // back or popBackStack remove NewFeaturesFragment and show this screen again. The tag lets
        // findFragmentByTag find the fragment.
        fragmentManager.beginTransaction()
            .add(
                R.id.fragment_container_view,
                NewFeaturesFragment.newInstance("", ""),
                "new_features_fragment"
            )
            .setReorderingAllowed(true)
            .addToBackStack(null)
            .commit()
    }

    private fun addRearrangeInfoItems() {
        val activity = activity
        if (activity != null) {
            val isDarkMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
            val newFeatureColor = if (isDarkMode) ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.black_21)) else ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white))
            val iconColor = if (isDarkMode) ContextCompat.getColor(activity, R.color.white) else ContextCompat.getColor(activity, R.color.grey_40)
            val titleColor = if (isDarkMode) ContextCompat.getColor(activity, R.color.white) else ContextCompat.getColor(activity, R.color.black_21)
        }
    }

    companion object {
        private const val TAG = "HomeManagementFragment"
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment HomeManagementFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            HomeManagementFragment().apply {
                // The system keeps the arguments bundle when it re-creates the fragment, so
                // onCreate can read the params again, unlike values passed to a constructor.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
