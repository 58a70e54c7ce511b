/*
 * Declares the Retrofit calls to the accounts backend and a repository that wraps each one,
 * building the header map through HeadersBuilder per request. The code exchange posts a two-entry
 * map body of code and redirect URI. The system exchange posts a SystemExchange object serialized
 * by its Moshi adapter.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Exchanges the code of a Modern Accounts login for tokens, and a team (Archtics) token for a host
 * one. Both give null on any failure.
 */
@JvmSuppressWildcards
interface ModernAccountsLoginRepository {
    /**
     * placementId and integratorId are forwarded as given; the login interactor passes empty
     * strings when they are absent.
     */
    suspend fun exchangeCode(
        code: String,
        redirectUri: String,
        backendType: String,
        language: String,
        clientId: String,
        placementId: String,
        integratorId: String
    ): AuthToken?

    suspend fun systemExchange(exchange: Service.SystemExchange, language: String): AuthToken?

    class LoginRepository(
        private val service: Service,
        private val headersBuilder: HeadersBuilder
    ) : ModernAccountsLoginRepository {
        override suspend fun exchangeCode(
            code: String,
            redirectUri: String,
            backendType: String,
            language: String,
            clientId: String,
            placementId: String,
            integratorId: String
        ): AuthToken? = runCatching {
            // runCatching turns anything thrown, whether HTTP, I/O or parsing, into null. Because
            // it also catches CancellationException, a cancelled call yields null instead of
            // propagating.
            service.exchangeCode(
                headersBuilder.build(backendType, language, clientId, placementId, integratorId, "ModernAccountsLoginRepository.LoginRepository"),
                mapOf("code" to code, "redirectUri" to redirectUri)
            )
        }.getOrNull()

        // Headers are built from the destination side of the exchange, its system and client ID.
        // The arguments not passed here take HeadersBuilder.build's defaults.
        override suspend fun systemExchange(exchange: Service.SystemExchange, language: String): AuthToken? = runCatching {
            service.systemExchange(
                headersBuilder.build(exchange.destinationSystem, language, exchange.destinationClientId, from = "ModernAccountsLoginRepository.LoginRepository"),
                exchange
            )
        }.getOrNull()
    }

    /**
     * Paths are relative to the Retrofit base URL. The non-null AuthToken return type means an
     * empty body throws, and the repository turns that into null.
     */
    interface Service {
        @POST("accounts/exchange")
        suspend fun exchangeCode(@HeaderMap headers: Map<String, String>, @Body body: Map<String, String>): AuthToken

        @POST("accounts/system/exchange")
        suspend fun systemExchange(@HeaderMap headers: Map<String, String>, @Body body: SystemExchange): AuthToken

        @JsonClass(generateAdapter = true)
        data class SystemExchange(
            @Json(name = "sourceToken") val sourceToken: String,
            @Json(name = "sourceClientId") val sourceClientId: String,
            @Json(name = "destinationClientId") val destinationClientId: String,
            @Json(name = "destinationSystem") val destinationSystem: String,
            @Json(name = "sourceSystem") val sourceSystem: String
        )
    }
}
