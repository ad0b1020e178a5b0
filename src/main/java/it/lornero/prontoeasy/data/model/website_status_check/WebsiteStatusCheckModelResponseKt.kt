/*
 * Three status strings, exposed to Java through the WebsiteStatusCheckModelResponseKt class.
 */
@file:JvmName("WebsiteStatusCheckModelResponseKt")

package it.lornero.prontoeasy.data.model.website_status_check

const val HACKED = "HACKED"
const val OFFLINE = "OFFLINE"
const val ONLINE = "ONLINE"
