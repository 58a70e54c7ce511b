/*
 * Declares the remote calls for pending invites: listing them, loading one invite's details, and
 * accepting an invite. Accepting returns the polling key and rate that the caller then uses for
 * polling.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites

import com.dranotix.tickets.eventlist.EventSource

interface PendingInviteRemoteDataSource {
    // Fetch pending invites
    suspend fun fetchPendingInvites(): List<ApiPendingInvite>

    // Fetch pending invite details
    suspend fun fetchPendingInviteDetails(
        eventId: String,
        inviteId: String,
        source: EventSource
    ): ApiPendingInviteDetails

    // Accept pending invite
    suspend fun acceptPendingInvite(
        inviteId: String,
        eventId: String,
        orderId: String?,
        source: EventSource
    ): AcceptInviteResponse
}
