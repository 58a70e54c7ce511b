package com.dranotix.authenticationsdk.internal.external.data.remote.api

import com.dranotix.authenticationsdk.internal.external.data.remote.request.ExternalExchangeRequest
import com.dranotix.authenticationsdk.internal.external.data.remote.response.ExternalExchangeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/** Exchanges a token of the host app's own login for the SDK's tokens. */
interface ExternalAPI {
    @POST("accounts/external/exchange")
    suspend fun externalExchange(
        @HeaderMap headers: Map<String, String>,
        @Query("apikey") apiKey: String,
        @Body externalExchangeRequest: ExternalExchangeRequest
    ): Response<ExternalExchangeResponse?>
}
