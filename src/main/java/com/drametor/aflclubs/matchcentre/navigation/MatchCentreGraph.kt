/*
 * Registers the match centre screens on a navigation graph. It adds a nested graph keyed by Root
 * that opens on Main, and a separate Timeline screen added straight to the caller's graph. Both
 * screens get the same navigator.
 */
package com.drametor.aflclubs.matchcentre.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import composenav.aflClubsNavComposable
import screens.MatchCentreScreen
import screens.MatchTimelineScreen

fun NavGraphBuilder.matchCentreGraph(
    navigator: MatchCentreNavigator,
    namNavigationEffect: (Any) -> Unit
) {
    navigation<MatchCentreDestinations.Root>(
        startDestination = MatchCentreDestinations.Main(),
    ) {
        aflClubsNavComposable<MatchCentreDestinations.Main> {
            // Whether this entry counts as a bottom-navigation root is decided by the navigator
            // from the route.
            MatchCentreScreen(
                null,
                navigator,
                namNavigationEffect,
                // Route of the enclosing match centre graph builder
                navigator.isBottomNavigationRoot(route),
            )
        }
    }
}

/**
 * Timeline is not inside the Root graph, so the caller registers it next to matchCentreGraph, and
 * it gets no navigation-effect callback.
 */
fun NavGraphBuilder.matchTimelineScreen(navigator: MatchCentreNavigator) {
    aflClubsNavComposable<MatchCentreDestinations.Timeline> {
        MatchTimelineScreen(navigator, null)
    }
}
