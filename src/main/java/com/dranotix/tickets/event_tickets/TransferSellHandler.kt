package com.dranotix.tickets.event_tickets

import android.content.Intent

/**
 * Gives the intent of the web page that transfers, sells, edits a listing of or cancels a posting
 * of an event's tickets.
 */
interface TransferSellHandler {
    fun transfer(eventId: String): Intent
    fun sell(eventId: String): Intent
    fun editListing(eventId: String, postingId: String): Intent
    fun cancelPosting(eventId: String, postingId: String): Intent
}
