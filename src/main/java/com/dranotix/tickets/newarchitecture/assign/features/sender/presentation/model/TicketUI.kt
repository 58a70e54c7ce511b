/*
 * Holds one ticket row for the sender assign screens and flattens it into an Android Parcel.
 * writeToParcel and CREATOR must handle the nine fields in the same order: enums as their names,
 * booleans as ints.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class TicketUI(
    val id: String,
    val title: String,
    val transferStatus: Status,
    var status: Status,
    var isAttended: Boolean = false,
    val isArchtics: Boolean,
    val isGroupAdmin: Boolean,
    val shouldUseAlternateDependentMessage: Boolean,
    val assignToDependentEnabled: Boolean
) : Parcelable {
    /**
     * Both status fields are stored in the parcel by constant name, so renaming a constant makes
     * Status.valueOf throw when reading parcels written under the old name.
     */
    enum class Status { AVAILABLE, INELIGIBLE }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketUI> = object : Parcelable.Creator<TicketUI> {
            // Reads the fields back in exactly the order writeToParcel wrote them. A null string
            // fails at !!, and any nonzero int counts as true.
            override fun createFromParcel(parcel: Parcel): TicketUI {
                return TicketUI(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Status.valueOf(parcel.readString()!!),
                    Status.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TicketUI?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0
    /**
     * Writes each boolean as 1 or 0, so createFromParcel can rebuild it with a nonzero check.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(transferStatus.name)
        dest.writeString(status.name)
        dest.writeInt(if(isAttended) 1 else 0)
        dest.writeInt(if(isArchtics) 1 else 0)
        dest.writeInt(if(isGroupAdmin) 1 else 0)
        dest.writeInt(if(shouldUseAlternateDependentMessage) 1 else 0)
        dest.writeInt(if(assignToDependentEnabled) 1 else 0)
    }
}
