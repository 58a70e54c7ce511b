package com.drametor.aflclubs.tickets.navigation

import com.drametor.aflclubs.base.ui.navigation.Destination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

abstract class TicketsDestinations: Destination {
    // Read lazily so that Root itself also reports Root as its root route
    val rootDestination get() = Root

    /**
     * Every tickets destination, Main included, reports Root as its root route, so both share one
     * navigation root.
     */
    override val rootRoute: Destination
        get() = rootDestination

    @Serializable
    @Parcelize
    data object Root: TicketsDestinations() {
        override val name: String = "tickets_root"
    }

    @Serializable
    @Parcelize
    data object Main: TicketsDestinations() {
        override val name: String = "tickets_main"
    }
}
