/*
 * Network calls that list pending assignments, fetch one's details and accept one.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

import retrofit2.Response

internal interface PendingAssignRemoteDataSource {
    suspend fun getPendingAssigns(): List<ApiPendingAssign>
    suspend fun fetchPendingAssignDetails(isArchtics: Boolean, eventId: String, assignId: String): ApiPendingAssignDetails
    /**
     * Takes assignId before eventId, the reverse of fetchPendingAssignDetails.
     */
    suspend fun acceptAssign(isArchtics: Boolean, assignId: String, eventId: String): Response<Unit>
}
