package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion

/** The configuration document's path for an environment and region. */
internal class ApigeePathBuilder {
    fun build(environment: TMXDeploymentEnvironment, region: TMXDeploymentRegion): String =
        "sdk/configuration/${region.javaClass.simpleName.lowercase()}/${environment.javaClass.simpleName.lowercase()}"
}
