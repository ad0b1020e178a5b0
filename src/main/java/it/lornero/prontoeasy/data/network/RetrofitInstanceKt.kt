@file:JvmName("RetrofitInstanceKt")

package it.lornero.prontoeasy.data.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The backend's host; the system property prontoeasy.base_url points the app at another one.
 */
val BASE_URL: String = System.getProperty("prontoeasy.base_url", "https://service.example/")

/**
 * Its level is set to BODY when the Retrofit client is first built.
 */
val logging = HttpLoggingInterceptor()

/**
 * The chat host; the system property prontoeasy.chat_url points the app at another one.
 */
val CHAT_BASE_URL: String = System.getProperty("prontoeasy.chat_url", "https://staging.booking.example/")

/**
 * One Moshi for every Retrofit client: the models are Kotlin classes, so it needs the Kotlin adapter.
 */
val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
