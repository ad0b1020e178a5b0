/*
 * Shows the modules for one activity in two switchable tabs, "available" and "coming soon", with
 * data fetched through ModulesIndexViewModel using the access token and activity id read from
 * shared preferences in onCreate. onViewCreated wires the tab clicks, starts the fetch, sets
 * shimmer placeholder lists and observes the index LiveData, which builds one adapter per list.
 * Switching tabs slides the selection indicator with a ConstraintSet transition, cross-fades the
 * tab text colours and the two lists over 300 ms, and posts a delayed Runnable that hides the
 * outgoing list. Those pending Runnables read binding, so each switch and onDestroyView remove
 * them first.
 */
package it.lornero.prontoeasy.ui.view.new_features.fragments

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type.systemBars
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.databinding.FragmentNewFeaturesBinding
import it.lornero.prontoeasy.ui.view.new_features.adapters.AvailableModulesAdapter
import it.lornero.prontoeasy.ui.view.new_features.adapters.ComingSoonModulesAdapter
import it.lornero.prontoeasy.ui.view.new_features.adapters.ModulesShimmerAdapter
import it.lornero.prontoeasy.ui.viewmodel.ModulesIndexViewModel
import it.lornero.prontoeasy.utils.ViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewFeaturesFragment : Fragment() {
    companion object {
        private const val TAG = "NewFeaturesFragment"

        /**
         * Argument keys: newInstance stores both strings in the arguments Bundle, and onCreate
         * reads them back from it, so they are there again when the fragment is recreated.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            NewFeaturesFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentNewFeaturesBinding? = null
    private lateinit var modulesShimmerAdapter: ModulesShimmerAdapter
    internal lateinit var availableModulesAdapter: AvailableModulesAdapter
    internal lateinit var comingSoonModulesAdapter: ComingSoonModulesAdapter
    internal val binding get() = _binding!!
    private var toast: Toast? = null
    /**
     * Created lazily on first access and scoped to this fragment, so every method here shares one
     * view model instance and its LiveData.
     */
    internal val modulesIndexViewModel by lazy { ViewModelProvider(this)[ModulesIndexViewModel::class.java] }
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var availableColorAnim: ObjectAnimator
    private lateinit var comingSoonColorAnim: ObjectAnimator
    /**
     * Stays empty and 0 when the preferences have no token or activity id; these values are sent
     * to indexActivityModules unchanged.
     */
    private var appAccessToken = ""
    private var activityId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // The token defaults to an empty string. The null check is still needed because getString
        // is typed as returning a nullable String.
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        val token = sharedPreferences.getString("access_token", "")
        if (token != null) appAccessToken = token
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewFeaturesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Insets are handled first, so the bottom placeholder already has its margin when the
        // lists fill.
        handleWindowInsetsListener(this.binding.root)
        binding.viewBack.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        binding.viewAvailable.setOnClickListener {
            selectAvailableModules()
        }

        binding.viewComingSoon.setOnClickListener {
            selectComingSoonModules()
        }

        // The fetch is started before the shimmer lists are set up. The isLoading observer only
        // changes the shimmer lists' alpha, so it does not need their adapters to exist.
        fetchModules()
        setListShimmerEffect()
        propagateAvailableModules()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending hide Runnables would read binding after it is cleared below, which would throw.
        // They are removed before _binding is set to null.
        availableModulesHideHandler.removeCallbacks(availableModulesHideThread)
        comingSoonModulesHideHandler.removeCallbacks(comingSoonModulesHideThread)
        _binding = null
    }

    private fun handleWindowInsetsListener(view: View) {
        // Gives the bottom placeholder a bottom margin equal to the system bars' bottom inset, so
        // a 48 px navigation bar gives a 48 px margin. The insets are returned unchanged, so other
        // listeners and children still receive them.
        ViewHelper.setWindowInsetsListener(view) { _v, insets ->
            val windowsInsetCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, _v)

            binding.bottomNavigationBarPlaceholder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = windowsInsetCompat.getInsets(systemBars()).bottom
            }
            insets
        }
    }

    /**
     * Each hide Runnable makes its list INVISIBLE 300 ms after a switch, once the alpha fade has
     * ended. It re-enables only its own tab, so the tab just selected stays disabled and cannot be
     * selected again.
     */
    private val availableModulesHideHandler = Handler(Looper.getMainLooper())
    private val availableModulesHideThread = Runnable {
        this.binding.availableModulesList.visibility = View.INVISIBLE
        binding.viewAvailable.isEnabled = true
    }
    private val comingSoonModulesHideHandler = Handler(Looper.getMainLooper())
    private val comingSoonModulesHideThread = Runnable {
        this.binding.comingSoonModulesList.visibility = View.INVISIBLE
        binding.viewComingSoon.isEnabled = true
    }

    /**
     * Shows the available list and moves the indicator to the left half. Both tabs are disabled
     * straight away so a second tap cannot start overlapping animations. After 300 ms the
     * coming-soon Runnable hides that list and re-enables only the coming-soon tab.
     */
    private fun selectAvailableModules() {
        // The list is made visible before its fade-in so the alpha animation can be seen. Any
        // pending hide of either list is cancelled so it cannot blank the list being shown.
        binding.availableModulesList.visibility = View.VISIBLE
        comingSoonModulesHideHandler.removeCallbacks(comingSoonModulesHideThread)
        availableModulesHideHandler.removeCallbacks(availableModulesHideThread)
        binding.viewComingSoon.isEnabled = false
        binding.viewAvailable.isEnabled = false

        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.constraintLayout)
        // Pins the indicator between the start of viewChoice and guideline50, which is the left
        // half of the switch.
        constraintSet.connect(binding.viewSelected.id,
            ConstraintSet.START,
            binding.viewChoice.id,
            ConstraintSet.START)
        constraintSet.connect(binding.viewSelected.id,
            ConstraintSet.END,
            binding.guideline50.id,
            ConstraintSet.START)

        // Selected text ends white. The unselected starting colour is black_21, or white when the
        // default night mode is MODE_NIGHT_YES. Only the AppCompatDelegate default mode is checked
        // here, not the current configuration.
        availableColorAnim = ObjectAnimator.ofInt(binding.available, "textColor",
            ContextCompat.getColor(requireContext(), if(AppCompatDelegate.getDefaultNightMode()!=AppCompatDelegate.MODE_NIGHT_YES) R.color.black_21 else R.color.white),
            ContextCompat.getColor(requireContext(), R.color.white))
        // ArgbEvaluator interpolates each colour channel separately. Plain integer interpolation
        // between two packed ARGB values would pass through unrelated colours.
        availableColorAnim.setEvaluator(ArgbEvaluator())
        availableColorAnim.duration = 300
        comingSoonColorAnim = ObjectAnimator.ofInt(binding.comingSoon, "textColor",
            ContextCompat.getColor(requireContext(), R.color.white),
            ContextCompat.getColor(requireContext(), if(AppCompatDelegate.getDefaultNightMode()==AppCompatDelegate.MODE_NIGHT_YES) R.color.white else R.color.black_21))
        comingSoonColorAnim.setEvaluator(ArgbEvaluator())
        comingSoonColorAnim.duration = 300
        // Launching on Dispatchers.Main posts the block, so it runs after this method returns. The
        // child count check inside therefore sees the list as it is by then.
        modulesIndexViewModel.viewModelScope.launch(Dispatchers.Main) {

            if (availableColorAnim.isRunning) availableColorAnim.cancel()
            availableColorAnim.start()
            if (comingSoonColorAnim.isRunning) comingSoonColorAnim.cancel()
            comingSoonColorAnim.start()
            binding.comingSoonModulesList.animate().alpha(0.0f).setDuration(300)
            binding.availableModulesList.animate().alpha(1.0f).setDuration(300)

            // An empty list has no children, so the shared message view shows
            // all_modules_are_available. Otherwise the message is hidden.
            if (binding.availableModulesList.childCount == 0) {
                //Mostra un TextView con scritto che non ci sono moduli disponibili
                binding.noAvailableModules.visibility = View.VISIBLE
                binding.noAvailableModules.text =
                    resources.getString(R.string.all_modules_are_available)
            } else {
                binding.noAvailableModules.visibility = View.GONE
            }
        }
        // The delay matches the 300 ms alpha fade, so the coming-soon list reaches alpha 0 before
        // it is set INVISIBLE.
        comingSoonModulesHideHandler.postDelayed(comingSoonModulesHideThread, 300)
        val transition = AutoTransition()
        // beginDelayedTransition must be called before applyTo so that AutoTransition animates the
        // indicator's constraint change instead of jumping to it.
        TransitionManager.beginDelayedTransition(binding.constraintLayout, transition)
        constraintSet.applyTo(binding.constraintLayout)
    }

    /**
     * Mirrors selectAvailableModules for the right half: it shows the coming-soon list, fades out
     * the available list, and hides it after 300 ms.
     */
    private fun selectComingSoonModules() {

        binding.comingSoonModulesList.visibility = View.VISIBLE
        binding.viewAvailable.isEnabled = false
        binding.viewComingSoon.isEnabled = false
        availableModulesHideHandler.removeCallbacks(availableModulesHideThread)
        comingSoonModulesHideHandler.removeCallbacks(comingSoonModulesHideThread)

        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.constraintLayout)
        // Pins the indicator between the end of guideline50 and the end of viewChoice, which is
        // the right half of the switch.
        constraintSet.connect(binding.viewSelected.id,
            ConstraintSet.START,
            binding.guideline50.id,
            ConstraintSet.END)
        constraintSet.connect(binding.viewSelected.id,
            ConstraintSet.END,
            binding.viewChoice.id,
            ConstraintSet.END)

        // Colours run the opposite way to the other tab: the available text goes from white back
        // to its unselected colour, and the coming-soon text goes to white.
        availableColorAnim = ObjectAnimator.ofInt(binding.available, "textColor",
            ContextCompat.getColor(requireContext(), R.color.white),
            ContextCompat.getColor(requireContext(), if(AppCompatDelegate.getDefaultNightMode()!=AppCompatDelegate.MODE_NIGHT_YES) R.color.black_21 else R.color.white))
        availableColorAnim.setEvaluator(ArgbEvaluator())
        availableColorAnim.duration = 300
        comingSoonColorAnim = ObjectAnimator.ofInt(binding.comingSoon, "textColor",
            ContextCompat.getColor(requireContext(), if ( AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) R.color.white else R.color.black_21),
            ContextCompat.getColor(requireContext(), R.color.white))
        comingSoonColorAnim.setEvaluator(ArgbEvaluator())
        comingSoonColorAnim.duration = 300

        modulesIndexViewModel.viewModelScope.launch(Dispatchers.Main) {

            if (availableColorAnim.isRunning) availableColorAnim.cancel()
            availableColorAnim.start()
            if (comingSoonColorAnim.isRunning) comingSoonColorAnim.cancel()
            comingSoonColorAnim.start()
            binding.availableModulesList.animate().alpha(0.0f).setDuration(300)
            binding.comingSoonModulesList.animate().alpha(1.0f).setDuration(300)

            // Uses the same message view as the available tab, with the no_new_modules text.
            if (binding.comingSoonModulesList.childCount == 0) {
                //Mostra un TextView con scritto che non ci sono nuovi moduli
                binding.noAvailableModules.visibility = View.VISIBLE
                binding.noAvailableModules.text = resources.getString(R.string.no_new_modules)
            } else {
                binding.noAvailableModules.visibility = View.GONE
            }
        }
        // Here the available list is the one hidden, and afterwards only the available tab is
        // re-enabled.
        availableModulesHideHandler.postDelayed(availableModulesHideThread, 300)
        val transition = AutoTransition()
        TransitionManager.beginDelayedTransition(binding.constraintLayout, transition)
        constraintSet.applyTo(binding.constraintLayout)
    }

    private fun fetchModules() {
        modulesIndexViewModel.indexActivityModules(appAccessToken, activityId)
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed.
        // True snaps both shimmer lists fully opaque; false fades them out over 300 ms.
        modulesIndexViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.availableModulesShimmerList.alpha = 1.0f
                binding.comingSoonModulesShimmerList.alpha = 1.0f
            } else {
                binding.availableModulesShimmerList.animate().alpha(0.0f).setDuration(300)
                binding.comingSoonModulesShimmerList.animate().alpha(0.0f).setDuration(300)
            }

        }
    }

    private fun setListShimmerEffect() {
        // One ModulesShimmerAdapter instance backs both placeholder lists. suppressLayout(true)
        // freezes their layout so the placeholders stay fixed.
        modulesIndexViewModel.viewModelScope.launch(Dispatchers.Main) {
            modulesShimmerAdapter = ModulesShimmerAdapter()

            binding.availableModulesShimmerList.layoutManager = LinearLayoutManager(context)
            binding.availableModulesShimmerList.setHasFixedSize(true)
            binding.availableModulesShimmerList.adapter = modulesShimmerAdapter
            binding.availableModulesShimmerList.suppressLayout(true)

            binding.comingSoonModulesShimmerList.layoutManager = LinearLayoutManager(context)
            binding.comingSoonModulesShimmerList.setHasFixedSize(true)
            binding.comingSoonModulesShimmerList.adapter = modulesShimmerAdapter
            binding.comingSoonModulesShimmerList.suppressLayout(true)

        }
    }

    private fun propagateAvailableModules() {
        // Each emission handles the two lists independently. Example: if availableModules is null
        // but comingSoonModules holds one entry, the server error is looked up for a toast, and
        // the coming-soon adapter is still built.
        modulesIndexViewModel.activityModulesIndexLiveData.observe(viewLifecycleOwner){

            // A null data object or a null availableModules list counts as a failure. A non-null
            // but empty list counts as a valid result with nothing to show.
            if (it.data?.availableModules != null ) {
                /**
                 * Checks se l'availableModules è vuoto o meno
                 */
                if (it.data.availableModules.isNotEmpty()) {

                    modulesIndexViewModel.viewModelScope.launch(Dispatchers.Main) {
                        // A new adapter is created on every emission and replaces the list's
                        // previous adapter. It receives the view model's scope rather than the
                        // fragment's.
                        availableModulesAdapter = AvailableModulesAdapter(modulesIndexViewModel.viewModelScope, it.data.availableModules)
                        binding.availableModulesList.setHasFixedSize(true)
                        binding.availableModulesList.layoutManager = LinearLayoutManager(this@NewFeaturesFragment.context)
                        binding.availableModulesList.adapter = availableModulesAdapter
                    }
                } else {
                    //Mostra un TextView con scritto che non ci sono moduli disponibili
                    binding.noAvailableModules.visibility = View.VISIBLE
                    // Shows the same text that selectAvailableModules shows when the list has no
                    // children.
                    binding.noAvailableModules.text =
                        resources.getString(R.string.all_modules_are_available)
                }
            }
            else{
                // fetchServerError may return null. In that case no toast is shown and the failure
                // has no visible effect.
                val errorString = ViewHelper.fetchServerError(it, null)
                if( errorString != null){
                    showToastMessage(errorString)
                }
            }

            if(it.data != null) {
                // When comingSoonModules is null or empty, the list keeps whatever adapter it had
                // before. The empty-list message only appears when the coming-soon tab is
                // selected.
                if(it.data.comingSoonModules != null && it.data.comingSoonModules.isNotEmpty()) {
                        modulesIndexViewModel.viewModelScope.launch(Dispatchers.Main) {
                            this@NewFeaturesFragment.comingSoonModulesAdapter =
                                ComingSoonModulesAdapter(
                                    modulesIndexViewModel.viewModelScope,
                                    it.data.comingSoonModules,
                                    object : ComingSoonModulesAdapter.OnModuleClickListener {
                                        override fun moduleClicked(position: Int) {

                                        }
                                    }
                                )
                            binding.comingSoonModulesList.setHasFixedSize(true)
                            binding.comingSoonModulesList.layoutManager =
                                LinearLayoutManager(this@NewFeaturesFragment.context)
                            binding.comingSoonModulesList.adapter = comingSoonModulesAdapter
                        }

                    }
                }
        }
    }

    private fun propagateComingSoonModules() {

        binding.comingSoonModulesList.visibility = View.INVISIBLE
        binding.comingSoonModulesList.animate().alpha(0.0f).setDuration(300)

        modulesIndexViewModel.activityModulesIndexLiveData.observe(viewLifecycleOwner){

            if (it.data?.comingSoonModules != null ) {
                this.binding.comingSoonIndicator.animate().alpha(1.0f).setDuration(300)
                if (it.data.comingSoonModules.isNotEmpty()) {

                    modulesIndexViewModel.viewModelScope.launch(Dispatchers.Main) {
                        comingSoonModulesAdapter = ComingSoonModulesAdapter(modulesIndexViewModel.viewModelScope, it.data.comingSoonModules, object: ComingSoonModulesAdapter.OnModuleClickListener{
                            override fun moduleClicked(position: Int) {
                            }

                        })
                        binding.comingSoonModulesList.setHasFixedSize(true)
                        binding.comingSoonModulesList.layoutManager = LinearLayoutManager(this@NewFeaturesFragment.context)
                        binding.comingSoonModulesList.adapter = comingSoonModulesAdapter
                    }

                }
            }
            else{
                val errorString = ViewHelper.fetchServerError(it, null)
                if( errorString != null){
                    showToastMessage(errorString)
                }
            }

        }
    }

    /**
     * Cancels the previous toast first, so repeated errors replace each other instead of queuing
     * up.
     */
    private fun showToastMessage(message: String ) {
        toast?.cancel()
        toast = Toast.makeText(this.requireContext(), "$message", Toast.LENGTH_SHORT)
        toast?.show()
    }
}
