package it.lornero.prontoeasy.data.model.telephones

import com.squareup.moshi.Json

/**
 * Questo sarà l'oggetto da inviare al servizio web per il salvataggio dei telefoni.
 * contiene una lista di Telephone
 */
data class TelephonesStoreModelRequest(
    @Json(name = "phones")
    val telephones: List<Telephone>
)
