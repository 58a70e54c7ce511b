/*
 * Declares the analytics calls the SDK makes: one method per tracked event (device, time sync,
 * screenshot, sign-in and sign-out, ticket, wallet, posting, transfer, entry method, barcode
 * rendering), plus settings for batch size and API key and calls that drop or flush queued events.
 * AnalyticsConstants holds the payload types, and EntryType separates barcode entry from NFC
 * entry.
 */
package com.dranotix.tickets.eventanalytic

import com.dranotix.tickets.login.TMLoginApi

/** The SDK's usage events. */
interface AnalyticsApi {
    fun trackDevice()
    fun trackNtpTimeSync(serverPool: String, syncSucceeded: Boolean, hasNetworkAccess: Boolean, offset: Long)
    fun screenshotTaken()
    fun trackAccountDetails(accountDetails: AnalyticsConstants.AccountDetails)
    fun trackLogin(type: TMLoginApi.BackendName, teamClientId: String, success: Boolean)
    fun trackLogout(email: String, backendName: TMLoginApi.BackendName)
    fun trackEventDetails(eventDetails: AnalyticsConstants.EventDetails)
    fun trackTicketDetails(eventId: String)
    fun trackWallet(eventId: String)
    fun trackPostingInitiated(postingDetails: AnalyticsConstants.PostingDetails)
    fun trackPostingCancelled(ticketsNumber: Int, postingId: String)
    fun trackPostingEdit(postingDetails: AnalyticsConstants.PostingDetails)
    fun trackTransferInit(ticketsNumber: Int)
    fun trackTransferCancel(ticketsNumber: Int)
    fun trackEntryMethod(eventId: String, entryType: AnalyticsConstants.EntryType)
    fun trackDatetimeChanged()
    fun trackSecureViewNotRefreshed()
    /**
     * Sets how many queued events trigger a send, and the API key that tags them.
     */
    fun setBatchSize(batchSize: Int)
    fun setApiKey(consumerKey: String)
    fun clearCache()
    fun forceSend()
    /**
     * isFirstTime separates a ticket's first barcode render from later ones, and either id may be
     * null.
     */
    fun renderBarcode(isFirstTime: Boolean, ticketId: String?, eventId: String?)
}

/** Payload types of the analytics calls. */
object AnalyticsConstants {
    class AccountDetails
    class EventDetails
    class PostingDetails
    enum class EntryType { BARCODE, NFC }
}
