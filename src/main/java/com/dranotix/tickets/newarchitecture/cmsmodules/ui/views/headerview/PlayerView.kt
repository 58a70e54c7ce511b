/*
 * Plays the url of a Background.AvContent in a 16:9 Media3 PlayerView. One ExoPlayer lives as long
 * as the composable. It gets a new MediaItem whenever the url changes and is released when the
 * view leaves composition.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun VideoPlayerView(avContent: Background.AvContent) {
    val url = avContent.url
    val context = LocalContext.current
    // Because remember has no key, the same player survives recompositions and url changes.
    val exoPlayer = remember { ExoPlayer.Builder(context).build() }

    // Keying on url rebuilds the item only for a new url, which also restarts the LaunchedEffect
    // below.
    val mediaItem = remember(url) {
        MediaItem.Builder()
                .setUri(url)
                .build()
    }

    LaunchedEffect(mediaItem) {
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
        // muteAudio is read only when this effect runs, which happens when the media item changes.
        val volume = if (avContent.muteAudio) 0f else 1f
        exoPlayer.setVolume(volume)
    }

    // The Unit key means onDispose runs only when the composable leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            exoPlayer.release()
        }
    }

    // The factory runs once and attaches the shared player. With aspectRatio's second argument
    // false, the width sets the height.
    AndroidView(factory = { context ->
        val view = PlayerView(context, null)
        view.setPlayer(exoPlayer)
        view
    }, modifier = Modifier.fillMaxWidth(1f).aspectRatio(1.7777778f, false)) // 16:9
}
