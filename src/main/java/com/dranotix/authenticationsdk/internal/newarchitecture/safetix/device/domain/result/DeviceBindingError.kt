/*
 * Device-binding failures: a Play Integrity error code, or the device limit being reached.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result

sealed class DeviceBindingError {

    data class PlayIntegrityError(val errorCode: Int) : DeviceBindingError()

    data object DeviceLimitReached : DeviceBindingError()
}
