package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

/**
 * Private codes for post type, description state and publish button state.
 */
private const val POST_PHOTO: Int = 0
private const val POST_VIDEO: Int = 1
private const val DESCRIPTION_CONTENT_COLLAPSED: Int = 290
private const val DESCRIPTION_CONTENT_EXPANDED: Int = 291
private const val CONFIRM_PUBLISH_ENABLED: Int = 1013
private const val CONFIRM_PUBLISH_DISABLED: Int = 1015
