/*
 * Carries a reply's status and message, both required as non-null strings.
 */
package it.lornero.prontoeasy.data.model.easy_special_shifts

data class EasySpecialShiftModelResponse(
    val status: String,
    val message: String,
)
