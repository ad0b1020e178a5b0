/*
 * Exposes the publishing endpoints of the remote API as suspend functions. Each one forwards its
 * arguments unchanged to RetrofitInstance.api inside the inherited safeApiCall, which turns the
 * outcome into a Resource.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.model.post_on_social_media.PostCaptionModelRequest
import it.lornero.prontoeasy.data.model.post_on_social_media.PostCaptionModelResponse
import it.lornero.prontoeasy.data.model.post_on_social_media.PublishModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.util.ArrayList

class PublishRepository :BaseRepo(){
    /**
     * Sends the optional message and all multipart parts in one request. The caller builds the
     * parts, and a null message is passed through as it is.
     */
    suspend fun publishToSocial(
        authorization: String,
        message: RequestBody?,
        parts: ArrayList<MultipartBody.Part>,
    ): Resource<PublishModelResponse>{
        return safeApiCall {
            RetrofitInstance.api.publishToSocial(
                authorization,
                message,
                parts
            )
        }
    }

    suspend fun getPostCaption(
        authorization: String,
        postCaptionModelRequest: PostCaptionModelRequest
    ): Resource<PostCaptionModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.getPostCaption(authorization, postCaptionModelRequest)
        }
    }
}
