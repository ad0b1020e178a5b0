// Stand-in for the TikTok Open SDK (com.tiktok.open.sdk.auth); holds only the members the app calls.
package com.tiktok.open.sdk.auth

/** The result carried by the redirect; [authCode] is empty when TikTok redirected with an error. */
class AuthResponse internal constructor(val authCode: String)
