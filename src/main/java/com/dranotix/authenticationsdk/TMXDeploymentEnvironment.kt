/*
 * Defines a closed set of deployment-environment singletons that can be passed through Android
 * Parcels. Every object writes the same single int when parceled and reads exactly one int back
 * when it is recreated. The byte layout is therefore identical for all of them, and the concrete
 * type travels as the Parcelable class name rather than in the payload. Unparceling always hands
 * back the existing object instance rather than a new one, so equality checks and when-branches on
 * the result keep working.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable

/**
 * Because the class is sealed, the set of environments is fixed here, so a when over a value needs
 * no else branch once every object is listed. The sealed class declares no CREATOR of its own. A
 * value is rebuilt through the CREATOR of its concrete object, which writeParcelable and
 * readParcelable find through the class name they store ahead of the payload.
 */
sealed class TMXDeploymentEnvironment : Parcelable {

    /**
     * Each object below repeats this parceling pattern. Adding an environment means copying all
     * four members, because a missing CREATOR only fails when the value is unparceled.
     */
    object Staging : TMXDeploymentEnvironment(), Parcelable {
        /**
         * The written value is the same for every object here, so it identifies nothing. It only
         * has to match the single readInt in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Staging> = object : Parcelable.Creator<Staging> {
            // Reading the int consumes the four bytes that writeToParcel added, so anything
            // parceled after this value is read from the right position. The also call then
            // returns the existing Staging instance, so a recreated value is identical (===) to
            // the original.
            override fun createFromParcel(parcel: Parcel) = Staging.also { parcel.readInt() }
            // Parcelable.Creator requires this method; it returns an array of the requested size
            // filled with nulls, so a size of 3 gives [null, null, null].
            override fun newArray(size: Int) = arrayOfNulls<Staging>(size)
        }
    }

    /**
     * This object uses the same single-int layout as Staging, so on the way back the class name,
     * not the value, is what keeps it apart from Staging.
     */
    object StagingK8s : TMXDeploymentEnvironment(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<StagingK8s> = object : Parcelable.Creator<StagingK8s> {
            override fun createFromParcel(parcel: Parcel) = StagingK8s.also { parcel.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<StagingK8s>(size)
        }
    }

    object Production : TMXDeploymentEnvironment(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Production> = object : Parcelable.Creator<Production> {
            override fun createFromParcel(parcel: Parcel) = Production.also { parcel.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<Production>(size)
        }
    }

    object QA : TMXDeploymentEnvironment(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<QA> = object : Parcelable.Creator<QA> {
            override fun createFromParcel(parcel: Parcel) = QA.also { parcel.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<QA>(size)
        }
    }

    object Preproduction : TMXDeploymentEnvironment(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Preproduction> = object : Parcelable.Creator<Preproduction> {
            override fun createFromParcel(parcel: Parcel) = Preproduction.also { parcel.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<Preproduction>(size)
        }
    }

    object FastlyStaging : TMXDeploymentEnvironment(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<FastlyStaging> =
                object : Parcelable.Creator<FastlyStaging> {
                    // The creator is split over several lines but follows the same contract: it
                    // reads one int and returns the singleton.
                    override fun createFromParcel(parcel: Parcel) =
                            FastlyStaging.also { parcel.readInt() }

                    override fun newArray(size: Int) = arrayOfNulls<FastlyStaging>(size)
                }
    }

    object FastlyQA : TMXDeploymentEnvironment(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<FastlyQA> = object : Parcelable.Creator<FastlyQA> {
            override fun createFromParcel(parcel: Parcel) = FastlyQA.also { parcel.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<FastlyQA>(size)
        }
    }

    object FastlyProduction : TMXDeploymentEnvironment(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<FastlyProduction> =
                object : Parcelable.Creator<FastlyProduction> {
                    override fun createFromParcel(parcel: Parcel) =
                            FastlyProduction.also { parcel.readInt() }

                    override fun newArray(size: Int) = arrayOfNulls<FastlyProduction>(size)
                }
    }

    object FastlyPreprod : TMXDeploymentEnvironment(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<FastlyPreprod> = object : Parcelable.Creator<FastlyPreprod> {
            override fun createFromParcel(parcel: Parcel) = FastlyPreprod.also { parcel.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<FastlyPreprod>(size)
        }
    }

    /**
     * Any edit to writeToParcel in these objects must be mirrored in createFromParcel, or the
     * parcel offset drifts for every field read after this value.
     */
    object TeamStaging : TMXDeploymentEnvironment(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<TeamStaging> = object : Parcelable.Creator<TeamStaging> {
            override fun createFromParcel(parcel: Parcel) = TeamStaging.also { parcel.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<TeamStaging>(size)
        }
    }

    object TeamQA : TMXDeploymentEnvironment(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<TeamQA> = object : Parcelable.Creator<TeamQA> {
            override fun createFromParcel(parcel: Parcel) = TeamQA.also { parcel.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<TeamQA>(size)
        }
    }

    object TeamProduction : TMXDeploymentEnvironment(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<TeamProduction> = object : Parcelable.Creator<TeamProduction> {
            override fun createFromParcel(parcel: Parcel) = TeamProduction.also { parcel.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<TeamProduction>(size)
        }
    }

    object TeamPreprod : TMXDeploymentEnvironment(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<TeamPreprod> = object : Parcelable.Creator<TeamPreprod> {
            override fun createFromParcel(parcel: Parcel) = TeamPreprod.also { parcel.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<TeamPreprod>(size)
        }
    }
}
