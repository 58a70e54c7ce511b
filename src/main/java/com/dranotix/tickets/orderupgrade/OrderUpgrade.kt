/*
 * Builds the upgrade page URL from the account host and the client id, then opens it in the SDK's
 * web view.
 */
package com.dranotix.tickets.orderupgrade

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.util.TmxWebUriHelper

/** Opens the client's order-upgrade page in the SDK's web view. */
class OrderUpgrade {
    fun openOrderUpgradeWebView(context: Context, clientId: String) {
        val intent = TmxWebUriHelper.openWebUriWebView(context, "${TmxGlobalConstants.HOST_AM_TICKETMASTER}$clientId/upgrade")
        // Android rejects startActivity from a non-Activity context unless the intent asks for a
        // new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
