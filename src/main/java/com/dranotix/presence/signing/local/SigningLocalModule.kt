/*
 * Supplies a key store provider that uses the Android system key store name.
 */
package com.dranotix.presence.signing.local

class SigningLocalModule {
    fun systemKeyStoreProvider():SystemKeyStoreProvider = SystemKeyStoreProvider(storeName = "AndroidKeyStore")
}
