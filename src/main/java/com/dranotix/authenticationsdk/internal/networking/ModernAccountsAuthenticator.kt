/*
 * Plugs into OkHttp as an Authenticator so that a failed request is retried once with refreshed
 * access tokens. authenticate reads the API key from the failed request and blocks on
 * fetchRefreshToken. It then copies the request, putting new values into whichever token headers
 * the request already carried. fetchRefreshToken finds the component registered under that API key
 * and uses its refresh-token component to get tokens mapped by source. When authenticate returns
 * null, OkHttp stops retrying and delivers the failed response.
 */
package com.dranotix.authenticationsdk.internal.networking

import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefreshWrapper
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

@Instrumented
internal class ModernAccountsAuthenticator (
    private val configuration: TMApigeeConfig,
): Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request

        // A failed refresh is not answered with another refresh, which would come back here.
        if (request.headers["RETRY"] != null || request.url.encodedPath.endsWith("accounts/refresh")){
            return null
        }

        val apiKey = request.headers["X-API-Key"] ?:""

        // runBlocking is needed because authenticate is synchronous. It holds OkHttp's calling
        // thread until the refresh ends.
        val map: Map<AuthSource, AuthToken?>? = runBlocking<Map<AuthSource, AuthToken?>?> {
            fetchRefreshToken(apiKey)
        }

        val b = request.newBuilder()

        // Only headers present on the original request are replaced. If the refresh gave no token
        // for that source, the old value stays and the request is still retried.
        if (request.header("Access-Token-Host") != null) {
            map?.get(AuthSource.HOST)?.let {
                b.header("Access-Token-Host", it.accessToken)
            }
        }

        if (request.header("Access-Token-Archtics") != null) {
            map?.get(AuthSource.ARCHTICS)?.let {
                b.header("Access-Token-Archtics", it.accessToken)
            }
        }

        // Mark the request as retried so a token refresh is only attempted the first time a request fails.
        // A request that already carries this header is not retried again, which avoids an endless refresh loop.
        b.header("RETRY", "false")

        return b.build()
    }

    private suspend fun fetchRefreshToken(apiKey: String) : Map<AuthSource, AuthToken?>? {

        // Returns null when nothing is registered under the key or the entry is not a
        // ModernAccountsComponent. authenticate then rebuilds the request unchanged except for the
        // retry mark.
        val modernAccountsComponent = SingletonComponentProvider.componentsMap[apiKey] as? ModernAccountsComponent

        if (modernAccountsComponent == null) {
            return null
        }

        val tokens = ModernAccountsTokenRefreshWrapper(modernAccountsComponent.modernAccountsRefreshTokenComponent())
        return tokens.refreshToken(configuration)
    }

}
