/*
 * Signs the user out, then tells session-expiry collectors about it.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

internal suspend fun handleUnauthorized() {
    TicketsSDKSingleton.logout()
    // The emit comes after the logout call so collectors never react while logout is still
    // pending.
    TicketsSDKSingleton.sessionExpiredMutableFlow.emit(Unit)
}
