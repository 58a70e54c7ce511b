/*
 * Models the stored key state: either a saved key, or none left after a recovery attempt.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

internal sealed class StoredDeviceKeyData {

    data object EmptyAfterRecoveryAttempt : StoredDeviceKeyData()

    data class Exists(val key: DeviceKey) : StoredDeviceKeyData()
}
