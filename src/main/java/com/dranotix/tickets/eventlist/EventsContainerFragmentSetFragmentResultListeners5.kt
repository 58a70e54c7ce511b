/*
 * Signs out, then opens the default login screen with a plain startActivity.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

internal suspend fun EventsContainerFragment.logoutAndStartLogin() {
        TicketsSDKSingleton.logout()
        activity?.let {
            val intent = TicketsSDKSingleton.getLoginIntent(it)
            if (intent != null) {
                // No result comes back to this fragment, unlike launchLogin; a null intent opens
                // nothing.
                startActivity(intent)
            }
        }
    }
