package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion

/**
 * The base URL of the SDK's API. It comes from the system property [BASE_URL_PROPERTY] (the run
 * command and the tests point it at the sign-in stand-in); without it, a placeholder host.
 */
internal class UrlMapper {
    fun toUrl(environment: TMXDeploymentEnvironment, region: TMXDeploymentRegion): String =
        System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL

    companion object {
        const val BASE_URL_PROPERTY = "authsdk.baseUrl"
        private const val DEFAULT_BASE_URL = "https://app.example/"
    }
}
