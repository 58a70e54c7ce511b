/*
 * Pairs an optional Order with the tickets that belong to it. It exposes the ticket count and
 * source and converts itself to the delegate's OrderInfo. In the parcel it writes a presence flag
 * and the Order, then the ticket count, then each ticket. createFromParcel reads these back in the
 * same order.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.tickets.TicketsModuleDelegate

data class OrderData(
    val order: Order?,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>
) : Parcelable {
    fun ticketQuantity() = tickets.size

    /**
     * Taken from the first ticket only, so the result is null when there are no tickets.
     */
    fun ticketsSource() = tickets.firstOrNull()?.source

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (order == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            order.writeToParcel(dest, flags)
        }
        dest.writeInt(tickets.size)
        tickets.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderData> {
        override fun createFromParcel(parcel: Parcel): OrderData {
            val order = when (parcel.readInt()) {
                0 -> null
                else -> Order.CREATOR.createFromParcel(parcel)
            }
            val tickets = mutableListOf<TmxEventTicketsResponseBody.EventTicket>()
            // The count written before the tickets decides how many are read, so a count of 0
            // yields an empty list.
            repeat(parcel.readInt()) {
                tickets.add(TmxEventTicketsResponseBody.EventTicket.CREATOR.createFromParcel(parcel))
            }
            return OrderData(
                order,
                tickets
            )
        }

        override fun newArray(size: Int): Array<OrderData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * With no order, both IDs become empty strings and encodedId and latLng are null.
     */
    fun toOrderInfo(): TicketsModuleDelegate.OrderInfo {
        return TicketsModuleDelegate.OrderInfo(
            orderId = order?.orderId ?: "",
            orderDisplayId = order?.displayOrderId ?: "",
            encodedId = order?.encodedOrderId,
            latLng = order?.latLng
        )
    }
}

/** The orders with a ticket that can be posted for resale. */
fun List<OrderData>.filterByResaleEligible(): List<OrderData> =
    filter { order -> order.tickets.any { it.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.AVAILABLE } }

/** The orders with a ticket that can be transferred. */
fun List<OrderData>.filterByTransferEligible(): List<OrderData> =
    filter { order -> order.tickets.any { it.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.AVAILABLE } }
