@file:JvmName("RetrofitInstanceKt")

package it.lornero.prontoeasy.data.network

import okhttp3.logging.HttpLoggingInterceptor

const val BASE_URL = "https://service.example/"

val logging = HttpLoggingInterceptor()
