package commonnav

/** Navigation that every feature's screens share. */
interface CommonNavigator {
    fun isBottomNavigationRoot(route: String?): Boolean

    fun navigateBack()

    fun openUrl(url: String, openExternally: Boolean)
}
