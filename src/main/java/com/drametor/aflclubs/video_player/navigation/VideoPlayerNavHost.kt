/*
 * The video player's nav graph, and a stand-in for its player (a renderer, not rebuilt here): it shows what would
 * play.
 */
package com.drametor.aflclubs.video_player.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import playback.VideoPlayerActions

/** The video player's nav graph: it starts empty and opens on the video the activity navigates to. */
@Composable
fun VideoPlayerNavHost(
    actions: VideoPlayerActions,
    navController: NavHostController,
    startDestination: VideoPlayerDestinations?,
    modifier: Modifier?,
) {
    NavHost(navController, startDestination ?: VideoPlayerDestinations.Root, modifier ?: Modifier) {
        composable<VideoPlayerDestinations.Root> {}
        composable<VideoPlayerDestinations.VideoPlayer> { PlayerStandIn(it.toRoute<VideoPlayerDestinations.VideoPlayer>(), actions) }
        composable<VideoPlayerDestinations.AdhocVideo> { PlayerStandIn(it.toRoute<VideoPlayerDestinations.AdhocVideo>(), actions) }
    }
}

/**
 * Stand-in for the video player, a renderer that is not rebuilt here: it shows what would play, offers the
 * members-only access a player asks for on exclusive content, and goes back.
 */
@Composable
private fun PlayerStandIn(video: VideoPlayerDestinations, actions: VideoPlayerActions) {
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Now playing", style = MaterialTheme.typography.headlineSmall)
        Text(video.toString())
        TextButton(actions::showExclusiveContentBottomSheet) { Text("Members only") }
        TextButton(actions::navigateBack) { Text("Back") }
    }
}
