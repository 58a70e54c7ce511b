/*
 * Holds a Koin container of its own, created with koinApplication rather than started globally,
 * built from an empty module plus the signing feature modules.
 */
package com.dranotix.presence

import android.content.Context

import com.dranotix.presence.signing.di.SigningModule

import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.module

object SecureEntryKoinContext {

    private val featureModules = module {
        includes(SigningModule().module)
    }

    val modules: List<Module> = listOf(
        module { },
        featureModules
    )

    private val koinApp = koinApplication {
        modules(modules)
    }

    val koin: Koin = koinApp.koin

    fun loadModules(context: Context) {
        val contextModule = module {
            single { context }
        }
        // Binds the given Context as a singleton, and allowOverride lets a repeated call replace
        // the earlier binding.
        koin.loadModules(listOf(contextModule), allowOverride = true)
    }
}
