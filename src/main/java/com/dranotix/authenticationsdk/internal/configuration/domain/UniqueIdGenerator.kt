/*
 * Keeps a persistent random UUID in private SharedPreferences, creating it lazily on the first
 * read and reusing it until it is cleared.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import android.content.Context
import androidx.core.content.edit
import java.util.UUID

internal class UniqueIdGenerator(
    applicationContext: Context
) {
    companion object {
        private const val UUID_VALUE = "UUID_VALUE"
    }

    private val sharedPreferences = applicationContext.getSharedPreferences(
        "NON_SENSITIVE_USER_DETAILS",
        Context.MODE_PRIVATE
    )

    /**
     * After clearUniqueId, the next call generates and stores a new UUID, so callers still holding
     * the old value will no longer match it.
     */
    fun getUniqueId(): String = sharedPreferences.getString(UUID_VALUE, null)
        ?: saveUniqueIdWhenAbsent()

    fun clearUniqueId() = sharedPreferences.edit().remove(UUID_VALUE).apply()

    private fun saveUniqueIdWhenAbsent(): String {
        val uuid = UUID.randomUUID().toString()
        sharedPreferences.edit { putString(UUID_VALUE, uuid) }
        return uuid
    }
}
