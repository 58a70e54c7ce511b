/*
 * Provides two deployment regions as Parcelable singletons using the same scheme as
 * TMXDeploymentEnvironment: one int is written, one int is read back, and the same object instance
 * is returned.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable

sealed class TMXDeploymentRegion : Parcelable {
    object US: TMXDeploymentRegion(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<US> = object : Parcelable.Creator<US> {
            // Returning US itself keeps when-branches and === checks valid after a round trip, and
            // the readInt keeps later parcel data aligned.
            override fun createFromParcel(parcel: Parcel) = US.also { parcel.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<US>(size)
        }
    }
    object UK: TMXDeploymentRegion(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<UK> = object : Parcelable.Creator<UK> {
            override fun createFromParcel(parcel: Parcel) = UK.also { parcel.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<UK>(size)
        }
    }

}
