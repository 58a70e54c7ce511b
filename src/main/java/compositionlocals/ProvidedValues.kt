package compositionlocals

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import designsystem.LocalThemeConfig

/** The values that the app's screens take from its theme (the content colour). */
@Composable
fun rememberProvidedValues(): Array<ProvidedValue<*>> =
    arrayOf(LocalContentColor provides LocalThemeConfig.current.colors.content)
