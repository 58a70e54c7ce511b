/*
 * Lists the squad navigation destinations, each serializable and parcelable. Root and Main inherit
 * Root as their root route, while Profile and Stats override it to null.
 */
package com.drametor.aflclubs.squad.navigation

import com.drametor.aflclubs.base.ui.navigation.Destination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

sealed class SquadDestinations : Destination {
    @Serializable
    @Parcelize
    data object Root : SquadDestinations() {
        override val name: String
            get() = "squad_root"
    }

    @Serializable
    @Parcelize
    data object Main : SquadDestinations() {
        override val name: String
            get() = "squad_main"
    }

    @Serializable
    @Parcelize
    data class Profile(val playerId: String, val seasonId: String, val isFromAflw: Boolean) : SquadDestinations() {
        override val name: String = "squad_profile"

        override val rootRoute: Destination?
            get() = null
    }

    @Serializable
    @Parcelize
    data object Stats : SquadDestinations() {
        override val name: String
            get() = "stats-leaderboard_root"

        override val rootRoute: Destination?
            get() = null
    }

    override val rootRoute: Destination?
        get() = Root
}
