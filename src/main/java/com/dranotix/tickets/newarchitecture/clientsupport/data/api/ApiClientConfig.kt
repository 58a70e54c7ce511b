/*
 * Serializable API model for the client configuration, mapped to both the domain and the local
 * storage models. A missing or null client_support field yields null support in each.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.data.api

import com.dranotix.tickets.newarchitecture.clientsupport.data.local.LocalClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiClientConfig(
    @SerialName("client_support")
    val clientSupport: ClientSupport?,
) {

    /**
     * All three fields are non-null without defaults, so decoding fails if the object is present
     * but lacks any of them.
     */
    @Serializable
    data class ClientSupport(val name: String, val email: String, val phone: String)

    fun toDomain(): ClientConfig = ClientConfig(clientSupport?.toDomain())

    fun toLocal(): LocalClientConfig = LocalClientConfig(clientSupport?.toLocal())

    /**
     * Both mappers copy name, email and phone as they are.
     */
    private fun ClientSupport.toDomain() = ClientConfig.ClientSupport(this.name, this.email, this.phone)

    private fun ClientSupport.toLocal() = LocalClientConfig.ClientSupport(this.name, this.email, this.phone)
}
