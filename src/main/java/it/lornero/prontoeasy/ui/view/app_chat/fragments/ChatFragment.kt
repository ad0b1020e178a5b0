/*
 * Runs the chat list screen. onViewCreated installs the inset handling, the shimmer placeholder,
 * the observers and the search handlers, then fetches the conversations with the token read in
 * onCreate. Two LiveData sources feed one list: full results are shown only while the query is
 * blank and search results only while it is not, so a late reply for the other mode leaves the
 * screen alone. Each shown list gets a new adapter and is kept in shownConversations, which the
 * row-tap callback indexes to open a chat room; errors from either source reuse a single toast.
 */
package it.lornero.prontoeasy.ui.view.app_chat.fragments

import al.atis.ilpostogiusto.models.chat_conversation.Conversation
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.databinding.FragmentChatBinding
import it.lornero.prontoeasy.ui.view.app_chat.adapters.ConversationsAdapter
import it.lornero.prontoeasy.ui.view.app_chat.adapters.ConversationsShimmerAdapter
import it.lornero.prontoeasy.ui.viewmodel.app_chat.ConversationsViewModel
import it.lornero.prontoeasy.ui.viewmodel.app_chat.SearchConversationsViewModel
import it.lornero.prontoeasy.utils.Constants
import it.lornero.prontoeasy.utils.ViewHelper

/**
 * Argument keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The chat home: the user's conversations, newest first as the chat host sends them, with a
 * search over them. A conversation opens its chat room.
 */
class ChatFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentChatBinding? = null
    // Valid only between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    private val conversationsViewModel: ConversationsViewModel by viewModels()
    private val searchConversationsViewModel: SearchConversationsViewModel by viewModels()

    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Read once in onCreate, falling back to an empty string when the key is absent, and sent as
     * is with every request.
     */
    private var appAccessToken: String = ""
    /**
     * The last toast, kept so a new error cancels it instead of queueing behind it.
     */
    private var toast: Toast? = null

    /**
     * The list shown now: all the conversations, or the search results while a query is typed.
     */
    private var shownConversations: List<Conversation> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // Because the token is read here, a change to it after onCreate is seen only by a
        // recreated fragment.
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        enterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.slide_right)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached: the fragment manager adds the returned root itself.
        _binding = FragmentChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleWindowInsetsListener(binding.root)

        // The shimmer list gets its adapter now; conversationsList gets one only when
        // showConversations runs.
        binding.conversationsShimmerList.layoutManager = LinearLayoutManager(requireContext())
        binding.conversationsShimmerList.adapter = ConversationsShimmerAdapter()
        binding.conversationsList.layoutManager = LinearLayoutManager(requireContext())

        // Observers use viewLifecycleOwner, so they go away with the view and a recreated view
        // does not stack duplicates.
        observeConversations()
        handleSearch()

        // Runs on every view creation, including a return from the back stack.
        conversationsViewModel.getConversations(appAccessToken)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view tree reference; binding throws from here until the next onCreateView.
        _binding = null
    }

    private fun handleWindowInsetsListener(view: View) {
        // Only the bottom system-bar inset is used: with a 48px navigation bar the placeholder
        // gets a 48px bottom margin. The insets are returned unconsumed so other views still
        // receive them.
        ViewHelper.setWindowInsetsListener(view) { v, insets ->
            val systemBarsInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
                .getInsets(WindowInsetsCompat.Type.systemBars())
            binding.bottomNavigationBarPlaceholder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = systemBarsInsets.bottom
            }
            insets
        }
    }

    private fun observeConversations() {
        conversationsViewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            showShimmer(loading)
        }
        conversationsViewModel.conversationsLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    // A typed query keeps its results on screen; the full list shows once it is
                    // cleared.
                    if (binding.conversationsSearch.query.isNullOrBlank())
                        // A success without data clears the list rather than leaving old rows.
                        showConversations(resource.data ?: emptyList())
                }
                is Resource.Error -> showServerError(resource)
            }
        }
        searchConversationsViewModel.searchConversationsLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    if (!binding.conversationsSearch.query.isNullOrBlank())
                        showConversations(resource.data ?: emptyList())
                }
                is Resource.Error -> showServerError(resource)
            }
        }
    }

    private fun handleSearch() {
        // Hidden at start; the toolbar icon toggles it.
        binding.conversationsSearch.visibility = View.GONE
        binding.toolbarSearchIcon.setOnClickListener {
            if (binding.conversationsSearch.visibility == View.VISIBLE) {
                // Closing the search clears it, so the whole list comes back.
                binding.conversationsSearch.setQuery("", false)
                binding.conversationsSearch.visibility = View.GONE
            } else {
                binding.conversationsSearch.visibility = View.VISIBLE
                // Expands the SearchView so the field takes input at once.
                binding.conversationsSearch.isIconified = false
                binding.conversationsSearch.requestFocus()
            }
        }
        binding.conversationsSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                search(query)
                return true
            }

            // Every keystroke with a non-blank query sends a new search request.
            override fun onQueryTextChange(newText: String?): Boolean {
                search(newText)
                return true
            }
        })
    }

    /**
     * A blank query puts back the last fetched list; if that cached value carries no data nothing
     * changes. Other queries are trimmed, so "  ann " is sent as "ann".
     */
    private fun search(query: String?) {
        if (query.isNullOrBlank()) {
            conversationsViewModel.conversationsLiveData.value?.data?.let { showConversations(it) }
        } else {
            searchConversationsViewModel.searchConversations(appAccessToken, query.trim())
        }
    }

    private fun showShimmer(show: Boolean) {
        // The shimmer and the real list are shown in turn, never together.
        if (show) {
            binding.shimmer.visibility = View.VISIBLE
            binding.shimmer.startShimmer()
            binding.conversationsList.visibility = View.GONE
        } else {
            binding.shimmer.stopShimmer()
            binding.shimmer.visibility = View.GONE
            binding.conversationsList.visibility = View.VISIBLE
        }
    }

    private fun showConversations(conversations: List<Conversation>) {
        shownConversations = conversations
        // The tap callback reads shownConversations when tapped, so it always indexes the list
        // this adapter was built from or a newer one.
        binding.conversationsList.adapter = ConversationsAdapter(conversations) { position ->
            // NO_POSITION (-1) comes from a row tapped while it is removed.
            shownConversations.getOrNull(position)?.let { navToChatRoom(it) }
        }
    }

    private fun showServerError(resource: Resource<*>) {
        // The connection_error string is the fallback message passed along with the resource.
        val message = ViewHelper.fetchServerError(resource, resources.getString(R.string.connection_error))
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    private fun navToChatRoom(conversation: Conversation) {
        // Added, not replaced: this fragment stays underneath, and Back pops the chat room to
        // return here.
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            add(
                R.id.fragment_container_view,
                ChatRoomFragment.newInstance(conversation.uuid, conversation.activity.name),
                Constants.CHAT_ROOM_FRAGMENT
            )
            // Null back stack name; the entry is popped like any other.
            addToBackStack(null)
        }
    }

    companion object {
        /**
         * The two parameters are kept in the arguments; the screen reads nothing else from them.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ChatFragment().apply {
                // Kept in a Bundle so the values survive the fragment being recreated by the
                // system.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
