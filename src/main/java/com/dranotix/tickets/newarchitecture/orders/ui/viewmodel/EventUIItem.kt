/*
 * Turns a domain Event into the EventUIItem the orders UI renders by nesting mappings:
 * Event.toEventUIItem calls Order.toOrderUIItem for each order, which calls Ticket.toTicketUIItem
 * for each ticket, which runs toTicketStatusUIItem on the ticket's status. None of these functions
 * keep state. Every derived value comes from the use cases passed in, and those are handed down
 * the chain unchanged. Event-level eligibilities become the floating action bar. Per-order
 * eligibilities are fetched through a callback and become each order's supportedActions.
 * toEventSource separately maps EventSourceType onto EventSource values.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.orders.domain.ActionEligibilities
import com.dranotix.tickets.newarchitecture.orders.domain.Eligibility
import com.dranotix.tickets.newarchitecture.orders.domain.Event
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.FormatEventDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetExtrasEnabledUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetHideViewTicketsUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetInvoiceDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetReceiptDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketStatusInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketTitleUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.Order
import com.dranotix.tickets.newarchitecture.orders.domain.Ticket
import com.dranotix.tickets.newarchitecture.orders.domain.TicketStatusInfo
import com.dranotix.tickets.newarchitecture.orders.domain.suppression.GetVenueSuppressionUseCase
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketStatusUIItemInfo
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.toTicketInfoUIItem

/**
 * Bundles the header, the mapped orders, the CMS modules and the action bar state for one event.
 * cmsModules and clientConfig are passed through from toEventUIItem's arguments untouched.
 */
data class EventUIItem(
    val eventInfo: EventInfo,
    val orders: List<OrderUIItem>,
    val cmsModules: List<CMSModule>,
    val actionBarState: FloatingActionBarState,
    val clientConfig: ClientConfig?
)

/**
 * Builds the header, the orders, the action bar and the pass-through CMS and client data in one
 * expression. orderAmount folds ticket counts starting from 0, so orders holding 2 and 3 tickets
 * give 5, and an event with no orders gives 0. Info is filled by position, not by name, so its
 * argument order must follow Info's constructor exactly. Many neighbouring fields are Strings, and
 * a reordering there would swap values without a compile error. The venue suppression status is
 * the one Info value computed here, from the event's source type and venue id.
 */
fun Event.toEventUIItem(
    formatEventDateUseCase: FormatEventDateUseCase,
    getTicketTitleUseCase: GetTicketTitleUseCase,
    getTicketStatusInfoUseCase: GetTicketStatusInfoUseCase,
    getTicketInfoUseCase: GetTicketInfoUseCase,
    getHideViewTicketsUseCase: GetHideViewTicketsUseCase,
    getInvoiceDetailsUrlUseCase: GetInvoiceDetailsUrlUseCase,
    getReceiptDetailsUrlUseCase: GetReceiptDetailsUrlUseCase,
    getOrderDetailsUrlUseCase: GetOrderDetailsUrlUseCase,
    getVenueSuppressionUseCase: GetVenueSuppressionUseCase,
    getExtrasEnabledUseCase: GetExtrasEnabledUseCase,
    cmsModules: List<CMSModule>,
    eventActionEligibilities: ActionEligibilities.Event,
    clientConfig: ClientConfig?,
    useAlternateDependentMessaging: Boolean,
    getOrderActionEligibilities: (order: Order) -> ActionEligibilities.Order
): EventUIItem =
    EventUIItem(
        EventInfo(
            id = id,
            imageUrl = imageUrl,
            dateTime = formatEventDateUseCase(eventDate),
            name = displayName,
            venue = venue,
            // total number of tickets across all orders of the event
            orderAmount = orders.fold(0) { acc, order -> acc + order.tickets.size },
            sourceType = eventInfo.sourceType,
            info =
                Info(
                    eventInfo.tapEventId,
                    eventInfo.eventName,
                    eventInfo.eventDate,
                    eventInfo.numberOfTickets,
                    eventInfo.isResale,
                    eventInfo.venueId,
                    eventInfo.venueName,
                    eventInfo.venuePostalCode,
                    eventInfo.eventCityWithRegion,
                    eventInfo.eventZipCode,
                    eventInfo.country,
                    eventInfo.primaryArtistId,
                    eventInfo.primaryArtistName,
                    eventInfo.isAttendeeBannerEnabled,
                    getVenueSuppressionUseCase(source = eventInfo.sourceType,
                        venueId = eventInfo.venueId),
                    eventInfo.artistId,
                    eventInfo.lat,
                    eventInfo.long
                ),
            extrasEnabled = getExtrasEnabledUseCase(this),
            hideViewTickets = getHideViewTicketsUseCase(orders),
        ),
        orders.map {
            // getOrderActionEligibilities runs once for each order, so every order gets its own
            // eligibilities. The event-level eligibilities passed in drive only the action bar,
            // never an order's supportedActions.
            it.toOrderUIItem(
                getTicketTitleUseCase = getTicketTitleUseCase,
                getTicketStatusInfoUseCase = getTicketStatusInfoUseCase,
                getTicketInfoUseCase = getTicketInfoUseCase,
                getInvoiceDetailsUrlUseCase = getInvoiceDetailsUrlUseCase,
                getReceiptDetailsUrlUseCase = getReceiptDetailsUrlUseCase,
                getOrderDetailsUrlUseCase = getOrderDetailsUrlUseCase,
                useAlternateDependentMessaging = useAlternateDependentMessaging,
                orderActionEligibilities = getOrderActionEligibilities(it),
            )
        },
        cmsModules,
        eventActionEligibilities.toFloatingActionBarState(),
        clientConfig
    )

/**
 * Maps each known EventSourceType onto the EventSource of the same name, and UNKNOWN onto null, so
 * callers must handle a null result. The when has no else branch, so a new EventSourceType value
 * stops compilation here until it is mapped.
 */
fun EventSourceType.toEventSource() : EventSource? {
    return when (this) {
        EventSourceType.UNKNOWN -> null
        EventSourceType.HOST -> EventSource.HOST
        EventSourceType.ARCHTICS -> EventSource.ARCHTICS
        EventSourceType.MICROFLEX -> EventSource.MICROFLEX
        EventSourceType.SPORTXR -> EventSource.SPORTXR
    }
}

/**
 * Default yields the transfer, sell and upgrade bar, and Manage yields a single manage button.
 * Transfer is visible when either transfer or assign eligibility is ELIGIBLE, so a non-ELIGIBLE
 * transfer with ELIGIBLE assign still shows it. Transfer, sell and manage are always enabled,
 * while upgrade's enabled flag equals its visibility. With no else branch, a new
 * ActionEligibilities.Event subtype needs its own branch before this compiles.
 */
private fun ActionEligibilities.Event.toFloatingActionBarState(): FloatingActionBarState {
    return when (this) {
        is ActionEligibilities.Event.Default ->
            FloatingActionBarState.TransferSellUpgrade(
                transfer =
                    FloatingActionBarState.ButtonState(
                        visible =
                            transferEligibility == Eligibility.ELIGIBLE ||
                                    assignEligibility == Eligibility.ELIGIBLE,
                        enabled = true
                    ),
                sell =
                    FloatingActionBarState.ButtonState(
                        visible = resaleEligibility == Eligibility.ELIGIBLE,
                        enabled = true
                    ),
                upgrade =
                    FloatingActionBarState.ButtonState(
                        visible = upgradeEligibility == Eligibility.ELIGIBLE,
                        enabled = upgradeEligibility == Eligibility.ELIGIBLE
                    )
            )

        is ActionEligibilities.Event.Manage ->
            FloatingActionBarState.Manage(
                manage =
                    FloatingActionBarState.ButtonState(
                        visible = manageEligibility == Eligibility.ELIGIBLE,
                        enabled = true
                    )
            )
    }
}

/**
 * Maps one order, passing the same sourceType to every ticket and to the invoice, receipt and
 * order URL use cases. The receipt and order URL use cases also get the whole order, while the
 * invoice one gets only the source type. The order id is shown only for HOST and MICROFLEX
 * sources, and a voided order sets hideOrderInfo.
 */
fun Order.toOrderUIItem(
    getTicketTitleUseCase: GetTicketTitleUseCase,
    getTicketStatusInfoUseCase: GetTicketStatusInfoUseCase,
    getTicketInfoUseCase: GetTicketInfoUseCase,
    getInvoiceDetailsUrlUseCase: GetInvoiceDetailsUrlUseCase,
    getReceiptDetailsUrlUseCase: GetReceiptDetailsUrlUseCase,
    getOrderDetailsUrlUseCase: GetOrderDetailsUrlUseCase,
    useAlternateDependentMessaging: Boolean,
    orderActionEligibilities: ActionEligibilities.Order,
) =
    OrderUIItem(
        id = id,
        encodedOrderId = encodedOrderId,
        displayOrderId = displayOrderId,
        purchaseDate = purchaseDate,
        tickets =
            tickets.map { ticket ->
                ticket.toTicketUIItem(
                    getTicketTitleUseCase = getTicketTitleUseCase,
                    getTicketStatusInfoUseCase = getTicketStatusInfoUseCase,
                    getTicketInfoUseCase = getTicketInfoUseCase,
                    source = sourceType,
                    useAlternateDependentMessaging = useAlternateDependentMessaging
                )
            },
        invoiceUrl = getInvoiceDetailsUrlUseCase(sourceType),
        receiptUrl = getReceiptDetailsUrlUseCase(this, sourceType),
        orderUrl = getOrderDetailsUrlUseCase(this, sourceType),
        seatLocation = seatLocation,
        showOrderId = sourceType == EventSourceType.HOST || sourceType == EventSourceType.MICROFLEX,
        hideOrderInfo = isVoidedOrder,
        supportedActions = buildSet {
            // Each action is added only when its eligibility is exactly ELIGIBLE, and unlike the
            // event bar, assign eligibility is not considered here. buildSet keeps insertion
            // order, so with transfer and upgrade ELIGIBLE and resale not, the set is Transfer
            // then Upgrade.
            if (orderActionEligibilities.transferEligibility == Eligibility.ELIGIBLE) add(OrderAction.Transfer)
            if (orderActionEligibilities.resaleEligibility == Eligibility.ELIGIBLE) add(OrderAction.Sell)
            if (orderActionEligibilities.upgradeEligibility == Eligibility.ELIGIBLE) add(OrderAction.Upgrade)
        }
    )

/**
 * The title, info and status each come from their own use case. Info and status also get the
 * source type, and only status gets useAlternateDependentMessaging. If the status use case yields
 * null, the ticket item's status is null, since toTicketStatusUIItem maps null to null.
 */
fun Ticket.toTicketUIItem(
    getTicketTitleUseCase: GetTicketTitleUseCase,
    getTicketStatusInfoUseCase: GetTicketStatusInfoUseCase,
    getTicketInfoUseCase: GetTicketInfoUseCase,
    source: EventSourceType,
    useAlternateDependentMessaging: Boolean,
) =
    TicketUIItem(
        title = getTicketTitleUseCase(this),
        isScanned = isScanned,
        info = getTicketInfoUseCase(this, source).toTicketInfoUIItem(),
        status = getTicketStatusInfoUseCase(this, source, useAlternateDependentMessaging).toTicketStatusUIItem()
    )

/**
 * Converts each domain status variant into the UI variant of the same name, copying its fields in
 * order. Variants that carry data are matched with is and smart-cast to read their fields, and the
 * rest are compared by equality. The when has no else branch, so a new TicketStatusInfo variant
 * fails compilation here until it is mapped. AssignSelfDependent's useAlternateDependentMessaging
 * is read from that status itself, not from toTicketUIItem's flag directly.
 */
fun TicketStatusInfo?.toTicketStatusUIItem(): TicketStatusUIItemInfo? =
    when (this) {
        is TicketStatusInfo.AssignSent -> TicketStatusUIItemInfo.AssignSent(isSender)
        is TicketStatusInfo.AssignSentTo -> TicketStatusUIItemInfo.AssignSentTo(isSender, name, isPending)
        is TicketStatusInfo.AssignSelf -> TicketStatusUIItemInfo.AssignSelf(isSender)
        is TicketStatusInfo.AssignSelfDependent -> TicketStatusUIItemInfo.AssignSelfDependent(isSender, useAlternateDependentMessaging)
        // These Digital variants carry no data, so each one maps by equality to the matching UI
        // variant.
        TicketStatusInfo.Digital.BoxOffice -> TicketStatusUIItemInfo.Digital.BoxOffice
        TicketStatusInfo.Digital.CreditCard -> TicketStatusUIItemInfo.Digital.CreditCard
        TicketStatusInfo.Digital.PrintAtHome -> TicketStatusUIItemInfo.Digital.PrintAtHome
        TicketStatusInfo.Digital.SentByMail -> TicketStatusUIItemInfo.Digital.SentByMail
        is TicketStatusInfo.Installment -> TicketStatusUIItemInfo.Installment(installmentPlanManagementUrl)
        is TicketStatusInfo.Listed -> TicketStatusUIItemInfo.Listed(ticketId, shouldShowEdit, shouldShowCancel)
        is TicketStatusInfo.ListedAt ->
            TicketStatusUIItemInfo.ListedAt(
                price,
                ticketId,
                shouldShowEdit,
                shouldShowCancel
            )

        // Sold carries no price, whereas SoldFor on the next line does.
        TicketStatusInfo.Sold -> TicketStatusUIItemInfo.Sold
        is TicketStatusInfo.SoldFor -> TicketStatusUIItemInfo.SoldFor(price)
        is TicketStatusInfo.ThirdPartyInfo.UPS -> TicketStatusUIItemInfo.ThirdPartyInfo.UPS(url, trackingNumber)
        TicketStatusInfo.ThirdPartyInfo.UPSInProgress -> TicketStatusUIItemInfo.ThirdPartyInfo.UPSInProgress
        is TicketStatusInfo.ThirdPartyInfo.UPSDelayed -> TicketStatusUIItemInfo.ThirdPartyInfo.UPSDelayed(url)
        TicketStatusInfo.ThirdPartyInfo.UPSFailed -> TicketStatusUIItemInfo.ThirdPartyInfo.UPSFailed
        TicketStatusInfo.ThirdPartyInfo.Refunded -> TicketStatusUIItemInfo.ThirdPartyInfo.Refunded
        is TicketStatusInfo.ThirdPartyInfo.FlashSeats.Completed -> TicketStatusUIItemInfo.ThirdPartyInfo.FlashSeats.Completed(appUrl, visitCenterUrl)
        is TicketStatusInfo.ThirdPartyInfo.FlashSeats.InProgress -> TicketStatusUIItemInfo.ThirdPartyInfo.FlashSeats.InProgress(appUrl, visitCenterUrl)
        is TicketStatusInfo.ThirdPartyInfo.FlashSeats.Notification -> TicketStatusUIItemInfo.ThirdPartyInfo.FlashSeats.Notification(url)
        is TicketStatusInfo.ThirdPartyInfo.MobileTransfer.Completed -> TicketStatusUIItemInfo.ThirdPartyInfo.MobileTransfer.Completed(url)
        is TicketStatusInfo.ThirdPartyInfo.MobileTransfer.InProgress -> TicketStatusUIItemInfo.ThirdPartyInfo.MobileTransfer.InProgress(url)
        is TicketStatusInfo.ThirdPartyInfo.MobileTransfer.Notification -> TicketStatusUIItemInfo.ThirdPartyInfo.MobileTransfer.Notification(url)
        is TicketStatusInfo.ThirdPartyInfo.ParkWiz -> TicketStatusUIItemInfo.ThirdPartyInfo.ParkWiz(url)
        TicketStatusInfo.ThirdPartyInfo.Superbowl -> TicketStatusUIItemInfo.ThirdPartyInfo.Superbowl
        TicketStatusInfo.ThirdPartyInfo.InProgressSuperbowl -> TicketStatusUIItemInfo.ThirdPartyInfo.InProgressSuperbowl
        is TicketStatusInfo.ThirdPartyInfo.NotificationTicket -> TicketStatusUIItemInfo.ThirdPartyInfo.NotificationTicket(url)
        is TicketStatusInfo.ThirdPartyInfo.Completed -> TicketStatusUIItemInfo.ThirdPartyInfo.Completed(url)
        is TicketStatusInfo.ThirdPartyInfo.Confirmed -> TicketStatusUIItemInfo.ThirdPartyInfo.Confirmed(url)
        is TicketStatusInfo.ThirdPartyInfo.ReadyBy -> TicketStatusUIItemInfo.ThirdPartyInfo.ReadyBy(quantity, date)
        TicketStatusInfo.ThirdPartyInfo.ThirdParty -> TicketStatusUIItemInfo.ThirdPartyInfo.ThirdParty
        TicketStatusInfo.ThirdPartyInfo.Delayed -> TicketStatusUIItemInfo.ThirdPartyInfo.Delayed
        TicketStatusInfo.TransferAccepted -> TicketStatusUIItemInfo.TransferAccepted
        is TicketStatusInfo.TransferAcceptedTo -> TicketStatusUIItemInfo.TransferAcceptedTo(name)
        is TicketStatusInfo.TransferPending -> TicketStatusUIItemInfo.TransferPending(ticketId)
        is TicketStatusInfo.TransferPendingTo -> TicketStatusUIItemInfo.TransferPendingTo(name, ticketId)
        is TicketStatusInfo.Delayed -> TicketStatusUIItemInfo.Delayed(date)
        TicketStatusInfo.Voided -> TicketStatusUIItemInfo.Voided
        is TicketStatusInfo.Streaming -> TicketStatusUIItemInfo.Streaming(url)
        // A missing status stays missing, which is why both the receiver and the result are
        // nullable.
        null -> null
    }
