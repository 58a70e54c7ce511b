/*
 * Starts the login screen from the fragment's activity and routes the result back through the
 * fragment's startForResult launcher.
 */
package com.dranotix.tickets.eventlist

import android.content.Intent
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

internal suspend fun EventsContainerFragment.launchLogin(loginType: TMAuthentication.LoginType?) {
        // A null loginType first signs the current user out before the intent is requested.
        if (loginType == null) {
            TicketsSDKSingleton.logout()
        }
        activity?.let {
            val intent = TicketsSDKSingleton.getLoginIntent(it, loginType)
            if (intent != null) {
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing login activity, dropping any
                // activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startForResult.launch(intent)
            }
        }
    }
