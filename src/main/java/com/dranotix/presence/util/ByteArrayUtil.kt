/*
 * Converts between strings, integers and bytes: Base64 decoding, unpadded Base64 encoding, and
 * four-byte big-endian integer encoding.
 */
package com.dranotix.presence.util

import java.nio.ByteBuffer
import java.util.Base64

 fun String.fromBase64(): ByteArray = Base64.getDecoder().decode(this)

 /**
  * Malformed input yields null instead of an exception.
  */
 fun String.fromBase64Url(): ByteArray? = try {
    Base64.getUrlDecoder().decode(this)
} catch (ignore: IllegalArgumentException) {
    null
}

fun ByteArray.toBase64(): String = Base64.getEncoder().withoutPadding().encodeToString(this)

fun Int.toByteArray(): ByteArray = ByteBuffer.allocate(4).putInt(this).array()
