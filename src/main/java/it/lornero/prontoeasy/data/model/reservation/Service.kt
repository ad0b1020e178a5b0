/*
 * Holds a service title and an integer duration, both reassignable after creation.
 */
package it.lornero.prontoeasy.data.model.reservation

data class Service(
    var title: String,
    var duration: Int
)
