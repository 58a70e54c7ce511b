/*
 * Fetches the remote Apigee configuration through a Retrofit-created ApigeeService, sending
 * headers from HeadersBuilder, and turns any thrown exception into a logged null result.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import retrofit2.Retrofit
import retrofit2.create
import timber.log.Timber

internal class ApigeeConfigurationRepository(
    private val retrofit: Retrofit,
    private val headersBuilder: HeadersBuilder
) : ConfigurationRepository {

    /**
     * Null stands for every failure, from network errors to response parsing, so callers must read
     * null as "no configuration" rather than expect an exception.
     */
    override suspend fun fetchConfiguration(apigeePath: String, apiKey: String): ApigeeService.ApigeeResponse? = try {
        retrofit.create<ApigeeService>().getApigeeKeys(
            headersBuilder.build("", "", from = ApigeeConfigurationRepository::class.java.simpleName),
            apigeePath,
            apiKey
        )
    } catch (e: Exception) {
        Timber.e("Fetch configuration http error: ${e.stackTraceToString()}")
        null
    }
}
