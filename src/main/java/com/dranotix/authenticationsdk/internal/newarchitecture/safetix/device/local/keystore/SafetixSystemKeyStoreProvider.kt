/*
 * Supplies the platform key store by name. Each read of keyStore creates a new, unloaded instance,
 * which callers must load before use.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import java.security.KeyStore
import java.security.KeyStoreException

internal class SafetixSystemKeyStoreProvider(private val storeName: String) {

    @get:Throws(KeyStoreException::class)
    val keyStore: KeyStore
        get() = KeyStore.getInstance(keyStoreName)

    val keyStoreName: String
        get() = storeName
}
