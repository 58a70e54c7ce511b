/*
 * Writes the stored access token and the unique id as cookies for an https host, so the
 * verification page loaded from that host can read them.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.webkit.CookieManager
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository

class CookieResolver(
    @Qualifiers.ApiKey private val consumerKey: String,
    @Qualifiers.UniqueId private val uniqueId: String,
    private val authRepository: AuthRepository,
    private val cookieManager: CookieManager,
) {
    fun setCookies(host: String) {
        // Without a valid token nothing is written, not even the ma.did cookie.
        val authToken = authRepository.getValidAuthToken(consumerKey)?.first ?: return
        val url = "https://$host"
        cookieManager.setCookie(url, "SOTC=${authToken.accessToken}")
        cookieManager.setCookie(url, "ma.did=$uniqueId")
    }
}
