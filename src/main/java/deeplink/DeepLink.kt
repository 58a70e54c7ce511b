/*
 * Defines the kinds of deep link as a sealed interface, so a when over DeepLink must handle every
 * kind.
 */
package deeplink

import com.drametor.aflclubs.matchcentre.navigation.MatchCentreMainDestinationTabs

/** Where a deep link leads, as DeepLinkHandler reads it from the link's path. */
sealed interface DeepLink

data class AlbumLink(val id: Long) : DeepLink
data class MatchLink(val id: Long) : DeepLink
data class NewsLink(val id: Long?) : DeepLink
data class VideoLink(val id: Long?) : DeepLink
/**
 * Unlike the numeric ids of the other links, the match centre link carries a string id and the
 * tabs to open.
 */
data class MatchCentreLink(val championId: String, val tabs: MatchCentreMainDestinationTabs) : DeepLink
data class GameDayGuideLink(val id: Long?) : DeepLink
data class LiveVideoLink(val mediaId: String) : DeepLink
data class PromoScreenLink(val url: String) : DeepLink
data class RouteLink(val route: String) : DeepLink
data class UnknownLink(val path: String) : DeepLink
