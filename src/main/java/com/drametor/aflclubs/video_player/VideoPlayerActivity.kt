/*
 * Hosts the video player screens in Compose, opening the destination carried in the launching or a
 * later intent and showing a member-access dialog that can start the tickets activity. onCreate
 * sets edge-to-edge bars and content, and composition builds the nav controller, assigns the
 * navigate lambda and dialog state, then calls init once through a LaunchedEffect. Because those
 * fields are set during composition, init, onNewIntent and showExclusiveContentBottomSheet depend
 * on composition having run. A successful tickets result, a dismiss and a cancel each hide the
 * dialog.
 */
package com.drametor.aflclubs.video_player

import android.content.Intent
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions

import com.drametor.aflclubs.base.ui.navigation.Destination
import com.drametor.aflclubs.video_player.navigation.VideoPlayerDestinations
import com.drametor.aflclubs.video_player.navigation.VideoPlayerNavHost

import components.MemberAccessDialog

import compositionlocals.rememberProvidedValues

import dagger.hilt.android.AndroidEntryPoint

import designsystem.LocalThemeConfig

import memberaccess.MemberAccessDialogHostState
import memberaccess.rememberMemberAccessDialogHostState

import navigation.NavControllerHolder
import navigation.ScreenNavigator

import playback.VideoPlayerActions

import player.VideoPlayerViewModel

import screen.LocalScreenInfo
import screen.rememberScreenInfo

import theme.AppTheme

@AndroidEntryPoint
class VideoPlayerActivity: Hilt_VideoPlayerActivity(), VideoPlayerActions {

    /**
     * Reassigned on every composition of renderComposeRoot; being lateinit, any read before the
     * first composition throws.
     */
    private lateinit var memberAccessDialogHostState: MemberAccessDialogHostState

    /**
     * Stays null until the first composition, and while null init and onNewIntent ignore intent
     * destinations.
     */
    private var navigate: ((VideoPlayerDestinations) -> Unit)? = null

    private val videoPlayerViewModel: VideoPlayerViewModel by viewModels()

    @Composable
    private fun renderVideoPlayer() {
        AppTheme(videoPlayerViewModel.themeProvider.themeState().value) {
            renderComposeRoot()
        }
    }

    @Composable
    private fun renderComposeRoot() {
        memberAccessDialogHostState = rememberMemberAccessDialogHostState()

        val navController = rememberNavController()
        val navControllerHolder = remember { NavControllerHolder(navController) }

        val screenNavigator = ScreenNavigator(this)

        // rememberSaveable keeps this flag across activity recreation, so the intent destination
        // is not navigated to again after, say, a rotation.
        val initLoaded = rememberSaveable { mutableStateOf(false) }

        val screenInfo = rememberScreenInfo(this)

        // Each navigation pops the current route inclusively before pushing, so the back stack
        // keeps only the newest screen: going from A to B leaves just B.
        navigate = { destination ->
            navControllerHolder.navController?.let { controller ->
                val currentRoute = controller.currentDestination?.route
                val popupTo = navOptions {
                    // With no current destination the options stay empty and the navigation is a
                    // plain push.
                    currentRoute?.let { route ->
                        popUpTo(route) { inclusive = true }
                    }
                }
                controller.navigate(destination, popupTo)
            }
        }

        // Runs after this composition has assigned navigate, so init finds it non-null.
        LaunchedEffect(Unit) {
            if (!initLoaded.value) {
                init()
                initLoaded.value = true
            }
        }
        CompositionLocalProvider(
            LocalScreenInfo provides screenInfo,
            *rememberProvidedValues()
        ) {
            renderNavigationContent(navController, screenNavigator)
        }
    }

    @Composable
    private fun renderNavigationContent(
        navController: NavHostController,
        screenNavigator: ScreenNavigator
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
                .background(LocalThemeConfig.current.colors.background)
                .windowInsetsPadding(WindowInsets.navigationBars)
        ) {
            VideoPlayerNavHost(
                this@VideoPlayerActivity,
                navController,
                null,
                null
            )

            // Launched only from the dialog's confirm callback below, with an intent built from
            // the tickets activity class name.
            val ticketsLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ::onTicketsResult
            )

            MemberAccessDialog(
                memberAccessDialogHostState,
                { ticketsLauncher.launch(screenNavigator.createIntent("com.drametor.aflclubs.tickets.TicketsActivity")) },
                ::onMemberAccessDismissed,
                ::onMemberAccessCancelled,
                null
            )
        }
    }

    private fun onTicketsResult(result: ActivityResult) {
        // Only RESULT_OK hides the dialog; any other result code leaves it showing.
        if (result.resultCode == RESULT_OK) {
            memberAccessDialogHostState.hide()
        }
    }

    private fun onMemberAccessDismissed() {
        memberAccessDialogHostState.hide()
    }

    private fun onMemberAccessCancelled() {
        memberAccessDialogHostState.hide()
    }

    internal fun init() {
        // The extra is read under the Destination class name and must be a VideoPlayerDestinations
        // for the cast to succeed; a missing extra navigates nowhere.
        navigate?.let { navigate ->
            (intent?.getParcelableExtra<Destination>(Destination::class.java.name) as VideoPlayerDestinations?)?.let { destination ->
                navigate(destination)
            }
        }
    }

    override fun navigateBack() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so transparent dark system bar styles apply from the first
        // frame.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.Transparent.toArgb()),
            navigationBarStyle = SystemBarStyle.dark(Color.Transparent.toArgb())
        )
        super.onCreate(savedInstanceState)
        setContent { renderVideoPlayer() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Unlike init there is no once-only flag, so each new intent carrying a destination
        // replaces the current screen.
        navigate?.let { navigate ->
            intent.getParcelableExtra<Destination>(Destination::class.java.name)?.let { destination ->
                navigate(destination as VideoPlayerDestinations)
            }
        }
    }

    /**
     * Needs the dialog host state assigned by composition.
     */
    override fun showExclusiveContentBottomSheet() {
        memberAccessDialogHostState.show()
    }
}
