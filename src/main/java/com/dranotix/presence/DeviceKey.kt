/*
 * Carries a device key id and its signature algorithm name across Android Parcels. writeToParcel
 * writes the id, then the name, and Creator reads them back in that same order, so any new field
 * must sit at the same position in both.
 */
package com.dranotix.presence

import android.os.Parcel
import android.os.Parcelable

data class DeviceKey(
    val id: ByteArray,
    val signatureAlgorithmName: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByteArray(id)
        dest.writeString(signatureAlgorithmName)
    }

    // Arrays are compared and hashed by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceKey

        if (!id.contentEquals(other.id)) return false
        if (signatureAlgorithmName != other.signatureAlgorithmName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.contentHashCode()
        result = 31 * result + signatureAlgorithmName.hashCode()
        return result
    }

    class Creator : Parcelable.Creator<DeviceKey> {
        /**
         * The !! makes a parcel holding a null array or string throw NullPointerException instead
         * of building a key with missing data.
         */
        override fun createFromParcel(parcel: Parcel): DeviceKey {
            return DeviceKey(
                id = parcel.createByteArray()!!,
                signatureAlgorithmName = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeviceKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceKey> = Creator()
    }
}
