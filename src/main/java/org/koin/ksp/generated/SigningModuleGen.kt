/*
 * Written by hand in place of the Koin annotation processor's output for the secure-entry
 * SigningModule: the definitions of the secure-entry SDK's private Koin graph.
 */
package org.koin.ksp.generated

import com.dranotix.presence.SecureEntryViewModel
import com.dranotix.presence.bitmap.CreateTokenBitmapUseCase
import com.dranotix.presence.metadata.domain.ConvertDeviceKeyBindingToProtobufUseCase
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase
import com.dranotix.presence.signing.data.DeviceSigningRepositoryImpl
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource
import com.dranotix.presence.signing.di.SigningModule
import com.dranotix.presence.signing.domain.DeviceSigningRepository
import com.dranotix.presence.signing.domain.SignDeviceKeyUseCase
import com.dranotix.presence.signing.local.DeviceBindingKeyStore
import com.dranotix.presence.signing.local.SigningLocalModule
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * This is a getter with no backing field. Each read runs module {} again and returns a new Module
 * with new definitions, so reading it twice yields two distinct Module objects.
 */
val SigningModule.module: Module
    get() = module {
        // This is the only single in this module: one key store provider per Koin application. It
        // is created on first request from a new SigningLocalModule and then shared by everything
        // that asks for its type.
        single { SigningLocalModule().systemKeyStoreProvider() }
        factory<DeviceSigningLocalDataSource> { DeviceBindingKeyStore(get()) }
        factory<DeviceSigningRepository> { DeviceSigningRepositoryImpl(get()) }
        factory { SignDeviceKeyUseCase(get()) }
        factory { CreateRetMetadataUseCase() }
        factory { ConvertDeviceKeyBindingToProtobufUseCase() }
        factory { ConvertRetMetadataToProtobufUseCase(get()) }
        factory { CreateTokenBitmapUseCase() }
        // SecureEntryViewModel's four arguments are resolved by type from these definitions or
        // from other loaded modules.
        viewModel { SecureEntryViewModel(get(), get(), get(), get()) }
    }
