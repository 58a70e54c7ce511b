package com.dranotix.tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.OrderInfo
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TicketInfo
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.toEventSource

fun TicketsModuleDelegate.Order.toCMSOrder() =
    com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order(
        eventId,
        venueId,
        OrderInfo(
            orderInfo.orderIdentifier,
            orderInfo.displayableOrderIdentifier,
            orderInfo.encodedOrderIdentifier,
            orderInfo.latLng
        ),
         source,
        ticketQuantity
    )

fun TmxEventTicketsResponseBody.EventTicket.toCMSTicketInfo() = TicketInfo(
    mTransferId,
    mPosting?.postingId
)

/**
 * EventInfo carries no transfer or posting id, so both fields are null.
 */
fun EventInfo.toCMSTicketInfo() = TicketInfo(null, null)

/**
 * Ids and quantity come from the first item only. An empty list gives empty ids, a null encoded id
 * and quantity 0.
 */
fun List<OrderUIItem>.toCMSOrder(eventInfo: EventInfo) = com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order(
    eventInfo.id,
    eventInfo.info.venueId,
    OrderInfo(
        this.firstOrNull()?.id ?: "",
        this.firstOrNull()?.displayOrderId ?: "",
        this.firstOrNull()?.encodedOrderId,
        if(eventInfo.info.lat?.toDouble() != null && eventInfo.info.long?.toDouble() != null)
            TicketsModuleDelegate.LatLng(eventInfo.info.lat?.toDouble()!!, eventInfo.info.long?.toDouble()!!)
        else null
    ),
    eventInfo.sourceType.toEventSource(),
    this.firstOrNull()?.tickets?.size ?: 0
)
