/*
 * Passes the key, event ID and access token straight to the binding repository and returns its
 * result unchanged, either the attested key or a DeviceBindingError.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

/** Attests the device key for one event with a Play Integrity token bound to the event and user. */
internal class AttestDeviceKeyUseCase(
    private val repository: SafetixDeviceBindingRepository
) {
    /**
     * No checks happen here; empty IDs or tokens reach the repository as given.
     */
    suspend operator fun invoke(
        key: DeviceKey,
        eventId: String,
        accessToken: String
    ): BaseResult<AttestedDeviceKey, DeviceBindingError> = repository.attestDeviceKey(key, eventId, accessToken)
}
