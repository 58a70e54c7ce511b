/*
 * Volley request that hands the raw response body, as bytes, to the listener without parsing, and
 * is never cached.
 */
package com.dranotix.tickets.network

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser

class TmxInputStreamNetworkRequest(
    method: Int,
    mUrl: String,
    errorListener: Response.ErrorListener,
    private val listener: Response.Listener<ByteArray>,
    private val params: HashMap<String, String>?
) : Request<ByteArray>(method, mUrl, errorListener) {
    // Attaches the error body, if any, as the cause of the error.
    override fun parseNetworkError(volleyError: VolleyError?): VolleyError? {
        if (volleyError == null) return null
        val response = volleyError.networkResponse
        if (response != null) {
            // The body must be non-null here or !! throws; an empty body becomes a cause with a
            // null message, otherwise the bytes are decoded as UTF-8 text.
            val data = response.data!!.let { if (it.isEmpty()) null else it }
            volleyError.initCause(
                VolleyError(
                    data?.toString(Charsets.UTF_8)
                )
            )
        }
        return volleyError
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> {
        // Cache headers are still parsed into the entry, though caching is turned off in init.
        return Response.success(
            response.data,
            HttpHeaderParser.parseCacheHeaders(response)
        )
    }

    override fun deliverResponse(response: ByteArray) {
        listener.onResponse(response)
    }

    override fun getParams(): MutableMap<String, String>? {
        // Volley uses these as form parameters for POST or PUT bodies; null sends none.
        return params
    }

    init {
        setShouldCache(false)
    }
}
