/*
 * Builds a Koin application for the SDK that is separate from any global Koin, and exposes its
 * container to TicketsSdkKoinComponent. The static modules are composed once, when the object
 * initialises. The Context and database definitions exist only after loadModules adds them, so it
 * must run before anything resolves them.
 */
package com.dranotix.tickets.di

import android.content.Context
import com.dranotix.tickets.datastore.di.DataStorageModule
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignModule
import com.dranotix.tickets.newarchitecture.cmsmodules.di.CMSModuleModule
import com.dranotix.tickets.newarchitecture.core.database.coreDatabaseModule
import com.dranotix.tickets.newarchitecture.core.network.CoreNetworkModule
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.defaultModule
import org.koin.ksp.generated.module

/**
 * Holds a dedicated KoinApplication instance for the Tickets SDK.
 */
internal object TicketsSdkKoinContext {

    private val featureModules = module {
        includes(
            AssignModule().module,
            CMSModuleModule().module
        )
    }

    private val oldFeatureModules = module {
        includes(
            DataStorageModule().module
        )
    }

    val modules = module {
        includes(
            defaultModule,
            CoreNetworkModule().module,
            featureModules,
            oldFeatureModules
        )
    }

    /**
     * Created when this object is first accessed, so the static module tree is already in place
     * before loadModules adds to it.
     */
    val koinApp: KoinApplication = koinApplication {
        modules(modules)
    }

    @get:JvmName("koinInstance")
    val koin = koinApp.koin

    fun getKoin(): Koin = koin

    /**
     * Registers context.applicationContext, not the given context. With allowOverride set,
     * repeated calls replace both definitions instead of failing on duplicates.
     */
    fun loadModules(context: Context) {
        koin.loadModules(
            listOf(
                module {
                    single<Context> { context.applicationContext }
                }
            ),
            allowOverride = true
        )
        koin.loadModules(listOf(coreDatabaseModule), allowOverride = true)
    }
}
