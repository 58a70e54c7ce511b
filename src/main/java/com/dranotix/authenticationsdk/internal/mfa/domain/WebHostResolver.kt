/*
 * Maps each deployment environment to the web host for the MFA pages. The Fastly and Team variants
 * share the host of their plain tier, and StagingK8s uses the staging host.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment

internal class WebHostResolver {

    /**
     * The when has no else branch, so a new TMXDeploymentEnvironment value will not compile until
     * it is mapped here.
     */
    fun getWebHost(environment: TMXDeploymentEnvironment) = when (environment) {
        TMXDeploymentEnvironment.Production -> WEB_HOST_PROD
        TMXDeploymentEnvironment.Staging -> WEB_HOST_STG
        TMXDeploymentEnvironment.StagingK8s -> WEB_HOST_STG
        TMXDeploymentEnvironment.Preproduction -> WEB_HOST_PREPROD
        TMXDeploymentEnvironment.QA -> WEB_HOST_QA
        TMXDeploymentEnvironment.FastlyProduction -> WEB_HOST_PROD
        TMXDeploymentEnvironment.FastlyStaging -> WEB_HOST_STG
        TMXDeploymentEnvironment.FastlyPreprod -> WEB_HOST_PREPROD
        TMXDeploymentEnvironment.FastlyQA -> WEB_HOST_QA
        TMXDeploymentEnvironment.TeamProduction -> WEB_HOST_PROD
        TMXDeploymentEnvironment.TeamStaging -> WEB_HOST_STG
        TMXDeploymentEnvironment.TeamPreprod -> WEB_HOST_PREPROD
        TMXDeploymentEnvironment.TeamQA -> WEB_HOST_QA
    }

    private companion object {
        const val WEB_HOST_PROD = "auth.vendor.example"
        const val WEB_HOST_STG = "auth.vendor.example"
        const val WEB_HOST_PREPROD = "auth.preprod.vendor.example"
        const val WEB_HOST_QA = "auth-qa.nonprod.vendor.example"
    }
}
