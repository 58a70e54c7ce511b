/*
 * Builds the request header map from injected device id, API key and app name plus per-call
 * values, returning a new map on each call.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers

class HeadersBuilder(
    @Qualifiers.UniqueId private val uniqueId: String,
    @Qualifiers.ApiKey private val apiKey: String,
    @Qualifiers.AppName private val appName: String
) {

    fun build(
        backendType: String?,
        language: String?,
        clientId: String? = "",
        placementId: String? = "",
        integratorId: String? = "",
        from: String = "",
        authSourceToToken: Pair<AuthSource, String>? = null
    ): MutableMap<String, String> {
        // Unset optional ids still yield headers with empty values; backendType fills two keys,
        // and callSource is e.g. "app." when from is empty.
        return mutableMapOf(
            "Accept" to "application/json",
            "Accept-Language" to language.orEmpty(),
            "X-API-Key" to apiKey,
            "X-Tmx-Client-SDK" to "Android v3.15.0",
            "X-Tmx-Device-Id" to uniqueId,
            "x-tmx-Service" to backendType.orEmpty(),
            "clientType" to backendType.orEmpty(),
            "x-tmx-client-id" to clientId.orEmpty(),
            "x-tmx-placement-id" to placementId.orEmpty(),
            "x-tmx-integrator-id" to integratorId.orEmpty(),
            "callSource" to "$appName.$from"
        ).also {
            // Runs after the base entries, so an AuthSource key equal to one of them overwrites
            // it.
            authSourceToToken?.let { (authSource, token) ->
                it[authSource.toAccessTokenHeaderKey()] = token
            }
        }
    }
}
