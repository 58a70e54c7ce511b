/*
 * Lists the events screens as a sealed family of Destination objects, each fixed to one route name
 * string. Main takes a nullable event id and EventDetail a required one. The base getter makes
 * Root the root route of Root itself and of Main, while EventDetail and FullscreenMap override it
 * to null.
 */
package com.drametor.aflclubs.events.navigation

import com.drametor.aflclubs.base.ui.navigation.Destination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

sealed class EventsDestinations : Destination {

    @Serializable
    @Parcelize
    data object Root : EventsDestinations() {
        override val name = "events-schedule_root"
    }

    @Serializable
    @Parcelize
    data class Main(
        val eventId: Long?,
    ) : EventsDestinations() {
        override val name = "events-schedule_main"
    }

    @Serializable
    @Parcelize
    data class EventDetail(
        val eventId: Long,
    ) : EventsDestinations() {
        override val name = "events_detail"

        override val rootRoute: Destination?
            get() = null
    }

    /**
     * Every argument has a default, so FullscreenMap() with no arguments is a valid destination.
     */
    @Serializable
    @Parcelize
    data class FullscreenMap(
        val eventId: Long? = null,
        val playlistId: Long? = null,
        val enableMarkerInteraction: Boolean = false,
    ) : EventsDestinations() {
        override val name = "events_full_screen_map"

        override val rootRoute: Destination?
            get() = null
    }

    override val rootRoute: Destination? get() = Root
}
