/*
 * Reads a Serializable value from a Bundle or an Intent extra under a key, cast to the reified
 * type T.
 */
package com.dranotix.tickets.newarchitecture.util

import android.content.Intent
import android.os.Build
import android.os.Bundle
import java.io.Serializable

@Suppress("DEPRECATION", "UNCHECKED_CAST")
inline fun <reified T : Serializable> Bundle.serializable(key: String): T =
    if (Build.VERSION.SDK_INT >= 33) {
        // API 33 and later use the getter that takes the expected class; older versions use the
        // untyped getter.
        getSerializable(key, T::class.java) as T
    } else {
        getSerializable(key) as T
    }

@Suppress("DEPRECATION", "UNCHECKED_CAST")
inline fun <reified T: Serializable> Intent.serializableExtra(key: String): T =
    if (Build.VERSION.SDK_INT >= 33) {
        getSerializableExtra(key, T::class.java) as T
    } else {
        getSerializableExtra(key) as T
    }
