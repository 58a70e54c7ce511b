/*
 * Loads and accepts terms of use over HTTP through the injected Ktor client, using relative
 * request paths.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.remote

import com.dranotix.tickets.newarchitecture.termsofuse.data.ApiTermsOfUse
import com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseRemoteDataSource

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post

class TermsOfUseService(private val client: HttpClient) : TermsOfUseRemoteDataSource {
    override suspend fun loadTermsOfUse(): ApiTermsOfUse {
        // body() decodes the response into ApiTermsOfUse, which needs the client to have a
        // matching content converter installed.
        return client.get("v1/member/account/termsOfUse.json").body()
    }

    override suspend fun acceptTermsOfUse(version: String) {
        // The version is sent as a query parameter and the response is discarded, so this returns
        // normally unless the request itself throws.
        client.post("v1/member/account/termsOfUse/accept?version=$version")
    }
}
