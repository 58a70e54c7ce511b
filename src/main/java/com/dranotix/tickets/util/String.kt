/*
 * Two String extensions that Base64-encode: one encodes the SHA-256 digest of the string's UTF-8
 * bytes, the other encodes the bytes themselves.
 */
package com.dranotix.tickets.util

import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

@Throws(NoSuchAlgorithmException::class)
fun String.generateCodeChallenge(): String {
        val bytes = this.toByteArray()
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(bytes)
        val digest = messageDigest.digest()

        // URL-safe alphabet with no padding or line breaks, so the 32-byte digest always gives 43
        // characters.
        return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

        /**
         * Extension function to convert the input string to Base64 encoded string.
         */
        fun String.toBase64Encoded(): String {
            val inputBytes = this.toByteArray(Charsets.UTF_8)
            // Uses the standard alphabet with + and /, unlike generateCodeChallenge.
            return Base64.encodeToString(inputBytes, Base64.NO_PADDING or Base64.NO_WRAP)
        }
