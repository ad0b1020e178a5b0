/*
 * Shows the files held in ChatRoomFragment.sentFiles in a pager under a caption field, and hands
 * the user's choice back to the fragment that opened it. Tapping the caption field's end icon
 * posts a fragment result under "requestKey" carrying send=true and the typed caption, then pops
 * the back stack. The close button instead empties the shared sentFiles list and pops without
 * posting any result. The pager reads that shared list directly, so it shows whatever the list
 * holds when the view is created.
 */
package it.lornero.prontoeasy.ui.view.app_chat.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import it.lornero.prontoeasy.databinding.FragmentSendFilesWithCaptionBinding
import it.lornero.prontoeasy.ui.view.app_chat.adapters.LocalFilesPagerAdapter

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SendFilesWithCaptionFragment : Fragment() {
    
    private var _binding: FragmentSendFilesWithCaptionBinding? = null
    /**
     * Non-null accessor over _binding; reading it before onCreateView has assigned _binding throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Built from the hosting activity's window on first access; if there is no activity at that
     * moment the result is null, and lazy keeps that null for later reads.
     */
    private val insetsController: WindowInsetsControllerCompat? by lazy {
        activity?.window?.let { window ->
            WindowInsetsControllerCompat(window, window.decorView)
        }
    }
    
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are set by newInstance; a fragment created without them leaves both fields
        // null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSendFilesWithCaptionBinding.inflate(inflater, container, false)
        
        binding.filesPager.adapter = LocalFilesPagerAdapter(
            context = requireContext(),
            files = ChatRoomFragment.sentFiles,
            object : LocalFilesPagerAdapter.OnImageClickListener {
                override fun onImageClicked() {
                
                }
            }
        )
        
        
        binding.captionInputLayout.setEndIconOnClickListener { view ->
            val caption = binding.captionEditText.text.toString()
            // The listener registered for "requestKey" receives send=true plus the caption text;
            // an empty field gives an empty string, not null.
            setFragmentResult("requestKey", bundleOf("send" to true, "caption" to caption))
            // Navigate back
            parentFragmentManager.popBackStack()
        }
        
        binding.close.setOnClickListener {
            // Emptying the shared list before leaving drops the pending selection, so the caller
            // is left with no files and receives no result.
            ChatRoomFragment.sentFiles.clear()
            parentFragmentManager.popBackStack()
        }
        
        return binding.root
    }
    
    companion object {
        
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SendFilesWithCaptionFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
