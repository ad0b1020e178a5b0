package it.lornero.prontoeasy.data.repositories.tiktok_repository

/**
 * Base URL for the TikTok Open API; Retrofit requires the trailing slash.
 */
private const val TIKTOK_BASE_URL = "https://open.tiktokapis.com/"
