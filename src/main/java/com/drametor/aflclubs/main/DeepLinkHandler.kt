/*
 * Turns an optional deep-link string into in-app navigation, or else into an external custom-tab
 * launch. handle strips the base URL, the leading slash and the fragment, then classifies the
 * first path segment into a link type. It then calls the matching AppNavigator method, or looks up
 * the bottom tab whose root matches the destination's root name. Afterwards it dispatches
 * NavigationComplete, and a pending force update starts last.
 */
package com.drametor.aflclubs.main

import androidx.core.net.toUri
import com.drametor.aflclubs.gamedayguide.navigation.GameDayGuideDestinations
import com.drametor.aflclubs.matchcentre.navigation.MatchCentreMainDestinationTabs
import com.drametor.aflclubs.matchcentre.navigation.getMatchCenterDestination
import com.drametor.aflclubs.news.navigation.NewsDestinations
import deeplink.AlbumLink
import deeplink.GameDayGuideLink
import deeplink.LiveVideoLink
import deeplink.MatchCentreLink
import deeplink.MatchLink
import deeplink.NewsLink
import deeplink.PromoScreenLink
import deeplink.RouteLink
import deeplink.UnknownLink
import deeplink.VideoLink
import logging.Logger
import mainactions.NavigationComplete
import navigation.navigateTo
import navigator.AppNavigator
import utils.getLongQueryParameter

class DeepLinkHandler(
    private val deeplinkPath: String?,
    private val showAppForceUpdate: Boolean,
    private val activity: MainActivity,
    private val appNavigator: AppNavigator,
) {

    /**
     * When deeplinkPath is null, no link is handled, but the force-update check below still runs.
     */
    fun handle() {
        deeplinkPath?.let { path ->
            val customTabLauncher = appNavigator.customTabLauncher
            val navController = appNavigator.navController
            val tabs = appNavigator.navigationTabs

            // Strip the base URL, a leading slash and any fragment so only the app path remains
            val tabDestination = path
                .removePrefix(appNavigator.baseUrlProvider.get().baseUrl)
                .removePrefix("/")
                .substringBefore("#")
            val deepLink = tabDestination.toUri()
            val pathSegments = deepLink.pathSegments ?: emptyList()

            // The first segment, lowercased, picks the link type. For example, "Matches/123" gives
            // section "matches" and MatchLink(123), with the id taken from the second segment
            // before any query parameter.
            val section = pathSegments.firstOrNull()?.lowercase()
            // Any other section becomes a route named "<stripped path>_root". For example,
            // "ladder" becomes "ladder_root", the name of LadderDestinations.Root.
            val deepLinkDestination = when {
                // An empty path after stripping has no segments, so it is treated as unknown and
                // opened in a custom tab.
                section == null -> UnknownLink(tabDestination)
                section == "albums" -> {
                    val playlistId = pathSegments.getOrNull(1)?.toLongOrNull()
                        ?: deepLink.getLongQueryParameter("playlistId", "id")
                    // Albums and matches need an id. Without one, the link falls back to the
                    // custom tab.
                    if (playlistId != null) AlbumLink(playlistId) else UnknownLink(tabDestination)
                }
                section == "matches" -> {
                    val matchId = pathSegments.getOrNull(1)?.toLongOrNull()
                        ?: deepLink.getLongQueryParameter("matchId", "id")
                    if (matchId != null) MatchLink(matchId) else UnknownLink(tabDestination)
                }
                section == "news" -> {
                    val articleId = pathSegments.getOrNull(1)?.toLongOrNull()
                        ?: deepLink.getLongQueryParameter("articleId", "id")
                    // A null article id is kept, and it later opens the news main screen instead
                    // of an article.
                    NewsLink(articleId)
                }
                section == "video" -> {
                    val videoId = pathSegments.getOrNull(1)?.toLongOrNull()
                        ?: deepLink.getLongQueryParameter("videoId", "id")
                    // VideoLink may carry a null id, in which case no navigation happens below.
                    VideoLink(videoId)
                }
                // For example, "match-centre-teamstats/ABC" selects TEAM_STATS with championId
                // "ABC". "match-centre-team-stats" yields "stats", so it falls to SUMMARY.
                section.startsWith("match-centre-") -> {
                    // The tab is the part of the first segment after its last dash
                    val selectedTab = when (pathSegments.getOrNull(0)?.lowercase()?.substringAfterLast("-")) {
                        "summary" -> MatchCentreMainDestinationTabs.SUMMARY
                        "teamstats" -> MatchCentreMainDestinationTabs.TEAM_STATS
                        "newsandvideo" -> MatchCentreMainDestinationTabs.NEWS_AND_VIDEO
                        "lineups" -> MatchCentreMainDestinationTabs.LINEUPS
                        "playerstats" -> MatchCentreMainDestinationTabs.PLAYER_STATS
                        else -> MatchCentreMainDestinationTabs.SUMMARY
                    }
                    // The champion id stays a string, taken from the second segment or the
                    // championId query parameter. Blank values count as missing.
                    val championId = pathSegments.getOrNull(1) ?: deepLink.getQueryParameter("championId")
                    if (!championId.isNullOrBlank()) {
                        MatchCentreLink(championId, selectedTab)
                    } else {
                        UnknownLink(tabDestination)
                    }
                }
                section == "game-day-guide" -> {
                    val matchId = pathSegments.getOrNull(1)?.toLongOrNull()
                        ?: deepLink.getLongQueryParameter("matchId", "id")
                    // Unlike matches, a missing id still yields a game-day guide link, with a null
                    // id.
                    GameDayGuideLink(matchId)
                }
                section == "live-video" -> {
                    // The media id is not parsed as a number. The second segment wins, then the
                    // first present of the mediaId and id query parameters.
                    val mediaId = pathSegments.getOrNull(1)
                        ?: sequenceOf("mediaId", "id").mapNotNull { deepLink.getQueryParameter(it) }.firstOrNull()
                    if (!mediaId.isNullOrBlank()) LiveVideoLink(mediaId) else UnknownLink(tabDestination)
                }
                // The whole stripped string, query included, is passed on as the promo URL.
                section == "promo-screen" -> PromoScreenLink(tabDestination)
                else -> RouteLink(tabDestination + "_root")
            }

            when (deepLinkDestination) {
                is NewsLink -> {
                    val articleId = deepLinkDestination.id
                    if (articleId != null) {
                        appNavigator.navigateToArticle(articleId, false)
                    } else {
                        val destination = NewsDestinations.Main
                        // The tab whose destinations.root equals the destination's root route name
                        // receives the navigation, so the screen opens inside that tab. With no
                        // match, the destination is pushed on navController directly.
                        val tab = destination.rootRoute?.let {
                            tabs.find { it.destinations.root == destination.rootRoute?.name }
                        }
                        if (tab != null) {
                            appNavigator.navigateToTab(tab, destination)
                        } else {
                            navigateTo(navController, destination)
                        }
                    }
                }
                is VideoLink -> {
                    deepLinkDestination.id?.let {
                        appNavigator.navigateToVideo(it, false, null, null)
                    }
                }
                is AlbumLink -> {
                    appNavigator.navigateToAlbum(deepLinkDestination.id, false)
                }
                is MatchLink -> {
                    appNavigator.navigateToMatch(deepLinkDestination.id)
                }
                is MatchCentreLink -> {
                    val destination = getMatchCenterDestination(deepLinkDestination.championId, deepLinkDestination.tabs)
                    // Same tab lookup as for news, keyed on the match-centre destination's root
                    // route name.
                    val tab = destination.rootRoute?.let {
                        tabs.find { it.destinations.root == destination.rootRoute?.name }
                    }
                    if (tab != null) {
                        appNavigator.navigateToTab(tab, destination)
                    } else {
                        navigateTo(navController, destination)
                    }
                }
                is GameDayGuideLink -> {
                    val destination: GameDayGuideDestinations = GameDayGuideDestinations.Main(deepLinkDestination.id)
                    val tab = destination.rootRoute?.let {
                        // Here the lookup compares against GameDayGuideDestinations.Root.name
                        // directly, not the destination's root route.
                        tabs.find { it.destinations.root == GameDayGuideDestinations.Root.name }
                    }
                    if (tab != null) {
                        appNavigator.navigateToTab(tab, destination)
                    } else {
                        navigateTo(navController, destination)
                    }
                }
                is RouteLink -> {
                    // If the route cannot be navigated, the original unstripped path is tried in a
                    // custom tab. Each failure is only logged, so neither escapes this branch.
                    try {
                        appNavigator.navigateToRoute(navController, deepLinkDestination.route)
                    } catch (_: Exception) {
                        Logger.d("Could not navigate to deeplink route")
                        try {
                            customTabLauncher.launch(path, false)
                        } catch (_: Exception) {
                            Logger.w("Could not open deeplink in chrome tab: $path")
                        }
                    }
                }
                is PromoScreenLink -> {
                    appNavigator.navigateToPromoScreen(deepLinkDestination.url)
                }
                is LiveVideoLink -> {
                    appNavigator.navigateToLiveVideo(deepLinkDestination.mediaId, "", null, null, false)
                }
                is UnknownLink -> {
                    Logger.i("Unknown deeplink, opening in chrome tab")
                    try {
                        customTabLauncher.launch(path, false)
                    } catch (_: Exception) {
                        Logger.w("Could not open deeplink in chrome tab: $path")
                    }
                }
            }

            // Dispatched for every link type, including ones that navigated nowhere, such as a
            // VideoLink with no id.
            activity.mainViewModel.dispatch(NavigationComplete)
        }

        if (showAppForceUpdate) {
            activity.startImmediateAppUpdate()
        }
    }
}
