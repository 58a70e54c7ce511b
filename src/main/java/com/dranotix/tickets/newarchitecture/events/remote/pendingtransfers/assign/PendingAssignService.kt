/*
 * Declares the HTTP endpoints for pending assigns with Retrofit annotations, so the interface
 * itself serves as the remote data source. Retrofit's generated implementation performs the calls
 * to load details, accept an assign and list pending assigns.
 */
package com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.assign

import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.ApiPendingAssign
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.ApiPendingAssignDetails
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignRemoteDataSource

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PendingAssignService : PendingAssignRemoteDataSource {

    /**
     * isArchtics is sent as a request header, and assignId and eventId fill the path.
     */
    @GET("v1/member/assigns/{assignId}/events/{eventId}.json")
    override suspend fun fetchPendingAssignDetails(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("eventId") eventId: String,
        @Path("assignId") assignId: String
    ): ApiPendingAssignDetails


    /**
     * Returning Response<Unit> lets callers read the HTTP status of a non-2xx reply instead of
     * getting an exception, and eventId goes in the query string.
     */
    @PATCH("v1/assign/{assignId}.json")
    override suspend fun acceptAssign(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Query("eventId") eventId: String
    ): Response<Unit>

    /**
     * The listing sends a fixed isBoth header and takes no per-call flag.
     */
    @GET("v2/assigns/pending.json")
    @Headers("isBoth: true")
    override suspend fun getPendingAssigns(): List<ApiPendingAssign>
}
