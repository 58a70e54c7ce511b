/*
 * Remote data source that turns a single polling check into a suspending call. getPollingStatus
 * suspends and queues one GET to the polling type's URL. It is resumed either by the response
 * callback with the decoded result or by the error callback with the failure. Credentials for each
 * of the four backends are gathered from stored member info and access tokens just before the
 * request is built.
 */
package com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites.polling

import com.android.volley.Request
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingTransferPollingRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

import kotlin.coroutines.suspendCoroutine

internal class PendingInvitePollingService(
    private val requestQueue: TmxNetworkRequestQueue,
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
) : PendingTransferPollingRemoteDataSource {
    /**
     * Returns null unless both stored member info and a non-empty access token exist for that
     * backend, so no data is passed for a backend that lacks either.
     */
    private fun makeBackendData(
        backendName: TMLoginApi.BackendName
    ): TmxNetworkRequest.BackendData? {
        val memberInfoFromStorage = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        return if (memberInfoFromStorage != null && accessToken.isNotEmpty()) {
            TmxNetworkRequest.BackendData(memberInfoFromStorage, accessToken)
        } else {
            null
        }
    }

    override suspend fun getPollingStatus(
        source: EventSource,
        pollingType: TransferPollingType
    ): TransferPollingResponse = suspendCoroutine { cont ->
        requestQueue.addNewRequest(
            TransferInAppNetworkRequest(
                Request.Method.GET,
                pollingType.url,
                successCallback = PendingInvitePollingResponseCallback(pollingType, cont),
                errorCallback = PendingInvitePollingErrorCallback(cont),
                requestBody = null,
                hostData = makeBackendData(TMLoginApi.BackendName.HOST),
                archticsData = makeBackendData(TMLoginApi.BackendName.ARCHTICS),
                mfxData = makeBackendData(TMLoginApi.BackendName.MICROFLEX),
                sportXRData = makeBackendData(TMLoginApi.BackendName.SPORTXR)
            )
        )
    }
}
