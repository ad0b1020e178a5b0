/*
 * Declares the Retrofit contract the app uses for its HTTP traffic. Retrofit turns each suspend
 * method into one request, built from its annotations: the HTTP method, the relative path, the
 * static headers and the parameter bindings. The decoded reply comes back wrapped in Response.
 * Most routes sit under app/ and take the caller's Authorization value, and many also take an
 * activity type string and an Int activity id as path segments. A separate group, the v2/ routes
 * and the upload route, uses form-encoded OAuth fields, raw RequestBody payloads and explicit
 * upload headers instead of converted models. The interface holds no state, so every value travels
 * with each call.
 */
package it.lornero.prontoeasy.data.network

import al.atis.ilpostogiusto.models.chat_conversation.Conversation
import al.atis.ilpostogiusto.models.chat_conversation.ConversationBody
import al.atis.ilpostogiusto.models.chat_conversation.SendNewMessage
import al.atis.ilpostogiusto.models.user_info.User

import it.lornero.prontoeasy.data.model.account_delete.AccountDeleteModelResponse
import it.lornero.prontoeasy.data.model.activities_index.ActivitiesModelResponse
import it.lornero.prontoeasy.data.model.activities_index.ActivitiesSyncModelResponse
import it.lornero.prontoeasy.data.model.activities_index.AddressesSyncModelResponse
import it.lornero.prontoeasy.data.model.activities_index.ModulesSyncModelResponse
import it.lornero.prontoeasy.data.model.activities_index.PlansSyncModelResponse
import it.lornero.prontoeasy.data.model.activity_data_store.ActivityDataStoreModelResponse
import it.lornero.prontoeasy.data.model.activity_types_index.ActivityTypesModelResponse
import it.lornero.prontoeasy.data.model.authentication.LoginManagerModelResponse
import it.lornero.prontoeasy.data.model.authentication.google_manager.LoginGoogleManagerModelRequest
import it.lornero.prontoeasy.data.model.authentication.login.LoginModelRequest
import it.lornero.prontoeasy.data.model.authentication.login.LoginModelResponse
import it.lornero.prontoeasy.data.model.collaborators.CollaboratorPermissionsModelResponse
import it.lornero.prontoeasy.data.model.collaborators.CollaboratorRolesModelResponse
import it.lornero.prontoeasy.data.model.collaborators.CollaboratorUpdateModelResponse
import it.lornero.prontoeasy.data.model.collaborators.CollaboratorsDeleteModelRequest
import it.lornero.prontoeasy.data.model.collaborators.CollaboratorsDeleteModelResponse
import it.lornero.prontoeasy.data.model.collaborators.CollaboratorsModelResponse
import it.lornero.prontoeasy.data.model.collaborators.InviteCollaboratorModelRequest
import it.lornero.prontoeasy.data.model.collaborators.InviteCollaboratorModelResponse
import it.lornero.prontoeasy.data.model.collaborators.RegisterModelRequest
import it.lornero.prontoeasy.data.model.collaborators.RegisterModelResponse
import it.lornero.prontoeasy.data.model.collaborators.UpdateActiveCollaboratorModelRequest
import it.lornero.prontoeasy.data.model.collaborators.UpdatePendingCollaboratorModelRequest
import it.lornero.prontoeasy.data.model.connection_request.ConnectionRequestModelRequest
import it.lornero.prontoeasy.data.model.connection_request.ConnectionRequestModelResponse
import it.lornero.prontoeasy.data.model.dashboard.DashboardModelResponse
import it.lornero.prontoeasy.data.model.dashboard_times.DashboardTimesModelResponse
import it.lornero.prontoeasy.data.model.easy_special_shifts.EasySpecialShiftModelRequest
import it.lornero.prontoeasy.data.model.easy_special_shifts.EasySpecialShiftModelResponse
import it.lornero.prontoeasy.data.model.emergency_telephone.EmergencyTelephoneDeleteModelResponse
import it.lornero.prontoeasy.data.model.emergency_telephone.EmergencyTelephoneModelResponse
import it.lornero.prontoeasy.data.model.emergency_telephone.EmergencyTelephoneUpdateModelRequest
import it.lornero.prontoeasy.data.model.emergency_telephone.EmergencyTelephoneUpdateModelResponse
import it.lornero.prontoeasy.data.model.facebook_business.FacebookBusinessAuthModelRequest
import it.lornero.prontoeasy.data.model.facebook_business.FacebookBusinessModelResponse
import it.lornero.prontoeasy.data.model.facebook_business_connection.FacebookBusinessConnectionModelRequest
import it.lornero.prontoeasy.data.model.facebook_business_connection.FacebookBusinessConnectionModelResponse
import it.lornero.prontoeasy.data.model.google_business.GoogleBusinessAuthModelRequest
import it.lornero.prontoeasy.data.model.google_business.GoogleBusinessModelResponse
import it.lornero.prontoeasy.data.model.google_business_connection.GoogleBusinessConnectionModelRequest
import it.lornero.prontoeasy.data.model.google_business_connection.GoogleBusinessConnectionModelResponse
import it.lornero.prontoeasy.data.model.holidays.HolidayDeleteModelResponse
import it.lornero.prontoeasy.data.model.holidays.HolidayUpdateModelRequest
import it.lornero.prontoeasy.data.model.holidays.HolidaysIndexModelResponse
import it.lornero.prontoeasy.data.model.holidays.HolidaysModelResponse
import it.lornero.prontoeasy.data.model.holidays.HolidaysStoreModelRequest
import it.lornero.prontoeasy.data.model.instagram_business_connection.InstagramBusinessConnectionModelRequest
import it.lornero.prontoeasy.data.model.instagram_business_connection.InstagramBusinessConnectionModelResponse
import it.lornero.prontoeasy.data.model.instagram_business_connection.InstagramModelResponse
import it.lornero.prontoeasy.data.model.instagram_business_connection.UpdateInstagramAccountModelRequest
import it.lornero.prontoeasy.data.model.manager_logout.ManagerLogoutModelRequest
import it.lornero.prontoeasy.data.model.manager_logout.ManagerLogoutModelResponse
import it.lornero.prontoeasy.data.model.modules_index.ModulesIndexModelResponse
import it.lornero.prontoeasy.data.model.overriding_hours.OverridingHoursIndexModelResponse
import it.lornero.prontoeasy.data.model.overriding_hours.OverridingHoursModelRequest
import it.lornero.prontoeasy.data.model.overriding_hours.OverridingHoursModelResponse
import it.lornero.prontoeasy.data.model.overriding_hours.UnavailableDatesModelResponse
import it.lornero.prontoeasy.data.model.plan.PlanModulesSyncModelResponse
import it.lornero.prontoeasy.data.model.post_on_social_media.PostCaptionModelRequest
import it.lornero.prontoeasy.data.model.post_on_social_media.PostCaptionModelResponse
import it.lornero.prontoeasy.data.model.post_on_social_media.PublishModelResponse
import it.lornero.prontoeasy.data.model.reviews_managing.FacebookRepliesModelResponse
import it.lornero.prontoeasy.data.model.reviews_managing.FacebookReplyModelRequest
import it.lornero.prontoeasy.data.model.reviews_managing.FacebookReplyModelResponse
import it.lornero.prontoeasy.data.model.reviews_managing.FacebookReviewsModelResponse
import it.lornero.prontoeasy.data.model.reviews_managing.GoogleReplyModelRequest
import it.lornero.prontoeasy.data.model.reviews_managing.GoogleReplyModelResponse
import it.lornero.prontoeasy.data.model.reviews_managing.GoogleReviewModelResponse
import it.lornero.prontoeasy.data.model.reviews_managing.GoogleReviewsModelResponse
import it.lornero.prontoeasy.data.model.schedule_index.ScheduleModelResponse
import it.lornero.prontoeasy.data.model.schedule_store.ScheduleStoreModelRequest
import it.lornero.prontoeasy.data.model.schedule_store.ScheduleStoreModelResponse
import it.lornero.prontoeasy.data.model.special_shift_delete.SpecialShiftDeleteModelResponse
import it.lornero.prontoeasy.data.model.special_shift_index.SpecialShiftIndexModelResponse
import it.lornero.prontoeasy.data.model.telephones.TelephonesModelResponse
import it.lornero.prontoeasy.data.model.telephones.TelephonesStoreModelRequest
import it.lornero.prontoeasy.data.model.telephones.TelephonesStoreModelResponse
import it.lornero.prontoeasy.data.model.telephones.TelephonesSyncModelResponse
import it.lornero.prontoeasy.data.model.tiktok_connection.AuthorizeModelResponse
import it.lornero.prontoeasy.data.model.tiktok_connection.CreatorInfoModelResponse
import it.lornero.prontoeasy.data.model.tiktok_connection.PostInitializationModelResponse
import it.lornero.prontoeasy.data.model.tiktok_connection.TikTokDisconnectionModelResponse
import it.lornero.prontoeasy.data.model.tiktok_connection.TikTokTokensModelResponse
import it.lornero.prontoeasy.data.model.tiktok_connection.tiktok_integration.TikTokIntegrationModelRequest
import it.lornero.prontoeasy.data.model.tiktok_connection.tiktok_integration.TikTokIntegrationModelResponse
import it.lornero.prontoeasy.data.model.vacation.NextOpeningTimeModelResponse
import it.lornero.prontoeasy.data.model.vacation.VacationModelRequest
import it.lornero.prontoeasy.data.model.vacation.VacationModelResponse
import it.lornero.prontoeasy.data.model.vacation_delete.VacationDeleteModelResponse
import it.lornero.prontoeasy.data.model.vacations_index.VacationsIndexModelResponse
import it.lornero.prontoeasy.data.model.website_status_check.WebsiteStatusCheckModelResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime. Paths have no leading slash, so they resolve
 * against the base URL of the Retrofit instance; adding a slash would drop any path part of that
 * base. No method throws for a non-2xx status: Response carries the code, body() is null and
 * errorBody() holds the server reply. Transport failures surface as an exception from the suspend
 * call, and cancelling the calling coroutine cancels the request.
 */
interface ProntoEasyApi
{
    // The query is substituted as one percent-encoded path segment, so "a b" becomes a%20b and a
    // slash becomes %2F rather than a new segment. An empty query yields a trailing slash, which
    // is a different URL from getConversations. Retrofit rejects "." and ".." here with
    // IllegalArgumentException.
    @GET("app/user/get-conversations/{query}")
    @Headers("Accept: application/json")
    suspend fun searchConversations(@Header("Authorization") authorization: String, @Path("query") query: String): Response<List<Conversation>>

    // Same list type as the search variant, but without a filter segment.
    @GET("app/user/get-conversations")
    @Headers("Accept: application/json")
    suspend fun getConversations(@Header("Authorization") authorization: String): Response<List<Conversation>>

    // Both the conversation uuid and the page number go into the path, while the paged activity
    // lists send their page as a query parameter. For example, uuid "abc" and page 2 give
    // app/user/get-conversation/abc/2.
    @GET("app/user/get-conversation/{uuid}/{page}")
    @Headers("Accept: application/json")
    suspend fun getConversationBody(@Header("Authorization") authorization: String, @Path("uuid") uuid: String, @Path("page") page: Int): Response<ConversationBody>

    // The header string is sent verbatim, so the caller must include any scheme prefix the server
    // expects.
    @GET("app/auth/user")
    @Headers("Accept: application/json")
    suspend fun userInfo(@Header("Authorization") authorization: String): Response<User>

    // Form-encoded authorization-code exchange: Retrofit sets the x-www-form-urlencoded content
    // type and sends each field as key=value, with an empty string producing key= with no value.
    // code_verifier carries the PKCE verifier for the earlier authorization request. This is the
    // same path as refreshTiktokToken; the grant_type value and the set of fields tell the two
    // apart.
    @FormUrlEncoded
    @POST("v2/oauth/token/")
    suspend fun authorizeTiktok(
        @Field("client_key") clientKey: String,
        @Field("client_secret") clientSecret: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code_verifier") codeVerifier: String
    ): Response<AuthorizeModelResponse>

    // There is no @Body, so Retrofit sends an empty POST body, and the static Content-Type still
    // goes out as a header. Unlike the app/ routes, no Accept header is set.
    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST("v2/post/publish/creator_info/query/")
    suspend fun queryTikTokCreator(@Header("Authorization") authorization: String): Response<CreatorInfoModelResponse>

    // The body is a raw RequestBody, so it bypasses the converter and the caller serializes the
    // payload itself; Retrofit applies the static Content-Type to that body.
    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST("v2/post/publish/video/init/")
    suspend fun initializeTikTokPost(@Header("Authorization") authorization: String, @Body requestBody: RequestBody): Response<PostInitializationModelResponse>

    // Both the request model and the reply go through the converter configured on the Retrofit
    // instance.
    @Headers("Accept: application/json")
    @POST("app/open-ai/get-post-caption")
    suspend fun getPostCaption(@Header("Authorization") authorization: String, @Body body: PostCaptionModelRequest): Response<PostCaptionModelResponse>

    // A null Content-Range, Content-Type, upload_id or upload_token is simply left out of the
    // request, but a null video makes Retrofit throw IllegalArgumentException before sending.
    // Retrofit uses the Content-Type header as the body's media type and rejects a malformed
    // value. Content-Range follows the HTTP form bytes first-last/total: the first 10,000,000 of
    // 25,000,000 bytes is bytes 0-9999999/25000000, with contentLength 10000000. The reply is a
    // raw ResponseBody, read fully into memory because @Streaming is absent.
    @PUT("upload")
    suspend fun exportTikTokVideo(
        @Header("Content-Range") contentRange: String?,
        @Header("Content-Length") contentLength: Long,
        @Header("Content-Type") contentType: String?,
        @Query("upload_id") uploadId: String?,
        @Query("upload_token") uploadToken: String?,
        @Body video: RequestBody?,
    ): Response<ResponseBody>

    // Refresh grant against the same token route as authorizeTiktok. It sends a refresh token
    // instead of a code and verifier, and decodes into the same AuthorizeModelResponse, so both
    // replies are read through one model.
    @FormUrlEncoded
    @POST("v2/oauth/token/")
    suspend fun refreshTiktokToken(
        @Field("client_key") clientKey: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String
    ): Response<AuthorizeModelResponse>

    // The reply stays a raw ResponseBody, so the caller inspects the status code and reads the
    // body text itself.
    @FormUrlEncoded
    @POST("v2/oauth/revoke/")
    suspend fun revokeToken(
        @Field("client_key") clientKey: String,
        @Field("client_secret") clientSecret: String,
        @Field("token") token: String
    ): Response<ResponseBody>

    // conversation_uuid and content are named parts, and each one's RequestBody supplies that
    // part's content type. The filePart entries must already carry their own Content-Disposition,
    // because an unnamed @Part accepts only MultipartBody.Part. A null content or null list is
    // skipped, so a text-only message sends no file parts and a files-only one sends no content
    // part. The uuid part is always present, so the body is never empty.
    @Headers("Accept: application/json")
    @Multipart
    @POST("app/user/message/send")
    suspend fun sendNewMessage(
        @Header("Authorization") authorization: String,
        @Part("conversation_uuid") conversationUuid: RequestBody,
        @Part("content") content: RequestBody?,
        @Part filePart: ArrayList<MultipartBody.Part>?): Response<SendNewMessage>

    // Addressed by activity id alone, without the type segment most activity routes use. The Int
    // is written into the path via toString, so 42 gives app/get-orari-app/42.
    @GET("app/get-orari-app/{activity_id}")
    @Headers("Accept: application/json")
    suspend fun dashboardTimes(@Header("Authorization") authorization: String, @Path("activity_id") activityId: Int): Response<DashboardTimesModelResponse>

    // One of six sync GETs under app/activity/sync/ that differ only in the final segment and the
    // response model. Each sends just the Authorization and Accept headers and takes no activity
    // id.
    @GET("app/activity/sync/plans")
    @Headers("Accept: application/json")
    suspend fun syncPlans(@Header("Authorization") authorization: String): Response<PlansSyncModelResponse>

    // The segment is plan-module in the singular, and the reply model comes from the plan package
    // rather than activities_index.
    @GET("app/activity/sync/plan-module")
    @Headers("Accept: application/json")
    suspend fun syncPlanModules(@Header("Authorization") authorization: String): Response<PlanModulesSyncModelResponse>

    // Module sync for the user; indexActivityModules instead fetches the modules of one activity.
    @GET("app/activity/sync/modules")
    @Headers("Accept: application/json")
    suspend fun syncModules(@Header("Authorization") authorization: String): Response<ModulesSyncModelResponse>

    // Address sync, built the same way as the other sync routes.
    @GET("app/activity/sync/addresses")
    @Headers("Accept: application/json")
    suspend fun syncAddresses(@Header("Authorization") authorization: String): Response<AddressesSyncModelResponse>

    // Activity sync; indexActivities reads from app/user/my-activities instead.
    @GET("app/activity/sync/activities")
    @Headers("Accept: application/json")
    suspend fun syncActivities(@Header("Authorization") authorization: String): Response<ActivitiesSyncModelResponse>

    // This segment uses an underscore, pulsante_chiama, while indexTelephones and storeTelephones
    // use pulsante-chiama with a hyphen. The strings are distinct routes, so editing one does not
    // change the other.
    @GET("app/activity/sync/pulsante_chiama")
    @Headers("Accept: application/json")
    suspend fun syncTelephones(@Header("Authorization") authorization: String): Response<TelephonesSyncModelResponse>

    // Lists activities for the given Authorization value. The per-activity routes below need a
    // type string and an Int id for each call.
    @GET("app/user/my-activities")
    @Headers("Accept: application/json")
    suspend fun indexActivities(@Header("Authorization") authorization: String): Response<ActivitiesModelResponse>

    // Takes no credentials; the request carries only the Accept header.
    @GET("app/general/get-all-activities-types")
    @Headers("Accept: application/json")
    suspend fun indexActivityCategories(): Response<ActivityTypesModelResponse>

    // No Authorization header is sent; everything the request carries travels in the
    // RegisterModelRequest body.
    @Headers("Accept: application/json")
    @POST("app/auth/collaborators/accept-invitation")
    suspend fun acceptCollaboratorInvitation(@Body body: RegisterModelRequest): Response<RegisterModelResponse>

    // Uses the frontend/modules prefix and no activity type segment, unlike the app/activity
    // routes.
    @GET("app/frontend/modules/get-activity-modules/{activity_id}")
    @Headers("Accept: application/json")
    suspend fun indexActivityModules(
        @Header("Authorization") authorization: String,
        @Path("activity_id") activityId: Int
    ): Response<ModulesIndexModelResponse>

    // No Authorization header; the device-type header goes alongside the converted credentials
    // model.
    @Headers("Accept: application/json")
    @POST("app/auth/login")
    suspend fun login(
        @Header("device-type") deviceType: String,
        @Body body: LoginModelRequest
    ): Response<LoginModelResponse>

    // Sends the same device-type header as login, but with a separate request model, and decodes
    // into LoginManagerModelResponse.
    @Headers("Accept: application/json")
    @POST("app/auth/manager/login-google")
    suspend fun loginGoogleManager(
        @Header("device-type") deviceType: String,
        @Body body: LoginGoogleManagerModelRequest
    ): Response<LoginManagerModelResponse>

    // Needs both the current Authorization value and a ManagerLogoutModelRequest body.
    @Headers("Accept: application/json")
    @POST("app/auth/manager/logout")
    suspend fun logoutManager(
        @Header("Authorization") authorization: String,
        @Body body: ManagerLogoutModelRequest
    ): Response<ManagerLogoutModelResponse>

    // activity_type and activity_id are substituted in order, so "typeA" and 7 give
    // app/activity/typeA/7/dashboard-mobile. Both are percent-encoded, so a type containing a
    // slash does not add a segment.
    @GET("app/activity/{activity_type}/{activity_id}/dashboard-mobile")
    @Headers("Accept: application/json")
    suspend fun dashboard(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int
    ): Response<DashboardModelResponse>

    // Addressed by activity id only, under app/activity/google/, with no type segment.
    @GET("app/activity/google/get-locations/{activity_id}")
    @Headers("Accept: application/json")
    suspend fun indexGoogleBusinessLocations(@Header("Authorization") authorization: String, @Path("activity_id") activityId: Int): Response<GoogleBusinessModelResponse>

    // The list uses the plural holidays, while store, update and delete use the singular holiday
    // path.
    @GET("app/activity/{activity_type}/{activity_id}/holidays")
    @Headers("Accept: application/json")
    suspend fun indexHolidays(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int
    ): Response<HolidaysIndexModelResponse>

    // Decodes into the same FacebookBusinessModelResponse as authenticateFacebookBusiness.
    @GET("app/activity/{activity_type}/{activity_id}/facebook-pages-list")
    @Headers("Accept: application/json")
    suspend fun indexFacebookBusinessPages(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int
    ): Response<FacebookBusinessModelResponse>

    // Returns an UnavailableDatesModelResponse, not the paged overriding hours.
    @GET("app/activity/{activity_type}/{activity_id}/unavailable-dates-for-overriding-hours")
    @Headers("Accept: application/json")
    suspend fun indexUnavailableDatesForOverridingHours(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int
    ): Response<UnavailableDatesModelResponse>

    // The page goes out as a query parameter, so page 3 gives …/overriding-hours?page=3. It is a
    // non-null Int, so every call names a page.
    @GET("app/activity/{activity_type}/{activity_id}/overriding-hours")
    @Headers("Accept: application/json")
    suspend fun indexOverridingHours(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Query("page") page: Int
    ): Response<OverridingHoursIndexModelResponse>

    // The list sits under orari/straordinarie, while the easy store, update and delete routes use
    // orari/special-shift.
    @GET("app/activity/{activity_type}/{activity_id}/orari/straordinarie")
    @Headers("Accept: application/json")
    suspend fun indexSpecialShift(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int
    ): Response<SpecialShiftIndexModelResponse>

    // The list uses the plural vocations segment plus a page query parameter; the other vacation
    // routes use singular vocation forms.
    @GET("app/activity/{activity_type}/{activity_id}/vocations")
    @Headers("Accept: application/json")
    suspend fun indexVacations(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Query("page") page: Int
    ): Response<VacationsIndexModelResponse>

    // The nullable parameters behave differently on null. A null Authorization value only omits
    // the header, but a null activityType makes Retrofit throw IllegalArgumentException, because
    // path parameters cannot be null.
    @GET("app/activity/{activity_type}/{activity_id}/emergency-number")
    @Headers("Accept: application/json")
    suspend fun indexEmergencyTelephone(
        @Header("Authorization") authorization: String?,
        @Path("activity_type") activityType: String?,
        @Path("activity_id") activityId: Int
    ): Response<EmergencyTelephoneModelResponse>

    // Same null handling as indexEmergencyTelephone: a null header is dropped, and a null type
    // throws before any request is made.
    @GET("app/activity/{activity_type}/{activity_id}/pulsante-chiama")
    @Headers("Accept: application/json")
    suspend fun indexTelephones(
        @Header("Authorization") authorization: String?,
        @Path("activity_type") activityType: String?,
        @Path("activity_id") activityId: Int
    ): Response<TelephonesModelResponse>

    // The collaborator routes share the collaborators/ prefix and differ by final segment and HTTP
    // method.
    @GET("app/activity/{activity_type}/{activity_id}/collaborators/list")
    @Headers("Accept: application/json")
    suspend fun listCollaborators(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int
    ): Response<CollaboratorsModelResponse>

    // Posts the converted invitation model for the given activity.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/collaborators/invite")
    suspend fun inviteCollaborators(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: InviteCollaboratorModelRequest
    ): Response<InviteCollaboratorModelResponse>

    // Permissions and roles come from two separate GETs with the same parameters.
    @GET("app/activity/{activity_type}/{activity_id}/collaborators/permissions")
    @Headers("Accept: application/json")
    suspend fun fetchCollaboratorsPermissions(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int
    ): Response<CollaboratorPermissionsModelResponse>

    // Roles lookup; same auth and path parameters as the permissions lookup.
    @GET("app/activity/{activity_type}/{activity_id}/collaborators/roles")
    @Headers("Accept: application/json")
    suspend fun fetchCollaboratorsRoles(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int
    ): Response<CollaboratorRolesModelResponse>

    // PUT for active collaborators. updatePendingCollaborators targets update-pending with its own
    // request model but decodes into the same CollaboratorUpdateModelResponse.
    @Headers("Accept: application/json")
    @PUT("app/activity/{activity_type}/{activity_id}/collaborators/update")
    suspend fun updateCollaborators(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: UpdateActiveCollaboratorModelRequest
    ): Response<CollaboratorUpdateModelResponse>

    // Counterpart of updateCollaborators for pending collaborators.
    @Headers("Accept: application/json")
    @PUT("app/activity/{activity_type}/{activity_id}/collaborators/update-pending")
    suspend fun updatePendingCollaborators(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: UpdatePendingCollaboratorModelRequest
    ): Response<CollaboratorUpdateModelResponse>

    // Retrofit rejects a @Body on @DELETE when the method is first parsed. The generic @HTTP form
    // with hasBody = true is what lets this DELETE send the CollaboratorsDeleteModelRequest.
    @HTTP(method = "DELETE", path = "app/activity/{activity_type}/{activity_id}/collaborators/delete", hasBody = true)
    @Headers("Accept: application/json")
    suspend fun deleteCollaborators(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: CollaboratorsDeleteModelRequest
    ): Response<CollaboratorsDeleteModelResponse>

    // Creates an entry in the overriding-hours collection. Update and delete address one entry by
    // an extra id segment, and all three decode into OverridingHoursModelResponse.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/overriding-hours")
    suspend fun storeOverridingHours(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: OverridingHoursModelRequest
    ): Response<OverridingHoursModelResponse>

    // A null body is not skipped the way a null header is: Retrofit throws
    // IllegalArgumentException for a null @Body, and a null type throws likewise.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/pulsante-chiama")
    suspend fun storeTelephones(
        @Header("Authorization") authorization: String?,
        @Path("activity_type") activityType: String?,
        @Path("activity_id") activityId: Int,
        @Body body: TelephonesStoreModelRequest?
    ): Response<TelephonesStoreModelResponse>

    // Same null rules as storeTelephones, on the emergency-number path that
    // indexEmergencyTelephone reads and deleteEmergencyTelephone deletes.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/emergency-number")
    suspend fun storeEmergencyTelephone(
        @Header("Authorization") authorization: String?,
        @Path("activity_type") activityType: String?,
        @Path("activity_id") activityId: Int,
        @Body body: EmergencyTelephoneUpdateModelRequest?
    ): Response<EmergencyTelephoneUpdateModelResponse>

    // The vacation id forms an extra path segment, so activity 7 and vacation 15 give
    // …/7/vocation/15.
    @Headers("Accept: application/json")
    @PUT("app/activity/{activity_type}/{activity_id}/vocation/{vacation_id}")
    suspend fun updateVacation(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Path("vacation_id") vacationId: Int,
        @Body body: VacationModelRequest
    ): Response<VacationModelResponse>

    // POSTs without an id, sharing the request and response models with updateVacation.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/vocation")
    suspend fun storeVacation(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: VacationModelRequest
    ): Response<VacationModelResponse>

    // Uses its own HolidayUpdateModelRequest but decodes into the same HolidaysModelResponse as
    // storeHolidays.
    @Headers("Accept: application/json")
    @PUT("app/activity/{activity_type}/{activity_id}/holiday/{holiday_id}")
    suspend fun updateHoliday(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Path("holiday_id") holidayId: Int,
        @Body body: HolidayUpdateModelRequest
    ): Response<HolidaysModelResponse>

    // POSTs a HolidaysStoreModelRequest to the singular holiday path.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/holiday")
    suspend fun storeHolidays(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: HolidaysStoreModelRequest
    ): Response<HolidaysModelResponse>

    // The id goes in the last segment, and the body reuses the creation model.
    @Headers("Accept: application/json")
    @PUT("app/activity/{activity_type}/{activity_id}/overriding-hours/{overriding_hour_id}")
    suspend fun updateOverridingHour(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Path("overriding_hour_id") overridingHourId: Int,
        @Body body: OverridingHoursModelRequest
    ): Response<OverridingHoursModelResponse>

    // The closed and open variants differ only in the final segment, easy-chiuso or easy-aperto,
    // and share one request model and one response model.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/orari/special-shift/easy-chiuso")
    suspend fun storeEasyCloseSpecialShift(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: EasySpecialShiftModelRequest
    ): Response<EasySpecialShiftModelResponse>

    // Counterpart of storeEasyCloseSpecialShift on the easy-aperto path.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/orari/special-shift/easy-aperto")
    suspend fun storeEasyOpenSpecialShift(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: EasySpecialShiftModelRequest
    ): Response<EasySpecialShiftModelResponse>

    // The message part is dropped when null, while parts is required. With a null message and an
    // empty list, OkHttp's multipart builder has no parts and throws IllegalStateException, so at
    // least one of them must be present.
    @Multipart
    @Headers("Accept: application/json")
    @POST("app/social/publish/multi-activities-urls")
    suspend fun publishToSocial(
        @Header("Authorization") authorization: String,
        @Part("message") message: RequestBody?,
        @Part parts: ArrayList<MultipartBody.Part>
    ): Response<PublishModelResponse>

    // The update route appends /update instead of an id segment, so the path names only the
    // activity and the body carries the rest.
    @Headers("Accept: application/json")
    @PUT("app/activity/{activity_type}/{activity_id}/orari/special-shift/easy-chiuso/update")
    suspend fun updateEasyCloseSpecialShift(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: EasySpecialShiftModelRequest
    ): Response<EasySpecialShiftModelResponse>

    // Counterpart of updateEasyCloseSpecialShift, with the same /update suffix.
    @Headers("Accept: application/json")
    @PUT("app/activity/{activity_type}/{activity_id}/orari/special-shift/easy-aperto/update")
    suspend fun updateEasyOpenSpecialShift(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: EasySpecialShiftModelRequest
    ): Response<EasySpecialShiftModelResponse>

    // Carries no activity type or id in the path, and the reply uses the same model as
    // indexGoogleBusinessLocations.
    @Headers("Accept: application/json")
    @POST("app/activity/google/auth")
    suspend fun authenticateGoogleBusiness(
        @Header("Authorization") authorization: String,
        @Body body: GoogleBusinessAuthModelRequest
    ): Response<GoogleBusinessModelResponse>

    // Connect and disconnect share the request and response types and differ only in route.
    @Headers("Accept: application/json")
    @POST("app/create-activity-location")
    suspend fun connectGoogleBusiness(
        @Header("Authorization") authorization: String,
        @Body body: GoogleBusinessConnectionModelRequest
    ): Response<GoogleBusinessConnectionModelResponse>

    // Both routes sit directly under app/ rather than app/activity/{type}/{id}.
    @Headers("Accept: application/json")
    @POST("app/disconnect-activity-location")
    suspend fun disconnectGoogleBusiness(
        @Header("Authorization") authorization: String,
        @Body body: GoogleBusinessConnectionModelRequest
    ): Response<GoogleBusinessConnectionModelResponse>

    // Facebook authentication is addressed per activity, unlike the Google auth route.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/facebook-connect")
    suspend fun authenticateFacebookBusiness(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: FacebookBusinessAuthModelRequest
    ): Response<FacebookBusinessModelResponse>

    // disconnectFacebookBusiness decodes into the same response type as this route but sends no
    // body.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/connect-facebook-page")
    suspend fun connectFacebookBusiness(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: FacebookBusinessConnectionModelRequest
    ): Response<FacebookBusinessConnectionModelResponse>

    // There is no @Body, so Retrofit sends an empty POST body.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/facebook-disconnect")
    suspend fun disconnectFacebookBusiness(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int
    ): Response<FacebookBusinessConnectionModelResponse>

    // Connecting returns InstagramBusinessConnectionModelResponse, while updating and
    // disconnecting return InstagramModelResponse.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/instagram-connect")
    suspend fun connectInstagramBusiness(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: InstagramBusinessConnectionModelRequest
    ): Response<InstagramBusinessConnectionModelResponse>

    // The account update is a POST, not a PUT.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/update-instagram-account")
    suspend fun updateInstagramAccount(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: UpdateInstagramAccountModelRequest
    ): Response<InstagramModelResponse>

    // An app/ route, separate from the form-encoded v2/oauth routes above.
    @GET("app/activity/{activity_type}/{activity_id}/tiktok/tokens")
    @Headers("Accept: application/json")
    suspend fun fetchTikTokTokens(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
    ): Response<TikTokTokensModelResponse>

    // Sends a TikTokIntegrationModelRequest for this activity.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/tiktok/connect")
    suspend fun connectToTikTok(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: TikTokIntegrationModelRequest
    ): Response<TikTokIntegrationModelResponse>

    // An app/ POST with no body; revokeToken is the separate v2/oauth call.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/tiktok/revoke")
    suspend fun disconnectTikTok(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
    ): Response<TikTokDisconnectionModelResponse>

    // Sends the same VacationModelRequest as store and update, but decodes the reply into
    // NextOpeningTimeModelResponse.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/vocation-next-hours")
    suspend fun fetchNextOpening(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: VacationModelRequest
    ): Response<NextOpeningTimeModelResponse>

    // Decodes into the same InstagramModelResponse as updateInstagramAccount.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/instagram-disconnect")
    suspend fun disconnectInstagramBusiness(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int
    ): Response<InstagramModelResponse>

    // Deletes by id under orari/special-shift/{id} and sends no body.
    @DELETE("app/activity/{activity_type}/{activity_id}/orari/special-shift/{special_shift_id}")
    @Headers("Accept: application/json")
    suspend fun deleteSpecialShift(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Path("special_shift_id") specialShiftId: Int
    ): Response<SpecialShiftDeleteModelResponse>

    // No id is sent; the Authorization value alone selects the account.
    @DELETE("app/user/delete")
    @Headers("Accept: application/json")
    suspend fun deleteAccount(@Header("Authorization") authorization: String): Response<AccountDeleteModelResponse>

    // Returns the same model type as create and update.
    @DELETE("app/activity/{activity_type}/{activity_id}/overriding-hours/{overriding_hour_id}")
    @Headers("Accept: application/json")
    suspend fun deleteOverridingHour(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Path("overriding_hour_id") overridingHourId: Int,
    ): Response<OverridingHoursModelResponse>

    // Same holiday/{id} path as updateHoliday, with DELETE instead of PUT.
    @DELETE("app/activity/{activity_type}/{activity_id}/holiday/{holiday_id}")
    @Headers("Accept: application/json")
    suspend fun deleteHoliday(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Path("holiday_id") holidayId: Int,
    ): Response<HolidayDeleteModelResponse>

    // Same nullable header and path handling as indexEmergencyTelephone.
    @DELETE("app/activity/{activity_type}/{activity_id}/emergency-number")
    @Headers("Accept: application/json")
    suspend fun deleteEmergencyTelephone(
        @Header("Authorization") authorization: String?,
        @Path("activity_type") activityType: String?,
        @Path("activity_id") activityId: Int,
    ): Response<EmergencyTelephoneDeleteModelResponse>

    // Same vocation/{id} path as updateVacation, with DELETE.
    @DELETE("app/activity/{activity_type}/{activity_id}/vocation/{vacation_id}")
    @Headers("Accept: application/json")
    suspend fun deleteVacation(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Path("vacation_id") vacationId: Int,
    ): Response<VacationDeleteModelResponse>

    // fetchGoogleReview extends this path with a review id.
    @GET("app/activity/{activity_type}/{activity_id}/platforms-reviews/google")
    @Headers("Accept: application/json")
    suspend fun fetchGoogleReviews(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
    ): Response<GoogleReviewsModelResponse>

    // Takes the review id as an Int, while replyGoogleReview takes a String. An Int renders
    // through toString, so 12 and "12" give the same segment.
    @GET("app/activity/{activity_type}/{activity_id}/platforms-reviews/google/{review_id}")
    @Headers("Accept: application/json")
    suspend fun fetchGoogleReview(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Path("review_id") reviewId: Int,
    ): Response<GoogleReviewModelResponse>

    // Facebook counterpart of fetchGoogleReviews.
    @GET("app/activity/{activity_type}/{activity_id}/platforms-reviews/facebook")
    @Headers("Accept: application/json")
    suspend fun fetchFacebookReviews(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
    ): Response<FacebookReviewsModelResponse>

    // The route is the single-review path with a String id, and the reply is decoded into
    // FacebookRepliesModelResponse.
    @GET("app/activity/{activity_type}/{activity_id}/platforms-reviews/facebook/{review_id}")
    @Headers("Accept: application/json")
    suspend fun fetchFacebookReplies(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Path("review_id") reviewId: String,
    ): Response<FacebookRepliesModelResponse>

    // The reply is posted to the review's path plus /reply.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/platforms-reviews/facebook/{review_id}/reply")
    suspend fun replyFacebookReview(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Path("review_id") reviewId: String,
        @Body body: FacebookReplyModelRequest
    ): Response<FacebookReplyModelResponse>

    // Plain GET with no body or query.
    @GET("app/activity/{activity_type}/{activity_id}/site/check-site-status")
    @Headers("Accept: application/json")
    suspend fun checkWebsiteStatus(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
    ): Response<WebsiteStatusCheckModelResponse>

    // The body is a plain Map, so the interface fixes no field names: the caller's keys pass to
    // the converter as given.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/profile-data")
    suspend fun storeActivityData(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: Map<String, String>
    ): Response<ActivityDataStoreModelResponse>

    // Posts a ConnectionRequestModelRequest to platform-invitation.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/platform-invitation")
    suspend fun requestConnection(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: ConnectionRequestModelRequest
    ): Response<ConnectionRequestModelResponse>

    // The parameter is named token here, but it fills the same Authorization header as elsewhere.
    @GET("app/activity/{activity_type}/{activity_id}/orari")
    @Headers("Accept: application/json")
    suspend fun fetchSchedule(
        @Header("Authorization") token: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
    ): Response<ScheduleModelResponse>

    // Reads use GET and writes use PUT on the same orari path.
    @Headers("Accept: application/json")
    @PUT("app/activity/{activity_type}/{activity_id}/orari")
    suspend fun storeSchedule(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Body body: ScheduleStoreModelRequest
    ): Response<ScheduleStoreModelResponse>

    // Mirrors the Facebook reply route: a String review id plus /reply.
    @Headers("Accept: application/json")
    @POST("app/activity/{activity_type}/{activity_id}/platforms-reviews/google/{review_id}/reply")
    suspend fun replyGoogleReview(
        @Header("Authorization") authorization: String,
        @Path("activity_type") activityType: String,
        @Path("activity_id") activityId: Int,
        @Path("review_id") reviewId: String,
        @Body body: GoogleReplyModelRequest
    ): Response<GoogleReplyModelResponse>
}
