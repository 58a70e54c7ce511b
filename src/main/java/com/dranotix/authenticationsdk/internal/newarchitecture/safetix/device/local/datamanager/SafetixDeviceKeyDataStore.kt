/*
 * Keeps one device key record as a single string entry in a Preferences DataStore and maps it to a
 * typed state on read. A present key is written as Moshi JSON, and the post-recovery state is
 * written as a fixed marker under the same entry, so reads check for the marker before parsing.
 * Reads and deletes turn exceptions into generic error results, while writes let them propagate.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Manages stored device key data in a Preferences DataStore.
 *
 * Also stores a marker for the state left empty after an attempted key recovery.
 */
internal class SafetixDeviceKeyDataStore(
    private val prefsDataStore: DataStore<Preferences>,
    private val moshi: Moshi,
) : SafetixDeviceKeyLocalDataSource {
    companion object {
        /**
         * This single entry holds either the JSON or the marker; the string is separate from the
         * DataStore file name, even though both read the same.
         */
        val DEVICE_KEY_PREFS_PATH = stringPreferencesKey("device_key")

        @Deprecated("Deleteable after release")
        const val EMPTY_AFTER_ATTEMPTED_RECOVERY = "empty_after_attempted_recovery"
    }

    private val jsonAdapter: JsonAdapter<DbDeviceKey> by lazy {
        moshi.adapter(DbDeviceKey::class.java)
    }

    /**
     * Takes only the current snapshot via first(); an absent entry, or JSON that Moshi reads as
     * null, yields a success holding null.
     */
    override suspend fun getDeviceKeyData(): BaseResult<DbStoredDeviceKeyData?, DeviceBindingError> =
        prefsDataStore.data.map { preferences ->
            try {
                when (val storedKeyData = preferences[DEVICE_KEY_PREFS_PATH]) {
                    // The marker must be matched before parsing, since it is not valid JSON.
                    EMPTY_AFTER_ATTEMPTED_RECOVERY -> DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt
                    else -> storedKeyData
                        ?.let(jsonAdapter::fromJson)
                        ?.let { DbStoredDeviceKeyData.Exists(it) }
                }
                    .toSuccessResult()
            } catch (e: Exception) {
                // Malformed JSON lands here, so corrupt data reads as an error rather than as no
                // key.
                e.toGenericError()
            }
        }
            .first()

    override suspend fun storeDeviceKeyData(data: DbStoredDeviceKeyData) {
        prefsDataStore.edit { preferences ->
            val stringData = when (data) {
                DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt -> EMPTY_AFTER_ATTEMPTED_RECOVERY
                is DbStoredDeviceKeyData.Exists -> jsonAdapter.toJson(data.dbDeviceKey)
            }
            // Overwrites whatever was stored before, so writing Exists replaces a marker and the
            // reverse.
            preferences[DEVICE_KEY_PREFS_PATH] = stringData
        }
    }

    /**
     * Removing an entry that is absent still succeeds, so deletion can be repeated.
     */
    override suspend fun deleteDeviceKeyData(): BaseResult<Unit, DeviceBindingError> =
        try {
            prefsDataStore.edit { preferences ->
                preferences.remove(DEVICE_KEY_PREFS_PATH)
            }
            Unit.toSuccessResult()
        } catch (e: Exception) {
            e.toGenericError()
        }
}
