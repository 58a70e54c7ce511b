/*
 * Routes the main screen's navigation requests. Tab and root routes go through open, which starts
 * the tickets activity or navigates in the graph after clearing everything above its start
 * destination. Articles, albums, matches and the other screens are pushed onto the current stack.
 * Videos start VideoPlayerActivity, and web pages go to CustomTabLauncher. navigateBack pops the
 * stack, and when nothing is left to pop it finishes the activity.
 */
package navigator

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.drametor.aflclubs.base.ui.navigation.Destination
import com.drametor.aflclubs.common.domain.entity.navigation.NavigationTab
import com.drametor.aflclubs.events.navigation.EventsDestinations
import com.drametor.aflclubs.exclusive_hub.navigation.ExclusiveHubDestinations
import com.drametor.aflclubs.fixture.navigation.FixtureDestinations
import com.drametor.aflclubs.galleries.navigation.PhotoGalleriesDestinations
import com.drametor.aflclubs.gamedayguide.navigation.GameDayGuideDestinations
import com.drametor.aflclubs.home.navigation.HomeDestinations
import com.drametor.aflclubs.ladder.navigation.LadderDestinations
import com.drametor.aflclubs.matchcentre.navigation.MatchCentreDestinations
import com.drametor.aflclubs.matchcentre.navigation.MatchCentreNavigator
import com.drametor.aflclubs.matchcentre.navigation.getMatchCenterDestination
import com.drametor.aflclubs.more.navigation.MoreDestinations
import com.drametor.aflclubs.news.navigation.NewsDestinations
import com.drametor.aflclubs.onboarding.navigation.OnboardingDestinations
import com.drametor.aflclubs.promo.navigation.PromoDestinations
import com.drametor.aflclubs.promo.navigation.PromoDestinations2
import com.drametor.aflclubs.promo.navigation.PromoDestinations3
import com.drametor.aflclubs.promo.navigation.PromoDestinations4
import com.drametor.aflclubs.promo.navigation.PromoDestinations5
import com.drametor.aflclubs.push_notification.navigation.NotificationDestination
import com.drametor.aflclubs.squad.navigation.SquadDestinations
import com.drametor.aflclubs.tickets.navigation.TicketsDestinations
import com.drametor.aflclubs.video_player.VideoPlayerActivity
import com.drametor.aflclubs.video_player.navigation.VideoPlayerDestinations
import com.drametor.aflclubs.videos.navigation.VideosDestinations
import config.AppConfig
import javax.inject.Provider
import navigation.ScreenNavigator
import navigation.navigateTo

/** The main screen's navigation: its tabs, its nav graph, the video player, tickets and web pages. */
class AppNavigator(
    private val activity: ComponentActivity,
    val navController: NavHostController,
    val navigationTabs: List<NavigationTab>,
    val baseUrlProvider: Provider<AppConfig>,
    val customTabLauncher: CustomTabLauncher = CustomTabLauncher(activity),
) : MatchCentreNavigator {

    /**
     * Opening a tab goes through open, so the tab's root replaces whatever is above the graph's
     * start and is not stacked twice.
     */
    fun navigateToTab(tab: NavigationTab, destination: Destination) = open(destination)

    /** Opens the root destination named [route]; throws NoSuchElementException for an unknown route. */
    fun navigateToRoute(navController: NavController, route: String) {
        val destination = rootDestinations.first { it.name == route }
        // A route counts as a tab when a tab's root has the same name. For example, with a tab
        // whose root is "home", route "home" goes through open, while a root that no tab names is
        // pushed onto the stack.
        val tab = navigationTabs.find { it.destinations.root == route }
        if (tab != null) navigateToTab(tab, destination) else navigateTo(navController, destination)
    }

    /**
     * Pushed onto the current stack without popping, so back returns to the screen that opened it.
     */
    override fun navigateToArticle(articleId: Long, isExternal: Boolean) =
        navigateTo(navController, NewsDestinations.Article(articleId))

    /**
     * The video plays in its own activity, not in this nav graph.
     */
    override fun navigateToVideo(videoId: Long, isExternal: Boolean, title: String?, url: String?) =
        openVideo(VideoPlayerDestinations.VideoPlayer(videoId))

    fun navigateToAlbum(albumId: Long, isExternal: Boolean) =
        navigateTo(navController, PhotoGalleriesDestinations.Gallery(albumId))

    /**
     * getMatchCenterDestination picks which match centre destination to open.
     */
    fun navigateToMatch(matchId: Long) = navigateTo(navController, getMatchCenterDestination(matchId))

    fun navigateToPromoScreen(url: String) = navigateTo(navController, PromoDestinations.Main(url))

    /**
     * Plays in VideoPlayerActivity as an ad hoc video, together with its optional preroll and
     * interstitial URLs.
     */
    fun navigateToLiveVideo(
        mediaId: String,
        title: String,
        prerollUrl: String?,
        interstitialUrl: String?,
        isExternal: Boolean,
    ) = openVideo(VideoPlayerDestinations.AdhocVideo(mediaId, title, prerollUrl, interstitialUrl))

    /**
     * True when any tab's root equals route. A null route matches only a tab whose root is null.
     */
    override fun isBottomNavigationRoot(route: String?) = navigationTabs.any { it.destinations.root == route }

    /**
     * popBackStack returns false when there is nothing to pop, so back from the last screen closes
     * the activity.
     */
    override fun navigateBack() {
        if (!navController.popBackStack()) activity.finish()
    }

    override fun navigateToGameDayGuide(matchId: Long) =
        navigateTo(navController, GameDayGuideDestinations.Main(matchId))

    override fun navigateToPlayerProfile(playerId: String, teamId: String, isExternal: Boolean) =
        navigateTo(navController, SquadDestinations.Profile(playerId, "", false))

    /**
     * CustomTabLauncher chooses between the browser and a custom tab.
     */
    override fun openUrl(url: String, openExternally: Boolean) = customTabLauncher.launch(url, openExternally)

    /** Tickets open the tickets SDK's activity; the rest are screens of the main nav graph. */
    private fun open(destination: Destination) {
        // The tickets activity is started by its class name. If no activity of that name is
        // declared, startActivity throws ActivityNotFoundException.
        if (destination is TicketsDestinations) {
            activity.startActivity(ScreenNavigator(activity).createIntent(TICKETS_ACTIVITY))
        } else {
            navController.navigate(destination) {
                // popUpTo keeps the start destination and removes everything above it, and
                // launchSingleTop avoids a second copy on top. For example, the stack Home, News,
                // Article becomes Home, Ladder when Ladder is opened.
                popUpTo(navController.graph.startDestinationId)
                launchSingleTop = true
            }
        }
    }

    /**
     * The destination travels as an intent extra keyed by Destination's class name, so the player
     * activity must read it under that same key.
     */
    private fun openVideo(destination: VideoPlayerDestinations) = activity.startActivity(
        Intent(activity, VideoPlayerActivity::class.java).putExtra(Destination::class.java.name, destination)
    )

    companion object {
        // Must match the tickets activity's fully qualified class name exactly, because nothing
        // checks it at compile time.
        const val TICKETS_ACTIVITY = "com.drametor.aflclubs.tickets.TicketsActivity"

        /** The root destinations of the main nav graph, which routes and tabs name. */
        val rootDestinations: List<Destination> = listOf(
            HomeDestinations.Root, NewsDestinations.Root, VideosDestinations.Root, FixtureDestinations.Root,
            LadderDestinations.Root, PhotoGalleriesDestinations.Root, EventsDestinations.Root,
            ExclusiveHubDestinations.Root, GameDayGuideDestinations.Root, MatchCentreDestinations.Root,
            SquadDestinations.Root, MoreDestinations.Root, OnboardingDestinations.Root, TicketsDestinations.Root,
            NotificationDestination.Root, PromoDestinations.Root, PromoDestinations2.Root, PromoDestinations3.Root,
            PromoDestinations4.Root, PromoDestinations5.Root,
        )
    }
}
