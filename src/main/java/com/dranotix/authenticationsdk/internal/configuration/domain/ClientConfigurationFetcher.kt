/*
 * Builds the Apigee path from the environment and region, asks the repository for the
 * configuration with the API key, and maps the response into a TMApigeeConfig, returning null
 * whenever the repository returned null.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.data.ConfigurationRepository
import com.dranotix.authenticationsdk.internal.configuration.mappers.ApigeePathBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClientConfigurationFetcher(
    private val apiKey: String,
    private val environment: TMXDeploymentEnvironment,
    private val region: TMXDeploymentRegion,
    private val configurationRepository: ConfigurationRepository,
    private val apigeePathBuilder: ApigeePathBuilder,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * All the work, including path building and mapping, runs on the injected dispatcher, which
     * defaults to IO and can be replaced through the constructor.
     */
    internal suspend fun fetchConfiguration(): TMApigeeConfig? = withContext(dispatcher) {
        apigeePathBuilder.build(environment, region).let { apigeePath ->
            configurationRepository.fetchConfiguration(apigeePath, apiKey)?.let { apigeeResponse ->
                TMApigeeConfig.fromApigeeResponse(apigeeResponse)
            }
        }
    }
}
