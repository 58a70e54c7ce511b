/*
 * Lists the serializable, parcelable navigation targets of the videos section, where the base
 * class gives every target Root as its parent route unless it overrides that, as VideoList does
 * with null.
 */
package com.drametor.aflclubs.videos.navigation

import com.drametor.aflclubs.base.ui.navigation.Destination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

sealed class VideosDestinations: Destination {
  @Serializable
  @Parcelize
  data object Root : VideosDestinations() {
    override val name = "video_root"
  }

  @Serializable
  @Parcelize
  data object Main : VideosDestinations() {
    override val name = "video_main"
  }

  @Serializable
  @Parcelize
  data class VideoList(
    val title: String,
    val playlistId: Long?,
    val referenceExpression: String?
  ) : VideosDestinations() {
    override val name: String = "video_category_details"
    override val rootRoute: Destination?
      get() = null
  }

  /**
   * Root inherits this too, so it names itself as its own parent.
   */
  override val rootRoute: Destination?
    get() = Root
}
