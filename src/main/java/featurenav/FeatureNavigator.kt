package featurenav

/** Navigation from a feature's screens to the other features. */
interface FeatureNavigator {
    fun navigateToArticle(articleId: Long, isExternal: Boolean)

    fun navigateToGameDayGuide(matchId: Long)

    fun navigateToPlayerProfile(playerId: String, teamId: String, isExternal: Boolean)

    fun navigateToVideo(videoId: Long, isExternal: Boolean, title: String?, url: String?)
}
