/*
 * The fragment binds a back-camera controller to its view's lifecycle when the view is created and
 * gives it to the viewfinder. takePicture writes a JPEG under the price list folder and, in the
 * main-thread save callback, appends the file to pictures and refreshes the thumbnail and counter.
 * pictures and isFlashOn are fields of the fragment, not of the view, so they outlive a view that
 * is destroyed and rebuilt. The system Back key and navBack both pop the parent fragment manager.
 * onDestroyView detaches and drops the controller and the binding, and later camera callbacks then
 * find a null binding and skip the view work.
 */
package it.lornero.prontoeasy.ui.view.website_services.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.transition.TransitionInflater
import com.bumptech.glide.Glide
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.databinding.FragmentPictureCaptureBinding
import java.io.File

/**
 * Takes the pictures of a price list with the back camera: the preview fills the screen, the
 * capture button saves a picture into the app's price list folder, and the counter and thumbnail
 * show the pictures taken so far.
 */
class PictureCaptureFragment : Fragment() {

    private var _binding: FragmentPictureCaptureBinding? = null
    /**
     * Nullable accessor, as in the other price list screens: camera callbacks may arrive after the
     * view is gone.
     */
    private val binding get() = _binding

    /**
     * Null while there is no view, so takePicture does nothing then.
     */
    private var cameraController: LifecycleCameraController? = null

    /**
     * The pictures taken on this screen, oldest first.
     */
    private val pictures: MutableList<File> = mutableListOf()
    private var isFlashOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // enterTransition must be set before the fragment is shown, so this runs in onCreate
        // rather than with the view.
        setScreenTransition()
        // The callback is tied to this fragment's lifecycle, so the dispatcher uses it only while
        // the fragment is started and drops it when the fragment is destroyed.
        handleBackButton()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPictureCaptureBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.navBack?.setOnClickListener { navBack() }
        startCamera()
        // Restores the counter and thumbnail visibility from pictures, which may already hold
        // files when the view is rebuilt.
        updateCounter()
        binding?.captureButton?.setOnClickListener { takePicture() }
        binding?.toggleFlashButton?.setOnClickListener { toggleFlash() }
        binding?.loadingView?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The viewfinder lets go of the controller before the binding is released.
        binding?.viewFinder?.controller = null
        cameraController = null
        _binding = null
    }

    private fun startCamera() {
        val controller = LifecycleCameraController(requireContext())
        controller.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        controller.imageCaptureFlashMode = ImageCapture.FLASH_MODE_OFF
        // Bound to the view's lifecycle, so the camera closes with the screen.
        controller.bindToLifecycle(viewLifecycleOwner)
        binding?.viewFinder?.controller = controller
        cameraController = controller
    }

    private fun takePicture() {
        val controller = cameraController ?: return
        // mkdirs is called on every capture and leaves an existing folder as it is.
        val directory = File(requireContext().filesDir, PRICE_LIST_DIRECTORY).apply { mkdirs() }
        // The name comes from the current time in milliseconds, as in price_list_<millis>.jpg.
        val file = File(directory, "price_list_${System.currentTimeMillis()}.jpg")
        val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()

        // The button stays disabled until one of the two callbacks below runs, which stops a
        // second capture from the button while one is being saved.
        binding?.captureButton?.isEnabled = false
        binding?.loadingView?.visibility = View.VISIBLE
        playShutter()
        // The main executor runs the callbacks on the UI thread, so they may touch views directly.
        controller.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // The file is added even when the view is gone, so the count is right once the
                    // view is back.
                    pictures.add(file)
                    binding?.let {
                        it.loadingView.visibility = View.GONE
                        it.captureButton.isEnabled = true
                        Glide.with(it.photoThumbnail).load(file).into(it.photoThumbnail)
                    }
                    updateCounter()
                }

                override fun onError(exception: ImageCaptureException) {
                    binding?.loadingView?.visibility = View.GONE
                    binding?.captureButton?.isEnabled = true
                    // The fragment may have been detached by the time the error arrives, so the
                    // toast is shown only while a context is left.
                    context?.let { context ->
                        Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        )
    }

    /**
     * The shutter view flashes over the preview: shown at once, then faded out over 250 ms.
     */
    private fun playShutter() {
        binding?.shutter?.apply {
            alpha = 1f
            visibility = View.VISIBLE
            // After the fade the view is set to GONE, so it stops being drawn over the preview.
            animate().alpha(0f).setDuration(250).withEndAction { visibility = View.GONE }
        }
    }

    private fun toggleFlash() {
        isFlashOn = !isFlashOn
        // The new mode applies to the next capture.
        cameraController?.imageCaptureFlashMode =
            if (isFlashOn) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
        binding?.toggleFlashButton?.setImageResource(if (isFlashOn) R.drawable.ic_flash_on else R.drawable.ic_flash_off)
    }

    private fun updateCounter() {
        binding?.photosCounter?.text = pictures.size.toString()
        binding?.photosCounter?.visibility = if (pictures.isEmpty()) View.GONE else View.VISIBLE
        // INVISIBLE rather than GONE keeps the thumbnail's space in the layout while there are no
        // pictures.
        binding?.photoThumbnail?.visibility = if (pictures.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    private fun handleBackButton() {
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navBack()
            }
        })
    }

    private fun navBack() {
        // Pops the transaction that put this screen on the back stack.
        parentFragmentManager.popBackStack()
    }

    private fun setScreenTransition() {
        val inflater = TransitionInflater.from(requireContext())
        val transition = inflater.inflateTransition(R.transition.slide_right)
        // A 300 ms duration replaces the one from the transition resource.
        transition?.duration = 300
        enterTransition = transition
    }

    companion object {
        /**
         * Folder under the app's files directory that keeps the price list pictures.
         */
        const val PRICE_LIST_DIRECTORY = "price_list"

        @JvmStatic fun newInstance() = PictureCaptureFragment()
    }
}
