/*
 * Builds match-centre destinations returned as the plain Destination type, under a fixed JVM class
 * name for Java callers.
 */
@file:JvmName("MatchCentreDestinationsKt")

package com.drametor.aflclubs.matchcentre.navigation

import com.drametor.aflclubs.base.ui.navigation.Destination

fun getMatchCenterDestination(
    matchId: Long,
): Destination = MatchCentreDestinations.Main(matchId = matchId)

/**
 * Leaves matchId at its -1L default, so this destination is keyed only by championId.
 */
fun getMatchCenterDestination(
    championId: String,
    selectedTab: MatchCentreMainDestinationTabs = MatchCentreMainDestinationTabs.SUMMARY,
): Destination = MatchCentreDestinations.Main(
    championId = championId,
    selectedTab = selectedTab,
)

fun getMatchTimelineDestination(
    matchId: Long,
): Destination = MatchCentreDestinations.Timeline(matchId = matchId)
