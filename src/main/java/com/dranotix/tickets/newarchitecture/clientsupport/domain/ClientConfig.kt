/*
 * Domain model of client support contact details; the contact block may be null.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.domain

data class ClientConfig(
    val clientSupport: ClientSupport?
) {
    data class ClientSupport(
        val name: String,
        val email: String,
        val phone: String
    )
}
