/*
 * Decides whether add-on extras are shown for an event by combining the global config flag, the
 * event's own opt-out and its source type.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.login.ConfigManager

class GetExtrasEnabledUseCase(private val configManager: ConfigManager) {
    operator fun invoke(event: Event): Boolean {
        val globalEnabled = configManager.getUpsellAddOnsEnabled()
        val disabledOnEvent = event.eventInfo.disableAddOns
        val isArchtics = event.eventInfo.sourceType == EventSourceType.ARCHTICS

        // ARCHTICS events always return true; for example, with the global flag off and the event
        // opted out, an ARCHTICS event still gets extras.
        return (globalEnabled && !disabledOnEvent) || isArchtics
    }
}
