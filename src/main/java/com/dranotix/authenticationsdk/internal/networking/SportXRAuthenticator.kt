/*
 * Answers OkHttp authentication challenges for SportXR calls by refreshing tokens and retrying the
 * request once with the new SportXR access token.
 */
package com.dranotix.authenticationsdk.internal.networking

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.configuration.domain.RefreshTokenContainer

import kotlinx.coroutines.runBlocking

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

@Instrumented
internal class SportXRAuthenticator(
    private val configuration: TMApigeeConfig,
    private val refreshTokenContainer: RefreshTokenContainer
): Authenticator {

    private suspend fun fetchRefreshToken(): Map<AuthSource, AuthToken?>? {
        return refreshTokenContainer
            .refreshTokenWrapper
            ?.refreshToken(configuration)
    }

    /**
     * Returning null makes OkHttp give up and hand back the failed response. The first retry
     * carries the RETRY header, so a second challenge on that retried request returns null instead
     * of refreshing again.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // Doing this check to not end up stuck in a loop when re try token fails
        return if (response.request.header("RETRY") == null) {

            // runBlocking holds OkHttp's calling thread until the suspend refresh finishes. A
            // missing refresh wrapper, a null result or no SPORTXR entry all lead to null.
            val tokenPair = runBlocking {
                fetchRefreshToken()
            }

            tokenPair?.get(AuthSource.SPORTXR)?.let { authToken ->
                response.request.newBuilder()
                    .header("access-token-sportxr", authToken.accessToken)
                    .header("RETRY", "false")
            }?.let { OkHttp3Instrumentation.build(it) }
        } else {
            null
        }
    }
}
