/*
 * Shows either the security state of one website, from the status response passed to the
 * constructor, or a "no website" message when that response or its url is null. onCreateView
 * inflates the binding, and onViewCreated then sets up bottom inset padding and the back action.
 * It then switches between the two view groups and applies the url and status styling. The binding
 * is only valid from onCreateView until onDestroyView, so every helper that touches views must run
 * inside that window. On detach the host window is set to draw behind the system bars with a
 * transparent status bar.
 */
package it.lornero.prontoeasy.ui.view.website_safety

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.website_status_check.WebsiteStatusCheckModelResponse
import it.lornero.prontoeasy.databinding.FragmentWebsiteSafetyBinding
import it.lornero.prontoeasy.utils.ViewHelper

/**
 * Bundle keys that newInstance writes and onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WebsiteSafetyFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WebsiteSafetyFragment(private val websiteStatusCheckModelResponse: WebsiteStatusCheckModelResponse? = null) :
    Fragment() {
    private var _binding: FragmentWebsiteSafetyBinding? = null
    /**
     * Non-null accessor that throws if read before onCreateView or after onDestroyView has cleared
     * _binding.
     */
    private val binding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is built through the constructor instead of
        // newInstance, and both params then stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentWebsiteSafetyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleWindowInsetsListener(binding.root)
        // Tapping the back view pops the activity's fragment back stack rather than this
        // fragment's child manager.
        binding.viewBack.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        // A response whose url is null is handled the same as a missing response, and its status
        // is never read in that case.
        if (websiteStatusCheckModelResponse?.url == null) {
            hideWebsiteStatusViews()
            showNoWebsiteViews()
        } else {
            showWebsiteStatusViews()
            hideNoWebsiteViews()
            // The url and status are applied only after the status views are made visible. A
            // status that matches no branch leaves the icon, status text and animation as the
            // layout defines them.
            showUrl()
            setSecurityStatus()

        }
    }

    override fun onDetach() {
        super.onDetach()
        // Sets the host window to draw edge to edge with a transparent status bar once this
        // fragment is detached.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        requireActivity().window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.transparent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy is not kept after the view is destroyed, since
        // the fragment instance can outlive its view on the back stack.
        _binding = null
    }

    private fun handleWindowInsetsListener(view: View) {
        ViewHelper.setWindowInsetsListener(view) { v, insets ->
            val wic = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            // Sets the placeholder's bottom margin to the system bar inset to keep content above
            // the navigation bar; for example, a 48 px bar inset gives a 48 px margin.
            val placeholder = binding.bottomNavigationBarPlaceholder
            val layoutParams =
                placeholder.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = wic.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // Assigning layoutParams again makes the new margin take effect.
            placeholder.layoutParams = layoutParams
            // The incoming insets are returned unchanged.
            insets
        }
    }

    /**
     * These six views and the two in showNoWebsiteViews form opposite groups, and onViewCreated
     * pairs each show call with a hide of the other group.
     */
    private fun showWebsiteStatusViews(){
        binding.viewWebsite.visibility = View.VISIBLE
        binding.securityIcon.visibility = View.VISIBLE
        binding.website.visibility = View.VISIBLE
        binding.status.visibility = View.VISIBLE
        binding.statusAnimationView.visibility = View.VISIBLE
        binding.indicator.visibility = View.VISIBLE
    }

    private fun hideWebsiteStatusViews(){
        binding.viewWebsite.visibility = View.GONE
        binding.securityIcon.visibility = View.GONE
        binding.website.visibility = View.GONE
        binding.status.visibility = View.GONE
        binding.statusAnimationView.visibility = View.GONE
        binding.indicator.visibility = View.GONE
    }

    private fun showNoWebsiteViews(){
        binding.noWebsitesConnected.visibility = View.VISIBLE
        binding.contactSupport.visibility = View.VISIBLE
    }

    private fun hideNoWebsiteViews(){
        binding.noWebsitesConnected.visibility = View.GONE
        binding.contactSupport.visibility = View.GONE
    }

    private fun showUrl() {
        binding.website.text = websiteStatusCheckModelResponse?.url
    }

    /**
     * Matching is exact and case-sensitive, so "online" or a null status takes no branch.
     */
    private fun setSecurityStatus() {
        when (websiteStatusCheckModelResponse?.status) {
            "ONLINE" -> {
                showOnlineStatus()
            }

            "OFFLINE" -> {
                showOfflineStatus()
            }

            "HACKED" -> {
                showHackerAttackStatus()
            }
        }
    }

    private fun showOnlineStatus() {
        binding.securityIcon.setImageResource(R.drawable.ic_shield_check)
        binding.securityIcon.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.green_40b4)
        )
        binding.status.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_40b4))
        binding.status.text = resources.getString(R.string.it_is_safe)
        binding.statusAnimationView.setAnimation(R.raw.website_security_status_online)
        binding.indicator.setImageResource(R.drawable.ic_online_bottom_indicator)
        // Only an explicitly set MODE_NIGHT_YES selects the dark variant. Following the system or
        // leaving the mode unspecified takes the light branch whatever the device theme is. In the
        // online state, this check also picks the card tint and the url text color.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            binding.viewWebsite.background.setTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )
            )
            binding.website.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.black_21)
            )
            binding.indicator.setImageResource(R.drawable.ic_online_bottom_indicator)

        } else {
            // The dark variant uses a grey card with white url text in place of the white card
            // with dark text.
            binding.viewWebsite.background.setTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey_40
                    )
                )
            )

            binding.website.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            binding.indicator.setImageResource(R.drawable.ic_dark_mode_online_bottom_indicator)
        }
    }

    /**
     * The hacked and offline states share the red card tint, the white shield icon and the white
     * url text. They differ only in status string, animation and indicator drawable.
     */
    private fun showHackerAttackStatus() {
        binding.viewWebsite.background.setTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(), R.color.red_ff3b
                )
            )
        )
        binding.securityIcon.setImageResource(R.drawable.ic_shield_exclamation)
        binding.securityIcon.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.white)
        )
        binding.website.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.white)
        )
        binding.status.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_ff3b))
        binding.status.text = resources.getString(R.string.under_hacking)
        binding.statusAnimationView.setAnimation(R.raw.website_security_status_hacker_attack)
        // In this state the night mode check only picks the indicator drawable, because the card
        // is red in both themes.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            binding.indicator.setImageResource(R.drawable.ic_hacker_attack_bottom_indicator)
        } else {
            binding.indicator.setImageResource(R.drawable.ic_dark_mode_hacker_attack_bottom_indicator)
        }

    }

    private fun showOfflineStatus() {
        binding.viewWebsite.background.setTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(), R.color.red_ff3b
                )
            )
        )
        binding.securityIcon.setImageResource(R.drawable.ic_shield_exclamation)
        binding.securityIcon.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.white)
        )
        binding.website.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.white)
        )
        binding.status.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_ff3b))
        binding.status.text = resources.getString(R.string.it_is_offline)
        binding.statusAnimationView.setAnimation(R.raw.website_security_status_offline)
        // Same night mode rule as in showOnlineStatus: any mode other than MODE_NIGHT_YES uses the
        // light indicator.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            binding.indicator.setImageResource(R.drawable.ic_offline_bottom_indicator)
        } else {
            binding.indicator.setImageResource(R.drawable.ic_dark_mode_offline_bottom_indicator)
        }
    }

    companion object {
        private const val TAG = "WebsiteSafetyFragment"

        /**
         * The response goes into the constructor, not the arguments Bundle, so only param1 and
         * param2 are stored in arguments.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String,      websiteStatusCheckModelResponse: WebsiteStatusCheckModelResponse?,) =
            WebsiteSafetyFragment(websiteStatusCheckModelResponse).apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
