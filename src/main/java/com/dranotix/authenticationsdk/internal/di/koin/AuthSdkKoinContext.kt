/*
 * Holds a private Koin application for the SDK, created with koinApplication instead of the global
 * Koin, so its definitions stay apart from any Koin the host app starts. The container is built
 * once, when the object is first touched, with the default, feature and Moshi modules. loadModules
 * later adds runtime values on top of those modules.
 */
package com.dranotix.authenticationsdk.internal.di.koin

import android.content.Context
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di.SafetixDeviceModule
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.*

/**
 * Internal Koin DI setup for the SDK.
 */
internal object AuthSdkKoinContext {

    private val featureModules = module {
        // Safetix
        includes(SafetixDeviceModule().module)
    }

    val modules = module {
        includes(defaultModule, featureModules, MoshiModule().module)
    }

    private val koinApp: KoinApplication = koinApplication {
        modules(modules)
    }

    val koin: Koin = koinApp.koin

    /**
     * Loads the application context and deployment settings into the SDK Koin instance.
     */
    fun loadModules(
        context: Context,
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion
    ) {
        val contextModule = module {
            single<Context> { context }
        }

        val deploymentModule = module {
            single<TMXDeploymentEnvironment> { environment }
            single<TMXDeploymentRegion> { region }
        }

        // The true argument allows override, so each call replaces the Context, environment and
        // region registered by an earlier call.
        koin.loadModules(
            listOf(contextModule, deploymentModule),
            true
        )
    }
}
