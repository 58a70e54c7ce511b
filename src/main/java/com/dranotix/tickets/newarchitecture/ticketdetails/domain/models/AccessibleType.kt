/*
 * Lists accessibility categories a ticket can carry, plus an UNKNOWN entry.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

enum class AccessibleType {
    ESSENTIAL_COMPANION,
    WHEELCHAIR_ACCESSIBLE,
    AMBULANT_DISABLED,
    SIGHT_IMPAIRED,
    HEARING_IMPAIRED,
    SIGHT_HEARING_IMPAIRED,
    UNKNOWN
}
