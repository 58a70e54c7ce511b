/*
 * Exchanges an external token for auth data. Headers are built from the caller's context, and the
 * token is sent through ExternalAPI with the stored API key. A successful non-null body becomes
 * pairs via AuthToken.fromExternalAuthToken. Every other outcome throws either NewUserException or
 * ServerException.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.external.NewUserException
import com.dranotix.authenticationsdk.internal.external.ServerErrorResponse
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.remote.api.ExternalAPI
import com.dranotix.authenticationsdk.internal.external.data.remote.request.ExternalExchangeRequest
import com.dranotix.authenticationsdk.internal.external.data.remote.response.ExternalExchangeResponse
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import retrofit2.Response
import java.io.IOException

class ExternalNetworkDataSource(
    private val externalAPI: ExternalAPI,
    private val apiKey: String,
    private val headerBuilder: HeadersBuilder
) : ExternalDataSource {

    override suspend fun loginWithExternalToken(
        backendType: String,
        language: String,
        clientId: String,
        placementId: String,
        integratorId: String,
        externalToken: String,
        createExternalGuestUser: Boolean
    ): List<Pair<AuthSource, AuthToken>> {
        val headers: Map<String, String> = headerBuilder.build(
            backendType,
            language,
            clientId,
            placementId,
            integratorId,
            "ExternalNetworkDataSource"
        )

        val response: Response<ExternalExchangeResponse?> = externalAPI.externalExchange(
            headers = headers,
            apiKey = apiKey,
            externalExchangeRequest = ExternalExchangeRequest(
                externalToken = externalToken
            )
        )

        // Both a successful status and a non-null body are required. A success with an empty body
        // falls through and ends in a ServerException carrying the success code.
        return if (response.raw().isSuccessful && response.body() != null) {
            AuthToken.fromExternalAuthToken(response.body()!!, true)
        } else {
            // This is built on each failure, with the reflective Kotlin factory, only to read the
            // error body.
            val moshi: Moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

            val adapter = moshi.adapter(ServerErrorResponse::class.java)
            response.errorBody()?.string()?.let {
                try {
                    adapter.fromJson(it)
                } catch (e: JsonDataException) {
                    null
                } catch (e: IOException) {
                    null
                }
            }
                ?.let {
                    // The match is case-sensitive because ignoreCase is false. For example, a 404
                    // with the message "The user is not found" and createExternalGuestUser false
                    // throws NewUserException. The same body with createExternalGuestUser true
                    // throws ServerException(404, message).
                    if (it.responseCode == 404 && it.message.equals("The user is not found", false) && !createExternalGuestUser) {
                        throw NewUserException
                    } else {
                        throw ServerException(it.responseCode, it.message)
                    }
                }

            // This is reached only when the error body is absent, is not valid JSON for the error
            // response, or parses to null, because the block above throws in every other case.
            throw ServerException(response.raw().code, response.raw().message)
        }
    }
}
