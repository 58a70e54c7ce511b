/*
 * Small helpers that convert between bytes, Base64 text, SHA-256 digests and UUIDs.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.util

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

/**
 * Returns null instead of throwing when the text is not valid URL-safe Base64.
 */
internal fun String.fromBase64Url(): ByteArray? {
    return try {
        Base64.getUrlDecoder().decode(this)
    } catch (exception: IllegalArgumentException) {
        null
    }
}

internal fun UUID.fromUUID(): ByteArray {
    // The buffer is big-endian by default, so bytes 0–7 hold the most significant bits and bytes
    // 8–15 the least.
    val out = ByteBuffer.wrap(ByteArray(16))
    out.putLong(mostSignificantBits)
    out.putLong(leastSignificantBits)
    return out.array()
}

internal fun ByteArray.sha256(): ByteArray =
    MessageDigest.getInstance("SHA-256").digest(this)

internal fun ByteArray.toBase64(): String =
    Base64.getEncoder().withoutPadding().encodeToString(this)

internal fun ByteArray.toBase64Url(): String =
    Base64.getUrlEncoder().withoutPadding().encodeToString(this)
