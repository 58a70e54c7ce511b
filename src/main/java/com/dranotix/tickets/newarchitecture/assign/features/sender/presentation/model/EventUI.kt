/*
 * Holds an event's flags and tickets for the screen layer and flattens them into an Android Parcel
 * so they can pass between components. writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order: two strings, four booleans as ints, a ticket count and each
 * ticket, then the last boolean.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable UI model of an event
 */
data class EventUI(val id: String,
                   val name: String,
                   val isBulkCancelEnabled: Boolean,
                   val isGroupAdmin: Boolean,
                   val shouldUseAlternateDependentMessage: Boolean,
                   val isTransferEnabled: Boolean,
                   val tickets: List<TicketUI>,
                   val assignToDependentEnabled: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
        // Booleans are written as 1 or 0 and read back as true for any nonzero int.
        dest.writeInt(if (this.isBulkCancelEnabled) 1 else 0)
        dest.writeInt(if (this.isGroupAdmin) 1 else 0)
        dest.writeInt(if (this.shouldUseAlternateDependentMessage) 1 else 0)
        dest.writeInt(if (this.isTransferEnabled) 1 else 0)
        // The count goes first so the reader knows how many tickets follow, and each ticket then
        // writes itself inline.
        dest.writeInt(this.tickets.size)
        for (it in this.tickets) {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(if (this.assignToDependentEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<EventUI> {
        override fun createFromParcel(parcel: Parcel): EventUI {
            // Each `!!` on a string read throws if the parcel holds null there.
            return EventUI(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt().let { size ->
                        ArrayList<TicketUI>(size).apply {
                            // Reading exactly size tickets leaves the parcel positioned at the
                            // final boolean.
                            for (i in 0 until size) {
                                add(TicketUI.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EventUI?> {
            return arrayOfNulls(size)
        }
    }
}
