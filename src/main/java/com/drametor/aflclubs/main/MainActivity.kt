package com.drametor.aflclubs.main

import analytics.AnalyticsAdapterImpl
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.get
import coil3.compose.AsyncImage
import com.drametor.aflclubs.galleries.navigation.PhotoGalleriesDestinations
import com.drametor.aflclubs.gamedayguide.navigation.GameDayGuideDestinations
import com.drametor.aflclubs.home.navigation.HomeDestinations
import com.drametor.aflclubs.matchcentre.navigation.MatchCentreDestinations
import com.drametor.aflclubs.matchcentre.navigation.matchCentreGraph
import com.drametor.aflclubs.matchcentre.navigation.matchTimelineScreen
import com.drametor.aflclubs.news.navigation.NewsDestinations
import com.drametor.aflclubs.promo.navigation.PromoDestinations
import com.drametor.aflclubs.squad.navigation.SquadDestinations
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import composenav.LocalDestination
import composenav.aflClubsNavComposable
import dagger.hilt.EntryPoints
import di.SingletonComponentImpl
import kotlinx.coroutines.launch
import navigator.AppNavigator
import screens.StandInScreen
import tracking.TrackingScope

/** The main screen: the tabs of the app's settings over the app's nav graph; it opens the link it was opened with. */
class MainActivity : ComponentActivity() {

    val mainViewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        MainViewModelStoreProducer(this),
        { defaultViewModelProviderFactory },
        MainViewModelExtrasProducer(null, this),
    )

    private lateinit var appNavigator: AppNavigator

    private val appUpdateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) trackNotificationOpened(intent)
        val config = mainViewModel.appConfig
        setContent {
            val navController = rememberNavController()
            appNavigator = remember { AppNavigator(this, navController, config.tabs, { config }) }
            MaterialTheme {
                MainScreen(appNavigator) {
                    if (!mainViewModel.isNavigationComplete.value) handleDeepLink(intent)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        trackNotificationOpened(intent)
        handleDeepLink(intent)
    }

    private fun handleDeepLink(intent: Intent) =
        DeepLinkHandler(intent.data?.toString(), mainViewModel.appConfig.forceUpdate, this, appNavigator).handle()

    /** Records that the app was opened from a push notification. */
    private fun trackNotificationOpened(intent: Intent) {
        if (!intent.getBooleanExtra("extra_notification_from_push", false)) return
        val tracker = NotificationViewedTracker(
            intent.getStringExtra("extra_notification_title").orEmpty(),
            intent.getStringExtra("extra_notification_message").orEmpty(),
            intent.getStringExtra("extra_notification_alert_id").orEmpty(),
            intent.getStringExtra("extra_notification_channel_id").orEmpty(),
        )
        val analytics = EntryPoints.get(application, SingletonComponentImpl::class.java).analyticsAdapter()
        lifecycleScope.launch { (analytics as AnalyticsAdapterImpl).record(tracker.track(TrackingScope())) }
    }

    /** Starts Play's immediate in-app update when one is available. */
    fun startImmediateAppUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                appUpdateManager.startUpdateFlowForResult(
                    info, appUpdateLauncher, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                )
            }
        }
    }
}

@Composable
private fun MainScreen(navigator: AppNavigator, onGraphSet: () -> Unit) {
    // The bar marks the tab whose root destination is shown (the Tickets tab opens an activity: never).
    val shown = navigator.navController.currentBackStackEntryAsState().value?.destination?.hierarchy
    val shownRoot = AppNavigator.rootDestinations.find { root -> shown?.any { it.hasRoute(root::class) } == true }
    Scaffold(
        bottomBar = {
            NavigationBar {
                navigator.navigationTabs.forEach { tab ->
                    NavigationBarItem(
                        selected = tab.destinations.root == shownRoot?.name,
                        onClick = { navigator.navigateToRoute(navigator.navController, tab.destinations.root) },
                        icon = { AsyncImage(tab.iconUrl, contentDescription = null, modifier = Modifier.size(24.dp)) },
                        label = { Text(tab.title) },
                    )
                }
            }
        }
    ) { padding ->
        NavHost(navigator.navController, startDestination = HomeDestinations.Root, Modifier.padding(padding)) {
            AppNavigator.rootDestinations.filter { it !is MatchCentreDestinations }.forEach { root ->
                destination(
                    ComposeNavigatorDestinationBuilder(provider[ComposeNavigator::class], root::class, emptyMap()) {
                        CompositionLocalProvider(LocalDestination provides root) { StandInScreen() }
                    }
                )
            }
            aflClubsNavComposable<NewsDestinations.Main> { StandInScreen() }
            aflClubsNavComposable<NewsDestinations.Article> { StandInScreen() }
            aflClubsNavComposable<PhotoGalleriesDestinations.Gallery> { StandInScreen() }
            aflClubsNavComposable<GameDayGuideDestinations.Main> { StandInScreen() }
            aflClubsNavComposable<PromoDestinations.Main> { StandInScreen() }
            aflClubsNavComposable<SquadDestinations.Profile> { StandInScreen() }
            matchCentreGraph(navigator) {}
            matchTimelineScreen(navigator)
        }
        LaunchedEffect(Unit) { onGraphSet() }
    }
}
