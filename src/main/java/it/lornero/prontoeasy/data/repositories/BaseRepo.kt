/*
 * Runs a suspending Retrofit call on the IO dispatcher and turns every outcome into a Resource, so
 * repositories return one result type instead of throwing. A successful reply becomes Success with
 * its body and HTTP code. An unsuccessful reply becomes Error with the server's parsed error body,
 * or a fixed message when that body cannot be parsed, plus the real code. Thrown exceptions become
 * Error with code -1, and only a JSON shape mismatch is reported to Crashlytics.
 */
package it.lornero.prontoeasy.data.repositories

import android.util.Log
import com.squareup.moshi.JsonDataException
import it.lornero.prontoeasy.data.model.ErrorResponse
import it.lornero.prontoeasy.data.model.error.ErrorModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance
import it.lornero.prontoeasy.data.network.moshi
import it.lornero.prontoeasy.utils.ReportToCrashlytics
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

abstract class BaseRepo {

    /**
     * Subclasses pass a lambda that calls one API method, and the lambda runs inside the try, so
     * anything it throws is caught here.
     */
    suspend fun <T> safeApiCall(apiToBeCalled : suspend () -> Response<T>) : Resource<T> {

        return withContext(Dispatchers.IO) {

            try {

                val response: Response<T> = apiToBeCalled()

                if (response.isSuccessful) {
                    Log.d("BaseRepo", "response.isSuccessful")

                    //if null, NullPointerException (that is Exception output) is triggered


                    return@withContext Resource.Success(response.body()!!, response.code())
                } else {
                    Log.d("BaseRepo", "response.isNotSuccessful")
                    // For example, a 422 whose JSON parses as ErrorResponse is returned with code
                    // 422, while an unparsable 502 body gets the generic message with code 502.
                    return@withContext Resource.Error(
                        error = getErrorBody(response.errorBody())
                            ?: ErrorResponse(
                                message = "We are experiencing a temporary server issue. Please try again later.",
                                errors = null
                            ),
                        code = response.code()
                    )

                }

            } catch (e: HttpException) {
                Log.d("BaseRepo", "HttpException : $e")

                ErrorModelResponse(message = "Something went wrong", errors = null)
                // HTTP and IO exceptions carry no error object, so callers get a null error with
                // code -1 and must supply their own message.
                return@withContext Resource.Error(
                    error = null,
                    code = -1
                )
            } catch (e: IOException) {
                Log.d("BaseRepo", "IOException : $e")
                return@withContext Resource.Error(
                    error = null,
                    code = -1
                )
            } catch (e : JsonDataException) { //if the returning object from backend is different from the placeholder implemented here

                val exception = Exception("JsonDataException")

                // Attaches the interceptor's networkingApiUrl and apiResponseBody so the report
                // shows the endpoint and body that failed to map.
                ReportToCrashlytics.send(
                    exception, mapOf(
                        "exception" to (e.message ?: ""),
                        "ProntoEasy API" to RetrofitInstance.interceptor.networkingApiUrl.toString(),
                        "Response Body" to RetrofitInstance.interceptor.apiResponseBody.toString()
                    )
                )

                return@withContext Resource.Error(
                    error = ErrorResponse(message = "We're having trouble retrieving information. Please try again.", errors = null),
                    code = -1
                )
            } catch (e: Exception) {
                Log.d("BaseRepo", "Exception : $e")
                return@withContext Resource.Error(
                    error = null,
                    code = -1
                )

                //Exception is the mother class of all exceptions, so it's here both to handle this type but also anything else not contemplated above
            }
        }

    }

    /**
     * Any parse exception yields null, and the caller then uses its fixed server-issue message.
     */
    private fun getErrorBody(errorBody: ResponseBody?): ErrorResponse? {
        return try {
            moshi
                .adapter(ErrorResponse::class.java)
                .fromJson(errorBody?.source())
        } catch (e: Exception) {
            null
        }
    }
}
