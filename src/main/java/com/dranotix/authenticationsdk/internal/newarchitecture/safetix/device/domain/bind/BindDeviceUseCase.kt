/*
 * Runs the binding steps in a fixed order, and each step's BaseResult decides whether the next one
 * runs. The key the repository creates is passed to both the completion call and attestation. The
 * value returned by attestation is what gets signed.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete.DeleteExistingDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import com.dranotix.core.arch.domain.result.BaseResult

/**
 * Binds a new device key and signs it for an event: drops the stored key, asks the server for a
 * challenge, creates the key in the key store with that challenge, registers it with the server,
 * then attests it for the event and signs. The first failing step's result is returned.
 */
internal class BindDeviceUseCase(
    private val deleteExistingDeviceKey: DeleteExistingDeviceKeyUseCase,
    private val startDeviceBinding: StartDeviceBindingUseCase,
    private val repository: SafetixDeviceBindingRepository,
    private val completeDeviceBinding: CompleteDeviceBindingUseCase,
    private val attestDeviceKey: AttestDeviceKeyUseCase,
    private val signDevice: SignDeviceUseCase,
) {
    suspend operator fun invoke(
        authToken: String,
        appId: String,
        eventId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<SignedDeviceKey, DeviceBindingError> {
        // A failed delete stops the binding before any server call is made, and error() passes its
        // failure on unchanged.
        deleteExistingDeviceKey().let { if (it !is BaseResult.Success) return it.error() }
        val info = when (val result = startDeviceBinding(authToken, appId, appName, apiKey, source)) {
            is BaseResult.Success -> result.value
            else -> return result.error()
        }
        // The key needs the challenge and algorithm id returned by the start step, so it can only
        // be created after startDeviceBinding succeeds.
        val createdKey = when (val result = repository.createDeviceKey(info.challenge, info.algorithmId, eventId)) {
            is BaseResult.Success -> result.value
            else -> return result.error()
        }
        // Only a failure from completion matters here; its success value is discarded.
        completeDeviceBinding(authToken, createdKey, appId, appName, apiKey, source).let {
            if (it !is BaseResult.Success) return it.error()
        }
        // Whatever signDevice returns, success or error, is returned as it is and does not go
        // through error().
        return when (val attested = attestDeviceKey(createdKey.key, eventId, authToken)) {
            is BaseResult.Success -> signDevice(attested.value)
            else -> attested.error()
        }
    }

    /**
     * Retypes a failure as BaseResult<Nothing, DeviceBindingError> so that it fits the return type
     * of invoke. The three error kinds are returned as they are. A Success passed in here would
     * become a GenericError.
     */
    private fun BaseResult<*, DeviceBindingError>.error(): BaseResult<Nothing, DeviceBindingError> = when (this) {
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
        is BaseResult.Success -> BaseResult.GenericError()
    }
}
