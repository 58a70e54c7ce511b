/*
 * Defines the home feature's navigation destinations as serializable, parcelable singletons. Each
 * one reports Root as its root route and carries a fixed route name.
 */
package com.drametor.aflclubs.home.navigation

import android.os.Parcelable
import com.drametor.aflclubs.base.ui.navigation.Destination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

sealed class HomeDestinations : Destination {

    override val rootRoute: Destination get() = Root

    @Serializable
    @Parcelize
    data object Root : HomeDestinations(), Parcelable {
        /**
         * For an unmatched "home" section, DeepLinkHandler builds the route string "home_root",
         * which is this same name.
         */
        override val name: String = "home_root"
    }

    @Serializable
    @Parcelize
    data object Main : HomeDestinations(), Parcelable {
        override val name: String = "home_main"
    }
}
