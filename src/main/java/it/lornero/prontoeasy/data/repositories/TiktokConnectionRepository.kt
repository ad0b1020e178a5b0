/*
 * Declares the base URL of TikTok's open API, private to this file.
 */
package it.lornero.prontoeasy.data.repositories

private const val TIKTOK_BASE_URL = "https://open.tiktokapis.com/"
