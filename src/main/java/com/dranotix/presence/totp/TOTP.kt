package com.dranotix.presence.totp

import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.floor

/**
 * Time-based one-time password (RFC 6238) over [key]: HMAC-SHA1 of the number of 30-second steps
 * since the epoch, truncated as in RFC 4226 to six decimal digits.
 */
class TOTP(private val key: ByteArray) {

    /**
     * The code for [time], in seconds since the epoch (milliseconds when [isMillis]), as six digits
     * with its leading zeros.
     */
    fun generate(time: Number, isMillis: Boolean = false): String {
        val seconds = if (isMillis) time.toDouble() / 1000 else time.toDouble()
        val counter = floor(seconds / STEP_SECONDS).toLong()
        val mac = Mac.getInstance(ALGORITHM).apply { init(SecretKeySpec(key, ALGORITHM)) }
        val hash = mac.doFinal(ByteBuffer.allocate(Long.SIZE_BYTES).putLong(counter).array())
        val offset = hash.last().toInt() and 0x0f
        val binary = ByteBuffer.wrap(hash, offset, Int.SIZE_BYTES).int and 0x7fffffff
        return (binary % MODULUS).toString().padStart(DIGITS, '0')
    }

    private companion object {
        const val ALGORITHM = "HmacSHA1"
        const val STEP_SECONDS = 30
        const val DIGITS = 6
        const val MODULUS = 1_000_000
    }
}
