package imageloading

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil3.compose.rememberAsyncImagePainter

/** Paints the image at [url] (loaded by the app's image loader), [placeholder] while it loads or when it can't. */
@Composable
fun rememberUrlPainter(url: String?, placeholder: Painter): Painter =
    rememberAsyncImagePainter(url, placeholder = placeholder, error = placeholder, fallback = placeholder)
