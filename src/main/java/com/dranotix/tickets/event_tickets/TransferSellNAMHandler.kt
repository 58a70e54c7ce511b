/*
 * Implements TransferSellHandler by passing every action to NAMWebPageSettings.openWebWithCookie
 * with the event id and the matching NAMFlow. Transfer and sell pass no posting id, while editing
 * and cancelling a listing also pass the posting id.
 */
package com.dranotix.tickets.event_tickets

class TransferSellNAMHandler(private val namWebPageSettings: NAMWebPageSettings) :
    TransferSellHandler {

    override fun transfer(eventId: String) = namWebPageSettings.openWebWithCookie(eventId, flow = NAMWebPageSettings.NAMFlow.TRANSFER)

    override fun sell(eventId: String) = namWebPageSettings.openWebWithCookie(eventId, flow = NAMWebPageSettings.NAMFlow.SELL)

    override fun editListing(eventId: String, postingId: String) = namWebPageSettings.openWebWithCookie(eventId, postingId, NAMWebPageSettings.NAMFlow.EDIT_LISTING)

    override fun cancelPosting(eventId: String, postingId: String) = namWebPageSettings.openWebWithCookie(eventId, postingId, NAMWebPageSettings.NAMFlow.CANCEL_POSTING)
}
