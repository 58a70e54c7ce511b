/*
 * Runs the presenter's barcode-tap handling, then enables the not-ready barcode button of the
 * delayed-ticket layout once it returns.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.databinding.TicketsTicketsDelayedBinding

internal suspend fun TmxSingleTicketVariantView.enableDelayedTicketBarcode(binding: TicketsTicketsDelayedBinding) {
    singleTicketView.mPresenter.viewBarcodeTapped()
    binding.ticketsTicketNotReadyButtonBarcode.isEnabled = true
}
