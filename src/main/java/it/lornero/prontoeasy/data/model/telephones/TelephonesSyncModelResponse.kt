/*
 * Sync reply whose pulsanti_chiama array is parsed directly into Room entities.
 */
package it.lornero.prontoeasy.data.model.telephones

import com.squareup.moshi.Json

data class TelephonesSyncModelResponse(@Json(name = "pulsanti_chiama") val telephones: List<TelephoneEntity>)
