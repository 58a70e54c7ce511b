package com.dranotix.tickets.newarchitecture.assign.features.sender.network.model

/** errors lists the assign ids that could not be cancelled. */
data class AssignBulkCancelResponse(
    val assignId: String?,
    val errors: List<String>?
)
