package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import kotlinx.coroutines.CoroutineDispatcher

internal class OrdersViewModel(
    private val getOrdersUseCase: GetOrdersUseCase,
    private val initiateTransferUseCase: InitiateTransferUseCase,
    private val flashSeatsUsecase: FlashSeatsUsecase,
    private val assignOrderUseCase: AssignOrderUseCase,
    private val defaultDispatcher: CoroutineDispatcher,
    private val analyticsService: AnalyticsService,
    private val ordersFilterExecutor: OrdersFilterExecutor,
    private val staticConfig: OrdersStaticConfigContract,
) : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>(initialState = State()) {

    /**
     * Sealed, so a when over Intent must cover every subtype listed here. Adding one breaks every
     * exhaustive handler until it is handled.
     */
    sealed class Intent : BaseIntent {
        /**
         * Intents without fields are data objects, so they compare equal and print their name.
         */
        data object OnProgressDialogRequested : Intent()
        data class OnProcessOrderClick(
            val orderId: String,
            val orderAction: OrderAction,
        ) : Intent()

        data object OnRefreshRequested : Intent()

        data class OnStartAssignFlowRequested(val assignEventData: EventUI) : Intent()
        /**
         * The moved tickets and the transfer response arrive together in one intent.
         */
        data class OnTransferCompleted(
            val transferredTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            val transferData: TmxInitiateTransferResponseBody,
        ) : Intent()

        data object OnViewTicketsClick : Intent()

        data class OpenDigitalTicketSheet(val type: Type) : Intent() {
            enum class Type {
                CREDIT_CARD,
                BOX_OFFICE,
                PRINT_AT_HOME,
                SENT_BY_MAIL,
            }
        }

        data class OpenExternalView(val url: String) : Intent()

        data object OpenFAQ : Intent()

        /**
         * Carries two links, appUrl and visitCenterUrl, whatever the type.
         */
        data class OpenFlashSeatsSheet(
            val type: Type,
            val appUrl: String,
            val visitCenterUrl: String,
        ) : Intent() {
            enum class Type {
                COMPLETED,
                IN_PROGRESS,
                NOTIFICATION,
            }
        }

        data class OpenInstallmentsPaymentSheet(val installmentPlanManagementUrl: String) : Intent()

        /**
         * Unlike the flash seats sheet, this sheet has no COMPLETED type and carries a single url.
         */
        data class OpenMobileTransferSheet(
            val type: Type,
            val url: String,
        ) : Intent() {
            enum class Type {
                IN_PROGRESS,
                NOTIFICATION,
            }
        }

        data class OpenOrderDetailsSheet(val id: String) : Intent()

        data class OpenTrackingUPSSheet(
            val url: String,
            val trackingNumber: String,
        ) : Intent()
    }

    /**
     * Starts with no dialog showing, because the view model is built with a default State(). As a
     * data class, two states with the same flag compare equal.
     */
    data class State(val isAnyDialogShowing: Boolean = false) : BaseViewState()
}
