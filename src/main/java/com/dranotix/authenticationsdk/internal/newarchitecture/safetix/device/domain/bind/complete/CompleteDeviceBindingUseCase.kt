/*
 * Completes a device binding by passing the caller's auth token, attested device key, app
 * identifiers, API key and source to SafetixDeviceBindingRepository.completeDeviceBinding and
 * returning its result unchanged.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

internal class CompleteDeviceBindingUseCase(
    private val repository: SafetixDeviceBindingRepository
) {

    suspend operator fun invoke(
        authToken: String,
        attestedDeviceKey: AttestedDeviceKey,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<Unit, DeviceBindingError> {
        // The attested device key goes to the repository as attestedKey. Success carries no value,
        // so callers learn only whether binding completed or which DeviceBindingError stopped it.
        return repository.completeDeviceBinding(
            authToken = authToken,
            attestedKey = attestedDeviceKey,
            appId = appId,
            appName = appName,
            apiKey = apiKey,
            source = source
        )
    }
}
