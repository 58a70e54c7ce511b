/*
 * Reads boolean flags from the private "Configuration" preferences file, where each flag is stored
 * as a string.
 */
package com.dranotix.tickets.newarchitecture.util

import android.content.Context

class SharedPreferencesManager(context: Context) : PreferencesProvider {

    private val sharedPreferences =
        context.getSharedPreferences("Configuration", Context.MODE_PRIVATE)

    override fun get(name: String): Boolean {
        sharedPreferences.getString(name, null)?.run {
            // A missing key, or text other than exactly "true" or "false", gives false.
            return toBooleanStrictOrNull() ?: false
        }
        return false
    }
}
