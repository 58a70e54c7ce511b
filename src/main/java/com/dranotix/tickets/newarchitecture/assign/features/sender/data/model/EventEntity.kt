/*
 * Data-layer event that carries its permission and messaging flags along with its tickets.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

/**
 * tickets is a reassignable mutable list, so holders may replace it or edit it in place.
 */
data class EventEntity(
    val id: String,
    val name: String,
    val isBulkCancelEnabled: Boolean,
    val isGroupAdmin: Boolean,
    val shouldUseAlternateDependentMessage: Boolean,
    val isTransferEnabled: Boolean,
    var tickets: MutableList<TicketEntity>,
    val assignToDependentEnabled: Boolean
)
