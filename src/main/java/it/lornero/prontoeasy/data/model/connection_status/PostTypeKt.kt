/*
 * Post type strings; REEL and UPDATE reuse POST's value, so they compare equal to it.
 */
@file:JvmName("PostTypeKt")

package it.lornero.prontoeasy.data.model.connection_status

const val POST = "post"

const val VIDEO = "video"

const val PHOTO = "photo"

const val REEL = POST

const val UPDATE = POST

const val STORY = "story"
