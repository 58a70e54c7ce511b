/*
 * Holds the display state of one ticket preview: nullable texts, an optional status and three
 * optional click callbacks, all null by default.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui

data class TicketPreviewUI(
    val status: STATUS? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val orderCode: String? = null,
    val barcodeTitle: String? = null,
    val viewTicketButtonCallback: (() -> Unit)? = null,
    val ticketDetailsButtonCallback: (() -> Unit)? = null,
    val manageTicketButtonCallback: (() -> Unit)? = null
) {

    /**
     * Matched value for value against AssignEntity.STATUS in mapToUI.
     */
    enum class STATUS {
        AVAILABLE,
        NOT_AVAILABLE,
        PENDING,
        ACCEPTED,
        SCANNED
    }
}
