/*
 * Runs each step of a TikTok link (code-for-token exchange, token refresh and revocation, creator
 * query, post initialization, video upload, token fetch, connect and disconnect) as a coroutine in
 * viewModelScope. Each step publishes the repository's Resource result on its own LiveData for the
 * screen to observe. The caller decides the order of steps, since no method here starts another or
 * reads an earlier result. Every step shares one isLoading flag, set before and cleared after its
 * repository call.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.tiktok_connection.AuthorizeModelResponse
import it.lornero.prontoeasy.data.model.tiktok_connection.CreatorInfoModelResponse
import it.lornero.prontoeasy.data.model.tiktok_connection.PostInitializationModelResponse
import it.lornero.prontoeasy.data.model.tiktok_connection.TikTokDisconnectionModelResponse
import it.lornero.prontoeasy.data.model.tiktok_connection.TikTokTokensModelResponse
import it.lornero.prontoeasy.data.model.tiktok_connection.tiktok_integration.TikTokIntegrationModelRequest
import it.lornero.prontoeasy.data.model.tiktok_connection.tiktok_integration.TikTokIntegrationModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.tiktok_repository.TikTokConnectionRepository
import it.lornero.prontoeasy.data.repositories.tiktok_repository.TikTokUploadRepository

import kotlinx.coroutines.launch

import okhttp3.RequestBody
import okhttp3.ResponseBody

class TiktokConnectionViewModel : ViewModel() {
    /**
     * Both repositories are built directly by this view model, so each instance owns its own pair
     * and nothing is injected.
     */
    private val repository: TikTokConnectionRepository = TikTokConnectionRepository()
    private val uploadRepository: TikTokUploadRepository = TikTokUploadRepository()
    /**
     * One flag for every operation, not a count of pending calls: if two operations overlap,
     * whichever finishes first sets it back to false while the other is still running.
     */
    private val _isLoading = MutableLiveData(false)

    /**
     * Filled by both authenticate and refreshToken, so an observer cannot tell which of the two
     * calls produced the latest value.
     */
    private val _authentication = MutableLiveData<Resource<AuthorizeModelResponse>>()
    val authentication: LiveData<Resource<AuthorizeModelResponse>> get() = _authentication
    private val _revokeToken = MutableLiveData<Resource<ResponseBody>>()
    val revokeToken: LiveData<Resource<ResponseBody>> get() = _revokeToken
    private val _creatorInfo = MutableLiveData<Resource<CreatorInfoModelResponse>>()
    val creatorInfo: LiveData<Resource<CreatorInfoModelResponse>> get() = _creatorInfo
    private val _postInitialization = MutableLiveData<Resource<PostInitializationModelResponse>>()
    val postInitialization: LiveData<Resource<PostInitializationModelResponse>> get() = _postInitialization
    private val _videoExport = MutableLiveData<Resource<ResponseBody>>()
    val videoExport: LiveData<Resource<ResponseBody>> get() = _videoExport
    private val _tokens = MutableLiveData<Resource<TikTokTokensModelResponse>>()
    val tokens: LiveData<Resource<TikTokTokensModelResponse>> get() = _tokens
    private val _connectionData = MutableLiveData<Resource<TikTokIntegrationModelResponse>>()
    val connectionData: LiveData<Resource<TikTokIntegrationModelResponse>> get() = _connectionData
    private val _disconnection = MutableLiveData<Resource<TikTokDisconnectionModelResponse>>()
    val disconnection: LiveData<Resource<TikTokDisconnectionModelResponse>> get() = _disconnection
    private val _connectionStatus = MutableLiveData<Connection.ConnectionStatus>()
    val connectionStatus: LiveData<Connection.ConnectionStatus> get() = _connectionStatus
    val isLoading: LiveData<Boolean> get() = _isLoading

    fun authenticate(
        clientKey: String,
        clientSecret: String,
        code: String,
        grantType: String,
        redirectUri: String,
        codeVerifier: String
    ) {
        viewModelScope.launch {
            // setValue is used here because viewModelScope runs on the main thread; off the main
            // thread this line would throw.
            _isLoading.value = true
            // The repository's Resource is posted unchanged, whether it reports success or
            // failure. postValue delivers on a later main-thread pass while the setValue below is
            // immediate, so observers see isLoading turn false before this result arrives.
            _authentication.postValue(
                repository.authorizeTikTok(
                    clientKey,
                    clientSecret,
                    code,
                    grantType,
                    redirectUri,
                    codeVerifier
                )
            )
            _isLoading.value = false
        }
    }

    fun refreshToken(
        clientKey: String,
        clientSecret: String,
        grantType: String,
        refreshToken: String
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            // The refreshed tokens reuse the authentication stream, so observers of the first
            // exchange also receive refresh results.
            _authentication.postValue(
                repository.refreshToken(
                    clientKey,
                    clientSecret,
                    grantType,
                    refreshToken
                )
            )
            _isLoading.value = false
        }
    }

    fun revokeToken(
        clientKey: String,
        clientSecret: String,
        token: String
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            // The result stays a raw ResponseBody, so observers must read the body themselves.
            _revokeToken.postValue(
                repository.revokeToken(
                    clientKey,
                    clientSecret,
                    token
                )
            )
            _isLoading.value = false
        }
    }

    fun queryCreatorInfo(authorization: String
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            // The authorization string goes straight to the repository; any header formatting it
            // needs is up to the caller.
            _creatorInfo.postValue(
                repository.queryTikTokCreator(
                    authorization
                )
            )
            _isLoading.value = false
        }
    }

    fun initializePost(authorization: String, requestBody: RequestBody
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            // The requestBody is already serialized by the caller and is forwarded unchanged.
            _postInitialization.postValue(
                repository.initializeTikTokPost(
                    authorization, requestBody
                )
            )
            _isLoading.value = false
        }
    }

    /**
     * The only operation that goes through uploadRepository. contentRange, contentLength,
     * contentType, uploadId, uploadToken and url are passed through as given, so the caller must
     * keep the range and length consistent with the video body it supplies.
     */
    fun exportVideo(
        contentRange: String,
        contentLength: Long,
        contentType: String,
        uploadId: String,
        uploadToken: String,
        url: String,
        video: RequestBody,
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _videoExport.postValue(
                uploadRepository.exportVideo(
                    contentRange,
                    contentLength,
                    contentType,
                    uploadId,
                    uploadToken,
                    url,
                    video
                )
            )
            _isLoading.value = false
        }
    }

    /**
     * The fetched tokens are scoped to the activity identified by activityType and activityId.
     */
    fun fetchTokens(
        authorization: String,
        activityType: String,
        activityId: Int
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _tokens.postValue(
                repository.fetchTikTokTokens(
                    authorization,
                    activityType,
                    activityId
                )
            )
            _isLoading.value = false
        }
    }

    /**
     * Sends tikTokIntegrationModelRequest for the given activity, and the repository's response
     * lands on connectionData.
     */
    fun connect(
        authorization: String,
        activityType: String,
        activityId: Int,
        tikTokIntegrationModelRequest: TikTokIntegrationModelRequest
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _connectionData.postValue(
                repository.connectTikTok(
                    authorization,
                    activityType,
                    activityId,
                    tikTokIntegrationModelRequest
                )
            )
            _isLoading.value = false
        }
    }

    /**
     * Takes the same activity key as fetchTokens and connect, so the caller targets the same
     * integration by passing matching values.
     */
    fun disconnect(
        authorization: String,
        activityType: String,
        activityId: Int
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _disconnection.postValue(
                repository.disconnect(
                    authorization,
                    activityType,
                    activityId
                )
            )
            _isLoading.value = false
        }
    }

    /**
     * Unlike the other methods, this one starts no coroutine and leaves isLoading alone. postValue
     * lets it be called from any thread, but if it is called several times before the main thread
     * runs, observers receive only the last status.
     */
    fun setConnectionStatus(status: Connection.ConnectionStatus) {
        _connectionStatus.postValue(status)
    }
}
