/*
 * Wraps a list of DateRange values; the JSON key ranges matches the property name, so no
 * annotation is needed.
 */
package it.lornero.prontoeasy.data.model.overriding_hours

data class UnavailableDatesModelResponse(
    val ranges: List<DateRange>
)
