/*
 * Shows two holiday counts for the current activity and opens the screens that manage them. The
 * counts come from a HolidaysViewModel scoped to the host activity, so any fragment of that
 * activity that asks for it gets the same instance. Clicking either row adds HolidaysFragment or
 * HolidaysWithSpecialHoursFragment on top of this one through a back-stacked transaction. The view
 * binding exists only between onCreateView and onDestroyView, and the LiveData observer is tied to
 * the view lifecycle so that it never touches a cleared binding.
 */
package it.lornero.prontoeasy.ui.view.holidays.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.databinding.FragmentManageHolidaysBinding
import it.lornero.prontoeasy.ui.viewmodel.HolidaysViewModel
import it.lornero.prontoeasy.utils.ViewHelper

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
/**
 * A simple [Fragment] subclass.
 * Use the [ManageHolidaysFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ManageHolidaysFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentManageHolidaysBinding? = null
    /**
     * Non-null accessor for the binding, valid only while the view exists; outside that window the
     * !! throws NullPointerException.
     */
    private val binding: FragmentManageHolidaysBinding
        get() = _binding!!

    /**
     * Keeps the last toast shown so that showToastMessage can cancel it before showing a new one,
     * which stops repeated errors from queuing up.
     */
    private var toast: Toast? = null

    /**
     * Created on first access, in onViewCreated; requireActivity throws if the fragment is not
     * attached to an activity at that point.
     */
    private val holidaysViewModel: HolidaysViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            HolidaysViewModel::class.java
        )
    }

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
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentManageHolidaysBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pops the newest entry of the activity's back stack, which undoes the last add made by
        // holidaysFragment or holidaysWithSpecialHoursFragment.
        binding.viewBack.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        binding.viewClosure.setOnClickListener {
            holidaysFragment()
        }
        binding.viewSpecialTime.setOnClickListener {
            holidaysWithSpecialHoursFragment()
        }

        // Any non-null data fills both counters; otherwise ViewHelper decides whether there is an
        // error message to show.
        holidaysViewModel.holidaysIndexLiveData.observe(viewLifecycleOwner) { resource ->
            when {
                resource.data != null -> {
                    binding.holidaysCount.text = resource.data?.activityHolidaysWithoutHour.toString()
                    binding.holidaysWithSpecialHoursCount.text = resource.data?.activityHolidaysWithHour.toString()
                }
                else -> {
                    val errorMessage = ViewHelper.fetchServerError(resource, null)
                    // A null message means there is nothing to report, so no toast is shown.
                    if (errorMessage != null) {
                        showToastMessage(errorMessage)
                    }
                }
            }
        }

    }



    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example while it sits on the back stack, so the
        // binding is dropped to stop holding the destroyed view hierarchy.
        _binding = null
    }

    /** Open new fragment */
    private fun holidaysFragment() {
        val fragmentManager = requireActivity().supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = HolidaysFragment.newInstance("","")
        // Uses add rather than replace, so this fragment stays in the container under the new one;
        // the back-stack entry lets popBackStack or the back button remove the new fragment and
        // show this one again.
        transaction.add(R.id.fragment_container_view, fragment, "holidays_fragment")
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null) // name can be null
        transaction.commit()
    }

    /** Open new fragment */
    private fun holidaysWithSpecialHoursFragment() {
        val fragmentManager = requireActivity().supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = HolidaysWithSpecialHoursFragment.newInstance()
        transaction.add(R.id.fragment_container_view, fragment, "holidays_with_special_hours_fragment")
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null) // name can be null
        transaction.commit()
    }

    private fun showToastMessage(message: String) {
        // Cancels a toast that is still visible so that only the newest message appears.
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ManageHolidaysFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ManageHolidaysFragment().apply {
                // The arguments Bundle is kept by the fragment when it is recreated, and onCreate
                // reads both values back from it.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
