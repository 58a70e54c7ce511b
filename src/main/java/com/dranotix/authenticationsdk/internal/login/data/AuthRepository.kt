package com.dranotix.authenticationsdk.internal.login.data

import android.content.SharedPreferences

/**
 * Returns null when the key is absent, so the false default never leaks out.
 */
private fun SharedPreferences.getBooleanOrNull(key: String): Boolean? {
    return if (contains(key)) getBoolean(key, false) else null
}

/**
 * Returns null when the key is absent, so the -1 default never leaks out.
 */
private fun SharedPreferences.getLongOrNull(key: String): Long? {
    return if (contains(key)) getLong(key, -1L) else null
}
