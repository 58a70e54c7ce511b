/*
 * Represents a closed set of versions that can travel through an Android Parcel.
 * SignedAndEncrypted serialises only its deviceKey, delegating to DeviceKey's own write and
 * CREATOR. The three object variants each write a single int, 1, and read one int back, discarding
 * it, before returning their singleton. These methods write no subtype marker, so the reader has
 * to choose the matching CREATOR.
 */
package com.dranotix.presence

import android.os.Parcel
import android.os.Parcelable

sealed class RetVersion : Parcelable {

    data class SignedAndEncrypted(val deviceKey: DeviceKey) : RetVersion() {
        override fun describeContents() = 0

        /**
         * Writes exactly what DeviceKey writes, so createFromParcel below can rebuild it by
         * reading the same data through DeviceKey.CREATOR.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            deviceKey.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SignedAndEncrypted> {
                override fun createFromParcel(parcel: Parcel) =
                    SignedAndEncrypted(DeviceKey.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int) = arrayOfNulls<SignedAndEncrypted?>(size)
            }
        }
    }

    data object Encrypted : RetVersion() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Encrypted> {
            override fun createFromParcel(parcel: Parcel): Encrypted {
                // Consumes the int written by writeToParcel, so the parcel position stays aligned
                // for whatever is read next; the value itself is ignored.
                parcel.readInt()
                return Encrypted
            }

            override fun newArray(size: Int) = arrayOfNulls<Encrypted>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Must remain paired with the readInt in CREATOR; removing either side shifts every
            // later read in the same parcel by four bytes.
            dest.writeInt(1)
        }
    }

    data object Default : RetVersion() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Default> {
            // Returns the existing object rather than a new instance, so identity checks against
            // Default still hold after unparcelling.
            override fun createFromParcel(parcel: Parcel): Default {
                parcel.readInt()
                return Default
            }

            override fun newArray(size: Int) = arrayOfNulls<Default>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    data object Suppressed : RetVersion() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Suppressed> {
            override fun createFromParcel(parcel: Parcel): Suppressed {
                parcel.readInt()
                return Suppressed
            }

            override fun newArray(size: Int) = arrayOfNulls<Suppressed>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}
