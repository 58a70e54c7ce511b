/*
 * Fetches Archtics transfer details for an event through the shared network request queue. Each
 * request carries login data for four backends, taken from stored member info and access tokens.
 * Both success and error results are routed back to the caller's single TmxNetworkRequestListener.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import com.dranotix.tickets.util.TransferUrlUtils

class TmxTransferDetailsRepoImpl(
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
) : TmxTransferDetailsRepo {

    /**
     * Set once in init from the shared queue instance and used by every request.
     */
    private var mRequestQueue: TmxNetworkRequestQueue? = null

    /**
     * Returns null unless stored member info exists and the access token is non-empty, so the
     * request only carries credentials for backends the user is signed into.
     */
    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)

        return when {
            memberInfo != null
                    && accessToken.isNotEmpty() -> TmxNetworkRequest.BackendData(memberInfo, accessToken)
            else -> null
        }
    }

    init {
        mRequestQueue = TmxNetworkRequestQueue.getInstance()
    }

    /**
     * Wraps the one request listener in separate success and error adapters, so the caller sees
     * either outcome through the same object.
     */
    override fun getTransferDetailsArchtics(
        eventId: String,
        tmxNetworkRequestListener: TmxNetworkRequestListener
    ) {

        val tmxNetworkResponseListener = TmxNetworkResponseListener(tmxNetworkRequestListener)
        val tmxNetworkResponseErrorListener =
            TmxNetworkResponseErrorListener(tmxNetworkRequestListener)

        val url = TransferUrlUtils.createArchticsTransferDetailsUrl(eventId)

        // Backend data is built fresh for each request, so token changes made between calls are
        // picked up. Backends without valid login data are passed as null.
        val request = TmxNetworkRequest(
            0,
            url,
            null,
            tmxNetworkResponseListener,
            tmxNetworkResponseErrorListener,
            makeBackendData(TMLoginApi.BackendName.HOST),
            makeBackendData(TMLoginApi.BackendName.ARCHTICS),
            makeBackendData(TMLoginApi.BackendName.MICROFLEX),
            makeBackendData(TMLoginApi.BackendName.SPORTXR),
            requestTag = RequestTag.GET_TRANSFER_INFO
        )

        // If the queue reference is null, the request is dropped silently and the listener is
        // never called.
        mRequestQueue?.addNewRequest(request)
    }
}
