/*
 * Builds the User-Agent value from the app name, the system http.agent and the SDK version. It
 * also gates an action on connectivity and shows an offline dialog otherwise.
 */
package com.dranotix.tickets.common

import android.app.AlertDialog
import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

const val HEADER_USER_AGENT = "User-Agent"

/**
 * Returns the header value that was replaced, or null if there was none.
 */
fun MutableMap<String, String>.appendUserAgent(context: Context): String? =
    put(HEADER_USER_AGENT, context.buildUserAgent())

fun Context.buildUserAgent(): String {
    val appName = appName()

    // System user agent without its trailing ')' characters
    val property = System.getProperty("http.agent") ?: ""
    var originalUA = ""
    // Scans from the end past every ')'. "Dalvik/2.1.0 (Linux; Android 13))" becomes "Dalvik/2.1.0
    // (Linux; Android 13", which gives "My+App Dalvik/2.1.0 (Linux; Android 13; PSDK x)". An empty
    // or all-')' property leaves originalUA as "".
    for (i in property.lastIndex downTo 0) {
        if (property[i] != ')') {
            originalUA = property.substring(0, i + 1)
            break
        }
    }
    return "$appName $originalUA; PSDK ${TicketsSDKSingleton.versionNumber})"
}


/**
 * When the device is offline, the action is not run and not retried; only the dialog is shown.
 */
fun Context.isDeviceConnected(action: () -> Unit) {
    if (TmxNetworkUtil.isDeviceConnected()) {
        action()
    } else {
        // Showing the dialog needs a context that can host a window, such as an Activity.
        val builder = AlertDialog.Builder(this, R.style.TMTicketsBrandingColorDialogStyle)
        builder.setMessage(R.string.tickets_tmx_error_view_offline_error_single_line).setNeutralButton(
            R.string.tickets_okay
        ) { di, _ ->
            di.dismiss()
        }
        builder.show()
    }
}
