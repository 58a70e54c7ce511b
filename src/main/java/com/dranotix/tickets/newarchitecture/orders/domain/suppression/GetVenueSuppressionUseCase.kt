/*
 * Decides whether a venue is suppressed, meaning the user is pointed to another app. Only HOST
 * events are checked against the venue suppression rules in ConfigManager, and every other source
 * is reported as not suppressed.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.suppression

import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus
import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus
import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus.TmxSuppressedVenue
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType

class GetVenueSuppressionUseCase(private val configManager: ConfigManager) {
    operator fun invoke(source: EventSourceType, venueId: String): TmxSuppressedVenueStatus {
        // Because the when is returned, it must cover every EventSourceType; a new value needs a
        // branch here.
        return when(source) {
            EventSourceType.ARCHTICS -> TmxNotSuppressedVenueStatus
            EventSourceType.MICROFLEX -> TmxNotSuppressedVenueStatus
            EventSourceType.SPORTXR -> TmxNotSuppressedVenueStatus
            EventSourceType.UNKNOWN -> {
                TmxNotSuppressedVenueStatus
            }
            EventSourceType.HOST -> {
                val unsuppressRuleIdentifier = configManager.venueUnsuppressRuleIdentifier
                // The first rule listing the venue's discovery id wins, and rules with null id
                // lists are skipped.
                val matchedRule = configManager.getVenueSuppressionRule().find { it.getVenueDiscoveryIds()?.contains(venueId) == true }
                val appUrl = matchedRule?.getAppUrl()
                val appName = matchedRule?.getAppName()

                // A matched rule whose identifier equals the unsuppress identifier overrides
                // suppression. With no match, the result is not suppressed either way.
                val suppressionStatusUpdated = if (matchedRule?.getRuleIdentifier() == unsuppressRuleIdentifier) {
                    TmxNotSuppressedVenueStatus
                } else if (!appUrl.isNullOrBlank() && !appName.isNullOrBlank()) {
                    TmxSuppressedVenue(appName, appUrl)
                } else {
                    TmxNotSuppressedVenueStatus
                }
                suppressionStatusUpdated
            }
        }
    }
}
