package it.lornero.prontoeasy.ui.viewmodel

/**
 * These keys are sent or compared as raw strings, so their exact text must stay as it is.
 */
const val INSTAGRAM_BUSINESS_CONNECTION = "connessione_instagram"
const val FACEBOOK_BUSINESS_CONNECTION = "connessione_facebook"
const val GOOGLE_BUSINESS_CONNECTION = "connessione_google"
const val TIKTOK_CONNECTION = "connessione_tiktok"
const val REDDIT_CONNECTION = "connessione_reddit"
const val PINTEREST_CONNECTION = "connessione_pinterest"
const val LINKED_IN_CONNECTION = "connessione_linked_in"
const val TUMBLR_CONNECTION = "connessione_tumblr"
const val SNAPCHAT_CONNECTION = "connessione_snapchat"
const val X_CONNECTION = "connessione_x"
const val WEBSITE_CONNECTION = "sicurezza_sito"
const val INSTAGRAM_SOCIAL_GALLERY = "instagram_social_gallery"
const val FACEBOOK_SOCIAL_BLOG = "facebook_social_blog"
/**
 * POST_PHOTO and POST_VIDEO are private to this file, so code elsewhere cannot use them.
 */
private const val POST_PHOTO = 0
private const val POST_VIDEO = 1
