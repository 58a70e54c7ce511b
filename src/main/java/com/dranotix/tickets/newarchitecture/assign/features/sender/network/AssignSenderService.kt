package com.dranotix.tickets.newarchitecture.assign.features.sender.network

import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignBulkCancelResponse
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignRequest
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Methods returning a body type throw HttpException on non-2xx. Methods returning Response leave
 * status checks to the caller.
 */
internal interface AssignSenderService {

    /**
     * Assign one or more tickets to another user
     */
    @POST("v1/assigns.json")
    @Suppress("LongParameterList")
    suspend fun assignTickets(
        @Header("isArchtics") isArchtics: Boolean,
        @Body request: AssignRequest
    ): AssignResponse

    /**
     * Cancel an assignment transfer to another user by assignId
     */
    @DELETE("v1/assign/{assignId}.json")
    suspend fun cancelAssign(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Query("eventId") eventId: String
    ): Response<Unit>

    /**
     * Edit an existing assignment to another user by assignId
     */
    @PUT("v1/assign/{assignId}.json")
    suspend fun editTickets(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Body request: AssignRequest
    ): AssignResponse

    /**
     * Edit an assignment, changing only the recipient info
     */
    @PUT("v1/assign/{assignId}/recipient.json")
    suspend fun editRecipient(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Body request: AssignRequest
    ): AssignResponse

    /**
     * Bulk cancel an assignment transfer
     */
    @DELETE("v1/assign/{assignId}.json")
    suspend fun bulkCancelAssign(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Query("eventId") eventId: String
    ): Response<AssignBulkCancelResponse>
}
