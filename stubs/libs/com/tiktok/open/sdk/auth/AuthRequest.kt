// Stand-in for the TikTok Open SDK (com.tiktok.open.sdk.auth); holds only the members the app calls.
package com.tiktok.open.sdk.auth

/** An authorization request: what [AuthApi.authorize] sends to the TikTok sign-in page. */
class AuthRequest(
    internal val clientKey: String,
    internal val scope: String,
    internal val redirectUri: String,
    internal val codeVerifier: String
)
