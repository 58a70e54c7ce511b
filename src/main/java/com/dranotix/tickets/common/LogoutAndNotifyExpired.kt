/*
 * Ends an expired session: it clears the view's app cache, logs out the SDK, then signals the
 * session-expired flow.
 */
package com.dranotix.tickets.common

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

internal suspend fun logoutAndNotifyExpired(view: TmxNotificationInfoView) {
    view.clearAppCache()
    TicketsSDKSingleton.logout()
    TicketsSDKSingleton.sessionExpiredMutableFlow.emit(Unit)
}
