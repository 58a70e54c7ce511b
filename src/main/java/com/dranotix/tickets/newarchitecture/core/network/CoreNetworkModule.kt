/*
 * Builds the Ktor HttpClient for TMX requests: JSON decoding that tolerates unknown keys,
 * immediate retries on I/O failures, conversion of failures to NetworkException, and a default
 * base URL with fixed headers. After the client is built, an HttpSend interceptor is registered on
 * it. On each send, the interceptor reads member info and tokens for each backend from storage and
 * adds that backend's session headers. Because of this, a login or logout applies to the next
 * request without rebuilding the client. provideHttpClientEngine supplies the engine that
 * provideHttpClient expects, and the companion holds the header names and values used in both
 * places.
 */
package com.dranotix.tickets.newarchitecture.core.network

import android.content.Context

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.buildUserAgent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi.BackendName
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.login.config.TmxLoginConfigManager
import com.dranotix.tickets.network.TmxNetworkRequest.BackendData
import com.dranotix.tickets.newarchitecture.util.toHexString
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.LocaleHelper

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.plugin
import io.ktor.client.request.headers
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json

import java.io.IOException

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class CoreNetworkModule {

    /**
     * Each call creates a new Android engine instance.
     */
    fun provideHttpClientEngine(): HttpClientEngine = Android.create()

    fun provideHttpClient(
        engine: HttpClientEngine,
        context: Context,
        loginConfigManager: TmxLoginConfigManager,
        userInfoManager: UserInfoManager,
        tokenManager: TokenManager,
        configManager: ConfigManager,
    ): HttpClient {
        val client = HttpClient(engine) {
            // Makes Ktor throw RedirectResponseException, ClientRequestException or
            // ServerResponseException for 3xx, 4xx and 5xx responses, which the validator below
            // turns into NetworkException; without it, those responses would reach callers as
            // normal results.
            expectSuccess = true

            install(ContentNegotiation) {
                json(
                    Json {
                        ignoreUnknownKeys = true // Ignores unknown properties instead of throwing an error
                        // Nullable properties missing from the JSON decode as null, and null
                        // values are left out when encoding.
                        explicitNulls = false
                    }
                )
            }

            install(HttpRequestRetry) {
                // Allows up to 5 retries after the first attempt, so at most 6 sends, and only
                // when the thrown exception is an IOException such as a dropped connection; any
                // other exception is not retried.
                retryOnExceptionIf(
                    maxRetries = 5,
                    block = { _, throwable ->
                        throwable is IOException
                    },
                )
                // Every retry is sent immediately, without backoff or jitter (the compiled code's
                // exponentialDelay(base = 0.0, maxDelayMs = 0), which this Ktor rejects).
                delayMillis(respectRetryAfterHeader = false) { 0L }
            }

            HttpResponseValidator {
                // Every exception that reaches this handler is rethrown as NetworkException, so
                // callers catch one type; the HTTP branches carry the status code, while the
                // serialization and fallback branches have no response to read it from.
                handleResponseExceptionWithRequest { throwable, _ ->
                    throw when (throwable) {
                        is RedirectResponseException -> NetworkException(
                            status = throwable.response.status.value,
                            message = throwable.response.status.description,
                            cause = throwable,
                        )

                        // A 403's body (a suspended account's support contacts, which the events
                        // screen parses from the message) is the message; other 4xx give the status text.
                        is ClientRequestException -> NetworkException(
                            status = throwable.response.status.value,
                            message = if (throwable.response.status.value == 403) {
                                // Reads the whole response body as text, so the caller receives
                                // the server's 403 payload unchanged as the message.
                                throwable.response.bodyAsText()
                            } else {
                                // For example, a 404 gives the message "Not Found" and the status
                                // 404.
                                throwable.response.status.description
                            },
                            cause = throwable,
                        )

                        is ServerResponseException -> NetworkException(
                            status = throwable.response.status.value,
                            message = throwable.response.status.description,
                            cause = throwable,
                        )

                        is SerializationException -> NetworkException(
                            message = "Serialization error: ${throwable.message}",
                            cause = throwable,
                        )

                        else -> NetworkException(
                            cause = throwable,
                        )
                    }
                }
            }

            defaultRequest {
                // The trailing slash keeps the config path intact when a request uses a relative
                // path such as "events"; without it, URL resolution would replace the last path
                // segment instead of appending to it.
                url(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
                headers {
                    set("Content-Type", CONTENT_TYPE_HEADER_VALUE)
                    set("Accept", ACCEPT_HEADER_VALUE)
                    set("Accept-Language", LocaleHelper.getAcceptLanguageHeader())
                    set("X-Tmx-Client-SDK", "Android v3.15.1")
                    set("X-API-Key", loginConfigManager.getConsumerApiKey())
                    set(USER_AGENT_HEADER_KEY, context.buildUserAgent())
                }
            }
        }

        // Adds the session headers of every backend the user is logged in to
        client.plugin(HttpSend).intercept { request ->
            val backendData: Map<BackendName, BackendData> =
                BackendName.entries.mapNotNull { backendName ->
                    val memberInfo =
                        userInfoManager.getMemberInfoFromStorage(backendName)
                    // Tokens and member info are read again on every send, so nothing about the
                    // session is cached in the client.
                    val accessToken = tokenManager.getAccessToken(backendName = backendName)
                    // A backend counts only when it has both stored member info and a non-empty
                    // token; for example, if HOST is complete but ARCHTICS has an empty token,
                    // only the HOST headers are added.
                    if (memberInfo != null && accessToken.isNotEmpty()) {
                        backendName to BackendData(
                            memberInfo = memberInfo,
                            accessToken = accessToken,
                        )
                    } else {
                        // Returning null drops the backend from the map through mapNotNull, so the
                        // lookups below find nothing for it.
                        null
                    }
                }.toMap()

            // Index assignment replaces any value the request already had for that header, which
            // means the stored session data wins over caller-set values.
            request.headers.apply {
                // The HOST token is sent twice, as Access-Token-Host and as a Bearer Authorization
                // header, along with the member's email.
                backendData[BackendName.HOST]?.let { backendHostData ->
                    this[HOST_SESSION_ID_KEY] =
                        TmxGlobalConstants.SESSION_ID_HOST_VALUE
                    this[HOST_ACCESS_TOKEN_KEY] = backendHostData.accessToken
                    this[AUTHORIZATION_HEADER_KEY] =
                        "Bearer ${backendHostData.accessToken}"
                    this["x-tmx-email-host"] = backendHostData.memberInfo.email
                }

                // For ARCHTICS, the branding colour header is added only here, taken from the
                // SDK's primary client colour.
                backendData[BackendName.ARCHTICS]?.let { backendArchticsData ->
                    this[MEMBER_ID_HEADER_KEY] = backendArchticsData.memberInfo.id
                    this[ARCHTICS_ACCESS_TOKEN_HEADER_KEY] =
                        backendArchticsData.accessToken
                    this[BRANDING_COLOR_HEADER_KEY] =
                        TicketsSDKSingleton.clientColors.primary.toHexString()
                }

                // For MICROFLEX, the member id fills both the member-id and session-id headers.
                backendData[BackendName.MICROFLEX]?.let { backendMicroflexData ->
                    this[TMX_SERVICE_HEADER_KEY] = TMX_SERVICE_HEADER_MICROFLEX_VALUE
                    this[MICROFLEX_MEMBER_ID_HEADER_KEY] =
                        backendMicroflexData.memberInfo.id
                    this[MICROFLEX_SESSION_ID_HEADER_KEY] =
                        backendMicroflexData.memberInfo.id
                    this[MICROFLEX_ACCESS_TOKEN_HEADER_KEY] =
                        backendMicroflexData.accessToken
                }

                // The lambda parameter shadows the outer backendData map, so inside this block the
                // name means the SPORTXR entry only.
                backendData[BackendName.SPORTXR]?.let { backendData ->
                    val sportsXrConsumerKey =
                        configManager.getSportsXRServiceSettings()?.consumerKey
                    // If the service settings are missing (null) or their consumer key is empty,
                    // no SportXR token header is sent.
                    val isValidSportsXr = !sportsXrConsumerKey.isNullOrEmpty()

                    if (isValidSportsXr) {
                        // append keeps any value already on the request and adds this token
                        // alongside it, unlike the assignments above.
                        append("access-token-sportxr", backendData.accessToken)
                    }
                }

                // The device id and global user id are sent on every request, even when no backend
                // is logged in.
                this["X-Tmx-Device-Id"] = DeviceIdUtils.getUniqueUserId(context)
                this["X-Tmx-Global-User-Id"] = userInfoManager.globalUserId

                val tmAuthentication = TicketsSDKSingleton.getTMAuthentication()
                // When there is no TMAuthentication, or it returns null, these headers are still
                // sent, with an empty value.
                this["X-TM-SESSION-SID"] = tmAuthentication?.getSID() ?: ""
                this["X-TM-SESSION-BID"] = tmAuthentication?.getBID() ?: ""
            }

            // Sends the request with the added headers and returns the resulting call to the rest
            // of the pipeline.
            execute(request)
        }

        // The interceptor is registered on this instance, so only requests made through the
        // returned client get the session headers.
        return client
    }

    private companion object {
        const val ACCEPT_HEADER_KEY = "Accept"
        const val ACCEPT_HEADER_VALUE = "application/vnd.amgr.v1.2+json"

        const val ACCEPT_LANGUAGE_HEADER_KEY = "Accept-Language"
        const val ARCHTICS_ACCESS_TOKEN_HEADER_KEY = "Access-Token-Archtics"
        /**
         * Taken from Ktor's HttpHeaders, so it is a plain val rather than a const.
         */
        val AUTHORIZATION_HEADER_KEY = HttpHeaders.Authorization
        const val BRANDING_COLOR_HEADER_KEY = "x-tmx-branding-color"

        const val CONTENT_TYPE_HEADER_KEY = "Content-Type"
        const val CONTENT_TYPE_HEADER_VALUE = "application/json"

        const val CLIENT_SDK_HEADER_KEY = "X-Tmx-Client-SDK"

        const val API_KEY_HEADER_KEY = "X-API-Key"

        const val USER_AGENT_HEADER_KEY = "User-Agent"
        const val HOST_SESSION_ID_KEY = "Session-Id-Host"
        const val HOST_ACCESS_TOKEN_KEY = "Access-Token-Host"
        const val MEMBER_ID_HEADER_KEY = "Member-Id"
        const val TMX_SERVICE_HEADER_KEY = "x-tmx-service"
        const val TMX_SERVICE_HEADER_MICROFLEX_VALUE = "MICROFLEX"
        const val MICROFLEX_MEMBER_ID_HEADER_KEY = "x-microflex-member-id"
        const val MICROFLEX_SESSION_ID_HEADER_KEY = "Session-Id-Mfx"
        const val MICROFLEX_ACCESS_TOKEN_HEADER_KEY = "Access-Token-Mfx"
    }
}
