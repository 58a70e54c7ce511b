/*
 * Loads and accepts pending ticket invites. Accepting an invite and loading its details each build
 * a TransferInAppNetworkRequest, add it to the shared request queue and suspend until its success
 * or error callback resumes the coroutine. Listing invites instead goes straight through the Ktor
 * client. Queued requests carry credentials only for the backend that matches the event's source,
 * built from stored member info and that backend's access token.
 */
package com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.AcceptInviteResponse
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.ApiPendingInvite
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.ApiPendingInviteDetails
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingInviteRemoteDataSource

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine


import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

import com.google.gson.JsonObject




@Instrumented
internal class PendingInviteService(
    private val requestQueue: TmxNetworkRequestQueue,
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager,
    private val client: HttpClient
) : PendingInviteRemoteDataSource {
    /**
     * Gives credentials for one backend, or null when no member info is stored or the access token
     * is empty; the request then carries no data for that backend.
     */
    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val token = tokenManager.getAccessToken(backendName)
        return if(memberInfo != null && token.isNotEmpty()) {
            TmxNetworkRequest.BackendData(memberInfo, token)
        } else {
            null
        }
    }

    /**
     * The call ends with the value from the success callback or throws the error passed to the
     * error callback; cancelling the coroutine does not cancel the queued request.
     */
    override suspend fun acceptPendingInvite(
        inviteId: String,
        eventId: String,
        orderId: String?,
        source: EventSource
    ): AcceptInviteResponse = suspendCoroutine { continuation ->
        val url = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/member/invites/$inviteId.json"
        // The body always sets status to accepted, and event_id and order_id are added only for
        // HOST events.
        val body = JsonObject().apply {
            addProperty("status", "accepted")
            if (source == EventSource.HOST) {
                addProperty("event_id", eventId)
                addProperty("order_id", orderId)
            }
        }

        val request = TransferInAppNetworkRequest(
            7,
            url = url,
            requestBody = Gson().toJson(body),
            successCallback = { response: String ->
                when (source) {
                    // An empty HOST reply gives a default response, and a reply that fromJson maps
                    // to null also falls back to the default.
                    EventSource.HOST -> {
                        if (response.isEmpty()) {
                            continuation.resume(AcceptInviteResponse())
                        } else {
                            continuation.resume(AcceptInviteResponse.fromJson(response) ?: AcceptInviteResponse())
                        }
                    }
                    // For ARCHTICS the reply body is ignored and a default response is returned.
                    EventSource.ARCHTICS -> {
                        continuation.resume(AcceptInviteResponse())
                    }
                    // These sources also ignore the body and return a default response.
                    EventSource.SPORTXR,
                    EventSource.MICROFLEX,
                    EventSource.THIRD_PARTY,
                    EventSource.THIRD_PARTY_PRIMARY,
                    EventSource.THIRD_PARTY_AGENT -> {
                        continuation.resume(AcceptInviteResponse())
                    }
                }
            },
            errorCallback = { continuation.resumeWithException(it) },
            hostData = if (source == EventSource.HOST) {
                // Only the argument that matches the source gets credentials. For example, an
                // ARCHTICS invite sends archticsData while host, mfx and sportXR get null, and
                // third-party sources send none at all.
                makeBackendData(TMLoginApi.BackendName.HOST)
            } else {
                null
            },
            archticsData = if (source == EventSource.ARCHTICS) {
                makeBackendData(TMLoginApi.BackendName.ARCHTICS)
            } else {
                null
            },
            mfxData = if (source == EventSource.MICROFLEX) {
                makeBackendData(TMLoginApi.BackendName.MICROFLEX)
            } else {
                null
            },
            sportXRData = if (source == EventSource.SPORTXR) {
                makeBackendData(TMLoginApi.BackendName.SPORTXR)
            } else {
                null
            }
        )
        // The request is enqueued only after it and its callbacks are fully built, and the
        // coroutine stays suspended until a callback fires.
        requestQueue.addNewRequest(request)
    }

    /**
     * Unlike acceptance, this call is cancellable, and cancelling the coroutine cancels the queued
     * request.
     */
    override suspend fun fetchPendingInviteDetails(
        eventId: String,
        inviteId: String,
        source: EventSource
    ): ApiPendingInviteDetails = suspendCancellableCoroutine { continuation ->
        val url = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/member/invites/$inviteId/events/$eventId.json"
        // The request has no body, and a successful reply is parsed with Gson into
        // ApiPendingInviteDetails, which becomes the result.
        val request = TransferInAppNetworkRequest(
            0,
            url = url,
            requestBody = null,
            successCallback = {
                val apiPendingInviteDetails = Gson().fromJson(it, ApiPendingInviteDetails::class.java)
                continuation.resume(apiPendingInviteDetails)
            },
            errorCallback = { continuation.resumeWithException(it) },
            hostData = if (source == EventSource.HOST) {
                makeBackendData(TMLoginApi.BackendName.HOST)
            } else {
                null
            },
            archticsData = if (source == EventSource.ARCHTICS) {
                makeBackendData(TMLoginApi.BackendName.ARCHTICS)
            } else {
                null
            },
            mfxData = if (source == EventSource.MICROFLEX) {
                makeBackendData(TMLoginApi.BackendName.MICROFLEX)
            } else {
                null
            },
            sportXRData = if (source == EventSource.SPORTXR) {
                makeBackendData(TMLoginApi.BackendName.SPORTXR)
            } else {
                null
            }
        )
        // The hook is registered before enqueueing, so a cancellation that comes while the request
        // is queued or in flight still reaches it.
        continuation.invokeOnCancellation {
            request.cancel()
        }
        requestQueue.addNewRequest(request)
    }

    /**
     * Failures here surface as exceptions from the Ktor request or from decoding the body, not
     * through a callback, and no per-backend credentials are attached in this method.
     */
    override suspend fun fetchPendingInvites(): List<ApiPendingInvite> =
        // The path omits TMX_BASE_URL: the client's default request supplies it.
        client.get("${TmxGlobalConstants.TMX_URL_CONFIG}/member/invites.json").body()
}
