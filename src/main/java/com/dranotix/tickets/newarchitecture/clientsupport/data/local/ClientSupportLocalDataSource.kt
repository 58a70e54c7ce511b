package com.dranotix.tickets.newarchitecture.clientsupport.data.local

import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig

/** Keeps the last client configuration fetched, for screens that read it later. */
interface ClientSupportLocalDataSource {
    fun getClientConfig(): ClientConfig?
    fun updateConfig(config: LocalClientConfig)
}
