package it.lornero.prontoeasy.data.model.activities_index

/**
 * Both text fields are nullable, so callers must handle an address without a city or street.
 */
data class AddressEntity(
    val id: Int,
    val city: String?,
    val address: String?
)
