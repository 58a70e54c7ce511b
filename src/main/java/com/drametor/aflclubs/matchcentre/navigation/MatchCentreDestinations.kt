/*
 * Models the match-centre screens as a sealed set of destinations, each serializable under its
 * SerialName and parcelable. Every subtype's name equals that SerialName, rootRoute is always
 * Root, and config returns DefaultDestinationConfig(6) unless overridden.
 */
package com.drametor.aflclubs.matchcentre.navigation

import com.drametor.aflclubs.base.ui.navigation.Destination
import defaultconfig.DefaultDestinationConfig
import destinationconfig.DestinationConfig
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed class MatchCentreDestinations : Destination {

    override val rootRoute: Destination get() = Root

    open fun config(): DestinationConfig = DefaultDestinationConfig(6)

    abstract override val name: String

    @Serializable
    @SerialName("match-centre_root")
    @Parcelize
    data object Root : MatchCentreDestinations() {
        /**
         * A body property, not a constructor parameter, so it is left out of the parcel and
         * rebuilt from its initializer.
         */
        @IgnoredOnParcel override val name = "match-centre_root"
    }

    /**
     * matchId falls back to -1L when only championId is supplied.
     */
    @Serializable
    @SerialName("match-centre_main")
    @Parcelize
    data class Main(
        val matchId: Long = -1L,
        val championId: String = "",
        val selectedTab: MatchCentreMainDestinationTabs = MatchCentreMainDestinationTabs.SUMMARY,
    ) : MatchCentreDestinations() {
        @IgnoredOnParcel override val name: String = "match-centre_main"
    }

    @Serializable
    @SerialName("match-centre_timeline")
    @Parcelize
    data class Timeline(
        val matchId: Long,
    ) : MatchCentreDestinations() {
        @IgnoredOnParcel override val name: String = "match-centre_timeline"
    }
}
