package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails

internal class OrdersViewModel(
    private val ordersInteractor: OrdersInteractor,
    private val scanNowInteractor: ScanNowInteractor,
    private val assignOrderInteractor: OrdersAssignInteractor,
    private val upcomingEventsDataMapper: UpcomingEventsDataMapper,
    private val appSettingsProvider: AppSettingsProvider,
    private val archV1Config: ArchV1Config,
    private val crashLogger: CrashLogger,
    private val analyticsManager: OrdersAnalyticsManager,
) : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    sealed class Intent : BaseIntent {
        data object ResetNavigation : Intent()

        data class OpenWebpage(val url: String) : Intent()

        data class OpenUPSDelayedSheet(val url: String) : Intent()
    }

    /**
     * Null orders means there is nothing to display yet. Null error means there is no error, and
     * null navigation means there is no pending destination.
     */
    data class State(
        val orders: UpcomingEventsDataMapper.Display?,
        val error: String?,
        val navigation: Navigation?
    )

    sealed interface Navigation {
        data class TicketsBarcodeScreen(
            val screenVersion: Version
        ) : Navigation {

            /**
             * V1 carries only the messaging flag, while V2 also carries the event info.
             */
            sealed interface Version {

                data class V1(val shouldUseAlternateDependentMessaging: Boolean) : Version

                data class V2(
                    val eventInfo: TmxEventListModel.EventInfo,
                    val shouldUseAlternateDependentMessaging: Boolean
                ) : Version

            }
        }

        /**
         * Written fully qualified because the nested Intent class shadows android.content.Intent
         * inside this view model.
         */
        data class LegacyWebView(val intent: android.content.Intent) : Navigation
        data class MfaScreen(val memberId: String) : Navigation
        data class SmsScreen(val phoneNumber: String, val message: String) : Navigation
        data class StartAssignFlow(val eventData: EventUI) : Navigation
        /**
         * Unlike StartAssignFlow, this also carries the assignment already in progress, so the
         * flow opens with that data.
         */
        data class EditAssignFlow(
            val eventData: EventUI,
            val editAssignData: AssignInProgressUI
        ) : Navigation
    }

    /**
     * Transferable tickets are held as a separate list alongside the full ticket list.
     */
    data class LegacyDataState(
        val eventInfo: TmxEventListModel.EventInfo,
        val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        val transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        val eventDetails: EventDetails
    )
}
