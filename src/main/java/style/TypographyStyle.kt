package style

import androidx.compose.ui.text.TextStyle

/** The style of one typography role of the UI kit. */
typealias TypographyStyle = TextStyle
