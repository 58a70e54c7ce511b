/*
 * Lists the kinds of transfer failure and makes them Parcelable by writing the constant's name.
 */
package com.dranotix.tickets.transfer

import android.os.Parcel
import android.os.Parcelable

/**
 * Indicates the type of error causing the failure.
 */
enum class TmxTransferError : Parcelable {
    /**
     * Indicates the generic error.
     */
    GENERIC,

    /**
     * Indicates invalid DVT error.
     */
    INVALID_DVT;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    class Creator : Parcelable.Creator<TmxTransferError> {
        /**
         * Rebuilds the constant with valueOf. A string that is not a constant name throws, and so
         * does a null string through the !! operator.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<TmxTransferError>(size)
    }

    companion object {
        /**
         * A static CREATOR field is required for Android to unparcel this type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TmxTransferError> = Creator()
    }
}
