/*
 * Holds an API error body and picks one text to show, preferring a field-level error over the
 * general message.
 */
package it.lornero.prontoeasy.data.model.error

import it.lornero.ilpostogiusto.models.error.ResponseError

data class ErrorModelResponse(
    val message: String?,
    val errors: ResponseError?
) {

    fun showError(): String? {
        return errors?.let {

            // Fields are tried in this fixed order, and an empty list counts as missing, so with
            // only email = ["taken"] the result is "taken".
            errors.username?.firstOrNull() ?:
            errors.googleId?.firstOrNull() ?:
            errors.facebookId?.firstOrNull() ?:
            errors.email?.firstOrNull() ?:
            errors.password?.firstOrNull() ?:
            errors.phoneNumber?.firstOrNull() ?:
            errors.terms?.firstOrNull() ?:
            errors.phones?.firstOrNull() ?:
                message

        } ?: message
    }

}
