/*
 * Declares the game day guide navigation destinations as a sealed hierarchy in which every subtype
 * reports Root as its non-null rootRoute.
 */
package com.drametor.aflclubs.gamedayguide.navigation

import com.drametor.aflclubs.base.ui.navigation.Destination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

sealed class GameDayGuideDestinations: Destination {

    override val rootRoute: Destination get() = Root

    /**
     * GameDayGuide root destination
     */
    @Serializable
    @Parcelize
    data object Root: GameDayGuideDestinations() {
        const val routeName = "game-day-guide_root"
        @Transient
        override val name: String = routeName
    }

    /**
     * GameDayGuide main destination
     */
    @Serializable
    @Parcelize
    data class Main(
        val matchId: Long?
    ) : GameDayGuideDestinations() {
        /**
         * Only the constructor argument matchId, which may be null, is parcelled; this fixed name
         * comes from its initializer instead.
         */
        @Transient
        override val name: String = "game-day-guide_main"
    }
}
