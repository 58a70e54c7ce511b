/*
 * Lists the exclusive hub's Root and Main screens as Destination objects with fixed route names.
 * The final, non-null rootRoute makes Root the root of both, itself included.
 */
package com.drametor.aflclubs.exclusive_hub.navigation

import com.drametor.aflclubs.base.ui.navigation.Destination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

sealed class ExclusiveHubDestinations : Destination {

    @Serializable
    @Parcelize
    data object Root : ExclusiveHubDestinations() {
        override val name = "exclusive-hub_root"
    }

    @Serializable
    @Parcelize
    data object Main : ExclusiveHubDestinations() {
        override val name = "exclusive-hub_main"
    }

    final override val rootRoute: Destination get() = Root
}
