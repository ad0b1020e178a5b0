/*
 * Price-list screen that slides in from the right and shows a usage counter. After a short pause
 * it reveals an empty-list message and enables the button that opens NewPriceListFragment. Both
 * the counter and the message make part of their text bold through a typeface span. Forward
 * navigation adds a fragment on top with a back-stack entry, and back pops the parent manager's
 * stack.
 */
package it.lornero.prontoeasy.ui.view.website_services.fragments

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionInflater
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.databinding.FragmentPriceListBinding
import it.lornero.prontoeasy.utils.ViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PriceListFragment : Fragment() {

    private var _binding: FragmentPriceListBinding? = null
    private val binding get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenTransition()
        handleBackButton()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPriceListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The values are fixed here, so the counter always reads 0 / 5 on this screen.
        setLimit(0, 5)
        binding?.navBack?.setOnClickListener { navBack() }
        // lifecycleScope follows the fragment's lifecycle, so the delayed work is cancelled if the
        // fragment is destroyed first. Until the delay ends, the add button has no click listener.
        lifecycleScope.launch(Dispatchers.Main) {
            // 450 ms is longer than the 300 ms enter transition, so the message appears after the
            // slide has finished.
            delay(450)
            setNoPriceList()
            handleAddingPriceList()
        }
    }

    private fun setLimit(count: Int, max: Int?) {
        ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)?.let {
            // A null max shows as infinity: setLimit(0, 5) gives "0 / 5", and setLimit(2, null)
            // gives "2 / ∞". The text is set only when the bold font loads.
            binding?.usage?.text = SpannableString(String.format(resources.getString(R.string.usage), "$count / " + (max?.toString() ?: "∞")))
                .apply{
                    // Bold runs from the first place the counter appears to the end of the string,
                    // so it also covers any resource text after the placeholder.
                    setSpan(ViewHelper.CustomTypefaceSpan("", it), indexOf("$count / " + (max?.toString() ?: "∞")), length, 0)
                }
        }
    }

    private fun handleBackButton(){
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                navBack()
            }
        })
    }

    private fun navBack(){
        parentFragmentManager.popBackStack()
    }

    private fun setScreenTransition(){
        val inflater = TransitionInflater.from(requireContext())
        val transition = inflater.inflateTransition(R.transition.slide_right)
        transition?.duration = 300
        enterTransition = transition
    }

    private fun setNoPriceList(){
        ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)?.let {
            // This takes the text the layout already holds and bolds the part matching the
            // list_of_price string resource.
            val text: CharSequence = binding?.noPriceList?.text ?: ""
            val tagTitle = resources.getString(R.string.list_of_price)
            val startIndex = text.indexOf(tagTitle)
            // The span covers exactly the title: for a title of 14 characters found at index 10,
            // it spans 10 up to 24.
            val endIndex = startIndex + tagTitle.length
            val spannable = SpannableString(text).apply {
                setSpan(ViewHelper.CustomTypefaceSpan("", it), startIndex, endIndex, 0)
            }
            binding?.noPriceList?.text = spannable
        }
        // The message becomes visible even if the font failed to load, just without the bold part.
        binding?.noPriceList?.visibility = View.VISIBLE
    }

    private fun handleAddingPriceList(){
        binding?.addPriceList?.setOnClickListener {
            navToNewPriceList()
        }
    }

    private fun navToNewPriceList(){
        val transaction: FragmentTransaction = parentFragmentManager.beginTransaction()
        transaction.apply {
            // The new fragment is added on top with a back-stack entry, so back in
            // NewPriceListFragment pops to this screen, which stays in place underneath.
            add(R.id.fragment_container_view, NewPriceListFragment.newInstance(), "new_price_list_fragment")
            setReorderingAllowed(true)
            addToBackStack(null)
            commit()
        }
    }

    companion object {
        @JvmStatic fun newInstance() = PriceListFragment()
    }
}
