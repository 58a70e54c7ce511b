/*
 * Declares a Koin module, through Koin's annotations, that assembles the Safe Tix device stack
 * from the outside in. Singletons hold the stateful pieces: one key-store provider, the remote,
 * attestation and data-store sources, and the two repositories built on them. Use cases are
 * factories, so each request creates new ones over the shared repositories. The environment,
 * region, Context and Moshi parameters must be resolvable from elsewhere in the Koin graph.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di

import android.content.Context
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceBindingRepositoryImpl
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceKeyRepositoryImpl
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete.DeleteExistingDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.FindDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceKeyDataStore
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceLocalDataManagerModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceBindingKeyStore
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceCertificateChainGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceKeyPairGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.PlayIntegrityTokenProvider
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.SafetixDeviceRemoteModule
import com.squareup.moshi.Moshi
import org.koin.core.annotation.Factory
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

/**
 * Safe Tix device binding: the binding server, Play Integrity, the device key's data store and
 * the Android key store, the repositories over them and the use cases the SDK facade calls.
 */
@Module
internal class SafetixDeviceModule {
    /**
     * One provider for the platform's Android Keystore, shared by every component built below that
     * takes it.
     */
    @Single
    fun keyStoreProvider() = SafetixSystemKeyStoreProvider(ANDROID_KEY_STORE)

    /**
     * The Retrofit builder is made from the environment and region, so the binding server follows
     * the deployment the graph holds. As a singleton, it is built only once.
     */
    @Single
    fun remoteDataSource(environment: TMXDeploymentEnvironment, region: TMXDeploymentRegion): SafetixDeviceBindingRemoteDataSource =
        SafetixDeviceRemoteModule().run { safetixDeviceBindingRemoteDataSource(retrofitBuilder(environment, region)) }

    /**
     * The attestation source is backed by Play Integrity, using the application Context from the
     * graph.
     */
    @Single
    fun attestationRemoteDataSource(context: Context): SafetixAttestationRemoteDataSource = PlayIntegrityTokenProvider(context)

    /**
     * The data store comes from the local data manager module; Moshi is taken from the graph
     * rather than created here.
     */
    @Single
    fun deviceKeyLocalDataSource(context: Context, moshi: Moshi): SafetixDeviceKeyLocalDataSource =
        SafetixDeviceKeyDataStore(SafetixDeviceLocalDataManagerModule().deviceKeyDataStore(context), moshi)

    /**
     * The same provider instance goes to the key-pair generator, the certificate-chain generator
     * and the key store itself, so all three work against one provider.
     */
    @Single
    fun bindingLocalDataSource(keyStoreProvider: SafetixSystemKeyStoreProvider): SafetixDeviceBindingLocalDataSource =
        SafetixDeviceBindingKeyStore(
            CMSSignedDataGenerator(),
            SafetixDeviceKeyPairGenerator(keyStoreProvider),
            SafetixDeviceCertificateChainGenerator(keyStoreProvider),
            keyStoreProvider
        )

    /**
     * Takes all four data sources, combining the binding server, the key store, attestation and
     * the stored device key.
     */
    @Single
    fun bindingRepository(
        bindingRemoteDataSource: SafetixDeviceBindingRemoteDataSource,
        bindingLocalDataSource: SafetixDeviceBindingLocalDataSource,
        attestationRemoteDataSource: SafetixAttestationRemoteDataSource,
        deviceKeyLocalDataSource: SafetixDeviceKeyLocalDataSource,
    ): SafetixDeviceBindingRepository = SafetixDeviceBindingRepositoryImpl(
        bindingRemoteDataSource, bindingLocalDataSource, attestationRemoteDataSource, deviceKeyLocalDataSource
    )

    /**
     * Reuses the singleton sources of the binding repository, so both repositories work on the
     * same local stores and server client.
     */
    @Single
    fun deviceKeyRepository(
        deviceKeyLocalDataSource: SafetixDeviceKeyLocalDataSource,
        bindingRemoteDataSource: SafetixDeviceBindingRemoteDataSource,
        bindingLocalDataSource: SafetixDeviceBindingLocalDataSource,
    ): SafetixDeviceKeyRepository = SafetixDeviceKeyRepositoryImpl(deviceKeyLocalDataSource, bindingRemoteDataSource, bindingLocalDataSource)

    /**
     * RecoverDeviceKeyUseCase is built over the same repository that it sits beside.
     */
    @Factory
    fun findDeviceKeyUseCase(repository: SafetixDeviceKeyRepository) =
        FindDeviceKeyUseCase(repository, RecoverDeviceKeyUseCase(repository))

    /**
     * The binding repository goes to BindDeviceUseCase directly and into four of its five sub-use
     * cases; only the delete step uses the device key repository.
     */
    @Factory
    fun bindDeviceUseCase(bindingRepository: SafetixDeviceBindingRepository, deviceKeyRepository: SafetixDeviceKeyRepository) =
        BindDeviceUseCase(
            DeleteExistingDeviceKeyUseCase(deviceKeyRepository),
            StartDeviceBindingUseCase(bindingRepository),
            bindingRepository,
            CompleteDeviceBindingUseCase(bindingRepository),
            AttestDeviceKeyUseCase(bindingRepository),
            SignDeviceUseCase(bindingRepository),
        )

    /**
     * Attestation and signing are also offered alone, so callers can run them without the full
     * binding flow.
     */
    @Factory
    fun attestDeviceKeyUseCase(repository: SafetixDeviceBindingRepository) = AttestDeviceKeyUseCase(repository)

    @Factory
    fun signDeviceUseCase(repository: SafetixDeviceBindingRepository) = SignDeviceUseCase(repository)

    private companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }
}
