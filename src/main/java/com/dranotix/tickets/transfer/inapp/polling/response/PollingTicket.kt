/*
 * Holds one ticket's id, integer status and message, read by Gson from the JSON keys named in the
 * annotations and passed between Android components as a Parcelable.
 */
package com.dranotix.tickets.transfer.inapp.polling.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PollingTicket(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String
) : Parcelable {

    /**
     * Writes id, status and message in this order, and createFromParcel reads them back in the
     * same order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(status)
        dest.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PollingTicket> {
        override fun createFromParcel(parcel: Parcel): PollingTicket {
            return PollingTicket(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PollingTicket?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PollingTicket> = PollingTicket.Creator()
    }
}
