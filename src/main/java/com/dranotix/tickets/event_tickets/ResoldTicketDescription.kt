/*
 * Names three kinds of resold ticket description.
 */
package com.dranotix.tickets.event_tickets

internal enum class ResoldTicketDescription {
    BUSINESS_DAYS, EMAIL, PAYOUT_TIMING
}
