/*
 * Reads Parcelable values from a Bundle or Intent. On API 33 and up it calls the class-typed
 * getters, and below that the deprecated untyped ones; reified T supplies the class.
 */
package com.dranotix.tickets.newarchitecture.util

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)  // New signature
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)  // Deprecated but needed for older versions
    }
}

inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String): List<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(key, T::class.java)
    } else {
        // The older path copies the ArrayList with toList, and the result is null when the key is
        // absent.
        @Suppress("DEPRECATION") getParcelableArrayList<T>(key)?.toList()
    }
}

inline fun <reified T : Parcelable> Intent.parcelableExtra(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") getParcelableExtra(key)
    }
}
