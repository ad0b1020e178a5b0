/*
 * Loads Google and Facebook reviews for one activity through the repository, parses each review's
 * date text and merges both sources into one list, newest first. Screens subscribe to the results
 * through the observe methods. The two fetch methods share _allReviews and the per-source loading
 * flags. Each fetch appends its reviews, and the merged list is sorted and published by whichever
 * fetch ends while the other is not loading. Fetching a Facebook reply and sending a reply to
 * either platform share one reply-loading flag.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import it.lornero.prontoeasy.data.model.reviews_managing.FacebookReply
import it.lornero.prontoeasy.data.model.reviews_managing.FacebookReplyModelRequest
import it.lornero.prontoeasy.data.model.reviews_managing.FacebookReplyModelResponse
import it.lornero.prontoeasy.data.model.reviews_managing.FacebookReview
import it.lornero.prontoeasy.data.model.reviews_managing.GoogleReplyModelRequest
import it.lornero.prontoeasy.data.model.reviews_managing.GoogleReplyModelResponse
import it.lornero.prontoeasy.data.model.reviews_managing.GoogleReview
import it.lornero.prontoeasy.data.model.reviews_managing.Review
import it.lornero.prontoeasy.data.model.reviews_managing.ReviewActivity
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.ReviewsManagingRepository
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class ReviewsManagingViewModel @Inject constructor(
    private val repository: ReviewsManagingRepository
): ViewModel() {

    var selectedActivity: ReviewActivity? = null
    var selectedReview: Review? = null

    private val _googleReviews = MutableLiveData<List<GoogleReview>?>()
    private val _facebookReviews = MutableLiveData<List<FacebookReview>?>()

    private val _allReviewsLiveData = MutableLiveData<List<Review>>()
    /**
     * Backing list for the merged feed, which both fetches append to. _allReviewsLiveData receives
     * this same instance, so later clears or appends change the list that observers already hold.
     */
    private val _allReviews: MutableList<Review> = mutableListOf()

    /**
     * The per-source flags are set with value rather than postValue, so each fetch reads the
     * other's flag at once. Both coroutines run on viewModelScope's main dispatcher, and there is
     * no suspension point between clearing one flag and checking the other.
     */
    private val _isGoogleReviewsLoading = MutableLiveData<Boolean>()
    private val _isFacebookReviewsLoading = MutableLiveData<Boolean>()
    private val _isReviewsLoading = MutableLiveData<Boolean>()


    private val _facebookReply = MutableLiveData<FacebookReply?>()


    private val _replyGoogleReview = MutableLiveData<Resource<GoogleReplyModelResponse>>()
    private val _replyFacebookReview = MutableLiveData<Resource<FacebookReplyModelResponse>>()


    private val _replyLoading = MutableLiveData<Boolean>()

    /**
     * Parses a day, an abbreviated English month name and a two-digit year. Locale.ENGLISH keeps
     * month names matching whatever the device language is.
     */
    private val dateFormat = SimpleDateFormat("d MMM yy", Locale.ENGLISH)

    fun fetchGoogleReviews(
        authorization: String,
        activityType: String,
        activityId: Int
    ) {
        viewModelScope.launch {
            _isGoogleReviewsLoading.value = true
            // The combined flag turns on as soon as either source starts. It turns off only in the
            // branch that publishes the merged list.
            _isReviewsLoading.value = true
            val result = repository.fetchGoogleReviews(authorization, activityType, activityId)

            val reviews = result.data?.reviews

            // Null data or null reviews add nothing, but the flag below is still cleared. That
            // lets the other source publish the merged list.
            if (reviews != null) {
                for (review in reviews) {
                    val dateText = review.dateText
                    val date = convertDate(dateText)

                    review.date = date
                }

                _googleReviews.postValue(reviews)

                // Appends without removing earlier entries, so a second fetch without
                // clearAllReviews lists the same reviews twice.
                _allReviews.addAll(reviews)

            }

            _isGoogleReviewsLoading.value = false

            // The combined list is sorted and published only once the other source has finished loading
            if (_isFacebookReviewsLoading.value == true) {
                _isReviewsLoading.value = true
            } else {
                if (_allReviews.size > 1) {
                    // Kotlin compares null as lowest, so descending order puts reviews whose date
                    // failed to parse at the end. For example, dates [older, null, newer] become
                    // [newer, older, null].
                    _allReviews.sortByDescending {
                        it.date
                    }
                }

                _allReviewsLiveData.postValue(_allReviews)
                _isReviewsLoading.value = false
            }
        }
    }

    fun fetchFacebookReviews(
        authorization: String,
        activityType: String,
        activityId: Int
    ) {
        viewModelScope.launch {
            _isFacebookReviewsLoading.value = true
            _isReviewsLoading.value = true
            val result = repository.fetchFacebookReviews(authorization, activityType, activityId)

            val reviews = result.data?.reviews
            if (reviews != null) {
                for (review in reviews) {
                    val dateText = review.dateText
                    val date = convertDate(dateText)

                    review.date = date

                }

                _facebookReviews.postValue(reviews)

                _allReviews.addAll(reviews)

            }

            _isFacebookReviewsLoading.value = false

            // If Google started and has not finished, publishing is left to it. If
            // fetchGoogleReviews was never called, the flag is null rather than true, so this
            // fetch publishes on its own.
            if (_isGoogleReviewsLoading.value == true) {
                _isReviewsLoading.value = true
            } else {
                if (_allReviews.size > 1) {
                    _allReviews.sortByDescending {
                        it.date
                    }
                }

                _allReviewsLiveData.postValue(_allReviews)
                _isReviewsLoading.value = false
            }
        }
    }

    /**
     * Null values are skipped, so observers only receive a list once a fetch has returned reviews.
     */
    fun observeGoogleReviews(lifecycleOwner: LifecycleOwner, observer: (List<GoogleReview>) -> Unit) {
        _googleReviews.observe(lifecycleOwner) { reviews ->
            reviews?.let {
                observer(it)
            }
        }
    }

    fun observeFacebookReviews(lifecycleOwner: LifecycleOwner, observer: (List<FacebookReview>) -> Unit) {
        _facebookReviews.observe(lifecycleOwner) { reviews ->
            reviews?.let {
                observer(it)
            }
        }
    }

    fun observeAllReviews(lifecycleOwner: LifecycleOwner, observer: (List<Review>) -> Unit) {
        _allReviewsLiveData.observe(lifecycleOwner) { reviews ->
            observer(reviews)
        }
    }

    fun observeReviewsLoading(lifecycleOwner: LifecycleOwner, observer: (Boolean) -> Unit) {
        _isReviewsLoading.observe(lifecycleOwner) { isLoading ->
            isLoading?.let {
                observer(it)
            }
        }
    }

    /**
     * Pass notify=false to empty the list silently before new fetches. Pass true to also push the
     * now empty list to observers.
     */
    fun clearAllReviews(notify: Boolean) {
        _allReviews.clear()

        if (notify) {
            _allReviewsLiveData.postValue(_allReviews)
        }
    }

    fun fetchFacebookReply(
        authorization: String,
        activityType: String,
        activityId: Int,
        reviewId: String
    ) {
        viewModelScope.launch {

            _replyLoading.value = true
            val result = repository.fetchFacebookReplies(authorization, activityType, activityId, reviewId)
            val replies = result.data?.replies

            // Only the first reply is kept. When there are none, the previously posted reply stays
            // in _facebookReply and observers are not called again.
            if (!replies.isNullOrEmpty()) {
                val firstReply = replies.first()

                _facebookReply.postValue(firstReply)
            }

            _replyLoading.value = false

        }

    }

    fun observeFacebookReply(lifecycleOwner: LifecycleOwner, observer: (FacebookReply) -> Unit) {
        _facebookReply.observe(lifecycleOwner) { reply ->
            if (reply != null) {
                observer(reply)
            }
        }
    }

    fun replyGoogleReview(
        authorization: String,
        activityType: String,
        activityId: Int,
        reviewId: String,
        googleReplyModelRequest: GoogleReplyModelRequest
    ) {

        viewModelScope.launch {

            _replyLoading.value = true

            // The whole Resource is forwarded, whatever its outcome, so the observer decides how
            // to show success or failure.
            _replyGoogleReview.postValue(repository.replyGoogleReview(authorization, activityType, activityId, reviewId, googleReplyModelRequest))

            _replyLoading.value = false
        }

    }

    fun replyFacebookReview(
        authorization: String,
        activityType: String,
        activityId: Int,
        reviewId: String,
        facebookReplyModelRequest: FacebookReplyModelRequest
    ) {

        viewModelScope.launch {

            _replyLoading.value = true

            _replyFacebookReview.postValue(repository.replyFacebookReview(authorization, activityType, activityId, reviewId, facebookReplyModelRequest))

            _replyLoading.value = false
        }

    }

    fun observeGoogleReplying(lifecycleOwner: LifecycleOwner, observer: (Resource<GoogleReplyModelResponse>) -> Unit) {
        _replyGoogleReview.observe(lifecycleOwner) { result ->
            if (result != null) {
                observer(result)
            }
        }
    }

    fun observeFacebookReplying(lifecycleOwner: LifecycleOwner, observer: (Resource<FacebookReplyModelResponse>) -> Unit) {
        _replyFacebookReview.observe(lifecycleOwner) { result ->
            if (result != null) {
                observer(result)
            }
        }
    }



    /**
     * One flag covers fetchFacebookReply and both reply methods, so with overlapping calls it
     * turns false when the first of them ends.
     */
    fun observeReplyLoading(lifecycleOwner: LifecycleOwner, observer: (Boolean) -> Unit) {
        _replyLoading.observe(lifecycleOwner) { isLoading ->
            if (isLoading != null) {
                observer(isLoading)
            }
        }
    }

    /**
     * Returns null instead of throwing when the text does not match the pattern. Such reviews keep
     * a null date and sort last in the merged list.
     */
    private fun convertDate(dateText: String): Date? {
        return try {
            dateFormat.parse(dateText)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

}
