/*
 * Keeps a key store type name and creates a new, unloaded KeyStore of that type on each call.
 */
package com.dranotix.presence.signing.local

import java.security.KeyStore

class SystemKeyStoreProvider(private val storeName: String) {
    val keyStoreName get() = storeName
    fun getKeyStore(): KeyStore = KeyStore.getInstance(keyStoreName)
}
