/*
 * Holds a file-private upload base URL; JvmName sets the Java class name.
 */
@file:JvmName("TikTokUploadRepositoryKt")

package it.lornero.prontoeasy.data.repositories.tiktok_repository

private const val TIKTOK_UPLOAD_URL = "https://open-upload-i18n.tiktokapis.com/"
