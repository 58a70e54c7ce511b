/*
 * Shows text with each match of Android's WEB_URL pattern turned into an underlined, clickable
 * link. Clicking a link passes its matched URL to onLinkClick. The text between matches is copied
 * unchanged.
 */
package com.dranotix.tickets.newarchitecture.util.text

import android.util.Patterns
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.LinkAnnotation.Url
import androidx.compose.ui.text.TextLinkStyles

@Composable
fun LinkifyText(
    text: String,
    modifier: Modifier = Modifier,
    onLinkClick: (String) -> Unit
) {
    // The link color follows the system theme: blue in light mode, cyan in dark mode.
    val isLight = !isSystemInDarkTheme()
    // The string is rebuilt only when the text, the theme or the callback changes.
    val annotatedText = remember(text, isLight, onLinkClick) {
        buildAnnotatedString {
            val matcher = Patterns.WEB_URL.matcher(text)
            var lastEnd = 0

            // For each match, the text since the previous match is appended first, then the URL
            // inside a link. lastEnd marks where the next plain stretch starts.
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                val url = text.substring(start, end)

                append(text.substring(lastEnd, start))

                withLink(
                    Url(
                        url = url,
                        styles = TextLinkStyles(
                            SpanStyle(
                                color = if (isLight) Color(0xFF3074F3) else Color.Cyan,
                                textDecoration = TextDecoration.Underline
                            )
                        ),
                        linkInteractionListener = { link ->
                            onLinkClick((link as Url).url)
                        }
                    )
                ) {
                    append(url)
                }

                lastEnd = end
            }
            // Appends whatever follows the last match, or the whole text when no URL was found.
            append(text.substring(lastEnd))
        }
    }

    androidx.compose.material3.Text(
        text = annotatedText,
        modifier = modifier,
        style = TicketsSDKTheme.typography.labelSmall.copy(lineHeight = 17.sp)
    )
}
