/*
 * Lists the screens of the More section as a sealed hierarchy. Each screen gives a fixed route
 * string as its name and has a rootRoute. Every case is Parcelize and Serializable, so it can be
 * parcelled or encoded.
 */
package com.drametor.aflclubs.more.navigation

import com.drametor.aflclubs.base.ui.navigation.Destination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

sealed class MoreDestinations : Destination {

    /**
     * Cases that don't override this use it as the default. So Root reports itself as its own
     * rootRoute, and Main reports Root.
     */
    override val rootRoute: Destination? get() = Root

    @Parcelize
    @Serializable
    data object Root : MoreDestinations() {
        override val name: String get() = routeName

        const val routeName: String = "more_root"
    }

    @Parcelize
    @Serializable
    data object Main : MoreDestinations() {
        override val name: String get() = routeName

        const val routeName: String = "more_main"
    }

    @Parcelize
    @Serializable
    data object Notifications : MoreDestinations() {
        override val name: String get() = routeName

        /**
         * Returning null detaches this screen from the More Root, unlike Root and Main.
         */
        override val rootRoute: Destination?
            get() = null

        const val routeName: String = "notifications"
    }

    @Parcelize
    @Serializable
    data object BaseUrls : MoreDestinations() {
        override val name: String get() = routeName

        override val rootRoute: Destination?
            get() = null

        const val routeName: String = "base_urls"
    }

    @Parcelize
    @Serializable
    data object TeamsPlayers : MoreDestinations() {
        override val name: String get() = routeName

        override val rootRoute: Destination?
            get() = null

        const val routeName: String = "teams_players"
    }

    @Parcelize
    @Serializable
    data class ScreenPreview(val identifier: String) : MoreDestinations() {
        /**
         * The name is the same for every identifier: ScreenPreview("a") and ScreenPreview("b")
         * both have the name "screen_preview".
         */
        override val name: String get() = routeName

        override val rootRoute: Destination?
            get() = null

        val routeName: String = "screen_preview"
    }

}
