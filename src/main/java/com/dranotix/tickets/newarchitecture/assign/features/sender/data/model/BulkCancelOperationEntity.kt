package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

/** Result of a bulk cancel: the ids of the assigns that could not be cancelled, if any. */
data class BulkCancelOperationEntity(
    val assignId: String? = null,
    val bulkCancelError: Set<String>? = null
)
