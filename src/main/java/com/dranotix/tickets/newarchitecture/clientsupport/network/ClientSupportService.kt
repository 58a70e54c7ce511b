/*
 * Fetches client config over HTTP with Ktor, serving as the remote data source.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.network

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.newarchitecture.clientsupport.data.api.ApiClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.data.api.ClientSupportRemoteDataSource

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers

class ClientSupportService(
    private val client: HttpClient
) : ClientSupportRemoteDataSource {

    /**
     * Sends a GET for clientconfigs.json under the configured base URL with the x-tmx-service
     * header, then deserializes the body into ApiClientConfig; request or parsing failures surface
     * as thrown exceptions.
     */
    override suspend fun fetchClientConfig(): ApiClientConfig =
        client.get("${TmxGlobalConstants.TMX_URL_CONFIG}/clientconfigs.json") {
            headers {
                append("x-tmx-service", "ARCHTICS")
            }
        }.body<ApiClientConfig>()
}
