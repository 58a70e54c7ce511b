package playback

/** What the video player asks of its activity. */
interface VideoPlayerActions {
    fun navigateBack()

    fun showExclusiveContentBottomSheet()
}
