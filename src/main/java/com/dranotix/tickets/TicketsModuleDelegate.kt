/*
 * Maps the SDK's order, ticket and event models into the CMS module domain types, and defines the
 * plain and Parcelable types the delegate exchanges. A CMS Order is built from one of two sources:
 * a delegate Order, or a list of order UI items plus event info. In both cases the identifiers,
 * coordinates, source and ticket count are copied field by field.
 */
package com.dranotix.tickets

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.OrderInfo
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TicketInfo
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.toEventSource
import java.io.Serializable

/**
 * Every field is copied across, and the CMS OrderInfo is rebuilt from the delegate OrderInfo's
 * four values.
 */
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

/**
 * Only the transfer id, and the posting id when a posting exists, are carried into the CMS ticket
 * info.
 */
fun TmxEventTicketsResponseBody.EventTicket.toCMSTicketInfo() = TicketInfo(
    mTransferId,
    mPosting?.postingId
)

/**
 * Event info has no transfer or posting, so both fields are null and the receiver is never read.
 */
fun EventInfo.toCMSTicketInfo() = TicketInfo(null, null)

/**
 * Only the first order item supplies the id, display id, encoded id and ticket count. An empty
 * list gives empty ids, a null encoded id and a quantity of zero. Coordinates are set only when
 * both latitude and longitude are present; otherwise latLng is null.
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

/**
 * Set by the host app on TicketsSDKSingleton.moduleDelegate to add its own modules to an event's
 * tickets screen; the types below describe the order the modules are shown for.
 */
interface TicketsModuleDelegate {

    data class LatLng(val latitude: Double, val longitude: Double) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeDouble(latitude)
            dest.writeDouble(longitude)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<LatLng> {
            /**
             * Reads latitude before longitude, matching the write order, because Kotlin evaluates
             * constructor arguments left to right.
             */
            override fun createFromParcel(parcel: Parcel): LatLng = LatLng(parcel.readDouble(), parcel.readDouble())

            override fun newArray(size: Int): Array<LatLng?> = arrayOfNulls(size)
        }
    }

    // The constructor arguments are exposed under longer property names, and only latLng is
    // declared directly. Not a data class, so equality is by reference.
    class OrderInfo(orderId: String, orderDisplayId: String, encodedId: String?, val latLng: LatLng?) {
        val orderIdentifier = orderId
        val displayableOrderIdentifier = orderDisplayId
        val encodedOrderIdentifier = encodedId
    }

    // As a data class, equality and copy cover all five fields, but orderInfo compares by
    // reference.
    data class Order(
        val eventId: String,
        val venueId: String,
        val orderInfo: OrderInfo,
        val source: EventSource?,
        val ticketQuantity: Int
    )

    /** A price code the host assigns to a ticket. */
    data class PriceCode(val code: String) : Serializable
}
