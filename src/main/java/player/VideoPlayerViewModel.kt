package player

import androidx.lifecycle.ViewModel
import theme.ThemeProvider

/** The video player screen's view model: it gives the screen the app's theme. */
class VideoPlayerViewModel(val themeProvider: ThemeProvider) : ViewModel()
