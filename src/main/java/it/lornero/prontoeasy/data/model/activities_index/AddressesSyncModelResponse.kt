/*
 * Holds a list of AddressEntity rows under the addresses field.
 */
package it.lornero.prontoeasy.data.model.activities_index

data class AddressesSyncModelResponse (
    val addresses: List<AddressEntity>
)
