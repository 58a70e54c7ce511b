/*
 * Holds the identifiers of one ticket order and an optional location, and can be written to and
 * rebuilt from a Parcel.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.tickets.TicketsModuleDelegate

data class Order(
    val orderId: String?,
    val displayOrderId: String?,
    val encodedOrderId: String?,
    val legacyOrderId: String?,
    val latLng: TicketsModuleDelegate.LatLng?
) : Parcelable {
    /**
     * Fields must be written in the exact order createFromParcel reads them: four strings, then a
     * presence flag, then the location only when the flag is 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(displayOrderId)
        dest.writeString(encodedOrderId)
        dest.writeString(legacyOrderId)
        if (latLng == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            latLng.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            // Any flag other than 0 means a location follows, and it is read from the current
            // parcel position.
            return Order(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> TicketsModuleDelegate.LatLng.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
