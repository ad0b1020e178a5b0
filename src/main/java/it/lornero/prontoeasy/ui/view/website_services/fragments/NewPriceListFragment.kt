/*
 * Screen for creating a price list. It slides in from the right, goes back on the system back
 * press or the nav button, and opens the picture-capture screen from its take-picture button. A
 * tap first checks every permission in CAMERA_REQUIRED_PERMISSIONS. If all are already held it
 * navigates at once; otherwise it asks through a launcher, registered as a property so it exists
 * before the fragment is created, and navigates from that callback only if no required permission
 * was refused. Forward navigation adds capture on top with a back-stack entry, and going back pops
 * the parent manager's stack.
 */
package it.lornero.prontoeasy.ui.view.website_services.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.transition.TransitionInflater
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.databinding.FragmentNewPriceListBinding

class NewPriceListFragment : Fragment() {

    private var _binding: FragmentNewPriceListBinding? = null
    /**
     * This is null until onCreateView inflates the layout, so every use goes through safe calls
     * and does nothing when there is no view.
     */
    private val binding get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenTransition()
        handleBackButton()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentNewPriceListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.navBack?.setOnClickListener { navBack() }
        handleTakePictureButton()
    }

    private fun handleBackButton(){
        // The callback is registered with this fragment as lifecycle owner, so it is active only
        // while the fragment is started and is dropped when it is destroyed. While it is active,
        // it takes back presses away from the activity's default handling.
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
        // The slide lasts 300 ms and is set in onCreate, so it is in place before the fragment is
        // first shown.
        transition?.duration = 300
        enterTransition = transition
    }

    // SECTION ACTIVITY RESULT LAUNCHERS

    private val cameraActivityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()){ permissions ->
        var permissionGranted: Boolean = true
        permissions.entries.forEach {
            // Only results for required permissions count. A refused required one clears the flag,
            // and entries outside the list are ignored. On Android 9 or lower, both camera and
            // storage must be granted.
            if (it.key in CAMERA_REQUIRED_PERMISSIONS && !it.value) permissionGranted = false
        }
        if(!permissionGranted){
            Toast.makeText(requireContext(),
            resources.getString(R.string.permission_request_denied),
            Toast.LENGTH_SHORT).show()
        }else{
            // This is reached only when no required permission came back refused.
            navToPictureCapture()
        }
    }

    private fun handleTakePictureButton(){
        binding?.takePictureButton?.setOnClickListener {
            // When everything is already granted, the system dialog is skipped entirely.
            if(isCameraPermissionsGranted()) navToPictureCapture() else cameraActivityResultLauncher.launch(CAMERA_REQUIRED_PERMISSIONS)
        }
    }

    private fun isCameraPermissionsGranted() : Boolean {
        return CAMERA_REQUIRED_PERMISSIONS.all { permission ->
            ContextCompat.checkSelfPermission(
                requireContext(),
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestCameraPermissions(){
    }

    private fun navToPictureCapture(){
        val transaction: FragmentTransaction = parentFragmentManager.beginTransaction()
        transaction.apply {
            // Add rather than replace keeps this fragment under the capture screen. The back-stack
            // entry lets popBackStack remove just the added fragment and return here.
            add(R.id.fragment_container_view, PictureCaptureFragment.newInstance(), "picture_capture_fragment")
            setReorderingAllowed(true)
            addToBackStack(null)
            commit()
        }
    }

    companion object {

        /**
         * This is built once, when the companion is initialised. On API 28 or lower the storage
         * write permission is also required; from API 29 on, only the camera permission is.
         */
        private val CAMERA_REQUIRED_PERMISSIONS: Array<String> = mutableListOf(
            Manifest.permission.CAMERA
        ).apply {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }.toTypedArray()

        @JvmStatic fun newInstance() = NewPriceListFragment()
    }
}
