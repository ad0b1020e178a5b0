// Stand-in for the TikTok Open SDK (com.tiktok.open.sdk.auth.utils); holds only the members the app
// calls, plus the S256 challenge that AuthApi sends with the verifier.
package com.tiktok.open.sdk.auth.utils

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

/** PKCE (RFC 7636) helpers. */
object PKCEUtils {

    private val random = SecureRandom()
    private val encoder = Base64.getUrlEncoder().withoutPadding()

    /** 32 random bytes as base64url without padding: 43 URL-safe characters. */
    fun generateCodeVerifier(): String {
        val bytes = ByteArray(32).also(random::nextBytes)
        return encoder.encodeToString(bytes)
    }

    /** The S256 challenge: base64url (no padding) of the SHA-256 of the verifier's ASCII bytes. */
    fun generateCodeChallenge(codeVerifier: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII))
        return encoder.encodeToString(digest)
    }
}
