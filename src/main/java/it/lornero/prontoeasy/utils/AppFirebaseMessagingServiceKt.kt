/*
 * Channel id and name used when registering and posting push notifications.
 */
package it.lornero.prontoeasy.utils

const val channelId = "notification_channel"

const val channelName = "it.lornero.prontoeasy"
