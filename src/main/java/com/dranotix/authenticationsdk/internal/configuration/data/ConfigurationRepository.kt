/*
 * Abstracts fetching the Apigee configuration; a null result signals that the fetch failed.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

internal interface ConfigurationRepository {

    suspend fun fetchConfiguration(apigeePath: String, apiKey: String): ApigeeService.ApigeeResponse?
}
