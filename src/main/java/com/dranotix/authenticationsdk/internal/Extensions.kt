/*
 * Small Android helpers that move values between maps, Bundles and Intents and read the app's
 * label.
 */
package com.dranotix.authenticationsdk.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

/**
 * Only Parcelable, Boolean, String, Int, Long and Double values are stored; a value of any other
 * type is skipped without error.
 */
internal fun Bundle.bundleFromMap(map: Map<String, Any>) {
    map.forEach {
        if (it.value is Parcelable) {
            putParcelable(it.key, (it.value as Parcelable))
        }
        if (it.value is Boolean) {
            putBoolean(it.key, it.value as Boolean)
        }
        if (it.value is String) {
            putString(it.key, it.value as String)
        }
        if (it.value is Int) {
            putInt(it.key, it.value as Int)
        }
        if (it.value is Long) {
            putLong(it.key, it.value as Long)
        }
        if (it.value is Double) {
            putDouble(it.key, it.value as Double)
        }
    }
}

/**
 * Works the same way for Intent extras, except that Double is not among the handled types and is
 * skipped; mapKeys serves only to visit each entry.
 */
internal fun Intent.bundleFromMap(map: Map<String, Any>) {
    map.mapKeys {
        if (it.value is Parcelable) {
            putExtra(it.key, (it.value as Parcelable))
        }
        if (it.value is Boolean) {
            putExtra(it.key, it.value as Boolean)
        }
        if (it.value is String) {
            putExtra(it.key, it.value as String)
        }
        if (it.value is Long) {
            putExtra(it.key, it.value as Long)
        }
        if (it.value is Int) {
            putExtra(it.key, it.value as Int)
        }
    }
}

internal fun Context.appName(): String =
    packageManager.getApplicationLabel(
        packageManager.getApplicationInfo(packageName, 0)
    ).toString()

/**
 * Keys whose value is null are left out, since the map cannot hold null values.
 */
internal fun Bundle.toMap(): Map<String, Any> {
    var map: MutableMap<String, Any> = mutableMapOf<String, Any>()

    keySet().forEach { key ->
        get(key)?.let { map.put(key, it) }
    }

    return map
}
