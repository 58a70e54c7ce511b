/*
 * Carries an order's event id, its order id and its tickets between Android components as a
 * Parcelable, and is the unprocessedOrder field of the Create and Cancel responses.
 */
package com.dranotix.tickets.transfer.inapp.polling.response

import android.os.Parcel
import android.os.Parcelable

data class UnprocessedOrder(
    val eventId: String,
    val orderId: String,
    val tickets: List<PollingTicket>
) : Parcelable {

    /**
     * The field order here must match createFromParcel: eventId, then orderId, then the tickets.
     * Each ticket is written with PollingTicket.writeToParcel, so PollingTicket.CREATOR can read
     * it back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventId)
        dest.writeString(orderId)
        dest.writeInt(tickets.size)
        for (ticket in tickets)
            ticket.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UnprocessedOrder> {
        override fun createFromParcel(parcel: Parcel): UnprocessedOrder {
            val eventId = parcel.readString()!!
            val orderId = parcel.readString()!!
            // Tickets are written as a count followed by each ticket, without null markers
            val size = parcel.readInt()
            // The list is sized from the count that was read. A count of 0 skips the loop and
            // gives an empty list, and a negative count makes the ArrayList constructor throw.
            val tickets = ArrayList<PollingTicket>(size)
            var i = 0
            while (i != size) {
                tickets.add(PollingTicket.CREATOR.createFromParcel(parcel))
                i++
            }
            return UnprocessedOrder(eventId, orderId, tickets)
        }

        override fun newArray(size: Int): Array<UnprocessedOrder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnprocessedOrder> = UnprocessedOrder.Creator()
    }
}
