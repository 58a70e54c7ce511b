/*
 * Enumerates prebuilt types, with NONE as an explicit value instead of null; reordering entries
 * changes their ordinals.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

enum class PrebuiltType {
    VENUE_DIRECTIONS,
    VENUE_CONCESSIONS,
    HOST_SEAT_UPGRADES,
    ACCOUNT_MANAGER_SEAT_UPGRADES,
    ACCOUNT_MANAGER_MORE_TICKETS_ACTIONS,
    ACCOUNT_MANAGER_INVOICE_ACTIONS,
    PROMOTIONAL,
    DONATION,
    EXCHANGE,
    RETURN_TICKET,
    NONE
}
