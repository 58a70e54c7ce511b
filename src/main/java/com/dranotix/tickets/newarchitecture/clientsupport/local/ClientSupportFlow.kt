/*
 * Keeps the latest local client config in memory as a StateFlow, so callers can read it once or
 * observe changes.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.local

import com.dranotix.tickets.newarchitecture.clientsupport.data.local.ClientSupportLocalDataSource
import com.dranotix.tickets.newarchitecture.clientsupport.data.local.LocalClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ClientSupportFlow : ClientSupportLocalDataSource {

    /**
     * Starts as null, so getClientConfig returns null until updateConfig is first called.
     */
    private val _clientConfig = MutableStateFlow<LocalClientConfig?>(null)
    val clientConfigFlow = _clientConfig.asStateFlow()

    override fun getClientConfig(): ClientConfig? {
        return clientConfigFlow.value?.toDomain()
    }

    /**
     * Each call replaces the held config; StateFlow emits nothing when the new value equals the
     * current one.
     */
    override fun updateConfig(config: LocalClientConfig) {
        _clientConfig.value = config
    }
}
