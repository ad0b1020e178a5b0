/*
 * Exposes start and end as nullable strings, so either bound may be absent.
 */
package it.lornero.prontoeasy.data.model

interface TimeInterval {

    val start: String?
    val end: String?

}
