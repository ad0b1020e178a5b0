/*
 * Holds one morning opening slot for a single day, with open and close times as strings and a link
 * to its activity.
 */
package it.lornero.prontoeasy.data.model.schedule_index

/**
 * activityId is a String, unlike the numeric id and day.
 */
data class ScheduleMorningShiftEntity(val id: Int,
                                      val day: Int,
                                      val dayName: String,
                                      val open: String,
                                      val close: String,
                                      // relations
                                      val activityId: String)
