/*
 * Collects the navigation actions the match centre screens call: going back, opening articles,
 * game day guides, player profiles, videos and URLs, and checking for a bottom-navigation root.
 * Each member overrides one from the two parent navigators.
 */
package com.drametor.aflclubs.matchcentre.navigation

import commonnav.CommonNavigator
import featurenav.FeatureNavigator

interface MatchCentreNavigator : FeatureNavigator, CommonNavigator {
    override fun isBottomNavigationRoot(route: String?): Boolean

    override fun navigateBack()

    override fun navigateToArticle(articleId: Long, isExternal: Boolean)

    override fun navigateToGameDayGuide(matchId: Long)

    override fun navigateToPlayerProfile(playerId: String, teamId: String, isExternal: Boolean)

    override fun navigateToVideo(videoId: Long, isExternal: Boolean, title: String?, url: String?)

    override fun openUrl(url: String, openExternally: Boolean)
}
