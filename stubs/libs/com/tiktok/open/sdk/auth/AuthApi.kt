// Stand-in for the TikTok Open SDK (com.tiktok.open.sdk.auth); holds only the members the app calls.
package com.tiktok.open.sdk.auth

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.tiktok.open.sdk.auth.utils.PKCEUtils

/**
 * Sign-in service in its plainest form: [authorize] opens the TikTok authorization page in the
 * browser, and TikTok sends the user back to the request's redirect URI, whose query carries the
 * result.
 */
class AuthApi(private val activity: Activity) {

    /** Returns false when no app can open the authorization page. */
    fun authorize(request: AuthRequest): Boolean {
        val uri = Uri.parse(AUTHORIZE_URL).buildUpon()
            .appendQueryParameter("client_key", request.clientKey)
            .appendQueryParameter("scope", request.scope)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("redirect_uri", request.redirectUri)
            .appendQueryParameter("code_challenge", PKCEUtils.generateCodeChallenge(request.codeVerifier))
            .appendQueryParameter("code_challenge_method", "S256")
            .build()
        return try {
            // Only opens the browser; the TikTok SDK can also hand the request to the TikTok app.
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /**
     * Reads the result from the redirect [intent]; null when its data is not [redirectUrl] (query
     * aside) or carries neither a code nor an error.
     */
    fun getAuthResponseFromIntent(intent: Intent, redirectUrl: String): AuthResponse? {
        val data = intent.data ?: return null
        val expected = Uri.parse(redirectUrl)
        val sameTarget = data.scheme.equals(expected.scheme, ignoreCase = true) &&
            data.authority.equals(expected.authority, ignoreCase = true) &&
            data.path.orEmpty().trimEnd('/') == expected.path.orEmpty().trimEnd('/')
        if (!sameTarget) return null
        val code = data.getQueryParameter("code")
        if (code == null && data.getQueryParameter("error") == null) return null
        // Error code and message are dropped here; the TikTok SDK's response carries them.
        return AuthResponse(authCode = code.orEmpty())
    }

    private companion object {
        const val AUTHORIZE_URL = "https://www.tiktok.com/v2/auth/authorize/"
    }
}
