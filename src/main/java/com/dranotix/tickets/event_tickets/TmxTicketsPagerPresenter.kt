/*
 * Presents one event's tickets in a swipeable pager and decides which actions (send, sell, assign,
 * more options, orders) the view shows and enables. Ticket lists saved to local files are loaded
 * into TmxTicketsPagerModel at construction. start() then takes a coroutine scope and pushes the
 * initial layout to the view. updateActionButtonsState() and setTicketsLoading() later re-derive
 * button states from the connectivity and loading flags. Transfer goes through startTransfer(),
 * which picks a web flow, an MFA-gated native flow, an Archtics web flow or a direct send, and all
 * results reach the view only while one is attached.
 */
package com.dranotix.tickets.event_tickets

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.LifecycleCoroutineScope

import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.TicketUI
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.PresenceSdkFileUtils

import kotlinx.coroutines.launch

class TmxTicketsPagerPresenter(
    private val pagerModel: TmxTicketsPagerModel,
    private val context: Context,
    private val configManager: ConfigManager
) : BasePresenter<TmxTicketsPagerContract.View>(), TmxTicketsPagerContract.Presenter,
    TicketsSdkKoinComponent {

    /**
     * Set only by start(). While it is null, startTransfer() skips the MFA branch and falls
     * through to the later branches.
     */
    private var lifecycleScope: LifecycleCoroutineScope? = null
    /**
     * Gate read by handleRefreshTicketsView(). The view toggles it through
     * disableRefreshTicketsView() and enableRefreshTicketsView().
     */
    private var canRefreshTicketsView = true

    /**
     * The model is filled from the two serialized ticket files before any view call, so start()
     * already has tickets to show.
     */
    init {
        pagerModel.eventTicketList =
            PresenceSdkFileUtils.retrieveTicketList(context, "presence_sdk_tickets_for_barcode_view.ser")
        pagerModel.saleableTickets = PresenceSdkFileUtils.retrieveTicketList(
            context,
            "presence_sdk_tickets_store_for_resell_flow.ser"
        )
    }

    /**
     * Combined with isConnected in updateActionButtonsState(). While it is true, transfer,
     * experience and more-options stay disabled, and so does the saleable part of the sell state.
     */
    private var areTicketsLoading = false
    /**
     * A null flag counts as false, so bulk transfer is requested only when the flag is explicitly
     * true. Series-child events always get the series dialog first.
     */
    internal fun displaySeriesDialogOrSendTickets(isBulkTransferEnabled: Boolean?) {
        if (pagerModel.eventInfo.isSeriesChild) {
            view?.displaySeriesDialog()
        } else {
            view?.sendTickets(isBulkTransferEnabled == true)
        }
    }

    /**
     * True as soon as any ticket's section label has SECTION_MAX_WORDS (10) or more characters.
     * One such ticket makes calculateTicketCardHeight() report 0 for the whole pager.
     */
    private fun getHasMultilineSection(): Boolean {
        for (ticket in pagerModel.allTickets) {
            val sectionLabel = ticket.mSectionLabel
            if (!sectionLabel.isNullOrEmpty() && sectionLabel.length >= SECTION_MAX_WORDS) {
                return true
            }
        }
        return false
    }

    /**
     * Sell is offered for a host event only when the config market is the US, Canada or Mexico.
     */
    private fun isHostEventAndUSCAMXMarketplace() =
        (pagerModel.eventInfo.mSource == EventSource.HOST) &&
                (configManager.isUS || configManager.isCanada || configManager.isMx)

    /**
     * SPORTXR events lose both send and sell, and every other source, null included, is left
     * unchanged. The AE check then hides sell for any source. This runs after the button states
     * are set, both in start() and in updateActionButtonsState().
     */
    private fun setSendSellButtonsVisibility() {
        when (pagerModel.eventInfo.mSource) {
            EventSource.SPORTXR -> {
                view?.hideSendButton()
                view?.hideSellButton()
            }
            EventSource.MICROFLEX,
            EventSource.HOST, EventSource.ARCHTICS, EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT, null -> {
                Unit
            }

        }
        if (configManager.isAE) {
            view?.hideSellButton()
            view?.hideSellContainer()
        }
    }

    /**
     * Starts from a base height and subtracts the rows that will not be shown. Example: with a
     * module delegate set, "en" locale, a health check, no manage-tickets label, not attended and
     * no assign, the height is 224 + 24 = 248, then 248 - 36 = 212, then 212 + 24 = 236.
     */
    override fun calculateTicketCardHeight() {
        val moduleDelegate = TicketsSDKSingleton.moduleDelegate

        val height: Float = if (!getHasMultilineSection()) {
            var defaultHeightWithNoHealthcheckAndF2F =
                if (moduleDelegate != null) DEFAULT_HEIGHT_WITHOUT_HEALTHCHECK_AND_F2F + DEFAULT_MARGIN_WITH_ISA_ENABLED
                else
                    DEFAULT_HEIGHT_WITHOUT_HEALTHCHECK_AND_F2F

            // The locale match ignores case, so "ES-mx" also removes 24.
            if (configManager.locale.equals("es-MX", true)) {
                defaultHeightWithNoHealthcheckAndF2F -= 24f
            }
            if (!hasHealthCheck()) {
                defaultHeightWithNoHealthcheckAndF2F -= HEALTHCHECK_HEIGHT
            }
            if (!isManageTicketsLabelEnabled()) {
                defaultHeightWithNoHealthcheckAndF2F -= F2F_HEIGHT
            }
            if (pagerModel.isAttended) {
                defaultHeightWithNoHealthcheckAndF2F -= ATTENDED_HEIGHT
            }
            defaultHeightWithNoHealthcheckAndF2F += DEFAULT_MARGIN_BOTTOM
            // The assign margin of 86 is added only when assign is enabled and the screen is
            // taller than 2000 raw pixels.
            if (pagerModel.eventInfo.assignEnabled &&
                context.resources.displayMetrics.heightPixels > MAX_HEIGHT_PX_FOR_CARD_VIEW
            ) {
                defaultHeightWithNoHealthcheckAndF2F += ASSIGN_TOP_MARGIN
            }

            defaultHeightWithNoHealthcheckAndF2F
        } else {
            // Multiline section labels skip the whole calculation and pass 0 to the view.
            0f
        }
        view?.setTicketCardHeight(height)
    }

    override fun disableRefreshTicketsView() {
        canRefreshTicketsView = false
    }

    override fun doNotGoingTickets() {
        view?.hideExperienceButtonBar()
    }

    override fun doSitWithFriendsTickets() {
        view?.hideExperienceButtonBar()
    }

    override fun doUpgradeTickets() {
        view?.hideExperienceButtonBar()
    }

    override fun enableRefreshTicketsView() {
        canRefreshTicketsView = true
    }

    /**
     * The experience bar opens only when there are saleable tickets, and the three do*Tickets
     * handlers close it again.
     */
    override fun experienceBtnClick() {
        if (pagerModel.hasSaleableTickets) {
            view?.showExperienceButtonBar()
        }
    }

    override fun getAllTickets(): List<TmxEventTicketsResponseBody.EventTicket> =
        pagerModel.allTickets

    override fun getArtistId(): String = pagerModel.eventInfo.mArtistId ?: ""

    override fun getEventId(): String = pagerModel.eventId

    override fun getEventInfo(): TmxEventListModel.EventInfo = pagerModel.eventInfo

    override fun getEventName(): String = pagerModel.eventName

    override fun getEventSource(): EventSource? = pagerModel.eventInfo.mSource

    override fun getGlobalEventId(): String = pagerModel.globalEventId

    override fun getHasThirdParty(): Boolean = pagerModel.hasThirdParty

    /**
     * Returns true only when the model reports no ticket with an exchange status, the negation of
     * that flag.
     */
    override fun getHasTicketsAvailableForSeatUpgrades(): Boolean =
        !pagerModel.isAnyTicketAvailableForExchangeStatus

    override fun getManageTicketsUrl(): String = pagerModel.manageTicketsUrl

    override fun getOrderDataList(): List<OrderData> = pagerModel.orderDataList

    /**
     * FLAG_GRANT_READ_URI_PERMISSION lets the receiving PDF viewer read the content URI.
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity context.
     */
    override fun getPDFIntent(pdfUri: Uri): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(pdfUri, "application/pdf")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    /**
     * The request sends the given cookie string as the Cookie header so the download is made with
     * that session. It shows a completion notification and lets the media scanner index the file.
     */
    override fun getPDFRequestFromDownloadManager(
        pdfUrl: String,
        sotcCookie: String
    ): DownloadManager.Request {
        return DownloadManager.Request(Uri.parse(pdfUrl)).apply {
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            addRequestHeader("Cookie", sotcCookie)
            setMimeType("application/pdf")
            allowScanningByMediaScanner()
        }
    }

    override fun getPresenceEventOrder(): EventOrders? = pagerModel.presenceEventOrder

    override fun getTicketInfo(): TmxEventTicketsResponseBody.EventTicket? =
        pagerModel.ticketToSelect

    override fun getUniqueId(): String = pagerModel.uniqueId

    override fun getVenueId(): String = pagerModel.eventInfo.mEventVenueId ?: ""

    /**
     * Does nothing while canRefreshTicketsView is false.
     */
    override fun handleRefreshTicketsView() {
        if (canRefreshTicketsView) {
            view?.refreshTicketsView()
        }
    }

    /**
     * Only Archtics goes to the NAM resale screen. Every other source, including null, goes to
     * startResale(), which may itself do nothing.
     */
    override fun handleSell() {
        when (pagerModel.eventInfo.mSource) {
            EventSource.SPORTXR, EventSource.MICROFLEX, EventSource.HOST, EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT, null ->
                startResale()
            EventSource.ARCHTICS -> {
                view?.startNAMResale(
                    eventId = getEventId(),
                    source = pagerModel.eventInfo.mSource
                )
            }
        }
    }

    /**
     * Assign is used only when the event has assign enabled and at least one passed ticket is
     * AVAILABLE. Otherwise the regular transfer path runs, even with assign enabled.
     */
    override fun handleTransfer(tickets: List<TicketUI>) {
        if (pagerModel.eventInfo.assignEnabled && tickets.any { it.status == TicketUI.Status.AVAILABLE }) {
            // The last flag is true if any ticket has assignToDependentEnabled false or null.
            val eventUI = EventUI(
                pagerModel.eventId,
                pagerModel.eventName,
                pagerModel.eventInfo.mSource == EventSource.HOST,
                tickets.any { it.isGroupAdmin },
                tickets.any { it.shouldUseAlternateDependentMessage },
                configManager.isTransferEnabled,
                tickets,
                tickets.any { it.assignToDependentEnabled != true }
            )
            // An assign already in progress is edited with the full ticket list instead of being
            // started again.
            if (pagerModel.isAssignInProgress) {
                view?.editAssign(eventUI, pagerModel.allTickets)
            } else {
                view?.startAssign(eventUI)
            }
        } else {
            startTransfer()
        }
    }

    override fun hasHealthCheck(): Boolean {
        return pagerModel.hasHealthCheck
    }

    override fun hasSaleableTickets(): Boolean {
        return pagerModel.hasSaleableTickets
    }

    override fun isGlobal(): Boolean = pagerModel.isGlobal

    /**
     * Disabled unless the event is a host event and the model reports a host upgrade as available.
     */
    override fun isHostSeatUpgradesModuleDisabled(): Boolean =
        pagerModel.eventInfo.mSource != EventSource.HOST || !pagerModel.isHostUpgradeAvailable

    override fun isManageTicketsEnabled(): Boolean {
        return pagerModel.isManageTicketsEnabled
    }

    /**
     * The label shows only when a face-to-face ticket is listed and the tickets are not both
     * transferable and saleable. It also drives the F2F_HEIGHT deduction.
     */
    override fun isManageTicketsLabelEnabled(): Boolean {
        return pagerModel.isF2FTicketOnTheList && (!pagerModel.hasTransferableTickets || !pagerModel.hasSaleableTickets)
    }

    /**
     * Host events never get the more-actions module, whatever the ticket statuses.
     */
    override fun isMoreTicketActionsModuleDisabled(): Boolean =
        pagerModel.eventInfo.mSource == EventSource.HOST || !pagerModel.isAnyTicketAvailableForMoreActionStatus

    override fun isSeatUpgradesModuleDisabled(): Boolean =
        pagerModel.eventInfo.mSource != EventSource.ARCHTICS

    /**
     * US and Mexico configs enable sell regardless of orders, and other markets need at least one
     * saleable order.
     */
    override fun isSellEnabledForTickets(): Boolean = configManager.isUS ||
            configManager.isMx || pagerModel.isAnyOrderSaleable

    override fun isSportsXR(): Boolean = pagerModel.isSportsXR

    override fun isTransferEnabledForTickets(): Boolean {
        return pagerModel.isAnyOrderTransferrable || pagerModel.isAnyTicketAvailableForAssign
    }

    override fun onDynamicActionTapped(ticketAction: TmxEventTicketsResponseBody.TicketAction) {
        view?.hideMoreOptionsButtonBar()
        view?.displayTicketActionActivity(ticketAction.url)
    }

    override fun onHealthCheckMoreInfoTapped() {
        val healthcheck = pagerModel.healthCheck
        // Both the flag and a non-null health check are required before the dialog opens.
        if (pagerModel.hasHealthCheck && healthcheck != null) {
            view?.showHealthCheckDialog(healthcheck)
        }
    }

    /**
     * Marks a transfer as in progress, which changes how the next onMfaForTransferSuccess()
     * behaves.
     */
    override fun onMfaForTransferError(multiFactorAuthError: MFAErrorType) {
        pagerModel.isTransferInProgress = true
    }

    /**
     * After an MFA error or invalid-DVT error, success only clears the in-progress flag and sends
     * nothing. Otherwise it behaves like displaySeriesDialogOrSendTickets().
     */
    override fun onMfaForTransferSuccess() {
        view?.let {
            if (pagerModel.isTransferInProgress) {
                pagerModel.isTransferInProgress = false
            } else if (pagerModel.eventInfo.isSeriesChild) {
                view?.displaySeriesDialog()
            } else {
                view?.sendTickets(getEventInfo().bulkTransferEnabled == true)
            }
        }
    }

    /**
     * Sets the same in-progress flag as an MFA error before asking the view to re-run MFA.
     */
    override fun onMfaTransferInvalidDvtError() {
        pagerModel.isTransferInProgress = true
        view?.displayMfaForTransfer()
    }

    override fun onMoreOptionsTapped() {
        if (pagerModel.hasTicketActions) {
            view?.showMoreOptionsButtonBar()
        }
    }

    /**
     * Each page position has its own actions from the model, and a null result hides the actions
     * row.
     */
    override fun onPageChanged(position: Int) {
        val ticketActions = pagerModel.getTicketActions(position)
        if (ticketActions != null) {
            view?.showTicketActions(ticketActions)
        } else {
            view?.hideTicketActions()
        }
    }

    override fun onTransferDismissed() {
        pagerModel.isTransferInProgress = false
    }

    /**
     * Called after the series dialog is confirmed. It sends directly, without checking the series
     * flag again.
     */
    override fun onTransferForSeriesOkay() {
        view?.let {
            view?.sendTickets(getEventInfo().bulkTransferEnabled == true)
        }
    }

    override fun onTransferResaleDisabledLabelClicked() {
        view?.displayTransferResaleDisabledPopup(
            pagerModel.hasTransferableTickets,
            pagerModel.hasSaleableTickets
        )
    }

    override fun setSaleableTickets(saleableTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        pagerModel.saleableTickets = saleableTickets
    }

    /**
     * Remembered so that setTicketsLoading() can rebuild button states with the last known
     * connectivity. It stays false until updateActionButtonsState() is first called.
     */
    private var isConnected: Boolean = false
    override fun setTicketsLoading(isLoading: Boolean) {
        areTicketsLoading = isLoading
        updateActionButtonsState(isConnected)
    }

    /**
     * Has no effect when no view is attached, and then the scope is not stored either. It must run
     * before startTransfer() for MFA to apply.
     */
    override fun start(
        lifecycleScope: LifecycleCoroutineScope,
        ticketToSelect: TmxEventTicketsResponseBody.EventTicket?
    ) {
        view?.let {
            pagerModel.ticketToSelect = ticketToSelect
            this.lifecycleScope = lifecycleScope
            view?.displayHealthCheckRow(
                pagerModel.hasHealthCheck,
                pagerModel.healthCheck
            )

            view?.displayVenueBanner(pagerModel.isAttendeeBannerEnabled)
            view?.populateEventList(eventTicketsList = pagerModel.allTickets)

            // The selected ticket is looked up in the sorted ticket list. The pager moves only
            // when the index is found and lies within allTickets.
            if (pagerModel.ticketToSelect != null) {
                val sortedItems = pagerModel.allTickets.sort()
                val pagerIndex = sortedItems.indexOf(pagerModel.ticketToSelect)
                if (pagerIndex >= 0 && pagerIndex < pagerModel.allTickets.size) {
                    view?.navigateTo(pagerIndex)
                    view?.setCurrentPageItem(pagerIndex)
                }
            }
            view?.showCannotTransferResaleLabel(
                pagerModel.isF2FTicketOnTheList, pagerModel.hasTransferableTickets, pagerModel.hasSaleableTickets
            )

            setSendSellButtonsVisibility()

            view?.setTransferButtonState(isTransferEnabledForTickets())

            // An override URL replaces the normal sell button entirely, so the enabled state below
            // is not applied.
            val sellButtonOverrideURL = pagerModel.sellButtonOverrideURL
            if (sellButtonOverrideURL != null) {
                view?.setupSeatGeekSellButton(sellButtonOverrideURL)
            } else {
                // Unlike updateActionButtonsState(), this initial state ignores connectivity and
                // loading.
                view?.setSellButtonState(
                    ((isSellEnabledForTickets() && isHostEventAndUSCAMXMarketplace() && !pagerModel.hasThirdParty) ||
                            pagerModel.hasSaleableTickets))
            }

            // The experience button starts disabled and is enabled later by
            // updateActionButtonsState().
            view?.setExperienceButtonState(false)

            // The more-options button and the sell action button are mutually exclusive, chosen by
            // whether ticket actions exist.
            if (pagerModel.hasTicketActions) {
                view?.displayMoreOptionsButton(true)
                view?.displaySellActionButton(false)
            } else {
                view?.displayMoreOptionsButton(false)
                view?.displaySellActionButton(true)
            }
        }
    }

    override fun startResale() {
        // Launches the resale web view only for North America or Mexico regions with no Archtics
        // tickets, and otherwise does nothing.
        if ((pagerModel.isNorthAmericaRegion || pagerModel.isMxRegion) && !pagerModel.hasArchticsTickets) {
            view?.launchResaleWebView(
                eventId = getEventId(),
                source = pagerModel.eventInfo.mSource,
                tickets = getAllTickets(),
                isTransfer = false,
                isGlobal = isGlobal()
            )
        }
    }

    /**
     * The branches are tried in order, so a forced host web transfer wins over MFA, and MFA wins
     * over the forced Archtics web transfer.
     */
    override fun startTransfer() {
        view?.let { presenterView ->
            val lifecycleScope = lifecycleScope
            val source = pagerModel.eventInfo.mSource

            if (source == EventSource.HOST && configManager.isForceHostWebTransfer) {
                presenterView.launchResaleWebView(
                    eventId = getEventId(),
                    source = pagerModel.eventInfo.mSource,
                    tickets = pagerModel.transferableTickets,
                    isTransfer = true,
                    isGlobal = isGlobal()
                )
            } else if (source != null && configManager.isMfaEnabledForSource(source) && lifecycleScope != null) {
                // The progress indicator is cleared in both verification outcomes.
                presenterView.setTransferButtonProgress(true)
                val memberId = pagerModel.memberId
                lifecycleScope.launch {
                    // The view is looked up again once verification finishes, as it may have been detached meanwhile
                    MFATokenVerifier().verify(
                        memberId,
                        { isVerified: Boolean ->
                            if (isVerified) {
                                view?.let {
                                    it.setTransferButtonProgress(false)
                                    displaySeriesDialogOrSendTickets(getEventInfo().bulkTransferEnabled)
                                }
                            } else {
                                view?.let {
                                    it.setTransferButtonProgress(false)
                                    it.displayMfaForTransfer()
                                }
                            }
                        }
                    )
                }
            } else if (source == EventSource.ARCHTICS && configManager.isForceArchticsWebTransfer) {
                // Reached only for Archtics when MFA does not apply, either because it is off for
                // the source or because no scope was stored.
                presenterView.startNAMTransfer(
                    eventId = getEventId(),
                    source = source
                )
            } else {
                // Fallback for all other sources, including null, and for Archtics without the
                // forced web flow.
                displaySeriesDialogOrSendTickets(getEventInfo().bulkTransferEnabled)
            }
        }
    }

    /**
     * Stores connectivity for later setTicketsLoading() calls even when no view is attached.
     */
    override fun updateActionButtonsState(isConnected: Boolean) {
        this.isConnected = isConnected
        view?.let {
            // Transfer needs transferable or assignable tickets, a connection and no load in
            // progress.
            view?.setTransferButtonState(isTransferEnabledForTickets() && isConnected && !areTicketsLoading)

            val sellButtonOverrideURL = pagerModel.sellButtonOverrideURL
            if (sellButtonOverrideURL != null) {
                view?.setupSeatGeekSellButton(sellButtonOverrideURL)
            } else {
                // The marketplace condition enables sell even offline or while loading, and only
                // the saleable-tickets condition is gated by connectivity.
                view?.setSellButtonState(
                    (isSellEnabledForTickets() && isHostEventAndUSCAMXMarketplace() && !pagerModel.hasThirdParty) ||
                            (pagerModel.hasSaleableTickets && isConnected && !areTicketsLoading)
                )
            }
            view?.setExperienceButtonState(pagerModel.hasSaleableTickets && isConnected && !areTicketsLoading)
            view?.setMoreOptionsButtonState(isConnected && !areTicketsLoading)

            // The orders button is shown for the UK, Ireland, Australia, New Zealand, Mexico and
            // AE markets.
            val isOrdersButtonEnabled = configManager.isUK || configManager.isIE ||
                    configManager.isAustralia || configManager.isNewZealand || configManager.isMx || configManager.isAE
            view?.displayOrdersActionButton(isOrdersButtonEnabled)
            // It is enabled only with a connection and at least one order, so an empty order list
            // keeps it disabled.
            view?.setOrdersButtonState(isConnected && isOrdersButtonEnabled && pagerModel.orderDataList.isNotEmpty())

            // Runs last so that source and AE hiding overrides the states just set.
            setSendSellButtonsVisibility()
        }
    }

    /**
     * The model merges the new tickets and returns the page index to select. The view is
     * repopulated from the model's merged list.
     */
    override fun updateAdapter(
        eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        currentSelectedPosition: Int,
        ticketToSelect: TmxEventTicketsResponseBody.EventTicket
    ) {
        view?.let {
            val pagerIndex = pagerModel.updateEventTicketsList(
                eventTickets,
                currentSelectedPosition,
                ticketToSelect
            )
            view?.populateEventList(pagerModel.allTickets)
            view?.setCurrentPageItem(pagerIndex)
        }
    }

    companion object {
        private const val DEFAULT_HEIGHT_WITHOUT_HEALTHCHECK_AND_F2F = 224f
        private const val DEFAULT_MARGIN_WITH_ISA_ENABLED = 24F
        private const val DEFAULT_MARGIN_BOTTOM = 24F
        private const val ASSIGN_TOP_MARGIN = 86f
        // Height of next elements: f2f on the list, health check, attended banner
        private const val F2F_HEIGHT = 36f
        private const val HEALTHCHECK_HEIGHT = 24f
        private const val ATTENDED_HEIGHT = 86f
        private const val SECTION_MAX_WORDS = 10
        /**
         * Compared against raw displayMetrics.heightPixels, unlike the other constants, which are
         * in the units setTicketCardHeight() receives.
         */
        private const val MAX_HEIGHT_PX_FOR_CARD_VIEW = 2000

    }
}
