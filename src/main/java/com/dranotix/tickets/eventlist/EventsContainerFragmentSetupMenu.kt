/*
 * Signs out; the finish and the callback run only when logout calls back.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

internal suspend fun EventsContainerFragment.logoutThenFinish(callback: (() -> Unit)) {
        TicketsSDKSingleton.logout {
            // With no attached activity, only the callback runs.
            activity?.finish()
            callback()
        }
    }
