/*
 * Bridges WebView screens to the rest of the app through an activity-result launcher and session
 * cookies. The launcher turns the activity's result extras into an onResult call, and setupCookies
 * copies a token-derived cookie into the shared WebView CookieManager.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.utils

import android.app.Activity
import android.content.Intent
import android.webkit.CookieManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.util.getCookieByToken

/**
 * onResult is never called for any result code other than RESULT_OK, so a cancelled activity
 * produces no callback.
 */
private fun handleInstallmentsResult(onResult: (Boolean, String?) -> Unit, result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
        // Missing data or extra yields false, and a missing message yields null.
        val shouldUpdate = result.data?.getBooleanExtra("should_update_tickets_extra_key", false) ?: false
        val message = result.data?.getStringExtra("toast_message_extra_key")
        onResult(shouldUpdate, message)
    }
}

/**
 * Composable function that remembers a launcher for the installments web view activity.
 *
 * 'onResult' lambda function called when the activity returns RESULT_OK, with two parameters: 'shouldUpdate' and 'messageToDisplay'
 * 'messageToDisplay' is a string to display in a toast
 */
@Composable
fun rememberInstallmentsWebViewLauncher(onResult: (Boolean, String?) -> Unit): ManagedActivityResultLauncher<Intent, ActivityResult> {
    return rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result -> handleInstallmentsResult(onResult, result) }
}

internal fun setupCookies(eventSource: EventSource?) {
    val eventDomains = listOf(".ticketmaster.co.uk", ".dranotix.com", ".ticketmaster.ie", ".dranotix.com.au")
    // ARCHTICS events use the "amsotc" cookie type, and every other source, null included, uses
    // "SOTC".
    val cookieType = when (eventSource) {
        EventSource.ARCHTICS -> "amsotc"
        else -> "SOTC"
    }
    // With a null eventSource the token lookup is skipped and sotc stays null.
    val sotc = eventSource?.let { getCookieByToken(TokenManager.getInstance(), cookieType, it) }
    val cookieManager = CookieManager.getInstance().apply { setAcceptCookie(true) }
    // The same cookie value is written to each of the four domains in the list.
    eventDomains.forEach { domain -> cookieManager.setCookie(domain, sotc) }
}
