/*
 * Declares the events-list fetch and implements it with the Volley-based request queue.
 * getEventList queues one GET for events.json on the tickets API and routes both the response and
 * any error to the caller's single listener. The request carries backend data for HOST, ARCHTICS,
 * MICROFLEX and SPORTXR, in that order, and is tagged GET_ALL_EVENTS.
 */
package com.dranotix.tickets.eventlist

import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

/** The member's events list from the tickets API, reported to a listener. */
interface TmxEventListRepo {
    fun getEventList(listener: TmxNetworkRequestListener)
}

/** Fetches the events list with Volley (the headless getEvents and the tickets screen's reload). */
class TmxEventListRepoImpl(
    private val requestQueue: TmxNetworkRequestQueue,
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
) : TmxEventListRepo {
    override fun getEventList(listener: TmxNetworkRequestListener) {
        // The request has no body. Each backend slot is either its data or null, as backendData
        // decides.
        requestQueue.addNewRequest(
            TmxNetworkRequest(
                Request.Method.GET,
                "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/events.json",
                null,
                TmxNetworkResponseListener(listener),
                TmxNetworkResponseErrorListener(listener),
                backendData(TMLoginApi.BackendName.HOST),
                backendData(TMLoginApi.BackendName.ARCHTICS),
                backendData(TMLoginApi.BackendName.MICROFLEX),
                backendData(TMLoginApi.BackendName.SPORTXR),
                requestTag = RequestTag.GET_ALL_EVENTS
            )
        )
    }

    /**
     * Includes a backend only when both its stored member info and a non-empty access token exist.
     * For example, if only HOST has both, the request gets HOST data and three nulls.
     */
    private fun backendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val token = tokenManager.getAccessToken(backendName)
        return if (memberInfo != null && token.isNotEmpty()) TmxNetworkRequest.BackendData(memberInfo, token) else null
    }
}
