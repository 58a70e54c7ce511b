/*
 * Builds the SDK's requests to the tickets API and turns Volley's callbacks into
 * TmxNetworkRequestListener calls. A caller creates a TmxNetworkRequest, passes it a
 * TmxNetworkResponseListener and a TmxNetworkResponseErrorListener that wrap the same listener,
 * and adds it to the queue. Volley then reads the body, content type and headers from the
 * overrides here. getHeaders rebuilds the map on every call, always from the BackendData given at
 * construction.
 */
package com.dranotix.tickets.network

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper

/**
 * A Volley request to the tickets API with a JSON body and the session headers of every backend
 * the member is signed in to (a null BackendData sends nothing for that backend).
 */
open class TmxNetworkRequest(
    method: Int,
    url: String,
    private val body: String?,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener,
    private val hostData: BackendData?,
    private val archticsData: BackendData?,
    private val mfxData: BackendData?,
    private val sportXRData: BackendData?,
    private val headers: Map<String, String> = emptyMap(),
    requestTag: RequestTag? = null
) : StringRequest(method, url, listener, errorListener) {

    /** A backend's member and its access token. */
    class BackendData(val memberInfo: UserInfoManager.MemberInfo, val accessToken: String)

    init {
        tag = requestTag
        setShouldCache(false)
        /**
         * One attempt only: a 60 s timeout, 0 retries and a backoff multiplier of 1. A call that
         * times out goes straight to the error listener.
         */
        retryPolicy = DefaultRetryPolicy(TIMEOUT_MS, 0, 1f)
    }

    override fun getBodyContentType(): String = "application/json; charset=utf-8"

    /**
     * A null body sends no bytes at all, though the content type above still says JSON.
     */
    override fun getBody(): ByteArray? = body?.toByteArray(Charsets.UTF_8)

    override fun getHeaders(): MutableMap<String, String> {
        val all = mutableMapOf(
            "Accept" to "application/vnd.amgr.v1.2+json",
            "Accept-Language" to LocaleHelper.getAcceptLanguageHeader(),
            "X-Tmx-Client-SDK" to "Android v${CommonUtils.getPsdkVersionString()}",
            "X-API-Key" to ConfigManager.getInstance().consumerApiKey.orEmpty()
        )
        // The host backend gets its own token header and also the standard Bearer Authorization.
        hostData?.let {
            all["Session-Id-Host"] = TmxGlobalConstants.SESSION_ID_HOST_VALUE
            all["Access-Token-Host"] = it.accessToken
            all["Authorization"] = "Bearer ${it.accessToken}"
        }
        archticsData?.let {
            all["Access-Token-Archtics"] = it.accessToken
            // The token header is always sent for this backend, but Member-Id is added only when
            // the member has an id.
            it.memberInfo.id?.let { id -> all["Member-Id"] = id }
        }
        mfxData?.let {
            all["Access-Token-Mfx"] = it.accessToken
            it.memberInfo.id?.let { id -> all["x-microflex-member-id"] = id }
        }
        sportXRData?.let { all["access-token-sportxr"] = it.accessToken }
        // Caller headers go last, so any of them with the same key replaces a default, for example
        // a custom Accept.
        all.putAll(headers)
        return all
    }

    private companion object {
        const val TIMEOUT_MS = 60_000
    }
}

/** What a caller of the tickets API hears back: the body, or the HTTP status and error body. */
interface TmxNetworkRequestListener {
    fun onResponse(response: String?)

    fun onError(statusCode: Int, error: String?)
}

class TmxNetworkResponseListener(private val listener: TmxNetworkRequestListener) : Response.Listener<String> {
    override fun onResponse(response: String?) = listener.onResponse(response)
}

class TmxNetworkResponseErrorListener(private val listener: TmxNetworkRequestListener) : Response.ErrorListener {
    override fun onErrorResponse(error: com.android.volley.VolleyError?) {
        val response = error?.networkResponse
        // When there is no network response (a timeout or no connection), the status is 0 and the
        // text is the exception message. Otherwise the listener gets the HTTP status and the error
        // body decoded as UTF-8.
        listener.onError(response?.statusCode ?: 0, response?.data?.toString(Charsets.UTF_8) ?: error?.message)
    }
}
