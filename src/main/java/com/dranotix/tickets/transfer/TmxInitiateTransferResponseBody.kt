/*
 * Carries the response to starting a ticket transfer: an optional transfer link, recipient, note
 * and type, plus a polling key, transfer reference, status, unprocessed order and polling rate
 * used to follow up on the transfer. It implements Parcelable by hand, so writeToParcel and
 * CREATOR.createFromParcel must read and write the fields in exactly the same order, using the
 * same presence flags.
 */
package com.dranotix.tickets.transfer

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.UnprocessedOrder
import com.google.gson.annotations.SerializedName

data class TmxInitiateTransferResponseBody(
    @SerializedName("transfer_url")
    val transferUrl: String? = null,
    var recipient: InitiateTransferPostBody.TransferRecipient? = null,
    var note: String? = null,
    var transferType: TransferRecipientType? = null,
    val pollingKey: String?,
    @SerializedName("transferReference")
    val transferId: String?,
    @SerializedName("transferStatus")
    val pollingStatus: PollingTransferStatus?,
    @SerializedName("unprocessedOrder")
    val unprocessedOrder: UnprocessedOrder?,
    val pollingRate: Long?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Plain strings are written directly because the parcel can hold null strings. Every other
     * nullable field is written as an int flag, 0 for absent and 1 for present, followed by the
     * value only when it is present.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transferUrl)
        // recipient is a var, so it is copied to a local before the null check to allow a smart
        // cast.
        val recipient = this.recipient
        if (recipient == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            recipient.writeToParcel(dest, flags)
        }
        dest.writeString(note)
        if (transferType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Enums are stored by constant name, so renaming a constant breaks reading parcels
            // that hold the old name.
            dest.writeString(transferType?.name)
        }
        dest.writeString(pollingKey)
        dest.writeString(transferId)
        if (pollingStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(pollingStatus.name)
        }
        if (unprocessedOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            unprocessedOrder.writeToParcel(dest, flags)
        }
        if (pollingRate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(pollingRate)
        }
    }

    /**
     * Reads fields in the order writeToParcel wrote them. For example, a recipient flag of 0
     * yields null and nothing more is read for that field.
     */
    companion object CREATOR : Parcelable.Creator<TmxInitiateTransferResponseBody> {
        override fun createFromParcel(parcel: Parcel) =
            TmxInitiateTransferResponseBody(
                transferUrl = parcel.readString(),
                recipient = parcel.run {
                    if (readInt() == 0) null else InitiateTransferPostBody.TransferRecipient.CREATOR.createFromParcel(this)
                },
                note = parcel.readString(),
                transferType = parcel.run {
                    // valueOf throws if the stored name no longer matches a TransferRecipientType
                    // constant.
                    if (readInt() == 0) null else TransferRecipientType.valueOf(readString()!!)
                },
                pollingKey = parcel.readString(),
                transferId = parcel.readString(),
                pollingStatus = parcel.run {
                    if (readInt() == 0) null else PollingTransferStatus.valueOf(readString()!!)
                },
                unprocessedOrder = parcel.run {
                    if (readInt() == 0) null else UnprocessedOrder.CREATOR.createFromParcel(this)
                },
                pollingRate = parcel.run {
                    if (readInt() == 0) null else readLong()
                }
            )

        override fun newArray(size: Int) = arrayOfNulls<TmxInitiateTransferResponseBody>(size)
    }
}
