/*
 * Holds locally stored client support details and converts them to the domain ClientConfig,
 * copying each nested field one to one.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.data.local

import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig

data class LocalClientConfig(
    val clientSupport: ClientSupport?
) {
    data class ClientSupport(
        val name: String,
        val email: String,
        val phone: String
    )

    /**
     * A null clientSupport stays null in the domain copy.
     */
    fun toDomain() = ClientConfig(clientSupport = clientSupport?.toDomain())

    private fun ClientSupport.toDomain(): ClientConfig.ClientSupport {
        return ClientConfig.ClientSupport(this.name, this.email, this.phone)
    }
}
