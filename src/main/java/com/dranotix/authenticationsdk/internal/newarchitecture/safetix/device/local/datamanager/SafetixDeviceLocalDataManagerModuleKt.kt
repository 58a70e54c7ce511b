/*
 * Declares a Context-scoped Preferences DataStore backed by a file named device_key; the delegate
 * hands back one shared instance per process for that file.
 */
@file:JvmName("SafetixDeviceLocalDataManagerModuleKt")

package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.deviceKeyDataStore: DataStore<Preferences> by preferencesDataStore("device_key")
