/*
 * Shows a full-screen pager of the images of one chat message, plus a header with the sender's
 * picture and name. The message is found in MessagesPagingSource.allMessages by the position
 * passed as param1. If the message has recentFiles, those local File objects feed a
 * LocalFilesPagerAdapter. Otherwise the files JSON string of its first images entry is parsed, and
 * each full_path value feeds a FilesPagerAdapter. Both branches set up the same tap-to-toggle
 * header, back button and sender details. newInstance stores the values in the arguments bundle,
 * and onCreate and onCreateView read them back.
 */
package it.lornero.prontoeasy.ui.view.app_chat.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.repositories.chat.MessagesPagingSource
import it.lornero.prontoeasy.databinding.FragmentImagesPreviewBinding
import it.lornero.prontoeasy.ui.view.app_chat.adapters.FilesPagerAdapter
import it.lornero.prontoeasy.ui.view.app_chat.adapters.LocalFilesPagerAdapter
import java.io.File
import org.json.JSONArray

/**
 * Bundle keys shared by newInstance, onCreate and onCreateView, so each value is written and read
 * under the same name.
 */
private const val SENDER_USERNAME: String = "sender_username"

private const val SENDER_IMAGE: String = "sender_image"

private const val ARG_PARAM2: String = "param2"

private const val ARG_PARAM1: String = "param1"

class ImagesPreviewFragment : Fragment() {

    /**
     * Message position copied from the arguments in onCreate; getInt yields 0 when the key is
     * absent.
     */
    private var param1: Int? = null
    private var param2: String? = null
    private var senderImage : String? = null
    private var senderUsername : String? = null

    /**
     * Built on first access only; it is null when the fragment has no activity or window at that
     * moment.
     */
    private val insetsController by lazy { activity?.window?.let { WindowInsetsControllerCompat(it, it.decorView) } }

    /**
     * Set in onCreateView; the binding getter throws while it is still null.
     */
    private var _binding: FragmentImagesPreviewBinding? = null


    // This property is only valid after onCreateView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getInt(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            senderImage = it.getString(SENDER_IMAGE)
            senderUsername = it.getString(SENDER_USERNAME)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentImagesPreviewBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // getInt never returns null, so this block always runs, and a missing key selects position
        // 0.
        arguments?.getInt(ARG_PARAM1)?.let {
            val thisMessage = MessagesPagingSource.allMessages[it]

            if(thisMessage?.recentFiles?.isNotEmpty() == true){

                val liste : MutableList<File> = ArrayList()
                // Each element is cast to File, so any other type throws ClassCastException here.
                thisMessage.recentFiles?.forEachIndexed { index, file ->
                    liste.add(file as File)
                    // The adapter and header are set up only on the last index, so once, after
                    // every file has been added to the list.
                    if(index == thisMessage.recentFiles!!.size-1){


                        val pager = LocalFilesPagerAdapter(
                            requireContext(),
                            liste,
                            object : LocalFilesPagerAdapter.OnImageClickListener{
                                override fun onImageClicked() {
                                    // Only a fully visible header (alpha exactly 1) is hidden; any
                                    // other value, including one mid-fade, fades everything back
                                    // in.
                                    if (binding.header.alpha == 1f){
                                        // Assigning duration sets 250 ms on the
                                        // ViewPropertyAnimator, which starts on its own without an
                                        // explicit start call.
                                        binding.header.animate().alpha(0f).duration = 250
                                        binding.backNav.animate().alpha(0f).duration = 250
                                        binding.senderImage.animate().alpha(0f).duration = 250
                                        binding.senderUsername.animate().alpha(0f).duration = 250
                                        binding.senderStatus.animate().alpha(0f).duration = 250
                                        // The back button is disabled while hidden, so an
                                        // invisible button cannot navigate away.
                                        binding.backNav.isEnabled = false
                                    }
                                    else{
                                        binding.header.animate().alpha(1f).duration = 250
                                        binding.backNav.animate().alpha(1f).duration = 250
                                        binding.senderImage.animate().alpha(1f).duration = 250
                                        binding.senderUsername.animate().alpha(1f).duration = 250
                                        binding.senderStatus.animate().alpha(1f).duration = 250
                                        binding.backNav.isEnabled = true
                                    }
                                }
                            })
                        // initialize pager itemView adapter
                        binding.imagesPager.adapter = pager
                        // An empty listener still makes the header clickable, so taps on it are
                        // consumed and do not reach the pager and toggle the header.
                        binding.header.setOnClickListener {

                        }
                        binding.backNav.setOnClickListener {
                            // Back navigation goes through the activity, which pops this preview
                            // the same way the system back key would.
                            requireActivity().onBackPressed()
                        }

                        // The sender image comes from the arguments; the placeholder shows until
                        // the image has loaded.
                        Glide.with(requireContext())
                            .load(arguments?.getString(SENDER_IMAGE))
                            .placeholder(R.drawable.ic_finding)
                            .into(binding.senderImage)
                        binding.senderUsername.text = arguments?.getString(SENDER_USERNAME)
                    }
                }
            }else{
                // Remote branch: the first images entry holds its files as a JSON array string,
                // and each object in it may carry a full_path.
                val images = JSONArray(thisMessage?.images?.get(0)?.files)
                val liste : MutableList<String> = ArrayList()
                val images_int: Int = images.length()

                // The range is inclusive, so the loop runs one step past the last element. For 3
                // images, i = 0 to 2 add URLs; at i = 3, optJSONObject returns null, nothing is
                // added, and that step builds the pager.
                for (i in 0..images_int) {
                    // Entries that are not JSON objects give null and are skipped without
                    // throwing.
                    images.optJSONObject(i)?.optString("full_path")?.let {liste.add(it) }
                    if(i == images_int){

                        // The toggle below is the same as in the local-file branch, so any change
                        // to one should be made to both.
                        val pager = FilesPagerAdapter(
                            requireContext(),
                            liste,
                            object : FilesPagerAdapter.OnImageClickListener{
                                override fun onImageClicked() {
                                    if (binding.header.alpha == 1f){
                                        binding.header.animate().alpha(0f).duration = 250
                                        binding.backNav.animate().alpha(0f).duration = 250
                                        binding.senderImage.animate().alpha(0f).duration = 250
                                        binding.senderUsername.animate().alpha(0f).duration = 250
                                        binding.senderStatus.animate().alpha(0f).duration = 250
                                        binding.backNav.isEnabled = false
                                    }
                                    else{
                                        binding.header.animate().alpha(1f).duration = 250
                                        binding.backNav.animate().alpha(1f).duration = 250
                                        binding.senderImage.animate().alpha(1f).duration = 250
                                        binding.senderUsername.animate().alpha(1f).duration = 250
                                        binding.senderStatus.animate().alpha(1f).duration = 250
                                        binding.backNav.isEnabled = true
                                    }
                                }
                            })
                        // initialize pager itemView adapter
                        binding.imagesPager.adapter = pager
                        binding.header.setOnClickListener {

                        }
                        binding.backNav.setOnClickListener {
                            requireActivity().onBackPressed()
                        }

                        Glide.with(requireContext())
                            .load(arguments?.getString(SENDER_IMAGE))
                            .placeholder(R.drawable.ic_finding)
                            .into(binding.senderImage)
                        binding.senderUsername.text = arguments?.getString(SENDER_USERNAME)
                    }

                }

            }
        }

        return root
    }

    companion object {
        /**
         * Creates a new preview for the images of the message at position [param1],
         * showing the given sender image and username in the header.
         */
        @JvmStatic
        fun newInstance(param1: Int, param2: String, senderImage: String?, senderUsername: String?) =
            ImagesPreviewFragment().apply {
                // Passing values through arguments rather than constructor fields lets the
                // framework restore them when it recreates the fragment.
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                    putString(SENDER_IMAGE, senderImage)
                    putString(SENDER_USERNAME, senderUsername)
                }
            }
    }

}
