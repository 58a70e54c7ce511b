/*
 * Checks TOTP.generate against five Int-second vectors with a 20-byte ASCII key. The last call
 * passes 20000000000 as a Double, since it exceeds Int range, together with a false flag.
 */
package com.dranotix.presence.totp

import org.junit.Assert.assertEquals
import org.junit.Test

class TOTPTest {

    /** RFC 6238 appendix B, SHA-1 rows, truncated to six digits. */
    @Test
    fun codesFollowTheRfc6238Vectors() {
        val totp = TOTP("12345678901234567890".toByteArray())
        mapOf(59 to "287082", 1111111109 to "081804", 1111111111 to "050471", 1234567890 to "005924", 2000000000 to "279037")
            .forEach { (time, code) -> assertEquals(code, totp.generate(time)) }
        assertEquals("353130", totp.generate(20000000000.0, false))
    }
}
