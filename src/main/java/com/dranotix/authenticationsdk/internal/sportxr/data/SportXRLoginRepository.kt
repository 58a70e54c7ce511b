/*
 * Exchanges a SportXR authorization code and PKCE verifier for an AuthToken. Impl builds a form
 * body from the code, the verifier and the SportXR settings, sends it through Service on the IO
 * dispatcher, and converts the SportXRToken it gets back.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.SportXRToken
import com.dranotix.authenticationsdk.internal.sportxr.domain.buildUrlPath

import java.net.URLEncoder
import java.util.LinkedHashMap


import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext


import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SportXRLoginRepository {

    suspend fun fetchToken(code: String, codeVerifier: String): AuthToken?

    class Impl(
        private val service: Service,
        private val sportXR: SportXR
    ) : SportXRLoginRepository {

        override suspend fun fetchToken(code: String, codeVerifier: String): AuthToken? {
            // LinkedHashMap keeps insertion order, so the fields go out as grant_type, code,
            // redirect_uri, client_id, code_verifier. A null redirectScheme or consumerKey just
            // drops that field.
            val params: MutableMap<String, String> = LinkedHashMap()
            params["grant_type"] = "authorization_code"
            params["code"] = code
            sportXR.redirectScheme?.let {
                // Encoded here before buildUrlPath joins the fields, so a scheme containing ':'
                // and '/' is sent percent-escaped.
                params["redirect_uri"] = URLEncoder.encode(it, "utf-8")
            }
            sportXR.consumerKey?.let {
                params["client_id"] = it
            }
            params["code_verifier"] = codeVerifier
            val body: RequestBody =
                buildUrlPath(params).toRequestBody("text/plain".toMediaTypeOrNull())
            // Any exception from the call yields null, as does a null token from the service, so
            // callers can't tell the two apart.
            return try {
                val token = withContext(Dispatchers.IO) { service.exchangeToken(body) }

                token?.let { AuthToken.fromSportXRToken(it) }
            } catch (exception: Exception) {
                null
            }
        }
    }

    interface Service {

        @POST("connect/token")
        @Headers(
            "Content-Type: application/x-www-form-urlencoded"
        )
        suspend fun exchangeToken(
            @Body body: RequestBody?
        ): SportXRToken?
    }
}
