/*
 * Begins a device binding by passing the auth token, app identifiers, API key and source to
 * SafetixDeviceBindingRepository.startDeviceBinding. The StartDeviceBindingInfo it yields on
 * success goes back to the caller untouched, and this class neither inspects nor stores it.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.StartDeviceBindingInfo
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

internal class StartDeviceBindingUseCase(
    private val repository: SafetixDeviceBindingRepository
) {

    suspend operator fun invoke(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<StartDeviceBindingInfo, DeviceBindingError> {
        // Unlike the completion step, this call sends no attested device key. Only the credentials
        // and the source are passed on.
        return repository.startDeviceBinding(
            authToken = authToken,
            appId = appId,
            appName = appName,
            apiKey = apiKey,
            source = source
        )
    }
}
