/*
 * Fetches a token string for a given nonce as a suspend call, returning the token or a
 * DeviceBindingError.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult

internal interface SafetixAttestationRemoteDataSource {
    suspend fun getToken(nonce: String): BaseResult<String, out DeviceBindingError>
}
