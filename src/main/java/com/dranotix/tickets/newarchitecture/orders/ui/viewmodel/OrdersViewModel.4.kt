package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.newarchitecture.clientsupport.domain.usecase.GetClientConfigUseCase
import com.dranotix.tickets.newarchitecture.mfa.domain.IsMfaEnabledForEventUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.ActionEligibilities
import com.dranotix.tickets.newarchitecture.orders.domain.Event
import com.dranotix.tickets.newarchitecture.orders.domain.FormatEventDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.FormatPurchaseDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetAssignFlowLearnMoreUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetEventActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetExtrasEnabledUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetHideViewTicketsUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetInvoiceDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetReceiptDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketStatusInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketTitleUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTransferSmsDataUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadCmsModulesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadEventUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.Order
import com.dranotix.tickets.newarchitecture.orders.domain.assign.GetAssignStatusUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.GetCancelListingFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.legacy.LegacyEditListingWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.managetickets.GetManageTicketsWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.resale.GetResaleWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.suppression.GetVenueSuppressionUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.CancelTransferData
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetCancelTransferDataUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetTransferFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.upgrade.GetUpgradesWebIntentUseCase

/**
 * The view model starts from State() with its default values, and every collaborator comes in
 * through the constructor rather than being built here.
 */
class OrdersViewModel(
    private val formatPurchaseDateUseCase: FormatPurchaseDateUseCase,
    private val formatEventDateUseCase: FormatEventDateUseCase,
    private val loadEventUseCase: LoadEventUseCase,
    private val getTicketTitleUseCase: GetTicketTitleUseCase,
    private val getTicketStatusInfoUseCase: GetTicketStatusInfoUseCase,
    private val getTicketInfoUseCase: GetTicketInfoUseCase,
    private val getHideViewTicketsUseCase: GetHideViewTicketsUseCase,
    private val getInvoiceDetailsUrlUseCase: GetInvoiceDetailsUrlUseCase,
    private val getReceiptDetailsUrlUseCase: GetReceiptDetailsUrlUseCase,
    private val getOrderDetailsUrlUseCase: GetOrderDetailsUrlUseCase,
    private val getVenueSuppressionUseCase: GetVenueSuppressionUseCase,
    private val getExtrasEnabledUseCase: GetExtrasEnabledUseCase,
    private val configManager: ConfigManager,
    private val getTransferSmsDataUseCase: GetTransferSmsDataUseCase,
    private val userInfoManager: UserInfoManager,
    private val isMfaEnabledForEventUseCase: IsMfaEnabledForEventUseCase,
    private val mfaTokenVerifier: MFATokenVerifier,
    private val getTransferFlowTypeUseCase: GetTransferFlowTypeUseCase,
    private val getResaleWebIntentUseCase: GetResaleWebIntentUseCase,
    private val getUpgradesWebIntentUseCase: GetUpgradesWebIntentUseCase,
    private val getAssignStatusUseCase: GetAssignStatusUseCase,
    private val getCancelTransferDataUseCase: GetCancelTransferDataUseCase,
    private val loadCmsModulesUseCase: LoadCmsModulesUseCase,
    private val getClientConfigUseCase: GetClientConfigUseCase,
    private val getEventActionEligibilitiesUseCase: GetEventActionEligibilitiesUseCase,
    private val getManageTicketsWebIntentUseCase: GetManageTicketsWebIntentUseCase,
    private val getOrderActionEligibilitiesUseCase: GetOrderActionEligibilitiesUseCase,
    private val legacyEditListingWebIntentUseCase: LegacyEditListingWebIntentUseCase,
    private val getCancelListingFlowTypeUseCase: GetCancelListingFlowTypeUseCase,
    private val getAssignFlowLearnMoreUrlUseCase: GetAssignFlowLearnMoreUrlUseCase,
) : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>(State()) {

    // This is a plain interface rather than a sealed type, so a when over alert states cannot be
    // exhaustive and needs an else branch.
    interface AlertState {
        /**
         * Holds the ticket whose listing is being cancelled; as a data class, two alerts for the
         * same ticket compare equal.
         */
        data class CancelListing(val ticketInfo: TmxEventTicketsResponseBody.EventTicket) : AlertState

        /**
         * Carries the prepared transfer data rather than a ticket.
         */
        data class CancelTransfer(val data: CancelTransferData) : AlertState
    }

    // Sealed, so a when over sheet states is exhaustive and each new subclass has to be handled
    // wherever one is matched.
    sealed class BottomSheetState {
        /**
         * Reuses the type from the intent that opens the sheet, so the sheet state and the intent
         * share one set of values.
         */
        data class DigitalTickets(
            val type: Intent.OpenDigitalTicketSheet.Type,
        ) : BottomSheetState()

        /**
         * The url is non-null, so this sheet state needs a link to show.
         */
        data class DelayedUPS(
            val url: String
        ) : BottomSheetState()
    }

    // copy keeps every other field as it is and only raises the flag; this helper never clears it.
    private fun State.toGenericErrorToast(): State = copy(genericErrorToast = true)

    private companion object {
        // A companion has no view model instance, so the model is passed in explicitly; being
        // nested in the class, it can still reach the private use case. Eligibility depends on the
        // event's source type as well as on the order, so both must be supplied.
        fun processOrderActionEligibilities(
            model: OrdersViewModel,
            event: Event,
            order: Order,
        ): ActionEligibilities.Order =
            model.getOrderActionEligibilitiesUseCase.invoke(order, event.eventInfo.sourceType)
    }
}
