/*
 * The Koin modules of the sign-in SDK's module classes, as Koin's annotation processor generates
 * them, written by hand (no annotation processing in this build).
 */
package org.koin.ksp.generated

import com.dranotix.authenticationsdk.internal.di.koin.MoshiModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di.SafetixDeviceModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each read of this property builds a new Module, so it should be loaded into Koin once.
 */
internal val MoshiModule.module: Module
    get() {
        // The object is captured here because inside single { } the receiver is Koin's Scope, not
        // the module object whose provider methods are called.
        val moduleInstance = this
        return module {
            single { moduleInstance.moshi() }
        }
    }

internal val SafetixDeviceModule.module: Module
    get() {
        val moduleInstance = this
        return module {
            single { moduleInstance.keyStoreProvider() }
            // Each get() resolves its argument by type from the loaded modules. A type with no
            // definition fails when this single is first resolved.
            single { moduleInstance.remoteDataSource(get(), get()) }
            single { moduleInstance.attestationRemoteDataSource(get()) }
            single { moduleInstance.deviceKeyLocalDataSource(get(), get()) }
            single { moduleInstance.bindingLocalDataSource(get()) }
            single { moduleInstance.bindingRepository(get(), get(), get(), get()) }
            single { moduleInstance.deviceKeyRepository(get(), get(), get()) }
            // A factory gives a new use case on each resolution, while the singles above are
            // created once per Koin instance.
            factory { moduleInstance.findDeviceKeyUseCase(get()) }
            factory { moduleInstance.bindDeviceUseCase(get(), get()) }
            factory { moduleInstance.attestDeviceKeyUseCase(get()) }
            factory { moduleInstance.signDeviceUseCase(get()) }
        }
    }
