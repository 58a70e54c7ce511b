package com.drametor.aflclubs.base.ui.navigation

import android.os.Parcelable

/**
 * Navigation destination that knows its root route
 * */
interface Destination : Parcelable {

    /**
     * Parcelable, so a destination can be stored in a Bundle.
     */
    val name: String
    /**
     * The root-level destination that this destination's route belongs under.
     */
    val rootRoute: Destination?
}
