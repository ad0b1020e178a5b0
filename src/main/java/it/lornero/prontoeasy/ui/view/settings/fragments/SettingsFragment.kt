package it.lornero.prontoeasy.ui.view.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.SettingItem
import it.lornero.prontoeasy.databinding.FragmentSettingsBinding
import it.lornero.prontoeasy.ui.view.activity_connections.fragments.ActivityConnectionsFragment
import it.lornero.prontoeasy.ui.view.home_mangement.fragments.HomeManagementFragment
import it.lornero.prontoeasy.ui.view.profile.fragments.ProfileFragment
import it.lornero.prontoeasy.ui.view.reservations.decorations.SettingDecoration
import it.lornero.prontoeasy.ui.view.settings.adapters.SettingItemsAdapter
import it.lornero.prontoeasy.utils.Constants

/**
 * Bundle keys shared by newInstance and onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The settings screen: a list of entries, each opening the screen it names.
 * Use the [SettingsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SettingsFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Holds the inflated view binding. It is set in onCreateView and released in onDestroyView.
     */
    private var _binding: FragmentSettingsBinding? = null

    /**
     * Throws if read outside the view's lifetime, so it is used only from view callbacks.
     */
    private val binding get() = _binding!!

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
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to container
        // itself.
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pops the transaction that added this fragment, going back to the home screen.
        binding.navBack.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        setSettingsList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view be collected while the fragment stays alive, for
        // example under another screen.
        _binding = null
    }

    /**
     * Builds the rows in display order; each item carries the navigation run when it is tapped.
     */
    private fun fetchSettingItems(): List<SettingItem> {
        // One size serves as both width and height of every icon; sdp scales it with the screen
        // width.
        val iconSize = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._16sdp)

        return listOf(
            SettingItem(iconSize, iconSize, R.drawable.ic_home, resources.getString(R.string.homepage_management)) {
                openScreen(HomeManagementFragment.newInstance("", ""), Constants.HOME_MANAGEMENT_FRAGMENT)
            },
            SettingItem(iconSize, iconSize, R.drawable.ic_link, resources.getString(R.string.manage_connections)) {
                openScreen(ActivityConnectionsFragment.newInstance("", ""), Constants.ACTIVITY_CONNECTIONS_FRAGMENT)
            },
            SettingItem(iconSize, iconSize, R.drawable.ic_profile, resources.getString(R.string.profile)) {
                openScreen(ProfileFragment.newInstance(), Constants.PROFILE_FRAGMENT)
            }
        )
    }

    private fun setSettingsList() {
        binding.settingsList.layoutManager = LinearLayoutManager(requireContext())
        binding.settingsList.adapter = SettingItemsAdapter(fetchSettingItems())
        // The three rows are fixed, so the list need not re-measure itself on adapter updates.
        binding.settingsList.setHasFixedSize(true)
        // Each view creation inflates a new list, so this decoration is added once per list and
        // never stacked.
        binding.settingsList.addItemDecoration(SettingDecoration())
    }

    /**
     * Adds the screen over this one, so Back or its navBack returns to the settings list.
     */
    private fun openScreen(fragment: Fragment, tag: String) {
        requireActivity().supportFragmentManager.commit {
            // Lets the fragment manager optimise the state changes made by this transaction.
            setReorderingAllowed(true)
            // Uses add, not replace, so the settings fragment stays underneath with its view and
            // state, and is not recreated on Back.
            add(R.id.fragment_container_view, fragment, tag)
            // With a null name, one Back pops just this transaction.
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
         * @return A new instance of fragment SettingsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SettingsFragment().apply {
                // Values go in the arguments because they survive recreation, when the system
                // rebuilds the fragment with its empty constructor.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
