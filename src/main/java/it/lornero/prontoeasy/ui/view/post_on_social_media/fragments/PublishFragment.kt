/*
 * Builds the screen that turns the activities and platforms picked in the parent fragment's
 * PublishViewModel into one post of photos, a video or text only. The media type in postType
 * drives most of the screen: selectedConnections reads each activity's photo or video platform
 * list, and updatePostType redraws the files, platforms, post types and TikTok settings from it.
 * Files, the description and each connection's publishType and publishError live on the shared
 * view model and the AppConnectionPublish objects, so they outlive this view. A publish runs
 * startPublishing and then the backend multipart upload. Each backend answer received during a run
 * leads to startTikTokUpload, which either starts TikTok's chunked upload or opens
 * PublishResultFragment.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.Icon
import it.lornero.prontoeasy.data.model.activities_index.ActivitySocialPublish
import it.lornero.prontoeasy.data.model.connection.AppConnectionPublish
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.connection.PlatformPublish
import it.lornero.prontoeasy.data.model.connection.PublishError
import it.lornero.prontoeasy.data.model.connection_status.PostType
import it.lornero.prontoeasy.data.model.post_on_social_media.FOLLOWER_OF_CREATOR
import it.lornero.prontoeasy.data.model.post_on_social_media.MULTIPLE_ACTIVITY_CAPTION
import it.lornero.prontoeasy.data.model.post_on_social_media.MUTUAL_FOLLOW_FRIENDS
import it.lornero.prontoeasy.data.model.post_on_social_media.PUBLIC_TO_EVERYONE
import it.lornero.prontoeasy.data.model.post_on_social_media.Photo
import it.lornero.prontoeasy.data.model.post_on_social_media.PostCaptionModelRequest
import it.lornero.prontoeasy.data.model.post_on_social_media.PublishModelResponse
import it.lornero.prontoeasy.data.model.post_on_social_media.PublishPlatformOption
import it.lornero.prontoeasy.data.model.post_on_social_media.PublishPlatformPrivacyOption
import it.lornero.prontoeasy.data.model.post_on_social_media.PublishPlatformPromotionalOption
import it.lornero.prontoeasy.data.model.post_on_social_media.SELF_ONLY
import it.lornero.prontoeasy.data.model.post_on_social_media.SINGLE_ACTIVITY_CAPTION
import it.lornero.prontoeasy.data.model.post_on_social_media.Video
import it.lornero.prontoeasy.data.model.tiktok_connection.CreatorInfoModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.tiktok_repository.TikTokUploadRepository
import it.lornero.prontoeasy.databinding.DialogChoosePhotoPostPreviewBinding
import it.lornero.prontoeasy.databinding.DialogConfigPostGeneratingBinding
import it.lornero.prontoeasy.databinding.DialogConfirmPhotosPublishBinding
import it.lornero.prontoeasy.databinding.DialogConfirmPostPublishBinding
import it.lornero.prontoeasy.databinding.DialogConfirmVideosPublishBinding
import it.lornero.prontoeasy.databinding.DialogGeneratePostBinding
import it.lornero.prontoeasy.databinding.DialogLoadingIiBinding
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.DialogPickVideoThumbnailBinding
import it.lornero.prontoeasy.databinding.DialogTiktokPrivacySettingsBinding
import it.lornero.prontoeasy.databinding.DialogVideoPreviewBinding
import it.lornero.prontoeasy.databinding.FragmentPublishBinding
import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.ImagesAdapter
import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.ImagesPreviewAdapter
import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.PlatformOptionsAdapter
import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.PlatformsPickAdapter
import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.PostTypesAdapter
import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.PublishPlatformOptionsAdapter
import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.PublishPlatformPrivacyOptionsAdapter
import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.PublishPlatformPromotionalOptionsAdapter
import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.ThumbnailSliderAdapter
import it.lornero.prontoeasy.ui.viewmodel.ConnectionsViewModel
import it.lornero.prontoeasy.ui.viewmodel.PublishViewModel
import it.lornero.prontoeasy.ui.viewmodel.TiktokConnectionViewModel
import it.lornero.prontoeasy.utils.Constants
import it.lornero.prontoeasy.utils.Utils
import it.lornero.prontoeasy.utils.ViewHelper
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink
import okio.source
import org.json.JSONObject

/**
 * Values of postType; POST_PHOTO holds only until onViewCreated picks the type that the selected
 * platforms support.
 */
private const val POST_PHOTO: Int = 0
private const val POST_VIDEO: Int = 1
/**
 * Tags kept on the expand arrow to tell whether the description field is limited to
 * COLLAPSED_DESCRIPTION_LINES or shows every line.
 */
private const val DESCRIPTION_CONTENT_COLLAPSED: Int = 290
private const val DESCRIPTION_CONTENT_EXPANDED: Int = 291
/**
 * Tags kept on btnConfirmPublish by checkConfirmPublishBtn. The button stays clickable while
 * disabled, and onConfirmPublishClicked publishes only when the tag is CONFIRM_PUBLISH_ENABLED;
 * otherwise it shows the reason in a toast.
 */
private const val CONFIRM_PUBLISH_ENABLED: Int = 1013
private const val CONFIRM_PUBLISH_DISABLED: Int = 1015

/**
 * The post itself, for the activities and platforms picked in PickPlatformsFragment: photos or a
 * video, the description (which the AI can write), the TikTok settings when a TikTok video is
 * posted, then the upload. Every platform but TikTok is published through the backend; a TikTok
 * video is uploaded to TikTok in chunks. The outcome is shown by PublishResultFragment.
 */
class PublishFragment : Fragment() {

    /**
     * Cleared in onDestroyView. All view access goes through the nullable binding, so callbacks
     * that arrive after the view is gone do nothing.
     */
    private var _binding: FragmentPublishBinding? = null
    val binding get() = _binding

    /**
     * The pick screen's own view model (this screen lives in its container): it holds the
     * activities confirmed there, and the post being written.
     */
    val managePublishViewModel: PublishViewModel by lazy {
        // The owner is the parent fragment, so the photos, video, description and selected
        // activities are shared with it and survive popping this screen. requireParentFragment
        // throws if this fragment is not nested in another fragment.
        ViewModelProvider(requireParentFragment())[PublishViewModel::class.java]
    }
    /**
     * These two are scoped to this fragment. They supply the TikTok creator info and post
     * initialization, plus the TikTok video MIME types and the ids of caption-capable connections.
     */
    private val tiktokConnectionViewModel: TiktokConnectionViewModel by viewModels()
    private val connectionsViewModel: ConnectionsViewModel by viewModels()
    /**
     * Used only by chunkTikTokVideo, which sends each chunk of the video through it.
     */
    private val tikTokUploadRepository = TikTokUploadRepository()

    /**
     * Read once in onCreate and sent with the caption and publish requests.
     */
    private var appAccessToken: String = ""
    /**
     * Fallback activity id for the caption request when no selected activity is available.
     */
    private var activityId: Int = 0
    private var activityType: String = ""
    /**
     * The last toast shown; showToastMessage cancels it before showing the next, so messages
     * replace each other instead of queueing.
     */
    private var toast: Toast? = null

    private var postType: Int = POST_PHOTO
    /**
     * Incremented after each use, giving ids to new Photo and Video items and a distinct suffix to
     * saved photo files.
     */
    private var nextFileId: Int = 0

    /**
     * Bytes sent so far and bytes to send, for the upload progress.
     */
    var uploadedBytes: Long = 0L
    /**
     * startPublishing sets it to the video size for a backend video upload, and startTikTokUpload
     * to the cached file size; chunkTikTokVideo computes its percentage from the video size
     * instead.
     */
    var totalUploadingBytes: Long = 0L
    /**
     * Outputs of cropPhotos and compressPhotos, set back to null at the start of every publish.
     */
    var croppedPhotosUris: List<Uri>? = null
    var compressedPhotosUris: List<Uri>? = null

    /**
     * Replaced by each showLoadingDialog call; being lateinit, it can't be read before the first
     * publish.
     */
    lateinit var loadingDialogBinding: DialogLoadingIiBinding
    private var loadingDialog: Dialog? = null
    /**
     * True from startPublishing until navToPublishResult. Both publish observers ignore values
     * while it is false, so a result still held by the LiveData from an earlier run can't start
     * navigation again.
     */
    private var isPublishing = false

    // TikTok
    var isBrandedContentSelected = false
    /**
     * Both are cleared by setPromotionalContent(false) and sent to TikTok as brand_content_toggle
     * and brand_organic_toggle; publishRequirement asks for one of them while the promotional
     * switch is on.
     */
    var isUserBrandSelected = false
    /**
     * Null until the creator info request succeeds; updatePostType asks for it only while it is
     * null.
     */
    private var creatorInfo: CreatorInfoModelResponse.Data? = null
    /**
     * While null, publishRequirement blocks a TikTok video; it is set from the privacy sheet's
     * confirm button.
     */
    private var tiktokPrivacyLevel: String? = null
    private var tiktokOptions: List<PublishPlatformOption> = emptyList()
    private var tiktokPromotionalOptions: List<PublishPlatformPromotionalOption> = emptyList()
    /**
     * Upload address returned by TikTok's post initialization and then used by the chunk upload.
     */
    var tiktokUploadUrl: String = ""
    /**
     * Local copy of the picked video, whose size is announced to TikTok and whose bytes are read
     * chunk by chunk. startTikTokUpload checks isInitialized before touching it.
     */
    lateinit var videoFile: File
    /**
     * Cover frame time in ms and its slot out of PICKER_SLOTS in the cover picker; both go back to
     * 0 for each new video.
     */
    private var coverTimestampMs: Int = 0
    private var coverIndex: Int = 0

    /**
     * Launchers must be registered while the fragment is being constructed. A multiple pick can
     * return more photos than there is room for, and addPhotos trims the list.
     */
    private val photosLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        addPhotos(uris)
    }

    /**
     * A cancelled pick returns null and is ignored.
     */
    private val videoLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { addVideo(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the backend token, the fallback activity id and the activity type once, when the
        // fragment is created; missing keys give an empty token, 0 and an empty type.
        val sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
        // The screen slides in from the right.
        enterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.slide_right)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, since the fragment manager adds the root to the container.
        _binding = FragmentPublishBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inset handling goes on the root so the bottom spacer follows the system bars.
        binding?.root?.let { handleWindowInsetsListener(it) }

        // The media type offered first is the one every selected platform can take.
        postType = if (selectedConnections(POST_PHOTO).isEmpty()) POST_VIDEO else POST_PHOTO

        // Both the back arrow and the cancel button pop this screen and leave the shared post data
        // as it is.
        binding?.navBack?.setOnClickListener { navBack() }
        binding?.cancel?.setOnClickListener { navBack() }
        setMediaTypes()
        setPhotos()
        setVideo()
        setDescription()
        setCaptionGeneration()
        setTikTokOptions()
        observePublishing()
        binding?.btnConfirmPublish?.setOnClickListener { onConfirmPublishClicked() }
        binding?.contentCoverCard?.setOnClickListener { chooseContentCover() }
        binding?.btnRemove?.setOnClickListener { removeSelectedContent() }
        binding?.cancelContentRemove?.setOnClickListener { cancelContentRemove() }
        // Runs after setTikTokOptions, so the creator info observer is already registered when
        // updatePostType may request TikTok's creator info.
        updatePostType()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses a loading dialog that is still showing, so it does not outlive the view.
        loadingDialog?.dismiss()
        _binding = null
    }

    private fun handleWindowInsetsListener(view: View) {
        // Pushes the bottom spacer up by the system bar inset so the bottom buttons stay clear of
        // the navigation bar; the insets are returned unconsumed for other views.
        ViewHelper.setWindowInsetsListener(view) { v, insets ->
            val systemBarsInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
                .getInsets(WindowInsetsCompat.Type.systemBars())
            binding?.bottomNavigationBarPlaceholder?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = systemBarsInsets.bottom
            }
            insets
        }
    }

    private fun navBack() {
        // Pops this screen from the parent's fragment manager, going back to the pick screen.
        parentFragmentManager.popBackStack()
    }

    // SECTION PLATFORMS

    private fun selectedActivities(): List<ActivitySocialPublish> =
        managePublishViewModel.selectedPublishActivities.value ?: emptyList()

    /**
     * The selected platforms that take the given media type, in every selected activity.
     */
    private fun selectedConnections(type: Int = postType): List<AppConnectionPublish> =
        selectedActivities().flatMap { activity ->
            (if (type == POST_VIDEO) activity.videoPublishPlatforms else activity.photoPublishPlatforms)
                .filter { it.selection == PlatformPublish.Selection.SELECTED }
        }

    /**
     * Looks among the video platforms whatever postType is, so it is non-null while photos are
     * shown too; addVideo relies on that to apply TikTok's limits to any picked video.
     */
    private fun tiktokConnection(): AppConnectionPublish? =
        selectedConnections(POST_VIDEO).firstOrNull { it.platform.id == TIKTOK_ID }

    /**
     * The TikTok settings, the privacy requirement and the chunked upload apply only to a video
     * post with a selected TikTok video platform.
     */
    private fun isTikTokVideoSelected(): Boolean = postType == POST_VIDEO && tiktokConnection() != null

    /**
     * Platforms published through the backend: all of them, but a TikTok video.
     */
    private fun backendConnections(): List<AppConnectionPublish> =
        selectedConnections().filterNot { postType == POST_VIDEO && it.platform.id == TIKTOK_ID }

    /**
     * Offers only the media types that some selected platform accepts. Each row keeps its
     * constant, so the adapter position maps back to POST_PHOTO or POST_VIDEO. Example: with only
     * video platforms, the list has one row and position 0 maps to POST_VIDEO.
     */
    private fun setMediaTypes() {
        val postTypes = mutableListOf<Pair<Int, PostType>>()
        if (selectedConnections(POST_PHOTO).isNotEmpty()) {
            postTypes.add(POST_PHOTO to PostType(
                tag = "photo",
                type = resources.getString(R.string.photo),
                icon = Icon(R.drawable.ic_photos, iconSize(), iconSize())
            ))
        }
        if (selectedConnections(POST_VIDEO).isNotEmpty()) {
            postTypes.add(POST_VIDEO to PostType(
                tag = "video",
                type = resources.getString(R.string.video),
                icon = Icon(R.drawable.ic_video, iconSize(), iconSize())
            ))
        }
        binding?.rvPostTypes?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvPostTypes?.adapter = PostTypesAdapter(postTypes.map { it.second }, object : PostTypesAdapter.OnPostTypeSelectListener {
            override fun onPostTypeSelected(position: Int) {
                binding?.rvPostTypes?.visibility = View.GONE
                postType = postTypes[position].first
                updatePostType()
            }
        })
        // The type list starts hidden and opens as a dropdown under the media card; choosing a
        // type closes it again.
        binding?.rvPostTypes?.visibility = View.GONE
        binding?.mediaOptionsCard?.setOnClickListener {
            binding?.rvPostTypes?.visibility =
                if (binding?.rvPostTypes?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    /**
     * Icon size for the type rows, taken from the sdp dimension set.
     */
    private fun iconSize() = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp)

    /**
     * Shows the screen for the current media type: its add button, its files, its platforms and
     * their post types, and the TikTok settings for a TikTok video.
     */
    private fun updatePostType() {
        // Every control depends on the media type, so this runs on setup and on each type change.
        val isPhoto = postType == POST_PHOTO
        binding?.apply {
            mediaType.text = resources.getString(if (isPhoto) R.string.photo else R.string.video)
            mediaOptionsCardTitle.text = resources.getString(R.string.post_type)
            mediaOptionsCardSubtitle.text = mediaType.text
            mediaOptionsCardIcon.setImageResource(if (isPhoto) R.drawable.ic_photos else R.drawable.ic_video)
            // Photo controls and video controls are mutually exclusive: exactly one of the two
            // groups is visible.
            val photoViews = listOf(viewAddPhotos, addPhotos, icPhotos, maximumPhotos, rvPhotos, sortImages)
            val videoViews = listOf(viewAddVideos, addVideos, icVideos, maximumVideos, videoLayout)
            photoViews.forEach { it.visibility = if (isPhoto) View.VISIBLE else View.GONE }
            videoViews.forEach { it.visibility = if (isPhoto) View.GONE else View.VISIBLE }
            // The photo limit depends on the platforms (maxPhotos); the video limit is a fixed
            // view model value.
            maximumPhotos.text = resources.getString(R.string.maximum_photos, maxPhotos())
            maximumVideos.text = resources.getString(R.string.maximum_videos, PublishViewModel.MAX_VIDEO_FILES)
        }
        // Stores the platforms for this type in the view model, then keeps each connection's
        // publishType valid. If it is null or not among this type's post types, it falls back to
        // the first type, or to null when the platform lists none. Example: a platform set to a
        // story type that exists only for photos takes the first video type after switching.
        val connections = selectedConnections()
        managePublishViewModel.setSelectedPlatformTypes(connections)
        connections.forEach { connection ->
            val types = if (isPhoto) connection.photoPostTypes else connection.videoPostTypes
            if (types?.none { it.tag == connection.publishType } != false) connection.publishType = types?.firstOrNull()?.tag
        }
        setPublishedPlatforms(connections)
        // One row per platform id, since the same platform can be selected in several activities.
        setPlatformContentTypes(connections.distinctBy { it.platform.id })
        // Any change of type ends removal mode.
        handleRemoveVisibility(false)
        // Counter, cover and publish state follow the files of the new type.
        updateFiles()
        binding?.platformPublishOptions?.root?.visibility = if (isTikTokVideoSelected()) View.VISIBLE else View.GONE
        // Creator info is requested once per fragment, on the first switch to a TikTok video, and
        // its result arrives through observeTikTokCreator.
        if (isTikTokVideoSelected() && creatorInfo == null) queryTikTokCreator()
        checkConfirmPublishBtn()
    }

    private fun setPublishedPlatforms(connections: List<AppConnectionPublish>) {
        binding?.publishedPlatforms?.text = resources.getString(R.string.content_will_published_on)
        binding?.rvPublishedPlatforms?.layoutManager = LinearLayoutManager(requireContext())
        // Taps on these rows go to PublishPlatformsConnectionListener.
        binding?.rvPublishedPlatforms?.adapter = platformsAdapter(connections, PublishPlatformsConnectionListener())
    }

    /**
     * Builds the platform list with the two row backgrounds the adapter chooses between; the
     * listener decides what a tap does on this screen or in a confirm sheet.
     */
    private fun platformsAdapter(
        connections: List<AppConnectionPublish>,
        listener: PlatformsPickAdapter.OnConnectionClickListener
    ) = PlatformsPickAdapter(
        connections,
        R.drawable.rectangle_white_stroke_9_purple_6b,
        R.drawable.rectangle_stroke_2_corner_9_grey_da,
        listener
    )

    /**
     * One row per platform with its post type (post, story...); tapping the type moves to the
     * platform's next type, for the same platform in every selected activity.
     */
    private fun setPlatformContentTypes(platforms: List<AppConnectionPublish>) {
        // Only platforms with more than one post type for the current media get a row, since there
        // is nothing to switch otherwise; with none, the list is hidden.
        val withTypes = platforms.filter {
            ((if (postType == POST_PHOTO) it.photoPostTypes else it.videoPostTypes)?.size ?: 0) > 1
        }
        binding?.rvPlatformContentTypes?.visibility = if (withTypes.isEmpty()) View.GONE else View.VISIBLE
        binding?.rvPlatformContentTypes?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvPlatformContentTypes?.adapter = PlatformOptionsAdapter(
            postType,
            withTypes,
            object : PlatformOptionsAdapter.OnItemClickListener {
                // A tap elsewhere on the row does nothing.
                override fun onItemClicked() {}
            },
            object : PlatformOptionsAdapter.OnTypeClickListener {
                override fun onTypeClicked(position: Int) {
                    val platform = withTypes[position]
                    val types = (if (postType == POST_PHOTO) platform.photoPostTypes else platform.videoPostTypes) ?: return
                    // Moves to the next type and wraps around. Example: types [post, story, reel]
                    // with story selected give index 1 + 1 = 2, reel; reel gives (2 + 1) % 3 = 0,
                    // post; an unknown publishType gives -1 + 1 = 0, the first type.
                    val next = types[(types.indexOfFirst { it.tag == platform.publishType } + 1) % types.size].tag
                    // The row holds a single connection per platform id, so the new type is
                    // written to every selected connection of that platform, in every activity.
                    selectedConnections().filter { it.platform.id == platform.platform.id }.forEach { it.publishType = next }
                    // Only the tapped row is redrawn.
                    binding?.rvPlatformContentTypes?.adapter?.notifyItemChanged(position)
                }
            }
        )
    }

    // SECTION PHOTOS AND VIDEO

    private fun maxPhotos(): Int =
        if (selectedConnections(POST_PHOTO).any { it.platform.id == GOOGLE_ID }) PublishViewModel.GOOGLE_MAX_PHOTO_FILES
        else PublishViewModel.MAX_PHOTO_FILES

    /**
     * The add button checks the limit before opening the picker; addPhotos checks again because
     * one pick can return many photos.
     */
    private fun setPhotos() {
        binding?.viewAddPhotos?.setOnClickListener {
            // The limit is read on each tap, since it depends on whether a Google platform is
            // selected.
            if (managePublishViewModel.publishingPhotos.size >= maxPhotos())
                showToastMessage(resources.getString(R.string.maximum_images, maxPhotos()))
            else
                photosLauncher.launch("image/*")
        }
        // Three-column grid backed directly by the view model's list, so each change to that list
        // needs an adapter notify.
        binding?.rvPhotos?.layoutManager = GridLayoutManager(requireContext(), 3)
        binding?.rvPhotos?.adapter = ImagesAdapter(managePublishViewModel.publishingPhotos, object : ImagesAdapter.OnImageSelected {
            override fun onImageSelected(position: Int) {
                val photo = managePublishViewModel.publishingPhotos[position]
                // Tapping a photo flips its removal mark. Any marked photo turns removal mode on,
                // and unmarking the last one turns it off.
                photo.selected = !photo.selected
                binding?.rvPhotos?.adapter?.notifyItemChanged(position)
                binding?.root?.let { root ->
                    if (managePublishViewModel.publishingPhotos.any { it.selected }) videoClickRemovalOn(root)
                    else videoClickRemovalOff(root)
                }
            }
        })
        // ItemTouchHelper supplies the drag and swipe gestures on the grid;
        // ImagesRearrangeCallback decides what they do and receives an empty Job holder and this
        // fragment.
        ItemTouchHelper(ImagesRearrangeCallback(Ref.ObjectRef<Job?>(), this)).attachToRecyclerView(binding?.rvPhotos)
    }

    private fun addPhotos(uris: List<Uri>) {
        // Room left under the limit; it can be negative if the limit dropped after photos were
        // added.
        val free = maxPhotos() - managePublishViewModel.publishingPhotos.size
        // Example: with a limit of 10 and 8 photos, a pick of 5 adds the first 2 and shows the
        // limit toast.
        if (uris.size > free) showToastMessage(resources.getString(R.string.maximum_images, maxPhotos()))
        // Clamped at 0 because take throws on a negative count.
        uris.take(maxOf(free, 0)).forEach { uri ->
            managePublishViewModel.publishingPhotos.add(Photo(nextFileId++, uri, selected = false, selectedForCover = false))
        }
        // The first photo becomes the cover when none is marked yet, as after the first pick.
        if (managePublishViewModel.publishingPhotos.none { it.selectedForCover })
            managePublishViewModel.publishingPhotos.firstOrNull()?.selectedForCover = true
        // The whole grid is redrawn, since items were appended and a cover flag may have changed.
        binding?.rvPhotos?.adapter?.notifyDataSetChanged()
        updateFiles()
    }

    private fun setVideo() {
        binding?.viewAddVideos?.setOnClickListener {
            // Only MAX_VIDEO_FILES videos are allowed; the picker opens only below that count.
            if (managePublishViewModel.publishingVideos.size >= PublishViewModel.MAX_VIDEO_FILES)
                showToastMessage(resources.getString(R.string.maximum_videos, PublishViewModel.MAX_VIDEO_FILES))
            else
                videoLauncher.launch("video/*")
        }
        // A tap opens the full-screen preview.
        binding?.videoLayout?.setOnClickListener { showVideoPreview() }
        // A long press turns on removal mode for the video; returning true consumes it so no click
        // follows.
        binding?.videoLayout?.setOnLongClickListener {
            binding?.root?.let { videoClickRemovalOn(it) }
            true
        }
        // A video kept from an earlier visit of this screen gets its file again.
        managePublishViewModel.publishingVideos.firstOrNull()?.let { video ->
            showVideo(video)
            // The copy runs on IO. If it fails, videoFile keeps its earlier value or stays
            // uninitialized, which startTikTokUpload checks for.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) { copyToCache(video.uri, "video") }?.let { videoFile = it }
            }
        }
    }

    private fun addVideo(uri: Uri) {
        val mimeType = requireContext().contentResolver.getType(uri)
        // TikTok's accepted MIME types apply only while a TikTok video platform is selected; a
        // video whose MIME type the resolver can't tell passes.
        if (tiktokConnection() != null && mimeType != null && mimeType !in connectionsViewModel.tiktokVideoTypes) {
            showToastMessage(resources.getString(R.string.invalid_video_type))
            return
        }
        // maxVideoDuration is compared in seconds against a duration in ms. Example: a limit of 60
        // rejects a 61000 ms video. There is no limit before creator info arrives, and an
        // unreadable duration counts as 0 and passes.
        val maxDuration = creatorInfo?.maxVideoDuration
        if (tiktokConnection() != null && maxDuration != null && videoDurationMs(uri) > maxDuration * 1000L) {
            showToastMessage(resources.getString(R.string.video_exceeds_max_duration_for_tiktok_account, maxDuration))
            return
        }
        // Validation happens first, so a rejected pick leaves the current video and cover
        // untouched.
        lifecycleScope.launch {
            // TikTok reads the video in chunks from a file of known size.
            val file = withContext(Dispatchers.IO) { copyToCache(uri, "video") }
            // The video is not accepted if it can't be copied.
            if (file == null) {
                showToastMessage(resources.getString(R.string.cant_access_file))
                return@launch
            }
            videoFile = file
            val video = Video(nextFileId++, uri)
            // Only one video is kept: a new pick replaces the old one and resets the cover to the
            // start.
            managePublishViewModel.publishingVideos.clear()
            managePublishViewModel.publishingVideos.add(video)
            coverTimestampMs = 0
            coverIndex = 0
            showVideo(video)
            updateFiles()
        }
    }

    private fun showVideo(video: Video) {
        // Both players are muted. videoView stops at the first frame and videoThumbnail at the
        // cover time, at 1 ms or later.
        binding?.videoView?.setVideoURI(video.uri)
        binding?.videoView?.setOnPreparedListener { player ->
            player.setVolume(0f, 0f)
            player.seekTo(1)
        }
        binding?.videoThumbnail?.setVideoURI(video.uri)
        binding?.videoThumbnail?.setOnPreparedListener { player ->
            player.setVolume(0f, 0f)
            player.seekTo(maxOf(coverTimestampMs, 1))
            // The cover player is scaled once prepared, when its size is known.
            scaleContentCoverVideo()
        }
    }

    private fun videoDurationMs(uri: Uri): Long {
        // Duration in ms from the metadata; any failure or missing value gives 0, and the
        // retriever is released in every case.
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(requireContext(), uri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }

    private fun copyToCache(uri: Uri, prefix: String): File? {
        // A new cache file per call, named from the prefix and the current time, so each copy gets
        // its own file.
        val file = File(requireContext().cacheDir, "${prefix}_${System.currentTimeMillis()}")
        var stream: InputStream? = null
        return try {
            // A null stream from the resolver returns null straight away; the finally block still
            // runs with the stream still null.
            stream = requireContext().contentResolver.openInputStream(uri) ?: return null
            // Copies the whole content; any exception in opening or copying returns null.
            FileOutputStream(file).use { stream.copyTo(it) }
            file
        } catch (e: Exception) {
            null
        } finally {
            closePhotoStream(stream)
        }
    }

    /**
     * Counter, cover and publish button follow the files.
     */
    private fun updateFiles() {
        // The counter counts the files of the current type only.
        val photos = managePublishViewModel.publishingPhotos
        val videos = managePublishViewModel.publishingVideos
        val count = if (postType == POST_PHOTO) photos.size else videos.size
        binding?.apply {
            filesCount.text = resources.getString(R.string.files_count, count)
            filesCount.visibility = if (count > 0) View.VISIBLE else View.GONE
            // Sorting is offered only with two or more photos.
            sortImages.visibility = if (postType == POST_PHOTO && photos.size > 1) View.VISIBLE else View.GONE
            val hasVideo = postType == POST_VIDEO && videos.isNotEmpty()
            videoLayout.visibility = if (hasVideo) View.VISIBLE else View.GONE
            videoThumbnailLayout.visibility = if (hasVideo) View.VISIBLE else View.GONE
            val cover = photos.firstOrNull { it.selectedForCover }
            // The cover card shows for a photo post with a cover, or for any video; for a video,
            // the cover is the videoThumbnail player rather than the image.
            val showCover = (postType == POST_PHOTO && cover != null) || hasVideo
            listOf(contentCoverCard, chooseContentCover, contentCoverArrow).forEach {
                it.visibility = if (showCover) View.VISIBLE else View.GONE
            }
            contentCover.visibility = if (postType == POST_PHOTO && cover != null) View.VISIBLE else View.GONE
            // Glide loads the cover photo only in photo mode.
            if (postType == POST_PHOTO && cover != null) Glide.with(contentCover).load(cover.uri).into(contentCover)
        }
        // Any change in files can change whether publishing is allowed.
        checkConfirmPublishBtn()
    }

    /**
     * Shows or hides the controls that remove the selected photos or the video.
     */
    internal fun handleRemoveVisibility(visible: Boolean) {
        binding?.apply {
            // Remove and cancel replace the publish button while removal mode is on, so the two
            // kinds of bottom action never show together.
            btnRemove.visibility = if (visible) View.VISIBLE else View.GONE
            cancelContentRemove.visibility = if (visible) View.VISIBLE else View.GONE
            // The video overlay and its check mark are shown only in video mode.
            videoRemoveView.visibility = if (visible && postType == POST_VIDEO) View.VISIBLE else View.GONE
            videoChecked.visibility = if (visible && postType == POST_VIDEO) View.VISIBLE else View.GONE
            btnConfirmPublish.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    private fun removeSelectedContent() {
        if (postType == POST_PHOTO) {
            // Removes every marked photo; when the cover was among them, the first photo left
            // becomes the cover.
            managePublishViewModel.publishingPhotos.removeAll { it.selected }
            if (managePublishViewModel.publishingPhotos.none { it.selectedForCover })
                managePublishViewModel.publishingPhotos.firstOrNull()?.selectedForCover = true
            binding?.rvPhotos?.adapter?.notifyDataSetChanged()
        } else {
            // The video goes as a whole, and both of the screen's players are stopped.
            managePublishViewModel.publishingVideos.clear()
            binding?.videoView?.stopPlayback()
            binding?.videoThumbnail?.stopPlayback()
        }
        // Removal mode ends after every removal.
        binding?.root?.let { videoClickRemovalOff(it) }
        updateFiles()
    }

    private fun cancelContentRemove() {
        // Clears every removal mark and leaves removal mode; no file is removed.
        managePublishViewModel.publishingPhotos.forEach { it.selected = false }
        binding?.rvPhotos?.adapter?.notifyDataSetChanged()
        binding?.root?.let { videoClickRemovalOff(it) }
    }

    // SECTION COVER

    private fun chooseContentCover() {
        // The cover picker depends on the media type.
        if (postType == POST_PHOTO) choosePhotoCover() else chooseVideoCover()
    }

    private fun bottomSheet(root: View): BottomSheetDialog {
        // Shared by every sheet on this screen.
        val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme_ii)
        dialog.setContentView(root)
        // The sheet's container is the content's parent, which exists only after setContentView,
        // so the order matters; every sheet opens fully expanded.
        BottomSheetBehavior.from(root.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    /**
     * Lists the photos in a three-column grid; the preview listener gets this fragment and the
     * sheet's views.
     */
    private fun choosePhotoCover() {
        val dialogBinding = DialogChoosePhotoPostPreviewBinding.inflate(layoutInflater)
        val dialog = bottomSheet(dialogBinding.root)
        dialogBinding.rvPhotos.layoutManager = GridLayoutManager(requireContext(), 3)
        dialogBinding.rvPhotos.adapter = ImagesPreviewAdapter(
            managePublishViewModel.publishingPhotos,
            PhotoPreviewImageSelectedListener(this, dialogBinding)
        )
        dialogBinding.cancel.setOnClickListener { dialog.dismiss() }
        // Cancelling only closes the sheet; confirming redraws the cover card.
        dialogBinding.btnConfirm.setOnClickListener {
            // Nothing chosen keeps the first photo as cover.
            if (managePublishViewModel.publishingPhotos.none { it.selectedForCover })
                managePublishViewModel.publishingPhotos.firstOrNull()?.selectedForCover = true
            updateFiles()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The video's frames are laid out in a strip; the picker over the strip shows the frame the
     * cover is taken from.
     */
    private fun chooseVideoCover() {
        // Nothing to pick without a video.
        val video = managePublishViewModel.publishingVideos.firstOrNull() ?: return
        val dialogBinding = DialogPickVideoThumbnailBinding.inflate(layoutInflater)
        val dialog = bottomSheet(dialogBinding.root)
        // List shown by the slider adapter and handed to loadThumbnailFrames.
        val primaryThumbnails: MutableList<Bitmap> = mutableListOf()
        // Video duration in ms, 0 until a prepared player stores its duration; handleVideoPrepared
        // writes it into such a ref.
        val duration = Ref.IntRef()
        // Slot under the picker, starting at the saved cover slot; only the confirm button writes
        // it back to coverIndex.
        var index = coverIndex

        // One grid column per slot, so the frames form a single row of PICKER_SLOTS.
        dialogBinding.rvThumbnails.layoutManager = GridLayoutManager(requireContext(), PICKER_SLOTS)
        dialogBinding.rvThumbnails.adapter = ThumbnailSliderAdapter(requireContext(), primaryThumbnails)
        // Layout and scrolling are frozen, so the strip stays put while the touch listener moves
        // the picker over it.
        dialogBinding.rvThumbnails.suppressLayout(true)
        dialogBinding.videoView.setVideoURI(video.uri)
        // The sheet's large player and the small picker player each get their own prepared
        // listener with the same values.
        dialogBinding.videoView.setOnPreparedListener(PublishFragmentVideoPreparedListener(dialogBinding, duration, this, index, PICKER_SLOTS))
        dialogBinding.pickerIi.setVideoURI(video.uri)
        dialogBinding.pickerIi.setOnPreparedListener(PublishFragmentVideoPreparedListener(dialogBinding, duration, this, index, PICKER_SLOTS))
        // Posted because the strip has no width until it is laid out. Example: a 400 px strip with
        // 8 slots puts slot 3 at 150 px.
        dialogBinding.pickerFrameIi.post {
            dialogBinding.pickerFrameIi.translationX = index * dialogBinding.rvThumbnailsLayout.width / PICKER_SLOTS.toFloat()
        }
        dialogBinding.rvThumbnails.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                // Maps the touch to a slot and clamps it, so a finger past either edge stays on
                // the first or last slot. Example: x = 390 on a 400 px strip gives 390 / 400 * 8 =
                // 7.8, slot 7.
                index = (event.x / view.width * PICKER_SLOTS).toInt().coerceIn(0, PICKER_SLOTS - 1)
                dialogBinding.pickerFrameIi.translationX = index * view.width / PICKER_SLOTS.toFloat()
                // A slot seeks to its start time. Example: a 16000 ms video at slot 3 seeks to
                // 16000 * 3 / 8 = 6000 ms.
                val position = duration.element * index / PICKER_SLOTS
                dialogBinding.pickerIi.seekTo(position)
                dialogBinding.videoView.seekTo(position)
            }
            // Consumes every touch, so the grid itself never handles one.
            true
        }

        // Frames are taken off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(requireContext(), video.uri)
                // The metadata duration is in ms; it is turned into microseconds, the unit of
                // MediaMetadataRetriever frame times, and split into PICKER_SLOTS equal steps.
                val durationUs = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) * 1000
                loadThumbnailFrames(PICKER_SLOTS, retriever, durationUs / PICKER_SLOTS, primaryThumbnails, dialogBinding)
            } catch (e: Exception) {
                retriever.release()
            }
        }

        dialogBinding.cancel.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnConfirm.setOnClickListener {
            // Confirm keeps the slot and its time, and moves the screen's cover player to that
            // frame, at 1 ms or later.
            coverIndex = index
            coverTimestampMs = duration.element * index / PICKER_SLOTS
            binding?.videoThumbnail?.seekTo(maxOf(coverTimestampMs, 1))
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * A full screen preview of the video, with sound that follows the system volume.
     */
    private fun showVideoPreview() {
        val video = managePublishViewModel.publishingVideos.firstOrNull() ?: return
        val dialogBinding = DialogVideoPreviewBinding.inflate(layoutInflater)
        val dialog = bottomSheet(dialogBinding.root)
        // Ref holders let the player, the mute state and the volume be shared and changed by the
        // lambdas and the listener objects below.
        val mediaPlayer = Ref.ObjectRef<MediaPlayer?>()
        val muted = Ref.BooleanRef()
        val systemCurrentVolume = Ref.IntRef()
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        systemCurrentVolume.element = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // The preview starts muted when the system media volume is 0.
        muted.element = systemCurrentVolume.element == 0
        dialogBinding.iconVolume.setImageResource(if (muted.element) R.drawable.ic_volume_slash else R.drawable.ic_volume)

        // Nulled once unregistered, so the receiver is unregistered at most once.
        val volumeChangeListener = Ref.ObjectRef<VolumeChangeListener?>()
        volumeChangeListener.element = VolumeChangeListener(VideoPreviewVolumeListener(systemCurrentVolume, muted, dialogBinding, mediaPlayer))
        // Registered on the fragment's context while the sheet is open.
        ContextCompat.registerReceiver(
            requireContext(),
            volumeChangeListener.element,
            IntentFilter(VolumeChangeListener.VOLUME_CHANGED_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // The sheet callback gets the same holder and this fragment, so the sheet callback and the
        // dismiss listener both work from one holder.
        dialog.behavior.addBottomSheetCallback(VideoPreviewBottomSheetCallback(volumeChangeListener, this))
        dialog.setOnDismissListener {
            // A sheet swiped away has already unregistered it in the sheet callback.
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; that case is ignored.
                volumeChangeListener.element?.let { requireContext().unregisterReceiver(it) }
            } catch (e: IllegalArgumentException) {
            }
            volumeChangeListener.element = null
        }

        dialogBinding.videoView.setVideoURI(video.uri)
        // The player is stored for the volume controls, and playback starts as soon as it is
        // ready.
        dialogBinding.videoView.setOnPreparedListener { player ->
            mediaPlayer.element = player
            if (muted.element) player.setVolume(0f, 0f)
            dialogBinding.videoThumbnail.visibility = View.GONE
            player.start()
        }
        // The play icon comes back when the video ends.
        dialogBinding.videoView.setOnCompletionListener { dialogBinding.iconPlay.visibility = View.VISIBLE }
        // A tap on the video toggles playback and the play icon.
        dialogBinding.layout.setOnClickListener {
            if (dialogBinding.videoView.isPlaying) {
                dialogBinding.videoView.pause()
                dialogBinding.iconPlay.visibility = View.VISIBLE
            } else {
                dialogBinding.videoView.start()
                dialogBinding.iconPlay.visibility = View.GONE
            }
        }
        dialogBinding.volumeView.setOnClickListener {
            muted.element = !muted.element
            // Muting changes the player's own volume, not the system's. Before the player is ready
            // the holder is null, and only the icon changes.
            mediaPlayer.element?.setVolume(if (muted.element) 0f else 1f, if (muted.element) 0f else 1f)
            dialogBinding.iconVolume.setImageResource(if (muted.element) R.drawable.ic_volume_slash else R.drawable.ic_volume)
        }
        dialogBinding.buttonClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Reports the system media volume whenever it changes.
     */
    class VolumeChangeListener(private val onVolumeChanged: (Int) -> Unit) : BroadcastReceiver() {
        /**
         * Reads the current STREAM_MUSIC volume from the AudioManager rather than from the
         * intent's extras.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == VOLUME_CHANGED_ACTION) {
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                onVolumeChanged(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
            }
        }

        companion object {
            /**
             * Broadcast action the system sends when a stream volume changes.
             */
            const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        }
    }

    // SECTION DESCRIPTION

    private fun setDescription() {
        // Restores the text kept in the view model, so it survives leaving and returning. The
        // watcher is added afterwards, so this restore is not reported to it.
        binding?.descriptionEditText?.setText(managePublishViewModel.postDescription)
        updateCharacterCount()
        binding?.descriptionEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit, including text set by the AI caption, is saved and rechecked, since
                // a text-only post needs non-blank text.
                managePublishViewModel.postDescription = s?.toString()
                updateCharacterCount()
                checkConfirmPublishBtn()
            }
        })
        // The description starts collapsed to COLLAPSED_DESCRIPTION_LINES (4) lines.
        binding?.expand?.tag = DESCRIPTION_CONTENT_COLLAPSED
        binding?.descriptionEditText?.maxLines = COLLAPSED_DESCRIPTION_LINES
        binding?.expand?.setOnClickListener {
            val expanded = binding?.expand?.tag == DESCRIPTION_CONTENT_EXPANDED
            binding?.expand?.tag = if (expanded) DESCRIPTION_CONTENT_COLLAPSED else DESCRIPTION_CONTENT_EXPANDED
            // Expanding lifts the line limit; collapsing goes back to 4 lines.
            binding?.descriptionEditText?.maxLines = if (expanded) COLLAPSED_DESCRIPTION_LINES else Int.MAX_VALUE
            // The arrow turns over while the text is expanded and back again on collapse.
            binding?.expand?.animate()?.rotation(if (expanded) 0f else -180f)?.setDuration(300)
        }
        // A tap anywhere on the description box focuses the field and opens the keyboard.
        binding?.descriptionView?.setOnClickListener { binding?.descriptionEditText?.let { showKeyboard(it) } }
    }

    private fun updateCharacterCount() {
        val length = binding?.descriptionEditText?.text?.length ?: 0
        binding?.characterCount?.text = resources.getString(R.string.character_count, length)
    }

    internal fun showKeyboard(editText: EditText) {
        // Focus comes first, since showSoftInput acts on the focused view.
        editText.requestFocus()
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    // SECTION AI CAPTION

    private var lastCaptionTopic: String = ""
    /**
     * Set by generateCaption and cleared by the first answer that follows, so each request takes
     * exactly one caption value.
     */
    private var isCaptionRequested = false

    private fun setCaptionGeneration() {
        binding?.viewGenerateWithAi?.setOnClickListener { showGeneratePostDialog() }
        binding?.viewRegenerate?.setOnClickListener { showConfigPostGeneratingDialog() }
        // The regenerate controls stay hidden until a first answer arrives.
        binding?.viewRegenerate?.visibility = View.GONE
        binding?.regenerate?.visibility = View.GONE
        binding?.regenerateSparkles?.visibility = View.GONE
        managePublishViewModel.isPostCaptionLoadingLiveData.observe(viewLifecycleOwner) { loading ->
            binding?.apply {
                // While loading, the generating indicator shows in place of the generate button.
                listOf(viewGenerating, generating, loadingDot).forEach { it.visibility = if (loading) View.VISIBLE else View.GONE }
                listOf(viewGenerateWithAi, generateWithAi, sparkles).forEach {
                    // Once a topic has been sent, the generate button stays hidden and the
                    // regenerate controls take its place.
                    it.visibility = if (loading || lastCaptionTopic.isNotEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
        managePublishViewModel.captionGeneration.observe(viewLifecycleOwner) { resource ->
            // A value left by an earlier screen is not this screen's answer.
            if (!isCaptionRequested) return@observe
            isCaptionRequested = false
            when (resource) {
                is Resource.Success -> {
                    // The answer counts only when data.success is true; otherwise the server's
                    // message, or a generic one, is shown.
                    val data = resource.data?.data
                    if (data != null && data.success) {
                        binding?.descriptionEditText?.setText(data.content)
                        // The regenerate controls show after every outcome, so a failed generation
                        // can be retried.
                        listOf(binding?.viewRegenerate, binding?.regenerate, binding?.regenerateSparkles).forEach { it?.visibility = View.VISIBLE }
                    } else {
                        showToastMessage(data?.message ?: resources.getString(R.string.generation_not_available))
                        listOf(binding?.viewRegenerate, binding?.regenerate, binding?.regenerateSparkles).forEach { it?.visibility = View.VISIBLE }
                    }
                }
                is Resource.Error -> {
                    // The server's error text when it can be read, otherwise the generic message.
                    showToastMessage(
                        ViewHelper.fetchServerError(resource, resources.getString(R.string.generation_not_available))
                    )
                    listOf(binding?.viewRegenerate, binding?.regenerate, binding?.regenerateSparkles).forEach { it?.visibility = View.VISIBLE }
                }
            }
        }
    }

    private fun showGeneratePostDialog() {
        val dialogBinding = DialogGeneratePostBinding.inflate(layoutInflater)
        val dialog = bottomSheet(dialogBinding.root)
        // The topic field starts with the last topic, so an edit starts from it.
        dialogBinding.postEditText.setText(lastCaptionTopic)
        dialogBinding.cancel.setOnClickListener { dialog.dismiss() }
        dialogBinding.viewGenerateWithAi.setOnClickListener {
            // Surrounding whitespace is trimmed; an empty topic is ignored and the sheet stays
            // open.
            val topic = dialogBinding.postEditText.text?.toString()?.trim().orEmpty()
            if (topic.isEmpty()) return@setOnClickListener
            generateCaption(topic)
            dialog.dismiss()
        }
        dialog.show()
        // The keyboard is raised from a coroutine by showKeyboardAfterDelay.
        lifecycleScope.launch { showKeyboardAfterDelay(dialogBinding) }
    }

    private fun showConfigPostGeneratingDialog() {
        val dialogBinding = DialogConfigPostGeneratingBinding.inflate(layoutInflater)
        val dialog = bottomSheet(dialogBinding.root)
        dialogBinding.cancel.setOnClickListener { dialog.dismiss() }
        // Edit closes this sheet and reopens the topic sheet filled with the last topic.
        dialogBinding.viewEdit.setOnClickListener {
            dialog.dismiss()
            showGeneratePostDialog()
        }
        dialogBinding.viewReset.setOnClickListener {
            dialog.dismiss()
            // Regenerate sends the last topic again; it can only be reached after a first request,
            // so that topic is not empty.
            generateCaption(lastCaptionTopic)
        }
        dialog.show()
    }

    private fun generateCaption(topic: String) {
        lastCaptionTopic = topic
        isCaptionRequested = true
        // The caption is written for the first selected activity, or the stored activity id when
        // none is selected; more than one activity asks for a multi-activity caption.
        val activities = selectedActivities()
        managePublishViewModel.getPostCaption(
            appAccessToken,
            PostCaptionModelRequest(
                message = topic,
                activityType = activityType,
                activityId = activities.firstOrNull()?.activity?.id ?: activityId,
                multipleActivity = if (activities.size > 1) MULTIPLE_ACTIVITY_CAPTION else SINGLE_ACTIVITY_CAPTION
            )
        )
    }

    // SECTION TIKTOK

    private fun setTikTokOptions() {
        // Builds the TikTok panel once; updatePostType decides whether it is shown.
        val options = binding?.platformPublishOptions ?: return
        options.platform.text = resources.getString(R.string.tiktok_options)
        options.platformIcon.setImageResource(R.drawable.ic_tiktok)
        // The arrow folds the panel open and shut and turns with it.
        options.arrow.setOnClickListener {
            val open = options.nestedLayout.visibility != View.VISIBLE
            options.nestedLayout.visibility = if (open) View.VISIBLE else View.GONE
            options.arrow.animate().rotation(if (open) -180f else 0f).setDuration(300)
        }
        // Tapping the visibility row opens the privacy levels.
        options.visibilityView.setOnClickListener { showTikTokPrivacySettings() }
        options.contentVisibility.text = resources.getString(R.string.who_can_see_this_content)

        // Both promotional options start unselected. YOUR_BRAND's disabled explanation is
        // DisabledPromotionalOptionRational; BRANDED_CONTENT's is the conflict dialog about
        // private posts.
        tiktokPromotionalOptions = listOf(
            PublishPlatformPromotionalOption(
                tag = PublishPlatformPromotionalOption.PromotionalOption.YOUR_BRAND,
                option = resources.getString(R.string.your_brand),
                description = resources.getString(R.string.you_promoting_yourself_or_business),
                isInteractive = true,
                isEnabled = false,
                showDisabledRational = DisabledPromotionalOptionRational
            ),
            PublishPlatformPromotionalOption(
                tag = PublishPlatformPromotionalOption.PromotionalOption.BRANDED_CONTENT,
                option = resources.getString(R.string.branded_content),
                description = resources.getString(R.string.you_promoting_another_brand),
                isInteractive = true,
                isEnabled = false,
                showDisabledRational = { showPromotionalContentConflictDialog() }
            )
        )
        options.rvPromotional.layoutManager = LinearLayoutManager(requireContext())
        // The click listener and the data observer both get the same option list and this
        // fragment.
        options.rvPromotional.adapter = PublishPlatformPromotionalOptionsAdapter(
            tiktokPromotionalOptions,
            TikTokPromotionalOptionClickListener(tiktokPromotionalOptions, this)
        ).apply {
            registerAdapterDataObserver(PromotionalOptionsDataObserver(tiktokPromotionalOptions, this@PublishFragment))
        }
        // Promotion starts switched off.
        setPromotionalContent(false)
        options.promotionalContentSwitch.setOnCheckedChangeListener { _, isChecked -> setPromotionalContent(isChecked) }
        // The agreement text starts in its music-only form.
        setTikTokMusicAgreement()
        // Registered here, before updatePostType can request creator info.
        observeTikTokCreator()
    }

    private fun setPromotionalContent(enabled: Boolean) {
        val options = binding?.platformPublishOptions ?: return
        options.promotionalView.visibility = if (enabled) View.VISIBLE else View.GONE
        options.rvPromotional.visibility = if (enabled) View.VISIBLE else View.GONE
        // Turning promotion off clears both choices and redraws every row, so no earlier choice
        // reaches TikTok or the publish check.
        if (!enabled) {
            tiktokPromotionalOptions.forEach { it.isEnabled = false }
            isBrandedContentSelected = false
            isUserBrandSelected = false
            options.rvPromotional.adapter?.notifyItemRangeChanged(0, tiktokPromotionalOptions.size)
        }
        checkConfirmPublishBtn()
    }

    /**
     * Comments, duets and stitches follow what the creator's account allows.
     */
    private fun setTikTokPublishOptions(info: CreatorInfoModelResponse.Data) {
        // Comments, duets and stitches are enabled unless the account disables them.
        // startTikTokUpload sends each disable flag as true unless the option is enabled.
        tiktokOptions = listOf(
            PublishPlatformOption(PublishPlatformOption.PublishOptions.Comment, resources.getString(R.string.allow_comments),
                !info.commentDisabled, false, DisabledPlatformOptionRational),
            PublishPlatformOption(PublishPlatformOption.PublishOptions.Duet, resources.getString(R.string.allow_duet),
                !info.duetDisabled, false, DisabledPlatformOptionRational),
            PublishPlatformOption(PublishPlatformOption.PublishOptions.Stitch, resources.getString(R.string.allow_stitch),
                !info.stitchDisabled, false, DisabledPlatformOptionRational),
        )
        binding?.platformPublishOptions?.rvOptions?.layoutManager = LinearLayoutManager(requireContext())
        binding?.platformPublishOptions?.rvOptions?.adapter =
            PublishPlatformOptionsAdapter(tiktokOptions, TikTokPublishOptionClickListener(tiktokOptions, this))
    }

    private fun queryTikTokCreator() {
        // Without a TikTok token, nothing is requested and creatorInfo stays null.
        val token = tiktokAccessToken() ?: return
        tiktokConnectionViewModel.queryCreatorInfo(token)
    }

    private fun observeTikTokCreator() {
        tiktokConnectionViewModel.creatorInfo.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> resource.data?.data?.let { info ->
                    creatorInfo = info
                    // Once creator info arrives, the panel title shows the account's username and
                    // the options follow its limits.
                    binding?.platformPublishOptions?.platform?.text = resources.getString(R.string.tiktok_username, info.username)
                    setTikTokPublishOptions(info)
                }
                is Resource.Error -> showToastMessage(
                    ViewHelper.fetchServerError(resource, resources.getString(R.string.unknown_tiktok_error))
                )
            }
        }
    }

    /**
     * Takes the access token only when the TikTok platform is a Connection with credentials, and
     * returns it as a Bearer header value.
     */
    private fun tiktokAccessToken(): String? =
        (tiktokConnection()?.platform as? Connection)?.connectionCredentials?.accessToken?.let { "Bearer $it" }

    /**
     * The privacy levels the creator's account offers; private posts can't carry branded
     * content.
     */
    private fun showTikTokPrivacySettings() {
        // All four levels are offered before creator info is known.
        val levels = creatorInfo?.privacyOptions ?: listOf(PUBLIC_TO_EVERYONE, MUTUAL_FOLLOW_FRIENDS, FOLLOWER_OF_CREATOR, SELF_ONLY)
        val dialogBinding = DialogTiktokPrivacySettingsBinding.inflate(layoutInflater)
        val dialog = bottomSheet(dialogBinding.root)
        // Holder shared with the click listener, which works on this list.
        val privacyOptions = Ref.ObjectRef<MutableList<PublishPlatformPrivacyOption>>()
        // Levels that privacyOption does not know are dropped.
        privacyOptions.element = levels.mapNotNull { level -> privacyOption(level) }.toMutableList()
        val adapter = PublishPlatformPrivacyOptionsAdapter(
            privacyOptions.element,
            TikTokPrivacyOptionClickListener(privacyOptions, dialogBinding, this)
        )
        // Preselects the level chosen earlier, or nothing when none is enabled.
        adapter.selectedOptionIndex = privacyOptions.element.indexOfFirst { it.isEnabled }.takeIf { it >= 0 }
        dialogBinding.rvOptions.layoutManager = LinearLayoutManager(requireContext())
        dialogBinding.rvOptions.adapter = adapter
        dialogBinding.cancel.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnConfirm.setOnClickListener {
            // Confirm takes the first enabled option. With none, the level goes back to null and
            // the row shows its placeholder again.
            val selected = privacyOptions.element.firstOrNull { it.isEnabled }
            tiktokPrivacyLevel = selected?.privacyOption
            binding?.platformPublishOptions?.contentVisibility?.text =
                selected?.title ?: resources.getString(R.string.who_can_see_this_content)
            // Branded content can't be posted privately.
            tiktokPromotionalOptions.firstOrNull { it.tag == PublishPlatformPromotionalOption.PromotionalOption.BRANDED_CONTENT }?.isInteractive =
                tiktokPrivacyLevel != SELF_ONLY
            // The promotional rows are redrawn to reflect that.
            binding?.platformPublishOptions?.rvPromotional?.adapter?.notifyItemRangeChanged(0, tiktokPromotionalOptions.size)
            checkConfirmPublishBtn()
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun privacyOption(level: String): PublishPlatformPrivacyOption? {
        // Maps a level to its icon, title, description and disabled explanation. The four values
        // share one list of Any, hence the casts below; an unknown level returns null.
        val (icon, title, description, rational) = when (level) {
            PUBLIC_TO_EVERYONE -> listOf(R.drawable.ic_globe_18w_18h, R.string.everyone, R.string.for_you, PublicToEveryoneDisabledRational)
            MUTUAL_FOLLOW_FRIENDS -> listOf(R.drawable.ic_user_friends_18w_15h, R.string.friends, R.string.followers_you_follow, MutualFollowFriendsDisabledRational)
            FOLLOWER_OF_CREATOR -> listOf(R.drawable.ic_users, R.string.followers, R.string.only_who_follow_account, FollowerOfCreatorDisabledRational)
            SELF_ONLY -> listOf(R.drawable.ic_user_lock_18_14, R.string.only_you, R.string.only_you_will_see_post, SelfOnlyDisabledRational)
            else -> return null
        }
        @Suppress("UNCHECKED_CAST")
        return PublishPlatformPrivacyOption(
            privacyOption = level,
            icon = icon as Int,
            title = resources.getString(title as Int),
            description = resources.getString(description as Int),
            isInteractive = !(level == SELF_ONLY && isBrandedContentSelected),
            isEnabled = level == tiktokPrivacyLevel,
            showDisabledRational = rational as () -> Unit
        )
    }

    internal fun showPromotionalContentConflictDialog() {
        val dialogBinding = DialogNotifyBinding.inflate(layoutInflater)
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)
        // Plain dialog at 90% of the screen width, with a transparent window so the layout's own
        // shape shows.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding.icon.setImageResource(R.drawable.ic_triangle_exclamation)
        dialogBinding.title.text = resources.getString(R.string.promotional_content_cannot_be_private)
        dialogBinding.info.text = resources.getString(R.string.promotional_content_must_be_visible_for_everyone_or_friends)
        dialogBinding.confirm.text = resources.getString(R.string.close)
        dialogBinding.confirm.setOnClickListener { dialog.dismiss() }
        // Only a close button is offered.
        dialogBinding.cancel.visibility = View.GONE
        dialog.show()
    }

    internal fun setTikTokBrandedAgreement() {
        // The agreement texts are joined with spaces; this version adds the branded content
        // policy.
        binding?.platformPublishOptions?.agreement?.text = listOf(
            R.string.by_posting_you_accept, R.string.branded_content_policy, R.string.of_tiktok_and, R.string.music_confirmation
        ).joinToString(" ") { resources.getString(it) }
    }

    internal fun setTikTokMusicAgreement() {
        // Same agreement text without the branded content policy.
        binding?.platformPublishOptions?.agreement?.text = listOf(
            R.string.by_posting_you_accept, R.string.music_confirmation, R.string.of_tiktok
        ).joinToString(" ") { resources.getString(it) }
    }

    // SECTION CONFIRM

    /**
     * Why the post can't be published yet, or null when it can.
     */
    private fun publishRequirement(): String? {
        // Only files of the current type count.
        val hasMedia = if (postType == POST_PHOTO) managePublishViewModel.publishingPhotos.isNotEmpty()
        else managePublishViewModel.publishingVideos.isNotEmpty()
        // Whether the selected platforms allow a text-only post, as the view model decides from
        // captionConnectionsIds.
        val captionOnly = managePublishViewModel.isOnlyCaptionAllowed(connectionsViewModel.captionConnectionsIds)
        // The checks run in order and return the first reason found.
        if (selectedConnections().isEmpty()) return resources.getString(R.string.select_social_network)
        // Without media, a post needs platforms that allow text only and non-blank text. Example:
        // photo mode with no photos, text-only platforms and the text "Hi" passes this check.
        if (!hasMedia && !(captionOnly && !managePublishViewModel.postDescription.isNullOrBlank()))
            // The message mentions writing text only when text-only posts are allowed.
            return resources.getString(if (captionOnly) R.string.to_publish_select_media_or_write_text else R.string.to_publish_select_media)
        if (isTikTokVideoSelected()) {
            // A TikTok video needs a privacy level first.
            if (tiktokPrivacyLevel == null) return resources.getString(R.string.to_publish_select_tiktok_privacy_level)
            // With the promotional switch on, one of the two promotional options must be chosen.
            if (binding?.platformPublishOptions?.promotionalContentSwitch?.isChecked == true &&
                !isBrandedContentSelected && !isUserBrandSelected
            ) return resources.getString(R.string.to_publish_select_tiktok_promotion_option)
        }
        return null
    }

    internal fun checkConfirmPublishBtn() {
        // Called after every change that can affect publishRequirement; the button only changes
        // its tag and opacity, so taps still reach onConfirmPublishClicked.
        val enabled = publishRequirement() == null
        binding?.btnConfirmPublish?.tag = if (enabled) CONFIRM_PUBLISH_ENABLED else CONFIRM_PUBLISH_DISABLED
        binding?.btnConfirmPublish?.alpha = if (enabled) 1f else 0.5f
    }

    private fun onConfirmPublishClicked() {
        if (binding?.btnConfirmPublish?.tag != CONFIRM_PUBLISH_ENABLED) {
            // A tap on the dimmed button explains what is missing instead of publishing.
            publishRequirement()?.let { showToastMessage(it) }
            return
        }
        val description = managePublishViewModel.postDescription.orEmpty()
        val connections = selectedConnections()
        // The confirm sheet follows the content: the video, the photos, or the text alone.
        when {
            postType == POST_VIDEO && managePublishViewModel.publishingVideos.isNotEmpty() -> {
                val dialogBinding = DialogConfirmVideosPublishBinding.inflate(layoutInflater)
                val dialog = bottomSheet(dialogBinding.root)
                dialogBinding.videoView.setVideoURI(managePublishViewModel.publishingVideos.first().uri)
                dialogBinding.videoView.setOnPreparedListener { player ->
                    player.setVolume(0f, 0f)
                    // The sheet's player stops on the chosen cover frame, muted.
                    player.seekTo(maxOf(coverTimestampMs, 1))
                    // The player is fitted once prepared, when the video's size is known.
                    fitVideoViewToDialog(this, dialogBinding)
                }
                // The three sheets differ only in their bindings, the tap listener of the platform
                // list and the collapse animation.
                setConfirmDialog(
                    dialog, description, dialogBinding.description, dialogBinding.moreText, dialogBinding.moreTextView,
                    dialogBinding.rvPublishedPlatforms, dialogBinding.btnConfirm, dialogBinding.cancel,
                    platformsAdapter(connections, NoOpConnectionClickListener())
                ) { collapseDescriptionForVideos(dialogBinding) }
            }
            postType == POST_PHOTO && managePublishViewModel.publishingPhotos.isNotEmpty() -> {
                val dialogBinding = DialogConfirmPhotosPublishBinding.inflate(layoutInflater)
                val dialog = bottomSheet(dialogBinding.root)
                setConfirmDialog(
                    dialog, description, dialogBinding.description, dialogBinding.moreText, dialogBinding.moreTextView,
                    dialogBinding.rvPublishedPlatforms, dialogBinding.btnConfirm, dialogBinding.cancel,
                    platformsAdapter(connections, PhotosPublishConnectionListener())
                ) { collapseDescriptionForPhotos(dialogBinding) }
            }
            else -> {
                val dialogBinding = DialogConfirmPostPublishBinding.inflate(layoutInflater)
                val dialog = bottomSheet(dialogBinding.root)
                setConfirmDialog(
                    dialog, description, dialogBinding.description, dialogBinding.moreText, dialogBinding.moreTextView,
                    dialogBinding.rvPublishedPlatforms, dialogBinding.btnConfirm, dialogBinding.cancel,
                    platformsAdapter(connections, PostPublishConnectionListener())
                ) { collapseDescriptionForPost(dialogBinding) }
            }
        }
    }

    /**
     * The three confirm dialogs share their views: the description (collapsed to 7 lines, with a
     * toggle), the destination platforms and the buttons.
     */
    private fun setConfirmDialog(
        dialog: BottomSheetDialog,
        text: String,
        description: TextView,
        moreText: TextView,
        moreTextView: View,
        rvPublishedPlatforms: RecyclerView,
        btnConfirm: Button,
        cancel: View,
        platformsAdapter: PlatformsPickAdapter,
        collapse: suspend () -> Unit
    ) {
        // The description is hidden when blank.
        description.text = text
        description.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
        description.ellipsize = TextUtils.TruncateAt.END
        // Seven lines with an ellipsis at the end is the collapsed state that the toggle checks.
        description.maxLines = 7
        moreText.text = resources.getString(R.string.expand)
        // Measured after layout, when the text's lines are known: the text can be expanded when it
        // needs more than 7 lines or its last visible line is cut short.
        description.post {
            val expandable = (description.layout?.lineCount ?: 0) > 7 ||
                    (description.layout?.getEllipsisCount(maxOf((description.layout?.lineCount ?: 1) - 1, 0)) ?: 0) > 0
            moreTextView.visibility = if (expandable) View.VISIBLE else View.GONE
            moreText.visibility = moreTextView.visibility
        }
        moreTextView.setOnClickListener {
            // maxLines of 7 means collapsed. Expanding drops the ellipsis and the line limit;
            // collapsing back is left to the sheet's suspend lambda, run in a coroutine.
            if (description.maxLines == 7) {
                description.ellipsize = null
                description.maxLines = Int.MAX_VALUE
                moreText.text = resources.getString(R.string.close)
            } else {
                lifecycleScope.launch { collapse() }
            }
        }
        rvPublishedPlatforms.layoutManager = LinearLayoutManager(requireContext())
        rvPublishedPlatforms.adapter = platformsAdapter
        cancel.setOnClickListener { dialog.dismiss() }
        btnConfirm.setOnClickListener {
            // The sheet closes before publishing starts.
            dialog.dismiss()
            startPublishing()
        }
        dialog.show()
    }

    // SECTION PUBLISHING

    private fun showLoadingDialog() {
        // A new dialog for each publish; it can't be cancelled by the user and stays until
        // navToPublishResult or onDestroyView dismisses it.
        loadingDialogBinding = DialogLoadingIiBinding.inflate(layoutInflater)
        loadingDialog = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(loadingDialogBinding.root)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            show()
        }
        // Progress starts from 0.
        showUploadProgress(0)
    }

    private fun startPublishing() {
        isPublishing = true
        // Counters and photo outputs from an earlier attempt are reset.
        uploadedBytes = 0L
        totalUploadingBytes = 0L
        croppedPhotosUris = null
        compressedPhotosUris = null
        // Errors from an earlier attempt are cleared, since PublishResultFragment receives these
        // same objects.
        selectedConnections().forEach { it.publishError = null }
        showLoadingDialog()
        lifecycleScope.launch {
            // When the only platform is TikTok with a video, the backend is skipped and the TikTok
            // upload starts directly.
            if (backendConnections().isEmpty()) {
                startTikTokUpload()
                return@launch
            }
            if (postType == POST_PHOTO && managePublishViewModel.publishingPhotos.isNotEmpty()) {
                // The cover goes first, since the platforms show the first photo.
                val photos = managePublishViewModel.publishingPhotos.sortedByDescending { it.selectedForCover }
                // Crops are made only when Instagram is among the backend platforms.
                // sortedByDescending on the cover flag keeps the other photos in order: [A,
                // B(cover), C] becomes [B, A, C].
                val cropPhotos = backendConnections().any { it.platform.id == INSTAGRAM_ID }
                runPhotoUpload(cropPhotos, this@PublishFragment, photos, true)
            } else if (postType == POST_VIDEO && managePublishViewModel.publishingVideos.isNotEmpty()) {
                val video = managePublishViewModel.publishingVideos.first()
                // A backend video upload measures progress against the video's size.
                totalUploadingBytes = Utils.getSizeFromUri(requireContext(), video.uri)
                uploadingWithMinIO(null, null, video.uri)
            } else {
                // A text-only post sends no files.
                uploadingWithMinIO(null, null, null)
            }
        }
    }

    /**
     * Center crops each photo into the ratios Instagram accepts (4:5 to 1.91:1); photos that
     * can't be read are left out.
     */
    internal suspend fun cropPhotos(photos: List<Photo>) {
        val uris = mutableListOf<Uri>()
        for (photo in photos) {
            // Photos that can't be decoded are skipped.
            val bitmap = decodePhoto(photo.uri) ?: continue
            val ratio = bitmap.width.toFloat() / bitmap.height
            val cropped = when {
                // Too tall: the full width is kept and the height is cut to width / 0.8, centred.
                // Example: 1000x2000 (ratio 0.5) becomes 1000x1250, starting at y = 375.
                ratio < MIN_CROP_RATIO -> {
                    val height = (bitmap.width / MIN_CROP_RATIO).toInt()
                    Bitmap.createBitmap(bitmap, 0, (bitmap.height - height) / 2, bitmap.width, height)
                }
                // Too wide: the full height is kept and the width is cut to height * 1.91,
                // centred. Example: 3000x1000 (ratio 3.0) becomes 1910x1000, starting at x = 545.
                ratio > MAX_CROP_RATIO -> {
                    val width = (bitmap.height * MAX_CROP_RATIO).toInt()
                    Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, 0, width, bitmap.height)
                }
                else -> bitmap
            }
            // A photo that fails to save is left out, so the list can be shorter than the input.
            savePhoto(cropped, "cropped")?.let { uris.add(it) }
        }
        // The whole list is replaced when the loop ends.
        croppedPhotosUris = uris
    }

    /**
     * Re-encodes each photo as a JPEG no larger than 2048 px on its longer side.
     */
    internal suspend fun compressPhotos(photos: List<Photo>) {
        val uris = mutableListOf<Uri>()
        for (photo in photos) {
            val bitmap = decodePhoto(photo.uri) ?: continue
            // The photo is re-encoded at its sampled size without cropping.
            savePhoto(bitmap, "compressed")?.let { uris.add(it) }
        }
        // Replaced as a whole, like croppedPhotosUris.
        compressedPhotosUris = uris
    }

    private suspend fun decodePhoto(uri: Uri): Bitmap? {
        val resolver = requireContext().contentResolver
        // Two passes on IO: the first reads only the size, and a second stream is opened for the
        // real decode because the first has already been read.
        val bitmap = withContext(Dispatchers.IO) {
            var stream: InputStream? = null
            try {
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                stream = resolver.openInputStream(uri)
                BitmapFactory.decodeStream(stream, null, bounds)
                closeStream(stream)
                var sampleSize = 1
                // inSampleSize doubles as long as halving once more still leaves the longer side
                // at 2048 px or more. Example: for 8192 px, 4096 gives 2, 2048 gives 4, and 1024
                // stops, so the photo decodes at 2048 px.
                while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_PHOTO_SIDE) sampleSize *= 2
                stream = resolver.openInputStream(uri)
                BitmapFactory.decodeStream(stream, null, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            } catch (e: Exception) {
                null
            } finally {
                closeStream(stream)
            }
        }
        // A photo that can't be decoded shows an error here, and the caller skips it.
        if (bitmap == null) showEncodingError7001()
        return bitmap
    }

    private suspend fun savePhoto(bitmap: Bitmap, prefix: String): Uri? {
        // nextFileId in the name keeps two saves in the same millisecond from sharing a file.
        val file = File(requireContext().cacheDir, "${prefix}_${System.currentTimeMillis()}_${nextFileId++}.jpg")
        val saved = withContext(Dispatchers.IO) {
            try {
                // compress returns false when encoding fails; an exception counts as false too.
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
            } catch (e: Exception) {
                false
            }
        }
        // A failed save shows an error and gives no URI.
        if (!saved) {
            showEncodingError7019()
            return null
        }
        return Uri.fromFile(file)
    }

    /**
     * Publishes the post through the backend: the message, the activities with their platforms
     * and post types, and the files (photos, the Instagram crops, or the video), whose upload
     * moves the progress.
     */
    internal suspend fun uploadingWithMinIO(photosUris: List<Uri>?, croppedUris: List<Uri>?, videoUri: Uri?) {
        val parts = ArrayList<MultipartBody.Part>()
        // Adds form fields per activity: activities[<id>][platforms][] for each backend platform,
        // and activities[<id>][types][<platform id>] for its post type when one is set. Example:
        // activity 12 with Instagram as a story gives
        // activities[12][platforms][]=connessione_instagram and
        // activities[12][types][connessione_instagram]=story.
        selectedActivities().forEach { activity ->
            backendConnections().filter { connection -> activityOf(connection) == activity }.forEach { connection ->
                parts.add(MultipartBody.Part.createFormData("activities[${activity.activity.id}][platforms][]", connection.platform.id))
                connection.publishType?.let {
                    parts.add(MultipartBody.Part.createFormData("activities[${activity.activity.id}][types][${connection.platform.id}]", it))
                }
            }
        }
        // Only the first file part restarts the byte count when the body is written.
        var first = true
        photosUris?.forEachIndexed { index, uri ->
            parts.add(filePart("photos[]", "photo_$index.jpg", uri, "image/jpeg".toMediaTypeOrNull(), first) { PhotoUploadProgressStream(it, this) })
            first = false
        }
        croppedUris?.forEachIndexed { index, uri ->
            parts.add(filePart("instagram_photos[]", "instagram_photo_$index.jpg", uri, "image/jpeg".toMediaTypeOrNull(), first) { ProgressInputStream(it, this) })
            first = false
        }
        videoUri?.let { uri ->
            val mediaType = (requireContext().contentResolver.getType(uri) ?: "video/mp4").toMediaTypeOrNull()
            parts.add(filePart("videos[]", "video.mp4", uri, mediaType, first) { VideoUploadProgressStream(it, this) })
        }
        // A blank description sends no message part.
        val message = managePublishViewModel.postDescription?.takeIf { it.isNotBlank() }
            ?.toRequestBody("text/plain".toMediaTypeOrNull())
        managePublishViewModel.publishToSocial(appAccessToken, message, parts)
    }

    /**
     * A file part read through a counting stream. The body may be written more than once (the
     * interceptor copies it), so the first part starts the count again each time.
     */
    private fun filePart(
        name: String,
        fileName: String,
        uri: Uri,
        mediaType: MediaType?,
        restartsCount: Boolean,
        counting: (BufferedInputStream) -> InputStream
    ): MultipartBody.Part {
        val resolver = requireContext().contentResolver
        // A size of 0 or less is reported as -1, OkHttp's value for an unknown length.
        val length = Utils.getSizeFromUri(requireContext(), uri)
        val body = object : RequestBody() {
            override fun contentType(): MediaType? = mediaType
            override fun contentLength(): Long = if (length > 0) length else -1L
            // Each write opens a new stream from the URI, so the same body can be written again.
            override fun writeTo(sink: BufferedSink) {
                if (restartsCount) uploadedBytes = 0L
                // A null stream from the resolver writes nothing for this part.
                resolver.openInputStream(uri)?.use { input ->
                    counting(BufferedInputStream(input)).source().use { sink.writeAll(it) }
                }
            }
        }
        return MultipartBody.Part.createFormData(name, fileName, body)
    }

    /**
     * Matches the object itself (===), so a platform chosen in several activities belongs to the
     * activity whose list holds this exact instance; null when no list holds it.
     */
    private fun activityOf(connection: PlatformPublish): ActivitySocialPublish? =
        selectedActivities().firstOrNull { activity -> activity.publishPlatforms.any { it === connection } }

    private fun observePublishing() {
        // Results that arrive outside a publishing run are ignored (see isPublishing).
        managePublishViewModel.publishToPlatforms.observe(viewLifecycleOwner) { resource ->
            if (!isPublishing) return@observe
            when (resource) {
                is Resource.Success -> resource.data?.let { applyPublishResponse(it) }
                is Resource.Error -> {
                    val message = ViewHelper.fetchServerError(resource, resources.getString(R.string.publish_failed))
                    // A failed request gives every backend platform the same error message.
                    backendConnections().forEach { it.publishError = PublishError(message) }
                }
            }
            // The TikTok step follows whatever the backend answered; with no TikTok video it goes
            // straight to the results.
            startTikTokUpload()
        }
        tiktokConnectionViewModel.postInitialization.observe(viewLifecycleOwner) { resource ->
            if (!isPublishing) return@observe
            val video = managePublishViewModel.publishingVideos.firstOrNull()
            // The chunk upload needs TikTok's upload address and a video still on the list;
            // otherwise TikTok gets the error and the results open.
            if (resource is Resource.Success && resource.data != null && video != null) {
                // Kept for the chunk upload.
                tiktokUploadUrl = resource.data.data.uploadUrl
                lifecycleScope.launch { uploadTikTokVideoChunks(video) }
            } else {
                tiktokConnection()?.publishError = PublishError(
                    ViewHelper.fetchServerError(resource, resources.getString(R.string.video_upload_error))
                )
                navToPublishResult()
            }
        }
    }

    /**
     * Each platform the backend reports as failed gets its error; the others count as published.
     */
    private fun applyPublishResponse(response: PublishModelResponse) {
        // Platforms missing from the response, or reported with status success, keep a null error
        // and count as published.
        backendConnections().forEach { connection ->
            val activityName = activityOf(connection)?.activity?.name
            // Response names lack the connessione_ prefix and are compared ignoring case. Example:
            // connessione_facebook matches the name "Facebook". When the activity name is known,
            // the result must also belong to that activity.
            val result = response.platforms.firstOrNull {
                it.name.equals(connection.platform.id.removePrefix("connessione_"), ignoreCase = true) &&
                        (activityName == null || it.activity == activityName)
            }
            if (result != null && !result.status.equals("success", ignoreCase = true))
                connection.publishError = PublishError(result.message)
        }
    }

    /**
     * A TikTok video is announced to TikTok with its size and settings; the upload follows once
     * TikTok returns the upload address.
     */
    private fun startTikTokUpload() {
        val token = tiktokAccessToken()
        // Without a TikTok video, token or cached file, the results open with only the backend
        // outcome.
        if (!isTikTokVideoSelected() || token == null || !::videoFile.isInitialized) {
            navToPublishResult()
            return
        }
        val videoSize = videoFile.length()
        // Example with 10 MB chunks: a 4 MB file is one 4 MB chunk; a 25 MB file gives a
        // chunk_size of 10 MB and 25 / 10 = 2 chunks, the last carrying 15 MB.
        val (chunkSize, chunkCount) = tiktokChunks(videoSize)
        // The description is sent as the title. Each disable flag is true unless its option exists
        // and is enabled, so all three are disabled when creator info never arrived.
        val postInfo = JSONObject()
            .put("title", managePublishViewModel.postDescription.orEmpty())
            .put("privacy_level", tiktokPrivacyLevel)
            .put("disable_comment", tiktokOptions.none { it.optionTag == PublishPlatformOption.PublishOptions.Comment && it.isEnabled })
            .put("disable_duet", tiktokOptions.none { it.optionTag == PublishPlatformOption.PublishOptions.Duet && it.isEnabled })
            .put("disable_stitch", tiktokOptions.none { it.optionTag == PublishPlatformOption.PublishOptions.Stitch && it.isEnabled })
            .put("video_cover_timestamp_ms", coverTimestampMs)
            .put("brand_content_toggle", isBrandedContentSelected)
            .put("brand_organic_toggle", isUserBrandSelected)
        // The file's size and chunk layout are announced here, and chunkTikTokVideo must send
        // exactly these chunks.
        val sourceInfo = JSONObject()
            .put("source", "FILE_UPLOAD")
            .put("video_size", videoSize)
            .put("chunk_size", chunkSize)
            .put("total_chunk_count", chunkCount)
        val body = JSONObject().put("post_info", postInfo).put("source_info", sourceInfo).toString()
            .toRequestBody("application/json; charset=UTF-8".toMediaTypeOrNull())
        // Progress now counts the TikTok file from zero.
        uploadedBytes = 0L
        totalUploadingBytes = videoSize
        showUploadProgress(0)
        // The answer arrives through postInitialization, handled in observePublishing.
        tiktokConnectionViewModel.initializePost(token, body)
    }

    /**
     * TikTok takes chunks of 5 to 64 MB; a smaller video goes as one chunk, and the last chunk
     * takes the remainder.
     */
    private fun tiktokChunks(videoSize: Long): Pair<Long, Long> =
        if (videoSize <= TIKTOK_CHUNK_SIZE) videoSize to 1L
        else TIKTOK_CHUNK_SIZE to videoSize / TIKTOK_CHUNK_SIZE

    /**
     * Sends the video to TikTok's upload address one chunk at a time, each with its byte range.
     */
    internal suspend fun chunkTikTokVideo(url: String, videoSize: Long, videoInfo: Video) {
        // Splits TikTok's address into the base URL and its upload_id and upload_token query
        // values; if the address can't be parsed, all three are null.
        val uploadUrl = url.toHttpUrlOrNull()
        val uploadId = uploadUrl?.queryParameter("upload_id")
        val uploadToken = uploadUrl?.queryParameter("upload_token")
        val baseUrl = uploadUrl?.newBuilder()?.query(null)?.build()?.toString()
        // Each chunk's content type follows the video, video/mp4 by default.
        val contentType = requireContext().contentResolver.getType(videoInfo.uri) ?: "video/mp4"
        // Computes the same layout that startTikTokUpload announced.
        val (chunkSize, chunkCount) = tiktokChunks(videoSize)
        var error: String? = null
        withContext(Dispatchers.IO) {
            // Chunks are read one after another from the cached copy.
            DataInputStream(FileInputStream(videoFile)).use { input ->
                for (chunk in 0 until chunkCount) {
                    val start = chunk * chunkSize
                    // The last chunk runs to the end of the file. Example: 26214400 bytes in 10 MB
                    // chunks gives chunk 0 as bytes 0-10485759 and chunk 1 as 10485760-26214399.
                    val end = if (chunk == chunkCount - 1) videoSize - 1 else start + chunkSize - 1
                    val bytes = ByteArray((end - start + 1).toInt())
                    // readFully throws if the file is shorter than announced.
                    input.readFully(bytes)
                    // Each chunk is sent with its Content-Range, such as "bytes
                    // 0-10485759/26214400", and its length.
                    val result = tikTokUploadRepository.exportVideo(
                        "bytes $start-$end/$videoSize", bytes.size.toLong(), contentType,
                        uploadId, uploadToken, baseUrl, bytes.toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    if (result is Resource.Error) {
                        // An error without a readable message becomes an empty string, which is
                        // replaced by the generic text below.
                        error = ViewHelper.fetchServerError(result, null) ?: ""
                        // The upload stops at the first failed chunk.
                        break
                    }
                    // Bytes sent so far, counted up to the end of this chunk.
                    uploadedBytes = end + 1
                    withContext(Dispatchers.Main) {
                        // Progress is updated on the main thread. Example: after chunk 0 of
                        // 26214400 bytes, 10485760 * 100 / 26214400 gives 40%.
                        updateUploadProgress((uploadedBytes * 100 / videoSize).toInt())
                    }
                }
            }
        }
        error?.let { message ->
            tiktokConnection()?.publishError = PublishError(message.ifEmpty { resources.getString(R.string.video_upload_error) })
        }
        navigateAfterTikTokUpload(this)
    }

    internal fun navToPublishResult() {
        // Ends the run first, so later LiveData values are ignored, then closes the loading
        // dialog.
        isPublishing = false
        loadingDialog?.dismiss()
        loadingDialog = null
        // The results screen receives the selected platforms with their publishError values.
        val platforms: List<PlatformPublish> = selectedConnections()
        // Added on top of the activity's container rather than replacing anything, so going back
        // returns to this screen.
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            add(R.id.fragment_container_view, PublishResultFragment.newInstance(platforms), Constants.PUBLISH_RESULT_FRAGMENT)
            addToBackStack(null)
        }
    }

    internal fun showToastMessage(message: String?) {
        // The previous toast is cancelled, so a new message replaces it at once.
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    companion object {
        private const val TAG = "PublishFragment"
        /**
         * Platform ids carry the connessione_ prefix, which applyPublishResponse removes to match
         * the response.
         */
        private const val TIKTOK_ID = "connessione_tiktok"
        private const val GOOGLE_ID = "connessione_google"
        private const val INSTAGRAM_ID = "connessione_instagram"
        /**
         * Line limit of the collapsed description field.
         */
        private const val COLLAPSED_DESCRIPTION_LINES = 4
        /**
         * Number of frames in the cover strip, and of positions the cover can take.
         */
        private const val PICKER_SLOTS = 8
        /**
         * Instagram's width-to-height range for cropPhotos: 4:5 = 0.8 up to 1.91:1.
         */
        private const val MIN_CROP_RATIO = 0.8f
        private const val MAX_CROP_RATIO = 1.91f
        /**
         * Longer side at which decodePhoto stops halving.
         */
        private const val MAX_PHOTO_SIDE = 2048
        /**
         * JPEG quality used for cropped and compressed photos.
         */
        private const val JPEG_QUALITY = 85
        /**
         * 10 MB chunks, inside TikTok's accepted chunk sizes.
         */
        private const val TIKTOK_CHUNK_SIZE = 10L * 1024 * 1024

        @JvmStatic
        fun newInstance() = PublishFragment()

        /**
         * The picker's video is ready: it is muted, its duration is kept in [ref], and it shows
         * the frame of slot [index] out of [total]; the picker is then sized to its slot.
         */
        internal fun handleVideoPrepared(
            binding: DialogPickVideoThumbnailBinding,
            ref: Ref.IntRef,
            fragment: PublishFragment,
            index: Int,
            total: Int,
            player: MediaPlayer?
        ) {
            // A null player changes nothing.
            player ?: return
            player.setVolume(0f, 0f)
            // The duration is kept for the strip's touch listener and the confirm button.
            ref.element = player.duration
            // Example: a 16000 ms video with slot 3 of 8 seeks to 6000 ms; slot 0 seeks to 1 ms.
            player.seekTo(maxOf(ref.element * index / total, 1))
            // The picker views are resized to one slot's width and the strip's height in a
            // coroutine on the fragment's lifecycle.
            fragment.lifecycleScope.launch {
                scaleThumbnailPickerViews(
                    fragment,
                    binding,
                    binding.rvThumbnailsLayout.width / total,
                    binding.rvThumbnailsLayout.height
                )
            }
        }
    }
}
