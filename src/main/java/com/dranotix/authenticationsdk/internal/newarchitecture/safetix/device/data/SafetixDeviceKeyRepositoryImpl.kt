/*
 * Keeps the device's stored key record in step with the keys registered on the server and with
 * private keys held on the device. Every read starts from the key local data source, whose record
 * is one of three states: nothing (null), an Exists entry holding a key, or the
 * EmptyAfterRecoveryAttempt marker. Recovery fetches the registered keys remotely and probes the
 * binding local data source for matching private keys. It then writes either the matched key or
 * the marker back to the key local data source. Error results from any data source are returned
 * unchanged, and no later step runs after one.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.StoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromBase64Url
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.BaseResult.GenericError
import com.dranotix.core.arch.domain.result.BaseResult.NetworkError
import com.dranotix.core.arch.domain.result.BaseResult.SpecificError
import com.dranotix.core.arch.domain.result.BaseResult.Success
import com.dranotix.core.arch.domain.result.toSuccessResult
import org.koin.core.parameter.parametersOf

/**
 * Uses two local stores: the key local data source keeps the record of which key is in use, while
 * the binding local data source owns the private key material itself.
 */
internal class SafetixDeviceKeyRepositoryImpl(
    private val deviceKeyLocalDataSource: SafetixDeviceKeyLocalDataSource,
    private val deviceBindingRemoteDataSource: SafetixDeviceBindingRemoteDataSource,
    private val deviceBindingLocalDataSource: SafetixDeviceBindingLocalDataSource
) : SafetixDeviceKeyRepository {

    /**
     * For an Exists record, the private key is deleted first and the record only after that
     * succeeds, so a failed key deletion leaves the record in place.
     */
    override suspend fun deleteStoredDeviceKeyData(): BaseResult<Unit, DeviceBindingError> =
        when (val result = deviceKeyLocalDataSource.getDeviceKeyData()) {
            is Success ->
                when (val storedKeyData = result.value) {
                    is DbStoredDeviceKeyData.Exists ->
                        when (val result = deviceBindingLocalDataSource.deleteDeviceKey(storedKeyData.dbDeviceKey.deviceKeyId)) {
                            is Success -> deviceKeyLocalDataSource.deleteDeviceKeyData()
                            is SpecificError -> result
                            is GenericError -> result
                            is NetworkError -> result
                        }
                    // Nothing is deleted in these states, so an EmptyAfterRecoveryAttempt marker
                    // stays stored after this call.
                    null, DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt -> Unit.toSuccessResult()
                }
            is SpecificError -> result
            is GenericError -> result
            is NetworkError -> result
        }

    /**
     * Converts the stored record to its domain form without touching the server or the private key
     * store.
     */
    override suspend fun getStoredDeviceKeyData(): BaseResult<StoredDeviceKeyData?, DeviceBindingError> =
        when (val result = deviceKeyLocalDataSource.getDeviceKeyData()) {
            is Success ->
                Success(
                    when (val storedKeyData = result.value) {
                        // Null passes through as null, kept separate from the marker, so callers
                        // can tell the two states apart.
                        null -> null
                        DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt -> StoredDeviceKeyData.EmptyAfterRecoveryAttempt
                        is DbStoredDeviceKeyData.Exists -> StoredDeviceKeyData.Exists(storedKeyData.dbDeviceKey.toDeviceKey())
                    }
                )
            is SpecificError -> result
            is GenericError -> result
            is NetworkError -> result
        }

    /**
     * Returns Success(null) when no usable key is found; on a remote error it returns that error
     * and stores nothing.
     */
    override suspend fun recoverValidDeviceKey(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<DeviceKey?, DeviceBindingError> {
        // Headers are built by a HeadersBuilder resolved from Koin with appId, apiKey and appName
        // as parameters.
        val headersBuilder =
            AuthSdkKoinContext.koin.get<HeadersBuilder> { parametersOf(appId, apiKey, appName) }
        return when (
            val result = deviceBindingRemoteDataSource.getDeviceKeys(
                headersBuilder.build(source.name, "", authSourceToToken = Pair(source, authToken))
            )
        ) {
            is Success -> {
                // First registered key whose private key is still present on this device
                val keyInProvider =
                    result.value.keys.firstOrNull { registeredKey ->
                        registeredKey.deviceKeyId.fromBase64Url()?.let { deviceKeyId ->
                            deviceBindingLocalDataSource.doesPrivateKeyExist(deviceKeyId)
                        } ?: false
                    }

                (
                    if (keyInProvider != null) {
                        // If pubKeyCredParams is null this let is skipped, so null is returned
                        // and, unlike the other no-key paths, nothing is stored.
                        keyInProvider.pubKeyCredParams?.let { pubKeyCredParams ->
                            val deviceKeyId = keyInProvider.deviceKeyId.fromBase64Url()
                            // Maps the COSE alg number to a DbSignatureAlgorithm, giving null for
                            // values it does not handle.
                            val signatureAlgorithm = DbSignatureAlgorithm.fromCoseAlgorithmIdentifier(
                                pubKeyCredParams.alg
                            )
                            if (deviceKeyId != null && signatureAlgorithm != null) {
                                val deviceKey = DbDeviceKey(
                                    deviceKeyId,
                                    signatureAlgorithm
                                )
                                // The matched key is saved before it is returned, so a later
                                // getStoredDeviceKeyData sees it without another remote call.
                                deviceKeyLocalDataSource.storeDeviceKeyData(
                                    DbStoredDeviceKeyData.Exists(deviceKey)
                                )
                                deviceKey.toDeviceKey()
                            } else {
                                // Reached when the id cannot be decoded or the algorithm is not
                                // handled, so the key cannot be used even though its private key
                                // exists.
                                deviceKeyLocalDataSource.storeDeviceKeyData(DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt)
                                null
                            }
                        }
                    } else {
                        // The marker records that a recovery ran and found no registered key whose
                        // private key is on this device.
                        deviceKeyLocalDataSource.storeDeviceKeyData(DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt)
                        null
                    }
                ).toSuccessResult()
            }
            is SpecificError -> result
            is GenericError -> result
            is NetworkError -> result
        }
    }

    /**
     * Maps the domain record to its database form and overwrites the stored record; unlike the
     * other methods it returns no result.
     */
    override suspend fun storeDeviceKeyData(data: StoredDeviceKeyData) {
        deviceKeyLocalDataSource.storeDeviceKeyData(
            when (data) {
                StoredDeviceKeyData.EmptyAfterRecoveryAttempt -> DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt
                is StoredDeviceKeyData.Exists -> DbStoredDeviceKeyData.Exists(DbDeviceKey.fromDeviceKey(data.key))
            }
        )
    }
}
