/*
 * Holds a holiday's id, name and date, with the date kept as a plain String.
 */
package it.lornero.prontoeasy.data.model.holidays

data class HolidayData (
    val id: Int,
    val name: String,
    val date: String
)
