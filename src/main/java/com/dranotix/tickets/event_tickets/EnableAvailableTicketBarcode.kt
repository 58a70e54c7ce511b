/*
 * Runs the presenter's barcode-tap handling, then enables the barcode control of the
 * available-ticket layout once that suspend call returns.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.databinding.TicketsViewTicketAvailableBinding

internal suspend fun TmxSingleTicketVariantView.enableAvailableTicketBarcode(binding: TicketsViewTicketAvailableBinding) {
    singleTicketView.mPresenter.viewBarcodeTapped()
    binding.ticketsViewBarcodeId.isEnabled = true
}
