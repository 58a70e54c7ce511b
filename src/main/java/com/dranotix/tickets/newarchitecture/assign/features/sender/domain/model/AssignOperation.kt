/*
 * An immutable id and url pair that is compared by value.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class AssignOperation(
    val id: String,
    val url: String
)
