/*
 * Wraps one nullable address string with data-class equality and copying.
 */
package it.lornero.prontoeasy.data.model.activities_index

data class Address(
    val address: String?
)
