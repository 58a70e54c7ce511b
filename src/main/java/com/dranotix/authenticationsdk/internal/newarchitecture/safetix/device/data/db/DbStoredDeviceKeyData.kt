/*
 * The stored device key state: either a saved key, or a marker that nothing remained after
 * recovery.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

internal sealed class DbStoredDeviceKeyData {
    data object EmptyAfterRecoveryAttempt : DbStoredDeviceKeyData()
    data class Exists(val dbDeviceKey: DbDeviceKey) : DbStoredDeviceKeyData()
}
