package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

/** An assign operation as the server returns it; status is set only by edit calls. */
data class AssignOperationEntity(
    val id: String,
    val url: String,
    val status: String? = null
)
