/*
 * Five serializable match centre tab values that can be carried in typed navigation routes.
 */
package com.drametor.aflclubs.matchcentre.navigation

import kotlinx.serialization.Serializable

@Serializable
enum class MatchCentreMainDestinationTabs {
    SUMMARY,
    PLAYER_STATS,
    TEAM_STATS,
    LINEUPS,
    NEWS_AND_VIDEO,
}
