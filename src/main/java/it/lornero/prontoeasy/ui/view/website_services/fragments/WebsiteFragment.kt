/*
 * Shows a screen that lists website-related options in a RecyclerView, where each option carries
 * its own click action. On creation it sets a slide-in enter transition and registers a back-press
 * callback that pops the parent fragment manager's back stack, just like the on-screen back arrow.
 * Once the view exists, a coroutine waits 450 ms before building the list, so the list is set only
 * after the 300 ms transition would have ended. Choosing the price list option adds a
 * PriceListFragment on top and records it on the back stack, so going back returns here.
 */
package it.lornero.prontoeasy.ui.view.website_services.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.Icon
import it.lornero.prontoeasy.data.model.website_services.WebsiteOption
import it.lornero.prontoeasy.databinding.FragmentWebsiteBinding
import it.lornero.prontoeasy.ui.view.website_services.adapters.WebsiteOptionsAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WebsiteFragment : Fragment() {

    private var _binding: FragmentWebsiteBinding? = null
    /**
     * This yields null before onCreateView and whenever _binding is null, which is why every use
     * below goes through safe calls.
     */
    private val binding get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenTransition()
        handleBackButton()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentWebsiteBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.navBack?.setOnClickListener {
            navBack()
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // The wait runs in lifecycleScope, so if the fragment is destroyed during these 450 ms
            // the coroutine is cancelled and setOptions never runs.
            delay(450)
            setOptions()
        }
    }

    private fun setScreenTransition() {
        enterTransition =
            TransitionInflater.from(requireContext())
                .inflateTransition(R.transition.slide_right)?.apply {
                    duration = 300 // Durata totale dell'animazione
                }
    }

    private fun handleBackButton() {
        // Passing this fragment as the lifecycle owner makes the callback active only while the
        // fragment is started, and it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navBack()
            }
        })
    }

    private fun navBack() {
        parentFragmentManager.popBackStack()
    }

    private fun setOptions() {
        binding?.rvOptions?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvOptions?.adapter =
            WebsiteOptionsAdapter(
                fetchOptions(),
                object : WebsiteOptionsAdapter.OnItemClickListener {
                    // The position indexes the adapter's own options list, and that option's
                    // onClick runs, so what a row does is defined in fetchOptions.
                    override fun onItemClicked(position: Int) {
                        (binding?.rvOptions?.adapter as WebsiteOptionsAdapter).options[position].onClick()
                    }
                }
            )
    }

    /**
     * There is a single entry: the price list, with a euro icon 8sdp wide and 10sdp tall, both
     * converted to pixels for this device.
     */
    private fun fetchOptions(): List<WebsiteOption> {
        return listOf(
            WebsiteOption(
                option = resources.getString(R.string.price_list),
                icon = Icon(
                    icon = R.drawable.ic_euro,
                    width = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp),
                    height = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp)
                ),
                onClick = { navToPriceList() }
            )
        )
    }

    /**
     * add rather than replace keeps this fragment underneath, and addToBackStack lets popBackStack
     * in navBack remove the price list again.
     */
    fun navToPriceList() {
        parentFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container_view, PriceListFragment.newInstance(), "price_list_fragment")
            .setReorderingAllowed(true)
            .addToBackStack(null)
            .commit()
    }

    companion object {

        private val TAG = WebsiteFragment::class.simpleName

        @JvmStatic
        fun newInstance() = WebsiteFragment()
    }
}
