/*
 * Thin wrappers over android.util.Log that accept a null message, logging an empty string in its
 * place.
 */
package com.dranotix.tickets.util

/** The SDK's logger, on top of android.util.Log. */
object Log {
    fun d(tag: String?, message: String?) {
        android.util.Log.d(tag, message.orEmpty())
    }

    fun i(tag: String?, message: String?) {
        android.util.Log.i(tag, message.orEmpty())
    }

    /**
     * The throwable may be null; then only the message is logged.
     */
    fun e(tag: String?, message: String?, throwable: Throwable? = null) {
        android.util.Log.e(tag, message.orEmpty(), throwable)
    }
}
