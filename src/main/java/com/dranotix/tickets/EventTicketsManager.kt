/*
 * Fetches the tickets of one order for an event and turns them into PSDK ticket models.
 * getOrderTickets builds the tickets URL from the event's host ids, orders, tap id, series flag,
 * barcode v2 setting, NFC support and host environment. It then sends a GET through the request
 * queue, attaching credentials that makeBackendData builds for each of four backends. The
 * coroutine stays suspended until one of the two Volley listeners resumes it. A response goes
 * through processTicketsFromServer, which may sync the secure entry clock before converting, while
 * every error comes back as a failed Result instead of an exception.
 */
package com.dranotix.tickets

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.GetTicketsUrlBuilder
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.convertToPSDKEventTicket
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class EventTicketsManager {
    /**
     * These three collaborators come from getInstance() once, when the manager is constructed, and
     * are reused for every request it makes.
     */
    private val mRequestQueue: TmxNetworkRequestQueue = TmxNetworkRequestQueue.getInstance()
    private val userInfoManager: UserInfoManager = UserInfoManager.getInstance()
    private val tokenManager: TokenManager = TokenManager.getInstance()

    /** Creates BackendData if user info and token are available */
    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        // A backend gets credentials only when both stored member info and a non-empty access
        // token exist for it; otherwise null is passed for that backend.
        val userInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val token = tokenManager.getAccessToken(backendName)
        return if (userInfo != null && token.isNotEmpty()) {
            TmxNetworkRequest.BackendData(userInfo, token)
        } else {
            null
        }
    }

    /** Fetches tickets for a specific order */
    suspend fun getOrderTickets(
        context: Context,
        eventInfo: TmxEventListResponseBody.TmEvent,
        orderId: String
    ): Result<List<PSDKEventTicket>> = suspendCancellableCoroutine { continuation ->
        val ticketsUrl = GetTicketsUrlBuilder.buildCompleteEventTicketsUrl(
            EventSource.HOST,
            eventInfo.mHostEventId,
            eventInfo.mHostOrders,
            eventInfo.tapEventId,
            eventInfo.isSeriesChild,
            orderId,
            null,
            ConfigManager.getInstance().mBarcodeV2Enabled,
            context.isNfcSupported(),
            TicketsSDKSingleton.hostEnvironment
        )

        // Each of the four backend slots may be null, so the request carries credentials only for
        // backends the user is currently signed in to.
        val getTicketsRequest = TmxNetworkRequest(
            Request.Method.GET,
            ticketsUrl,
            null,
            object : Response.Listener<String> {
                override fun onResponse(response: String) {
                    // Parse failures are not exceptions here: processTicketsFromServer already
                    // wraps them in a failed Result, so this path always resumes with a Result.
                    val result = processTicketsFromServer(response, context)
                    continuation.resume(result) { _, _, _ ->
                        // The caller was cancelled first, so the result is dropped.
                    }
                }
            },
            object : Response.ErrorListener {
                override fun onErrorResponse(error: VolleyError) {
                    // The VolleyError itself becomes the failure cause, so callers can inspect it
                    // rather than a generic message.
                    continuation.resume(Result.failure(error))
                }
            },
            makeBackendData(TMLoginApi.BackendName.HOST),
            makeBackendData(TMLoginApi.BackendName.ARCHTICS),
            makeBackendData(TMLoginApi.BackendName.MICROFLEX),
            makeBackendData(TMLoginApi.BackendName.SPORTXR),
            requestTag = RequestTag.GET_EVENT_ORDER
        )
        mRequestQueue.addNewRequest(getTicketsRequest)
    }

    /** Processes tickets response from server */
    private fun processTicketsFromServer(ticketsJson: String, context: Context): Result<List<PSDKEventTicket>> {
        val tmxEventTicketResponseBody = TmxEventTicketsResponseBody.fromJson(ticketsJson)
        
        // A null from fromJson means the body could not be parsed, which is reported as a failure
        // instead of an empty ticket list.
        return if (tmxEventTicketResponseBody != null) {
            // Sync clock if tickets have rotating barcode
            if (tmxEventTicketResponseBody.hasRotatingEntryTicket()) {
                // The clock is synced only when at least one ticket has a rotating entry barcode;
                // responses with static barcodes skip the time sync.
                CommonUtils.getSecureEntryClock(context).syncTime()
            }

            // Convert to PSDK ticket models
            val tickets = tmxEventTicketResponseBody.tickets ?: emptyList()
            val psdkTickets = tickets.map { ticket ->
                ticket.convertToPSDKEventTicket() 
            }
            
            Result.success(psdkTickets)
        } else {
            Result.failure(Exception("Failed to parse tickets response"))
        }
    }
}
