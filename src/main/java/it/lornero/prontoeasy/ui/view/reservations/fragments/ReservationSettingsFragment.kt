/*
 * Shows a reservation settings screen: a vertical list of setting entries, each with a name, an
 * icon and a click action, plus a back button. Arguments from newInstance are read in onCreate,
 * and the view binding is inflated in onCreateView. onViewCreated then wires the back button and
 * fills the list. Choosing the services entry stacks the services screen on top through the
 * activity's fragment manager.
 */
package it.lornero.prontoeasy.ui.view.reservations.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.reservation.Setting
import it.lornero.prontoeasy.databinding.FragmentReservationSettingsBinding
import it.lornero.prontoeasy.ui.view.reservations.adapters.SettingsAdapter
import it.lornero.prontoeasy.ui.view.reservations.decorations.SettingDecoration

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [ReservationSettingsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ReservationSettingsFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Backing field for binding; it is set in onCreateView and stays null before that.
     */
    private var _binding: FragmentReservationSettingsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment was built without newInstance, which leaves both
        // params null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReservationSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Non-null view of _binding; it throws NullPointerException if read before onCreateView has
     * run.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pops the top entry of the activity's back stack, which removes whichever fragment was
        // last added with addToBackStack, such as the services screen.
        binding.navBack.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }


        setSettingsList()
    }

    /**
     * Builds the entries in display order. Each Setting takes a localized name, a drawable and a
     * lambda run when the entry is chosen, and the result is a read-only copy of the list.
     */
    private fun fetchSettings(): List<Setting> {
        val settings = ArrayList<Setting>()

        settings.add(
            Setting(name = resources.getString(R.string.services_list), icon = R.drawable.ic_tags) {
                showServicesList()
            }
        )
        settings.add(
            Setting(name = resources.getString(R.string.operators), icon = R.drawable.ic_user_friends_14w_12h) {

            }
        )
        settings.add(
            Setting(name = resources.getString(R.string.configuration), icon = R.drawable.ic_cog__11w_11h) {

            }
        )

        return settings.toList()
    }

    /**
     * Must run after onCreateView because it reads binding. setHasFixedSize tells RecyclerView
     * that changes to the items will not change its own size.
     */
    private fun setSettingsList() {
        binding.rvSettings.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSettings.adapter = SettingsAdapter(fetchSettings())
        binding.rvSettings.setHasFixedSize(true)
        binding.rvSettings.addItemDecoration(SettingDecoration())
    }

    private fun showServicesList() {
        // The services screen is given empty strings for both of its parameters.
        val servicesFragment = ReservationServicesFragment.newInstance(param1 = "", param2 = "")
        requireActivity().supportFragmentManager.commit {
            // add, unlike replace, keeps this fragment in the container underneath.
            // addToBackStack(null) lets the back button's popBackStack remove the services screen
            // again, and setReorderingAllowed lets the manager optimize the transaction's
            // operations.
            add(R.id.fragment_container_view, servicesFragment, "reservation_services_fragment")
            setReorderingAllowed(true)
            addToBackStack(null)
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ReservationSettingsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ReservationSettingsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
