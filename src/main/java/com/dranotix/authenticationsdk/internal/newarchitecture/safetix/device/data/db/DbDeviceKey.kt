/*
 * Storage form of a DeviceKey that pairs the raw key id bytes with a DbSignatureAlgorithm. It
 * converts to and from the domain type through that enum's fromName and toName.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey

internal data class DbDeviceKey(
    val deviceKeyId: ByteArray,
    val signatureAlgorithm: DbSignatureAlgorithm,
) {
    companion object {
        fun fromDeviceKey(deviceKey: DeviceKey): DbDeviceKey = DbDeviceKey(
            deviceKey.deviceKeyId,
            DbSignatureAlgorithm.fromName(deviceKey.signatureAlgorithmName),
        )
    }

    fun toDeviceKey(): DeviceKey = DeviceKey(
        this.deviceKeyId,
        this.signatureAlgorithm.toName(),
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DbDeviceKey

        // Arrays are compared by content, because the generated data class equality would compare
        // ByteArray references and treat equal ids as different.
        if (!deviceKeyId.contentEquals(other.deviceKeyId)) return false
        return signatureAlgorithm == other.signatureAlgorithm
    }

    override fun hashCode(): Int {
        // The hash is built from the same two fields that equals checks, so equal keys always hash
        // alike.
        var result = deviceKeyId.contentHashCode()
        result = 31 * result + signatureAlgorithm.hashCode()
        return result
    }
}
