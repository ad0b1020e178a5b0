/*
 * Runs the screen for one chat conversation. onCreate reads the conversation uuid and a fallback
 * title from the arguments, and the access token from shared preferences. onViewCreated then wires
 * the observers, opens the Echo socket and requests the conversation body and the user info. The
 * message list is built only once the user info arrives, because the adapter needs the user's id,
 * and its paging flow is bound to the view lifecycle. Chosen attachments travel through the
 * companion's sentFiles list to a separate caption fragment, which answers with a fragment result.
 * sendFiles then compresses the pictures and uploads them through the same send view model that
 * text messages use, and each success refreshes the list.
 */
package it.lornero.prontoeasy.ui.view.app_chat.fragments

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.chat_conversation.AttachDialogFile
import it.lornero.prontoeasy.data.network.CHAT_BASE_URL
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.chat.MessagesPagingSource
import it.lornero.prontoeasy.databinding.FragmentChatRoomBinding
import it.lornero.prontoeasy.ui.view.app_chat.adapters.AttachFilesAdapter
import it.lornero.prontoeasy.ui.view.app_chat.adapters.MessagesAdapter
import it.lornero.prontoeasy.ui.viewmodel.app_chat.ChatTypingViewModel
import it.lornero.prontoeasy.ui.viewmodel.app_chat.ConversationBodyViewModel
import it.lornero.prontoeasy.ui.viewmodel.app_chat.MessagesViewModel
import it.lornero.prontoeasy.ui.viewmodel.app_chat.SendNewMessageViewModel
import it.lornero.prontoeasy.ui.viewmodel.app_chat.UserInfoViewModel
import it.lornero.prontoeasy.utils.Constants
import it.lornero.prontoeasy.utils.ViewHelper
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.draviria.laravelechoandroid.Echo
import net.draviria.laravelechoandroid.EchoCallback
import net.draviria.laravelechoandroid.EchoOptions
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Argument keys for the chat room fragment's bundle: the conversation uuid and the name shown in
 * the header until the conversation is loaded.
 */
private const val ARG_PARAM2: String = "param2"

/**
 * Written by newInstance and read back in onCreate, so both places must use these same keys.
 */
private const val ARG_PARAM1: String = "param1"

/**
 * One conversation: its messages paged from the chat host (newest at the bottom), a text box to
 * send a message, and the attach panel to send pictures with a caption. While the room is open it
 * listens on the conversation's channel of the chat host: a new message reaches [messageCallback],
 * which refreshes the list, and the other side's typing shows in the header's status line.
 */
class ChatRoomFragment : Fragment() {

    /**
     * Conversation uuid. When it is null, the socket, the paging flow, the conversation request
     * and both send paths all return early.
     */
    private var param1: String? = null
    /**
     * Title shown in the header at first. It is replaced by the activity's name once the
     * conversation body loads successfully.
     */
    private var param2: String? = null

    private var _binding: FragmentChatRoomBinding? = null
    // Valid only between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * Each view model is scoped to this fragment by viewModels(), so it survives configuration
     * changes but is cleared when the fragment is finally removed.
     */
    private val messagesViewModel: MessagesViewModel by viewModels()
    private val conversationBodyViewModel: ConversationBodyViewModel by viewModels()
    private val sendNewMessageViewModel: SendNewMessageViewModel by viewModels()
    private val userInfoViewModel: UserInfoViewModel by viewModels()
    private val chatTypingViewModel: ChatTypingViewModel by viewModels()

    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Stays empty until onCreate runs. The same token is sent with every API request and as the
     * socket's Authorization header.
     */
    private var appAccessToken: String = ""
    /**
     * Kept so showToastMessage can cancel the previous toast before showing a new one, instead of
     * queueing several.
     */
    private var toast: Toast? = null

    /**
     * Built once the user's id is known, since it tells sent messages from received ones.
     */
    lateinit var messagesAdapter: MessagesAdapter
    /**
     * Cancelled before a new collection is launched, so at most one collector feeds the adapter.
     */
    private var messagesJob: Job? = null

    /**
     * Refreshes the messages on the main thread; posted again on every new message event.
     */
    val refreshHandler = Handler(Looper.getMainLooper())
    /**
     * The isInitialized check turns a refresh that arrives before the user info into a no-op,
     * instead of an UninitializedPropertyAccessException.
     */
    val refreshThread = Runnable {
        if (::messagesAdapter.isInitialized) messagesAdapter.refresh()
    }

    /**
     * Compressed copies of the pictures sent; deleted once the sent message comes back from the
     * server.
     */
    val compressedFiles: MutableList<File> = mutableListOf()

    /**
     * The device's recent pictures and videos offered in the attach panel.
     */
    private val attachFiles: MutableList<AttachDialogFile> = mutableListOf()

    /**
     * Receives the new message events of this conversation.
     */
    val messageCallback: EchoCallback = ChatRoomEchoMessageCallback(this)

    /**
     * Connected while the view exists.
     */
    private var echo: Echo? = null

    /**
     * Arguments and the token are read here, before any view exists, so every later step can rely
     * on them. A missing argument simply leaves its field null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // The preferences are opened in private mode under the activity. An absent token becomes
        // an empty string, and requests are still made with it.
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here and set back to null in onDestroyView, which marks the
        // window in which the binding getter can be used.
        _binding = FragmentChatRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Observers and the socket are set up first, and the two requests go last. The answer to the
     * user info request is what builds the message adapter and starts paging.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleWindowInsetsListener(binding.root)

        // Shown immediately, before any network reply. observeConversation overwrites it later.
        binding.senderUsername.text = param2
        // Back pops the parent fragment manager's stack, which returns to the screen that opened
        // this room.
        binding.backNav.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.messagesList.layoutManager = LinearLayoutManager(requireContext()).apply {
            // Page 1 holds the newest messages, so the list grows upwards from the bottom.
            reverseLayout = true
        }

        observeConversation()
        observeUser()
        observeSentMessage()
        observeTyping()
        connectEcho()
        handleAttachPanel()
        handleSendFilesResult()

        binding.viewSendMessage.setOnClickListener { sendMessage() }

        // Page 1 of the conversation body only feeds the header. The messages themselves come from
        // the paging flow that setMessages starts.
        param1?.let { uuid -> conversationBodyViewModel.getConversationBody(appAccessToken, uuid, 1) }
        userInfoViewModel.fetchUserInfo(appAccessToken)
    }

    /**
     * Disconnecting the socket and removing any pending refresh stops callbacks that would
     * otherwise reach a binding about to be cleared. That is why _binding is set to null last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        echo?.disconnect()
        echo = null
        refreshHandler.removeCallbacks(refreshThread)
        _binding = null
    }

    private fun handleWindowInsetsListener(view: View) {
        ViewHelper.setWindowInsetsListener(view) { v, insets ->
            val windowInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            // The keyboard's inset wins over the navigation bar's while it is open.
            val bottom = maxOf(
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom,
                windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            )
            // Example: with a 48 px navigation bar and a 800 px keyboard, the bottom margin
            // becomes 800. With the keyboard closed, the ime inset is 0, so the margin is 48.
            binding.bottomNavigationBarPlaceholder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = bottom
            }
            insets
        }
    }

    /**
     * The header shows the activity the conversation is with.
     */
    private fun observeConversation() {
        // Only Success is handled. Loading and error states leave the header exactly as it was.
        conversationBodyViewModel.conversationBodyLiveData.observe(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                resource.data?.conversation?.activity?.let { activity ->
                    binding.senderUsername.text = activity.name
                    // Glide.with(this) ties the image request to the fragment's lifecycle, so the
                    // load stops with the fragment.
                    Glide.with(this)
                        .load(activity.file?.path)
                        .placeholder(R.drawable.ic_finding)
                        .into(binding.senderImage)
                }
            }
        }
    }

    private fun observeUser() {
        // Loading is ignored, and a success with null data does nothing. An error shows the
        // server's message, or the generic connection error when there is none.
        userInfoViewModel.userInfoLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> resource.data?.let { user -> setMessages(user.id) }
                is Resource.Error -> showToastMessage(
                    ViewHelper.fetchServerError(resource, resources.getString(R.string.connection_error))
                )
            }
        }
    }

    /**
     * The isInitialized guard makes every later user-info success a no-op. The adapter and its
     * paging job are therefore created once per fragment instance.
     */
    private fun setMessages(userId: Int) {
        if (::messagesAdapter.isInitialized) return
        messagesAdapter = MessagesAdapter(userId, object : MessagesAdapter.OnFirstImageClickListener {
            override fun onItemClicked(position: Int) {
                // A position of -1 (RecyclerView's NO_POSITION) is skipped, so a click on an item
                // that is no longer bound does not open the preview.
                if (position != -1) navToImagesPreview(position)
            }
        })
        binding.messagesList.adapter = messagesAdapter
        // The adapter is attached even when there is no uuid. Only the paging collection depends
        // on it.
        val uuid = param1 ?: return
        messagesJob?.cancel()
        // collectLatest abandons work on an older PagingData once a newer one arrives. Launching
        // in the view lifecycle scope ends the collection together with the view.
        messagesJob = viewLifecycleOwner.lifecycleScope.launch {
            messagesViewModel.fetchMessages(appAccessToken, uuid).collectLatest { data ->
                submitFetchedMessages(data)
            }
        }
    }

    private fun sendMessage() {
        val uuid = param1 ?: return
        // Files picked in the attach panel go through the caption screen first.
        val checkedFiles = attachFiles.filter { it.isChecked }.map { it.file }
        if (checkedFiles.isNotEmpty()) {
            // Checks are cleared and the grid redrawn before navigating, so the panel shows no
            // selection next time. The chosen files themselves travel in sentFiles.
            attachFiles.forEach { it.isChecked = false }
            binding.attachChooseDialog.recentFilesRecyclerView.adapter?.notifyDataSetChanged()
            navToSendFiles(checkedFiles)
            return
        }
        // Whitespace-only text trims to empty and sends nothing. For example, "  hi " is sent as
        // "hi".
        val content = binding.messageEditText.text?.toString()?.trim().orEmpty()
        if (content.isEmpty()) return
        // The null last argument means the message has no file parts. The text box is cleared only
        // after the server confirms, in observeSentMessage.
        sendNewMessageViewModel.sendNewMessage(
            appAccessToken,
            uuid.toRequestBody(TEXT_PLAIN),
            content.toRequestBody(TEXT_PLAIN),
            null
        )
    }

    private fun observeSentMessage() {
        sendNewMessageViewModel.sendNewMessageLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    binding.messageEditText.setText("")
                    // Removing the callback before posting collapses pending refreshes into one,
                    // so several quick sends trigger a single refresh per main-loop turn.
                    refreshHandler.removeCallbacks(refreshThread)
                    refreshHandler.post(refreshThread)
                }
                is Resource.Error -> showToastMessage(
                    ViewHelper.fetchServerError(resource, resources.getString(R.string.connection_error))
                )
            }
        }
        // The send button stays disabled while a request is in flight, which blocks double sends
        // of the same text.
        sendNewMessageViewModel.isLoadingLiveData.observe(viewLifecycleOwner) { loading ->
            binding.viewSendMessage.isEnabled = !loading
        }
    }

    private fun connectEcho() {
        // Without a uuid no socket is opened, so neither new messages nor typing events will
        // arrive.
        val uuid = param1 ?: return
        val options = EchoOptions().apply {
            host = CHAT_BASE_URL
            // The raw token goes into the Authorization header exactly as stored, with no scheme
            // prefix added.
            headers["Authorization"] = appAccessToken
        }
        // The socket connects before the channel subscription is made. Its own connect and error
        // events go to the two no-op callbacks and are ignored.
        echo = Echo(options).apply {
            connect(ChatRoomEchoConnectNoopCallback(), ChatRoomEchoErrorNoopCallback())
            channel("conversation.$uuid")
                .listen("message.new", messageCallback)
                .listen("typing", object : EchoCallback {
                    // The payload at index 1 says whether the other side is typing.
                    override fun call(vararg args: Any?) {
                        // A missing payload, one that is not a JSONObject, or one without a true
                        // "typing" flag all count as not typing. For example, {"typing":true} at
                        // index 1 gives true.
                        chatTypingViewModel.typing((args.getOrNull(1) as? JSONObject)?.optBoolean("typing") == true)
                    }
                })
        }
    }

    private fun observeTyping() {
        // The status line has only two states, typing and online. No other state is ever shown
        // here.
        chatTypingViewModel.isTyping.observe(viewLifecycleOwner) { typing ->
            binding.senderStatus.setText(if (typing) R.string.typing else R.string.online)
        }
    }

    // SECTION ATTACH

    private val mediaPermissions: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            /**
             * From TIRAMISU on, reading media takes separate image and video permissions. Older
             * versions use the single external storage read permission.
             */
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        else
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Registered as a property initializer, before the fragment is created, as the Activity Result
     * API requires. reloadMedia runs only when every requested permission was granted, and any
     * single denial shows the denial toast instead.
     */
    private val mediaPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.values.all { it }) reloadMedia()
            else showToastMessage(resources.getString(R.string.permission_request_denied))
        }

    /**
     * An empty list, which is what a cancelled pick returns, does nothing. Copies are made on the
     * IO dispatcher, unreadable URIs are dropped, and the error toast appears only when every copy
     * fails.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            if (uris.isNotEmpty()) {
                viewLifecycleOwner.lifecycleScope.launch {
                    val files = withContext(Dispatchers.IO) { uris.mapNotNull { copyToCache(it) } }
                    if (files.isNotEmpty()) navToSendFiles(files)
                    else showToastMessage(resources.getString(R.string.cant_access_file))
                }
            }
        }

    /**
     * TakePicturePreview returns a small preview bitmap, or null on cancel. The bitmap is written
     * to a JPEG in the cache on the IO dispatcher before the caption screen opens.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            bitmap?.let {
                viewLifecycleOwner.lifecycleScope.launch {
                    val file = withContext(Dispatchers.IO) { saveToCache(it) }
                    navToSendFiles(listOf(file))
                }
            }
        }

    private fun handleAttachPanel() {
        val panel = binding.attachChooseDialog
        panel.root.visibility = View.GONE
        panel.recentFilesRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        // The first callback opens the camera preview capture.
        panel.recentFilesRecyclerView.adapter = AttachFilesAdapter(
            attachFiles,
            { cameraLauncher.launch(null) },
            { /* the adapter flips the file's check; sending reads the checked files */ }
        )
        // The icon and its label share one listener, and the picker is limited to images.
        val openGallery = View.OnClickListener { galleryLauncher.launch("image/*") }
        panel.icGallery.setOnClickListener(openGallery)
        panel.textGallery.setOnClickListener(openGallery)

        // Toggles the panel. Permissions are checked every time it opens, so the recent media are
        // reloaded on each open.
        binding.attach.setOnClickListener {
            if (panel.root.visibility == View.VISIBLE) {
                panel.root.visibility = View.GONE
            } else {
                panel.root.visibility = View.VISIBLE
                if (isMediaPermissionGranted()) getMedia() else mediaPermissionsLauncher.launch(mediaPermissions)
            }
        }
    }

    /**
     * True only when every entry is granted, so from TIRAMISU on both image and video access must
     * be allowed.
     */
    private fun isMediaPermissionGranted(): Boolean = mediaPermissions.all {
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Loads the device's most recent pictures and videos into the attach panel.
     */
    fun getMedia() {
        // The query runs on the IO dispatcher, and the list is replaced on the main thread. The
        // panel is updated through _binding, so nothing is touched once the binding has been
        // cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            val media = withContext(Dispatchers.IO) { queryRecentMedia() }
            attachFiles.clear()
            attachFiles.addAll(media)
            _binding?.attachChooseDialog?.let { panel ->
                panel.recentFilesRecyclerView.adapter?.notifyDataSetChanged()
                panel.noMedia.visibility = if (media.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Returns images and videos, newest first by DATE_ADDED, up to MAX_RECENT_MEDIA (60) files
     * that still exist on disk. Rows with no path, or whose file is gone, are skipped and do not
     * count toward the limit.
     */
    private fun queryRecentMedia(): List<AttachDialogFile> {
        val files = mutableListOf<AttachDialogFile>()
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Video.VideoColumns.DURATION
        )
        val selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} OR " +
                "${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
        try {
            requireContext().contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                projection,
                selection,
                null,
                "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
            )?.use { cursor ->
                val dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                val typeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)
                val durationIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
                while (cursor.moveToNext() && files.size < MAX_RECENT_MEDIA) {
                    val path = if (dataIndex >= 0) cursor.getString(dataIndex) else null
                    val file = path?.let { File(it) } ?: continue
                    if (!file.exists()) continue
                    val isVideo = typeIndex >= 0 &&
                            cursor.getInt(typeIndex) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    // Only videos whose duration column is not null get a duration. Images always
                    // get null.
                    val duration = if (isVideo && durationIndex >= 0 && !cursor.isNull(durationIndex))
                        formatDuration(cursor.getLong(durationIndex)) else null
                    files.add(
                        AttachDialogFile(
                            thumbnail = null,
                            file = file,
                            type = if (isVideo) AttachDialogFile.FileType.VIDEO else AttachDialogFile.FileType.IMAGE,
                            duration = duration
                        )
                    )
                }
            }
        } catch (e: SecurityException) {
            // Without the permission the panel shows only the camera and the gallery.
        }
        return files
    }

    /**
     * 75_000 ms gives "1:15".
     */
    private fun formatDuration(millis: Long): String {
        // Minutes never roll into hours, and partial seconds are dropped. For example, 3_723_000
        // ms gives "62:03".
        val seconds = millis / 1000
        return "%d:%02d".format(seconds / 60, seconds % 60)
    }

    private fun copyToCache(uri: Uri): File? {
        val resolver = requireContext().contentResolver
        // The extension comes from the content's MIME type and falls back to jpg when that type is
        // unknown.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri)) ?: "jpg"
        // The name combines the current time with the URI's hash, so copies made in one batch get
        // distinct names.
        val file = File(requireContext().cacheDir, "chat_${System.currentTimeMillis()}_${uri.hashCode()}.$extension")
        return try {
            // A null input stream makes the whole function return null. Any exception while
            // copying also gives null, and the gallery callback then drops that URI.
            resolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
            } ?: return null
            file
        } catch (e: Exception) {
            null
        }
    }

    private fun saveToCache(bitmap: Bitmap): File {
        // Written to the app's cache directory as a quality-90 JPEG, named from the current time
        // only.
        val file = File(requireContext().cacheDir, "chat_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    private fun navToSendFiles(files: List<File>) {
        // sentFiles is replaced, not appended to, so a new choice discards any earlier unsent one.
        sentFiles.clear()
        sentFiles.addAll(files)
        binding.attachChooseDialog.root.visibility = View.GONE
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            // add keeps this fragment and its view alive underneath the caption screen. The back
            // stack entry means back returns to this room.
            add(
                R.id.fragment_container_view,
                SendFilesWithCaptionFragment.newInstance("", ""),
                Constants.SEND_FILES_WITH_CAPTION_FRAGMENT
            )
            addToBackStack(null)
        }
    }

    /**
     * The caption screen answers under "requestKey" when the user sends the files.
     */
    private fun handleSendFilesResult() {
        // Registered on the activity's fragment manager and tied to viewLifecycleOwner, so the
        // listener is removed with the view. Only send=true starts an upload, and a missing
        // caption becomes an empty string.
        requireActivity().supportFragmentManager.setFragmentResultListener("requestKey", viewLifecycleOwner) { _, bundle ->
            if (bundle.getBoolean("send")) sendFiles(bundle.getString("caption").orEmpty())
        }
    }

    private fun sendFiles(caption: String) {
        val uuid = param1 ?: return
        // The list is copied and then cleared before the upload starts, so a repeated result
        // cannot send the same files twice.
        val files = sentFiles.toList()
        sentFiles.clear()
        if (files.isEmpty()) return
        viewLifecycleOwner.lifecycleScope.launch {
            val parts = withContext(Dispatchers.IO) {
                // Each file becomes one "files[]" part. Its media type is looked up from the
                // extension of the file actually uploaded, so compressed pictures go as JPEG and
                // an unknown extension gives a null type.
                files.map { file ->
                    val upload = compress(file)
                    val mediaType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(upload.extension)?.toMediaTypeOrNull()
                    MultipartBody.Part.createFormData("files[]", upload.name, upload.asRequestBody(mediaType))
                }
            }
            sendNewMessageViewModel.sendNewMessage(
                appAccessToken,
                uuid.toRequestBody(TEXT_PLAIN),
                caption.trim().takeIf { it.isNotEmpty() }?.toRequestBody(TEXT_PLAIN),
                ArrayList(parts)
            )
        }
    }

    /**
     * Pictures are sent as JPEG copies at quality 80, kept in [compressedFiles]; other files (and
     * pictures that cannot be decoded) are sent as they are.
     */
    private fun compress(file: File): File {
        // decodeFile returns null for videos and undecodable files, which are then returned
        // unchanged. A successful decode holds the whole bitmap in memory until it is written.
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return file
        // The time prefix keeps names distinct when the same original file is sent more than once.
        val compressed = File(requireContext().cacheDir, "compressed_${System.currentTimeMillis()}_${file.nameWithoutExtension}.jpg")
        FileOutputStream(compressed).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        compressedFiles.add(compressed)
        return compressed
    }

    private fun navToImagesPreview(position: Int) {
        // The preview reads the message by its position in this list.
        MessagesPagingSource.allMessages.clear()
        // snapshot() holds only the items the pager has loaded so far, so the preview sees exactly
        // those messages.
        MessagesPagingSource.allMessages.addAll(messagesAdapter.snapshot())
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            add(
                R.id.fragment_container_view,
                ImagesPreviewFragment.newInstance(
                    position,
                    "",
                    conversationBodyViewModel.conversationBodyLiveData.value?.data?.conversation?.activity?.file?.path,
                    binding.senderUsername.text.toString()
                ),
                Constants.IMAGES_PREVIEW_FRAGMENT
            )
            addToBackStack(null)
        }
    }

    private fun showToastMessage(message: String?) {
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    companion object {
        /**
         * Shared by the uuid part and the text part of both text messages and file messages.
         */
        private val TEXT_PLAIN = "text/plain".toMediaTypeOrNull()
        /**
         * Upper limit on the rows queryRecentMedia puts into the attach panel.
         */
        private const val MAX_RECENT_MEDIA = 60

        /**
         * The files chosen to send, shown by the caption screen; emptied once they are sent or
         * dropped.
         */
        val sentFiles: MutableList<File> = mutableListOf()

        /**
         * [param1] is the conversation uuid, [param2] the name shown in the header until the
         * conversation is loaded.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ChatRoomFragment().apply {
                // Values go into arguments rather than fields, so they survive the system
                // recreating the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
