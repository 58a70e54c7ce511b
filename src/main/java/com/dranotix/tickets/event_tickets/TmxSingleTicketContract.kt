/*
 * Defines the contract between a single-ticket presenter and the views it drives. Presenter
 * exposes the ticket model and its position, and takes user taps plus connectivity and loading
 * changes. View renders ticket content, toggles the posting, edit, cancel and transfer controls,
 * and launches web views, the wallet and live streams. ViewVariant sets up the ticket card for
 * each state: available, timed, pending or completed transfer, posted or resold, third-party
 * delivery, voided and unknown. Only the signatures are fixed here; the order of calls is left to
 * implementations.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody

/**
 * This is the base contract between the Presenter and View
 */
interface TmxSingleTicketContract {

    /**
     * start takes the current connectivity, and later changes arrive through onConnectionChanged
     * and onLoadingChanged, so a presenter can react after its first render.
     */
    interface Presenter {

        val model: TmxSingleTicketModel
        val position: Int

        /**
         * viewBarcodeTapped and processBarcode are suspend functions, so they must be called from
         * a coroutine, unlike the other tap handlers.
         */
        suspend fun viewBarcodeTapped()
        fun loadAvailableTicket(isConnected: Boolean)
        fun onLoadingChanged(areTicketsLoading: Boolean, isConnected: Boolean)

        fun watchOnTapped()
        fun editPostedTicketTapped()
        fun managePostedTicketTapped()
        fun cancelPostedTicketTapped()
        fun installmentsTapped()
        fun viewFlashSeatsTapped()
        fun viewParkwhizTapped()
        fun viewSuperbowlTapped()
        fun viewUPSTrackPackageTapped()
        fun downloadThirdPartyTicket()
        fun showPdfViewer()
        fun cancelTransferTapped()

        fun ticketInfoIconTapped()

        fun manageListingsTapped()

        // Tiket details
        fun ticketDetailsTapped()

        /**
         * These query-and-refresh methods decide which posting buttons show. Their results feed
         * View's separate toggle...Visibility and toggle...Availability calls.
         */
        fun shouldShowEditAndCancelButtonsForPostedTicket(): Boolean
        fun shouldShowOnlyManageListingButton(): Boolean
        fun setupEditPostingAvailability()
        fun manageButtonStates()
        fun showOnlyManageListingButton(): Boolean
        fun shouldEnableCancelActionForPendingTransfer(): Boolean

        /**
         * Pairs with View.showMFAForBarcode and View.showMFAForSaveToPhone as the follow-up once
         * that prompt succeeds.
         */
        fun onMFASuccessForBarcode()

        fun onMFASuccessForSaveToPhone()
        suspend fun processBarcode()

        fun onConnectionChanged(isConnected: Boolean)

        fun start(isConnected: Boolean)
    }

    /**
     * Ticket data arrives as TmxEventTicketsResponseBody.EventTicket, so the view renders straight
     * from the response model.
     */
    interface View {
        fun displayTicketInfo(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displaySectionAndRow(sectionInfo: String, rowInfo: String)
        fun displayFlashSeatsTickets(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayParkwhizTickets(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayTicketsForSuperbowl(position: Int, eventTicket: TmxEventTicketsResponseBody.EventTicket)
        fun displayUPSTrackPackage(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        /**
         * One icon method serves both cases, and the flag tells whether the info is third-party.
         */
        fun displayInfoIcon(isThirdPartyInfo: Boolean)
        fun displayNoInfoTicketHeader()
        fun checkIfSeatRangeFits()
        fun displaySeatSupressionViews(data: SeatSupression)
        fun setAvailableTicket()
        fun displaySeatInfo(seatInfo: String)
        fun displayTicketDetails(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun hideProgressBarOnEditListingBtn()
        fun showProgressBarOnEditListingBtn()
        fun displayVerifiedLogo(thirdPartyResale: Boolean)
        fun showDownloadingProgress(enable: Boolean)
        /**
         * The chooser takes a file name, while displayIntentPDF takes a nullable url, so the view
         * must handle a missing url.
         */
        fun displayIntentChooser(fileName: String)
        fun showUrl(eventTicket: TmxEventTicketsResponseBody.EventTicket, url: String)
        fun displayIntentPDF(url: String?)
        fun displayTicketImageData(ticketImageData: TicketImageData)
        /**
         * Visibility and availability are toggled separately, so a control can be shown yet
         * disabled. For example, toggleManagePostingVisibility(true) can be paired with
         * toggleManagePostingAvailability(false).
         */
        fun toggleManagePostingVisibility(isVisible: Boolean)
        fun toggleManagePostingAvailability(isEnabled: Boolean)
        fun toggleEditPostingVisibility(isVisible: Boolean)
        fun toggleCancelTransferVisibility(isVisible: Boolean)
        /**
         * The manage-posting launcher takes a ready override url, while the edit and cancel
         * launchers take the event id, posting id and source instead.
         */
        fun launchManagePostingWebView(eventSource: EventSource, overrideUrl: String)
        fun launchEditListingWebView(eventId: String, postingId: String, eventSource: EventSource)
        fun launchCancelPostingWebView(eventId: String, postingId: String, eventSource: EventSource)
        fun displayBarcodedTicket(position: Int, eventTicket: TmxEventTicketsResponseBody.EventTicket)
        fun applyBranding(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun toggleCancelPostingVisibility(isVisible: Boolean)
        fun toggleCancelPostingAvailability(isEnabled: Boolean)
        fun toggleEditPostingAvailability(isEnabled: Boolean)
        fun onAndroidPayPresenceError()
        /**
         * Takes the wallet JWT string together with the ticket id.
         */
        fun launchAddToGoogleWallet(androidWalletJwt: String, ticketId: String)
        fun launchLiveStream(link: String)
        fun toggleCancelTransferAvailability(isEnabled: Boolean)
        fun displayCancelTransferForTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayCancelPostedTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun showMFAForBarcode()
        fun showMFAForSaveToPhone()
        fun displayDownloadError()
        fun displayTmxToast()
        fun showViewTicketLoadingProgressBar(isLoading: Boolean)
        fun showDeviceLimitBottomSheetError(ticketId: String)
        fun showNoInternetDialog()
    }

    /**
     * showViewTicketLoadingProgressBar and showDeviceLimitBottomSheetError have the same
     * signatures as in View, so a class implementing both interfaces satisfies each with a single
     * override.
     */
    interface ViewVariant {
        fun setupSuppressedVenueTicket(appName: String, appUrl: String)
        fun showViewTicketLoadingProgressBar(isLoading: Boolean)
        /**
         * The timer variants take the countdown length as a Long, while the plain setups take only
         * display data.
         */
        fun setupStreamingTicketWithTimer(countDownDuration: Long)
        fun setupStreamingAvailableTicket(aboveButtonText: String, promoterBranding: TmxEventListResponseBody.PromoterBranding)
        /**
         * entryGate and delivery are nullable, so implementations must render a ticket that has no
         * gate or delivery info.
         */
        fun setupAvailableTicket(entryGate: String?, delivery: TmxEventTicketsResponseBody.Delivery?, isAttended: Boolean)
        fun setupAvailableTicketForDeliveryType(entryGate: String?, deliveryServiceType: String?)
        fun setupAvailableTicketWithTimer(
            ticketInfo: TmxEventTicketsResponseBody.EventTicket,
            countDownDuration: Long
        )
        fun setupUnavailableTicket(entryGate: String?)
        fun setupDelayedTicket()
        /**
         * Both transfer setups take names, a date string and a count. Only the pending form also
         * carries a transferId and a loading flag.
         */
        fun setupPendingTransfer(orderId: String, isLoading: Boolean, transferId: String, transferDate: String, firstName: String, lastName: String, transferSentCount: Int)
        fun setupCompletedTransfer(orderId: String, transferDate: String, firstName: String, lastName: String, transferClaimedCount: Int)
        /**
         * Month and day arrive as separate strings, so the caller formats the ready-by date before
         * this call.
         */
        fun displayThirdPartyTicketReadyBy(thirdPartySeatQty: Int, month: String, day: String)
        fun displayThirdPartyRefundedTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayThirdPartyTicketCompletedFlashSeats(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayThirdPartyTicketPDF()
        fun displayThirdPartyMobileTransferTicketCompleted(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayThirdPartyTicketParkwhiz(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayThirdPartyTicketCompletedUPS(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayThirdPartyTicketDelayedUPS(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayThirdPartyTicketInProgress()
        fun displayThirdPartyFailedTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun setupThirdPartyNotificationFlashSeatsTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun launchInstallmentsWebView(url: String, source: EventSource)
        fun setupThirdPartyTicket(entryGate: String?)
        fun setupThirdPartyNotificationTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun setupPendingInstallments()
        fun showDeviceLimitBottomSheetError(ticketId: String)
        /**
         * Resold and posted setups take a TmxPostingItem plus the order id, a count and a date
         * string. The posted setup adds pending, loading, F2F and assign-flow flags.
         */
        fun setupResoldTicket(tmxPostingItem: TmxPostingDetailsResponseBody.TmxPostingItem, orderId: String, resoldCount: Int, soldDate: String)
        /**
         * Fake and voided setups both receive only the list of voided order ids.
         */
        fun setupFakeTicket(voidedOrderIds: List<String>)
        fun setupVoidedOrder(voidedOrderIds: List<String>)
        fun setupUnknownTicketPlaceholder(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun setupPostedTicket(tmxPostingItem: TmxPostingDetailsResponseBody.TmxPostingItem, orderId: String, isPendingState: Boolean, isLoading: Boolean, resaleListedCount: Int, postedDate: String, isF2F: Boolean, isAssignFlowEnabled: Boolean)
        fun displayThirdPartyTicketSuperbowl(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayThirdPartyTicketInProgressSuperbowl(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        /**
         * AssignEntity is nullable while assignEnabled is separate, so the view must handle assign
         * being enabled with no entity present.
         */
        fun loadAssignState(
            ticketInfo: TmxEventTicketsResponseBody.EventTicket,
            orderId: String,
            eventId: String,
            eventName: String,
            source: EventSource,
            assignEntity: AssignEntity?,
            assignEnabled: Boolean,
            isAttended: Boolean
        )
    }
}
