/*
 * Defines the view and presenter pair for the ticket barcode screen. The presenter loads ticket
 * data and tells the view what to show: the heading, the secure entry code, seat and gate details,
 * wallet and save buttons, colours and the assign flow. start and updateTickets are suspend
 * functions, so they must be called from a coroutine.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI

interface TmxTicketBarcodeContract {
    interface View {
        fun displayTicketHeading(headingText: String)
        fun showProgress(isLoading: Boolean)
        fun displayAndroidPay(url: String, eventId: String?)
        fun displaySuperBowlTicket(
            section: String,
            row: String,
            seat: String,
            delivery: TmxEventTicketsResponseBody.Delivery?,
        )

        fun displaySeatSupressionViews(data: SeatSupression?)
        fun showNoInternetDialog()

        /**
         * All three colours are nullable, and each is passed as a String.
         */
        fun applyLiveNationColorization(
            backgroundColor: String?,
            labelColor: String?,
            foregroundColor: String?,
        )

        fun isAppSupportingColorization(): Boolean

        fun displaySeatRestrictions(seatData: List<TMXSeatData.SeatRestriction>)

        /**
         * A single string carries either a secure token or a barcode. isThirdParty and retVersion
         * tell the view how to render it.
         */
        fun displaySecuredEntryView(
            secureTokenOrBarcode: String?,
            isThirdParty: Boolean,
            retVersion: RetVersion,
        )

        fun displayEntryGate(entryGate: String?)
        fun displayGoogleWallet(url: String?, ticket: TmxEventTicketsResponseBody.EventTicket?)
        fun displayGoogleWalletButton(isVisible: Boolean)
        fun displaySaveToPhoneButton(isVisible: Boolean)
        fun presentAddingToWalletSheet()
        fun disableScreenCapture()
        fun displayCustomerName(customerName: String)
        fun displayCustomerReferenceNumber(customerId: String)
        /**
         * Receives the service type, which may be null, along with whether the segment is an NFC
         * type.
         */
        fun displayDeliverableTicket(deliveryServiceType: String?, isNFCSegmentType: Boolean)
        fun displayDelayedTicket()
        fun displayAssignTicket(ticket: TicketPreviewUI?, barcodeUrl: String?)
        fun updateTickets(eventTicket: TmxEventTicketsResponseBody.EventTicket?)
        fun startAssign()
    }

    interface Presenter {
        /**
         * Connectivity is passed in by the caller rather than checked by the presenter.
         */
        suspend fun start(isDeviceConnected: Boolean, context: Context)
        /**
         * Takes a nullable ticket. The view has a matching updateTickets call with the same
         * nullable type.
         */
        suspend fun updateTickets(eventTicket: TmxEventTicketsResponseBody.EventTicket?, context: Context)
        fun saveToGoogleWalletClicked()
        fun getEventId(): String?
        fun getTicketId(): String?
        fun saveToAndroidPayClicked()
        fun handleLiveNationColorization()
        /**
         * Together with canDisplaySaveToPhone, this is a synchronous query, in contrast to the
         * view's display calls that take a visibility flag.
         */
        fun canDisplayGoogleWallet(): Boolean
        fun canDisplaySaveToPhone(): Boolean
        fun addAllTicketsToWallet()
        fun startAssignFlow()
    }
}
