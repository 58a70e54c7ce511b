/*
 * Pairs two nullable identifiers, both of which must be passed because neither has a default.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class TicketInfo(
    val transferId: String?,
    val postingId: String?,
)
