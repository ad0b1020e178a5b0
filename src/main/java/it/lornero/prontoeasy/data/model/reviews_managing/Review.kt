/*
 * Shared review contract; reviewer and date may be null, dateText cannot.
 */
package it.lornero.prontoeasy.data.model.reviews_managing

import java.util.Date

interface Review {
    val id: String
    val reviewer: String?
    val review: String
    val dateText: String
    val date: Date?
}
