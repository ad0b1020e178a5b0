/*
 * Result of an API call: Success carries data, Error carries the parsed error body, and both carry
 * the HTTP code.
 */
package it.lornero.prontoeasy.data.network

import it.lornero.prontoeasy.data.model.ErrorResponse

sealed class Resource<T>(
    val data: T? = null,
    val message: String? = null,
    val error: ErrorResponse? = null,
    val code: Int? = null
) {
    class Success<T>(data: T, code: Int?) : Resource<T>(data, code = code)
    class Error<T>(error: ErrorResponse?, code: Int?) : Resource<T>(error = error, code = code)
}
