/*
 * Decodes the SmsScreen route from the back-stack entry, then once fires an SMS compose intent to
 * that number with the message prefilled; it draws nothing.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import android.content.Intent
import android.net.Uri
import android.provider.Telephony
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

@Composable
internal fun SmsScreenRoute(backStackEntry: NavBackStackEntry) {
    val screen = backStackEntry.toRoute<SmsScreen>()
    val context = LocalContext.current

    // Keyed on Unit, so the intent is sent only once while this entry stays composed.
    LaunchedEffect(Unit) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("smsto:${screen.phoneNumber}")
            putExtra("sms_body", screen.message)

            // Prefer the default SMS app if set
            Telephony.Sms.getDefaultSmsPackage(context)?.let { defaultPkg ->
                setPackage(defaultPkg)
            }
        }

        // Starts the activity only if some app can handle the intent; otherwise nothing happens.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
