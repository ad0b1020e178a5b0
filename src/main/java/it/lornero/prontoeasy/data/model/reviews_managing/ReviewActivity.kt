/*
 * Activity entry whose mutable selected flag is changed in place.
 */
package it.lornero.prontoeasy.data.model.reviews_managing

data class ReviewActivity(val id: Int, val name: String, val address: String?, val activityType: String, val activityId: Int, var selected: Boolean)
