/*
 * Describes the serializable, parcelable navigation targets of the video player: a root marker, a
 * player entry keyed by a numeric id, and an ad hoc entry keyed by media id and title, both taking
 * optional ad URLs.
 */
package com.drametor.aflclubs.video_player.navigation

import com.drametor.aflclubs.base.ui.navigation.Destination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

sealed class VideoPlayerDestinations: Destination {
  @Serializable
  @Parcelize
  data object Root : VideoPlayerDestinations() {
    override val name: String
      get() = "video-player_root"
  }

  @Serializable
  @Parcelize
  data class VideoPlayer(
    val id: Long,
    val playlistId: Long? = null,
    val referenceExpression: String? = null,
    val prerollUrl: String? = null,
    val interstitialUrl: String? = null
  ) : VideoPlayerDestinations() {
    override val name = "video-player"
  }

  @Serializable
  @Parcelize
  data class AdhocVideo(
    val mediaId: String,
    val title: String,
    val prerollUrl: String? = null,
    val interstitialUrl: String? = null
  ) : VideoPlayerDestinations() {
    override val name = "adhoc_video"
  }

  /**
   * Final, so no subclass can give itself a parent route.
   */
  final override val rootRoute: Destination?
    get() = null
}
