/*
 * Defines the two halves of the ticket pager screen. The View only renders content, toggles
 * buttons and launches flows, while the Presenter holds the event and ticket data and decides what
 * the View shows. The Presenter receives its View through setView and drives it by calling these
 * View methods. User taps reach the Presenter as calls such as handleSell, handleTransfer or
 * onMoreOptionsTapped. Nothing here has a body, so all behaviour lives in the implementing
 * classes.
 */
package com.dranotix.tickets.event_tickets

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.TicketUI
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.annotation.UiThread

interface TmxTicketsPagerContract {

    interface View {
        fun showTicketActions(actions: List<TmxEventTicketsResponseBody.TicketAction>)
        fun hideTicketActions()
        /**
         * Callers that omit the argument pass isBulkTransferEnabled as false.
         */
        fun sendTickets(isBulkTransferEnabled: Boolean = false)
        fun navigateTo(index: Int)
        fun showError(exceptionMessage: String)
        /**
         * Receives both the page position and the ticket itself, so the implementation need not
         * look the ticket up again.
         */
        fun barcodeSelected(position: Int, superBowlOnly: Boolean, eventTicket: TmxEventTicketsResponseBody.EventTicket)
        fun populateEventList(ticketsInfo: List<TmxEventTicketsResponseBody.EventTicket>)
        fun displayTicketActionActivity(url: String)
        /**
         * Paired with Presenter.setTicketsLoading, which takes the same flag.
         */
        fun setTicketsLoading(isLoading: Boolean)
        fun setSellButtonState(enabled: Boolean)
        fun displaySellActionButton(display: Boolean)
        fun refreshTicketsView()
        fun setCurrentPageItem(position: Int)
        fun setTicketCardHeight(size: Float)
        fun setTransferButtonState(enabled: Boolean)
        fun setResaleButtonProgress(isLoading: Boolean)
        fun setTransferButtonProgress(isLoading: Boolean)
        fun hideSellContainer()
        fun hideSellButton()
        fun hideSendButton()
        /**
         * forcedHostEvent and isGlobal travel with the event id, source and ticket list, so
         * everything needed to open resale arrives in this one call.
         */
        fun launchResaleWebView(
            eventId: String,
            eventSource: EventSource,
            tickets: List<TmxEventTicketsResponseBody.EventTicket>,
            forcedHostEvent: Boolean,
            isGlobal: Boolean
        )
        fun displaySendActionButton(display: Boolean)
        fun sendTransferInitiateAnalyticEvent(mSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>, context: Context)
        fun displayMfaForTransfer()
        fun setupSeatGeekSellButton(url: String)
        fun displayVenueBanner(showBanner: Boolean)
        fun displaySeriesDialog()
        /**
         * Takes both flags, so a single popup can reflect whether transfer, resale or both are
         * blocked.
         */
        fun displayTransferResaleDisabledPopup(canTransfer: Boolean, canResale: Boolean)
        fun startNAMResale(eventId: String, eventSource: EventSource)
        fun startNAMTransfer(eventId: String, eventSource: EventSource)
        // Experience action button bar
        @UiThread
        fun showExperienceButtonBar()
        @UiThread
        fun hideExperienceButtonBar()
        fun displayExperienceActionButton(display: Boolean)
        fun setExperienceButtonState(enabled: Boolean)
        fun updateExperienceActionSheet(canUpgrade: Boolean, canSitWithFriends: Boolean, canNotGoing: Boolean)
        fun displayExperienceMenuItem(isVisible: Boolean)
        // Orders action button bar
        fun displayOrdersActionButton(display: Boolean)
        fun setOrdersButtonState(enabled: Boolean)
        // More Options action button bar
        fun displayMoreOptionsButton(display: Boolean)
        fun setMoreOptionsButtonState(enabled: Boolean)
        fun showMoreOptionsButtonBar()
        fun hideMoreOptionsButtonBar()
        // Transfer/Resale disabled
        fun displayPopup()
        /**
         * includeF2FTicket is passed next to the two enabled flags, so the label can depend on the
         * ticket mix as well as on which action is off.
         */
        fun showCannotTransferResaleLabel(includeF2FTicket: Boolean, transferEnabled: Boolean, resaleEnabled: Boolean)
        fun setResaleActionButtonProgress(isLoading: Boolean)
        /**
         * healthCheck may be null here, unlike showHealthCheckDialog, which accepts only a
         * non-null value.
         */
        fun displayHealthCheckRow(display: Boolean, healthCheck: TmxEventListResponseBody.HealthCheck?)
        fun showHealthCheckDialog(healthCheck: TmxEventListResponseBody.HealthCheck)
        /**
         * Editing takes the existing tickets as well as the event, whereas startAssign takes only
         * the event.
         */
        fun editAssign(event: EventUI, tickets: List<TmxEventTicketsResponseBody.EventTicket>)
        fun startAssign(event: EventUI)

    }

    interface Presenter {
        fun getEventInfo(): TmxEventListModel.EventInfo
        fun getEventSource(): EventSource?
        fun getEventId(): String
        fun getEventName(): String
        fun getGlobalEventId(): String
        fun getVenueId(): String
        fun getArtistId(): String
        fun getAllTickets(): List<TmxEventTicketsResponseBody.EventTicket>
        fun getManageTicketsUrl(): String
        fun updateActionButtonsState(isConnected: Boolean)
        fun handleSell()
        /**
         * Takes tickets in the assign feature's TicketUI form rather than as EventTicket.
         */
        fun handleTransfer(tickets: List<TicketUI>)
        fun setSaleableTickets(saleableTickets: List<TmxEventTicketsResponseBody.EventTicket>)
        fun getOrderDataList(): List<OrderData>
        fun onPageChanged(position: Int)
        fun setTicketsLoading(isLoading: Boolean)
        fun getTicketInfo(): TmxEventTicketsResponseBody.EventTicket
        fun experienceBtnClick()
        fun doSitWithFriendsTickets()
        fun doUpgradeTickets()
        fun doNotGoingTickets()
        fun getHasThirdParty(): Boolean
        fun isGlobal(): Boolean
        fun isHostSeatUpgradesModuleDisabled(): Boolean
        fun isSeatUpgradesModuleDisabled(): Boolean
        fun hasHealthCheck(): Boolean
        fun hasSaleableTickets(): Boolean
        fun onHealthCheckMoreInfoTapped()
        fun isSportsXR(): Boolean
        /**
         * Links the Presenter to the View that it will drive.
         */
        fun setView(view: View)
        fun onDynamicActionTapped(ticketAction: TmxEventTicketsResponseBody.TicketAction)
        fun isManageTicketsEnabled(): Boolean
        fun isManageTicketsLabelEnabled(): Boolean
        fun isMoreTicketActionsModuleDisabled(): Boolean
        fun startTransfer()
        fun startResale()
        /**
         * Takes a lifecycle scope together with the ticket that the pager should select first.
         */
        fun start(lifecycleScope: LifecycleCoroutineScope, ticketToSelect: TmxEventTicketsResponseBody.EventTicket)
        fun enableRefreshTicketsView()
        fun disableRefreshTicketsView()
        fun calculateTicketCardHeight()
        fun onMoreOptionsTapped()
        fun onMfaForTransferSuccess()
        fun onTransferForSeriesOkay()
        /**
         * MFA outcomes arrive as separate callbacks: success, an error typed by MFAErrorType, and
         * an invalid-DVT error that carries no payload.
         */
        fun onMfaForTransferError(multiFactorAuthError: MFAErrorType)
        fun onMfaTransferInvalidDvtError()
        /**
         * Both currentSelectedPosition and ticketToSelect are supplied, so an implementation can
         * either keep the current page or jump to a given ticket.
         */
        fun updateAdapter(
            eventTickets: MutableList<TmxEventTicketsResponseBody.EventTicket>,
            currentSelectedPosition: Int,
            ticketToSelect: TmxEventTicketsResponseBody.EventTicket,
        )
        fun isSellEnabledForTickets(): Boolean
        fun isTransferEnabledForTickets(): Boolean
        fun onTransferResaleDisabledLabelClicked()
        fun onTransferDismissed()
        /**
         * Nullable, so callers must handle an event that has no presence order.
         */
        fun getPresenceEventOrder(): EventOrders?
        fun handleRefreshTicketsView()
        fun getHasTicketsAvailableForSeatUpgrades(): Boolean
        /**
         * Builds a DownloadManager.Request for the PDF at pdfUrl, with sotcCookie supplied
         * alongside the address.
         */
        fun getPDFRequestFromDownloadManager(pdfUrl: String, sotcCookie: String): DownloadManager.Request
        /**
         * The result is nullable, so callers must check it before starting an activity with it.
         */
        fun getPDFIntent(pdfUri: Uri): Intent?
        fun getUniqueId(): String
    }
}
