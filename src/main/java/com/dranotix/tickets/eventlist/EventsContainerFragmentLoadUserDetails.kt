/*
 * Fetches the signed-in member's details from the SDK singleton, or null.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

internal suspend fun loadUserDetails(): TMMemberInfo? {
    return TicketsSDKSingleton.getDetails()
}
