package com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.assign

import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.ApiPendingAssign
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.ApiPendingAssignDetails
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignRemoteDataSource

import retrofit2.Response as u0_2

import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Headers as k_2
import retrofit2.http.PATCH as n_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

internal interface PendingAssignService : PendingAssignRemoteDataSource {

    /**
     * eventId and assignId fill the matching placeholders in the path. isArchtics is passed under
     * the name "isArchtics".
     */
    @f_2("v1/member/assigns/{assignId}/events/{eventId}.json")
    override suspend fun fetchPendingAssignDetails(
        @i_2("isArchtics") isArchtics: Boolean,
        @s_2("eventId") eventId: String,
        @s_2("assignId") assignId: String
    ): ApiPendingAssignDetails


    /**
     * eventId is not part of this path. It is passed separately under the name "eventId".
     */
    @n_2("v1/assign/{assignId}.json")
    override suspend fun acceptAssign(
        @i_2("isArchtics") isArchtics: Boolean,
        @s_2("assignId") assignId: String,
        @t_2("eventId") eventId: String
    ): u0_2<Unit>

    /**
     * Takes no caller arguments. The "isBoth: true" string is fixed for every call.
     */
    @f_2("v2/assigns/pending.json")
    @k_2("isBoth: true")
    override suspend fun getPendingAssigns(): List<ApiPendingAssign>
}
