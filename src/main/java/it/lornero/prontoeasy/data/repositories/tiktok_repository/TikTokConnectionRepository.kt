/*
 * Wraps TikTok-related network calls as suspend functions, each passing its arguments in order to
 * the matching ProntoEasyApi method inside BaseRepo's safeApiCall, which returns a Resource. The
 * authorize, refresh, revoke, creator-query and post-initialization calls use a private Retrofit
 * client aimed at TIKTOK_BASE_URL, with Moshi conversion and ProntoEasyApiInterceptor. Token
 * fetching, connecting and disconnecting use the app's shared RetrofitInstance instead. No state
 * is kept between calls beyond the lazily built client objects.
 */
package it.lornero.prontoeasy.data.repositories.tiktok_repository

import it.lornero.prontoeasy.data.model.tiktok_connection.AuthorizeModelResponse
import it.lornero.prontoeasy.data.model.tiktok_connection.CreatorInfoModelResponse
import it.lornero.prontoeasy.data.model.tiktok_connection.PostInitializationModelResponse
import it.lornero.prontoeasy.data.model.tiktok_connection.TikTokDisconnectionModelResponse
import it.lornero.prontoeasy.data.model.tiktok_connection.TikTokTokensModelResponse
import it.lornero.prontoeasy.data.model.tiktok_connection.tiktok_integration.TikTokIntegrationModelRequest
import it.lornero.prontoeasy.data.model.tiktok_connection.tiktok_integration.TikTokIntegrationModelResponse
import it.lornero.prontoeasy.data.network.ProntoEasyApi
import it.lornero.prontoeasy.data.network.moshi
import it.lornero.prontoeasy.data.network.ProntoEasyApiInterceptor
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance
import it.lornero.prontoeasy.data.repositories.BaseRepo
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Base URL for the TikTok Open API; Retrofit requires the trailing slash. The system property
 * prontoeasy.tiktok_url points the app at another host.
 */
private val TIKTOK_BASE_URL = System.getProperty("prontoeasy.tiktok_url", "https://open.tiktokapis.com/")

class TikTokConnectionRepository : BaseRepo(){

    // Reads okHttpClient, which is declared below. This works because the lazy block runs only on
    // first access, and by then every delegate in this class already exists.
    private val retrofit by lazy {

        Retrofit.Builder()
            .baseUrl(TIKTOK_BASE_URL)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
    }

    // Both the connect and read timeouts are 100 seconds. The interceptor is added as an
    // application interceptor, so it sees every request made through this client.
    private val okHttpClient by lazy{
        OkHttpClient.Builder()
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .addInterceptor(prontoEasyApiInterceptor)
            .build()
    }

    private val prontoEasyApiInterceptor by lazy{
        ProntoEasyApiInterceptor()
    }

    // This is an eager initializer, so building the class builds the whole chain: retrofit, then
    // okHttpClient, then the interceptor. It must stay below the three lazy properties. If it
    // moved above them, their delegates would still be null when it runs.
    private var prontoEasyApi = retrofit.create(ProntoEasyApi::class.java)


    // Every value is forwarded as given, including grant_type, so the caller decides the grant
    // type. Nothing here checks or defaults any argument.
    suspend fun authorizeTikTok(
        client_key: String,
        client_secret: String,
        code: String,
        grant_type: String,
        redirect_uri: String,
        code_verifier: String,


        ): Resource<AuthorizeModelResponse> {
        return safeApiCall {
            prontoEasyApi.authorizeTiktok(
                client_key,
                client_secret,
                code,
                grant_type,
                redirect_uri,
                code_verifier,
            )
        }
    }

    // Parses into the same AuthorizeModelResponse model that authorizeTikTok uses.
    suspend fun refreshToken(
        client_key: String,
        client_secret: String,
        grant_type: String,
        refresh_token: String,
    ): Resource<AuthorizeModelResponse> {
        return safeApiCall {
            prontoEasyApi.refreshTiktokToken(
                client_key,
                client_secret,
                grant_type,
                refresh_token,
            )
        }
    }

    // Returns the raw ResponseBody instead of a Moshi model, so callers read or close the body
    // themselves.
    suspend fun revokeToken(
        client_key: String,
        client_secret: String,
        token: String,
    ): Resource<ResponseBody> {
        return safeApiCall {
            prontoEasyApi.revokeToken(
                client_key,
                client_secret,
                token,
            )
        }
    }

    // The authorization string is passed through unchanged. Any format the endpoint expects must
    // be built by the caller.
    suspend fun queryTikTokCreator(
        authorization: String,
        ): Resource<CreatorInfoModelResponse> {
        return safeApiCall {
            prontoEasyApi.queryTikTokCreator(
                authorization,
            )
        }
    }

    // Takes a prebuilt OkHttp RequestBody, so the caller serializes the payload and sets its media
    // type.
    suspend fun initializeTikTokPost(
        authorization: String,
        requestBody: RequestBody,
        ): Resource<PostInitializationModelResponse> {
        return safeApiCall {
            prontoEasyApi.initializeTikTokPost(
                authorization,
                requestBody
            )
        }
    }


    // These calls use the app's shared RetrofitInstance, not the TikTok client above

    suspend fun fetchTikTokTokens(
        authorization: String,
        activityType: String,
        activityId: Int,
    ): Resource<TikTokTokensModelResponse>{
        return safeApiCall {
            RetrofitInstance.api.fetchTikTokTokens(
                authorization,
                activityType,
                activityId
            )
        }
    }

    // Sends the integration request model through the shared API client, for the activity given by
    // activityType and activityId.
    suspend fun connectTikTok(
        authorization: String,
        activityType: String,
        activityId: Int,
        tikTokIntegrationModelRequest: TikTokIntegrationModelRequest,
    ): Resource<TikTokIntegrationModelResponse>{
        return safeApiCall {
            RetrofitInstance.api.connectToTikTok(
                authorization,
                activityType,
                activityId,
                tikTokIntegrationModelRequest
            )
        }
    }

    // Same activity parameters as fetchTikTokTokens, and it sends no request body.
    suspend fun disconnect(
        authorization: String,
        activityType: String,
        activityId: Int,
    ): Resource<TikTokDisconnectionModelResponse>{
        return safeApiCall {
            RetrofitInstance.api.disconnectTikTok(
                authorization,
                activityType,
                activityId
            )
        }
    }


}
