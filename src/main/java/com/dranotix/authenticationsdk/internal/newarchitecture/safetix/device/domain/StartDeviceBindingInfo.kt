/*
 * Carries the challenge bytes and algorithm id returned when binding starts, compared and hashed
 * by the challenge's content and the id.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

data class StartDeviceBindingInfo(
    val challenge: ByteArray,
    val algorithmId: Int
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StartDeviceBindingInfo

        if (!challenge.contentEquals(other.challenge)) return false
        return algorithmId == other.algorithmId
    }

    override fun hashCode(): Int {
        var result = challenge.contentHashCode()
        // algorithmId is an Int, so it is added directly without a hashCode call.
        result = 31 * result + algorithmId
        return result
    }
}
