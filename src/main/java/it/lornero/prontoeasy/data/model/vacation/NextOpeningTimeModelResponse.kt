package it.lornero.prontoeasy.data.model.vacation

/**
 * Next opening after a vacation; date and time stay raw strings and are null when none is known.
 */
data class NextOpeningTimeModelResponse(
    val date: String?,
    val time: String?
)
