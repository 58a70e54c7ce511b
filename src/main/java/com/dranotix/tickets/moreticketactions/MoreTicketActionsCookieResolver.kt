package com.dranotix.tickets.moreticketactions

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager

/**
 * Stores the account manager (Archtics) access token as a cookie for the page's host, then gives
 * the intent that opens the page in MoreTicketActionsWebView, signed in.
 */
internal class MoreTicketActionsCookieResolver {

    fun openWebWithCookie(context: Context, host: String, url: String, cookieName: String, title: String? = null): Intent {
        val accessToken = TokenManager.getInstance().getTMAuthToken(TMLoginApi.BackendName.ARCHTICS)?.accessToken
        val cookieManager = CookieManager.getInstance()
        if (!accessToken.isNullOrEmpty()) {
            cookieManager.setCookie(host, "$cookieName=$accessToken;")
        }
        cookieManager.flush()
        return Intent(context, MoreTicketActionsWebView::class.java)
            .putExtra(MoreTicketActionsWebView.PARAM_URL, url)
            .putExtra(MoreTicketActionsWebView.PARAM_TITLE, title)
    }
}
