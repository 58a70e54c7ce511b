/*
 * Serializable data class holding one Boolean, shouldUseAlternateDependentMessaging, so
 * kotlinx.serialization can encode and decode it.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class TicketsBarcodeScreenV1(
    val shouldUseAlternateDependentMessaging: Boolean,
    )
