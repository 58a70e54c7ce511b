/*
 * Waits for the presenter's barcode-tap handling to finish, then enables the delivery button of
 * the available-with-delivery ticket layout.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.databinding.TicketsViewTicketAvailableWithDeliveryBinding

internal suspend fun TmxSingleTicketVariantView.enableDeliveryTicketBarcode(binding: TicketsViewTicketAvailableWithDeliveryBinding) {
    singleTicketView.mPresenter.viewBarcodeTapped()
    binding.ticketsBtnCombinedViewDeliveryButton.isEnabled = true
}
