package com.dranotix.tickets.newarchitecture.orders.domain.upgrade

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.EDPWebPageSettings
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.eventlist.EventSource

/**
 * Use case for handling the seat upgrade flow in the new architecture.
 * It generates the appropriate [Intent] for the seat upgrade web page based on the [EventSource].
 *
 * @property context Application context.
 */
class GetUpgradesWebIntentUseCase(
    private val context: Context
) {
    /**
     * Generates an [Intent] to open the seat upgrade web page.
     *
     * @param eventId Unique event identifier.
     * @param encodedOrderId Encoded identifier for the specific order.
     * @param eventSource [EventSource] identifying the provider.
     * @return The [Intent] to launch the upgrade web flow, or null if data is missing for the specific source.
     */
    operator fun invoke(
        eventId: String,
        encodedOrderId: String?,
        eventSource: EventSource
    ): Intent? {
        // The title is resolved once and shared by both the EDP and NAM pages.
        val title = context.getString(R.string.tickets_seat_upgrades_title)
        // No else branch and every branch returns, so this when must stay exhaustive over
        // EventSource or the function has no return.
        when (eventSource) {
            EventSource.HOST,
            EventSource.MICROFLEX,
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT -> {
                // These sources build the page from the order, so with no encodedOrderId there is
                // nothing to open and null is returned.
                if (encodedOrderId == null) return null
                val settings = EDPWebPageSettings(context, eventSource)
                return settings.openWebWithCookie(
                    eventId = eventId,
                    orderId = encodedOrderId,
                    title = title
                )
            }

            EventSource.ARCHTICS -> {
                val settings = NAMWebPageSettings(
                    context = context,
                    eventSource = eventSource,
                    title = title
                )
                // Archtics ignores encodedOrderId and never returns null from this branch itself.
                return settings.openWebWithCookie(eventId, flow = NAMWebPageSettings.NAMFlow.SEAT_UPGRADE)
            }
        }
    }
}
