/*
 * Supplies the device key Preferences DataStore, taken from the Context extension property, so
 * other components can receive it.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class SafetixDeviceLocalDataManagerModule {
    fun deviceKeyDataStore(
        context: Context,
    ): DataStore<Preferences> = context.deviceKeyDataStore
}
