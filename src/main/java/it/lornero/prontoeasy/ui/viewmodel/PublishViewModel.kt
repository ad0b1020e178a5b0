/*
 * Holds the shared state of a publishing flow: lists of social-publish activities, the chosen
 * platforms, the draft post content, and the results of two repository calls. Screens push lists
 * in through setters and read them through the public LiveData or the observe helpers. The
 * clear-selection helper resets platform state on the selected activities before it calls the
 * caller's callback. Repository calls run in viewModelScope, and a loading flag is set around each
 * one before the Resource result is posted.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.data.model.activities_index.ActivitySocialPublish
import it.lornero.prontoeasy.data.model.connection.AppConnectionPublish
import it.lornero.prontoeasy.data.model.connection.FeedPublish
import it.lornero.prontoeasy.data.model.connection.PlatformPublish
import it.lornero.prontoeasy.data.model.post_on_social_media.Photo
import it.lornero.prontoeasy.data.model.post_on_social_media.PostCaptionModelRequest
import it.lornero.prontoeasy.data.model.post_on_social_media.PostCaptionModelResponse
import it.lornero.prontoeasy.data.model.post_on_social_media.PublishModelResponse
import it.lornero.prontoeasy.data.model.post_on_social_media.Video
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.PublishRepository
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PublishViewModel : ViewModel() {
        private val _availablePublishActivities = MutableLiveData<List<ActivitySocialPublish>>()
        /**
         * The list is mutated in place by pick and unpick, and the LiveData value is never
         * reassigned after creation, so adding or removing items does not notify observers of
         * pickedPublishActivities.
         */
        private val _pickedPublishActivities = MutableLiveData<MutableList<ActivitySocialPublish>>()
        private val _selectedPublishActivities = MutableLiveData<List<ActivitySocialPublish>>()
        private val _otherPublishActivities = MutableLiveData<List<ActivitySocialPublish>>()
        private val _selectedPlatforms = MutableLiveData<List<PlatformPublish>>()
        private val _selectedPlatformTypes = MutableLiveData<List<AppConnectionPublish>>()

        val availablePublishActivities: LiveData<List<ActivitySocialPublish>> = _availablePublishActivities
        val pickedPublishActivities: LiveData<MutableList<ActivitySocialPublish>> = _pickedPublishActivities
        val selectedPublishActivities: LiveData<List<ActivitySocialPublish>> = _selectedPublishActivities
        val otherPublishActivities: LiveData<List<ActivitySocialPublish>> = _otherPublishActivities
        val selectedPlatforms: LiveData<List<PlatformPublish>> = _selectedPlatforms
        val selectedPlatformTypes: LiveData<List<AppConnectionPublish>> = _selectedPlatformTypes

        private val repository = PublishRepository()

        private val _publishToPlatforms = MutableLiveData<Resource<PublishModelResponse>>()
        val publishToPlatforms: LiveData<Resource<PublishModelResponse>> =
                _publishToPlatforms

        private val _captionGeneration = MutableLiveData<Resource<PostCaptionModelResponse>>()
        val captionGeneration: LiveData<Resource<PostCaptionModelResponse>> =
                _captionGeneration

        private val _clearSelection = MutableLiveData<Boolean>()

        private val _isLoading = MutableLiveData(false)
        val isLoading: LiveData<Boolean> = _isLoading

        /**
         * The draft description and media lists are only held here for screens to read and fill;
         * nothing in this class reads them.
         */
        var postDescription: String? = null
        val publishingPhotos: MutableList<Photo> = mutableListOf()
        val publishingVideos: MutableList<Video> = mutableListOf()
        private val _isPostCaptionLoading = MutableLiveData(false)
        val isPostCaptionLoadingLiveData: LiveData<Boolean> = _isPostCaptionLoading

        fun pickActivity(publishActivity: ActivitySocialPublish?) {
                // The list is created on first use, so even a call with a null activity leaves an
                // empty list rather than null.
                if(_pickedPublishActivities.value == null) _pickedPublishActivities.value = mutableListOf()
                if (publishActivity != null) {
                        _pickedPublishActivities.value?.add(publishActivity)
                }
        }

        fun unpickActivity(activityId: Int) {
                // Only the first activity whose activity.id matches is removed. If none matches,
                // find returns null and the removal changes nothing. If no list exists yet, the
                // call does nothing.
                val publishActivity = _pickedPublishActivities.value?.find { it.activity.id == activityId }
                _pickedPublishActivities.value?.remove(publishActivity)
        }

        fun unpickActivity(publishActivity: ActivitySocialPublish?) {
                if (publishActivity != null) {
                        // Removal uses equality, and only the first equal element is dropped if
                        // the same activity was picked twice.
                        _pickedPublishActivities.value?.remove(publishActivity)
                }
        }

        fun setAvailableActivities(publishActivities: List<ActivitySocialPublish>) {
                _availablePublishActivities.value = publishActivities
        }

        fun setOtherPublishActivities(publishActivities: List<ActivitySocialPublish>) {
                _otherPublishActivities.value = publishActivities
        }

        // Provide observe function to fragments
        fun observePublishActivitiesChange(lifecycleOwner: LifecycleOwner, observer: (List<ActivitySocialPublish>?) -> Unit) {
                // Each call registers an additional observer bound to the owner's lifecycle.
                // Calling it again for the same owner results in two callbacks per change.
                _availablePublishActivities.observe(lifecycleOwner) { publishActivities ->
                        observer(publishActivities)
                }
        }

        fun setSelectedPublishActivities(publishActivities: List<ActivitySocialPublish>) {
                _selectedPublishActivities.value = publishActivities
        }

        // Provide observe function to fragments
        fun observeSelectedPublishActivitiesChange(lifecycleOwner: LifecycleOwner, observer: (List<ActivitySocialPublish>?) -> Unit) {
                _selectedPublishActivities.observe(lifecycleOwner) { publishActivities ->
                        observer(publishActivities)
                }
        }

        fun setSelectedPlatforms(selectedPlatforms: List<PlatformPublish>) {
                _selectedPlatforms.value = selectedPlatforms
        }

        fun setSelectedPlatformTypes(selectedPlatformTypes: List<AppConnectionPublish>) {
                _selectedPlatformTypes.value = selectedPlatformTypes
        }

        fun publishToSocial(authorization: String, message: RequestBody?, parts: ArrayList<MultipartBody.Part> ) {
                viewModelScope.launch {
                        _isLoading.value = true
                        // The loading flag stays true while the repository call runs, and whatever
                        // Resource it returns, success or error, is posted to publishToPlatforms.
                        _publishToPlatforms.postValue(repository.publishToSocial(authorization, message, parts))
                        _isLoading.value = false
                }
        }

        fun getPostCaption(authorization: String?, postCaptionModelRequest: PostCaptionModelRequest) {
                // A null token returns at once: the caption loading flag is not touched and no
                // Resource is posted.
                if (authorization == null) return
                viewModelScope.launch {
                        _isPostCaptionLoading.value = true
                        _captionGeneration.postValue(repository.getPostCaption(authorization, postCaptionModelRequest))
                        _isPostCaptionLoading.value = false
                }
        }

        companion object {
                const val MAX_PHOTO_FILES = 10
                const val GOOGLE_MAX_PHOTO_FILES = 1
                const val MAX_VIDEO_FILES = 1
        }

        fun isPlatformAvailable(platformId: String): Boolean {
                // This returns false when no platform types have been set. For example, with types
                // whose platform ids are "a" and "b", "b" gives true and "c" gives false.
                return _selectedPlatformTypes.value?.any { it.platform.id == platformId } == true
        }

        fun isOnlyCaptionAllowed(captionPlatformsIds: List<String>): Boolean {
                // This checks that every selected type's platform id is in the given list. With
                // ids "a" and "b" against ["a", "b", "c"], the result is true.
                val res = _selectedPlatformTypes.value?.all { captionPlatformsIds.contains(it.platform.id) }
                // all() is true on an empty list, so the emptiness check makes an empty selection
                // return false. A null selection also returns false.
                return res == true && _selectedPlatformTypes.value?.isNotEmpty() == true
        }

        fun clearSelection() {
                // The value posted is always true, so observers react to the event itself and not
                // to its content.
                _clearSelection.postValue(true)
        }

        fun observeSelectionClear(lifecycleOwner: LifecycleOwner, observer: (Boolean) -> Unit ) {
                // Before forwarding, every platform of every selected activity is set to
                // UNSELECTED and FeedPublish entries are removed, mutating the shared activity
                // objects. This runs once per registered observer; later passes find nothing left
                // to change.
                _clearSelection.observe(lifecycleOwner) { result ->
                        _selectedPublishActivities.value?.forEach { activity ->
                                activity.publishPlatforms.forEach { platform ->
                                        if(platform.selection != PlatformPublish.Selection.UNSELECTED) platform.selection = PlatformPublish.Selection.UNSELECTED
                                }
                                // Feed entries are removed after the selection reset, and
                                // publishPlatforms must be a mutable collection for removeIf to
                                // work.
                                activity.publishPlatforms.removeIf { it is FeedPublish }
                        }
                        observer(result)
                }
        }

        fun observeLoading(lifecycleOwner: LifecycleOwner, observer: (Boolean) -> Unit ) {
                // Because _isLoading starts as false, a new observer receives false as soon as its
                // owner becomes active.
                _isLoading.observe(lifecycleOwner) { result ->
                        observer(result )
                }
        }

}
