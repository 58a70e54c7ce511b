/*
 * Fetches events.json from the configured base URL with Ktor and decodes the reply into
 * TmxEventListResponseBody, adding user id, language and cache headers to each request.
 */
package com.dranotix.tickets.eventlist.remote

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.data.EventListRemoteDataSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.LocaleHelper

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers

internal class EventListService(
    private val client: HttpClient,
    private val userInfoManager: UserInfoManager
) : EventListRemoteDataSource {

    override suspend fun getEventList(): TmxEventListResponseBody {
        return client.get("${TmxGlobalConstants.TMX_URL_CONFIG}/events.json") {
            headers {
                this["X-Tmx-Global-User-Id"] = userInfoManager.globalUserId
                // Only an es-MX locale is overridden, so those requests ask for en-US content;
                // this block sets no Accept-Language for any other locale.
                if (LocaleHelper.getAcceptLanguageHeader().equals("es-MX", ignoreCase = true)) {
                    this["Accept-Language"] = "en-US"
                }
                // When the SDK flags its cache as stale, the request tells caches not to reuse a
                // stale stored copy without revalidating it.
                if (TicketsSDKSingleton.needInvalidateCache()) {
                    this["Cache-Control"] = "must-revalidate"
                }
            }
        }.body()
    }

}
