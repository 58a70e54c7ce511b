/*
 * Draws a main icon with a small badge image pinned to its bottom-end corner, and adds a themed
 * preview of it. The main painter is tinted, and falls back to the surrounding content color when
 * no tint is given.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

// Utility composable to render a composite icon
@Composable
fun CompositeIcon(
    main: Painter,
    badge: Painter,
    tint: Color?,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    // Box draws its children in order, so the badge is painted over the main icon, and the
    // caller's modifier applies to the whole pair.
    Box(modifier = modifier) {
        Icon(
            painter = main,
            contentDescription = contentDescription,
            tint = tint ?: LocalContentColor.current
        )
        // Image is used rather than Icon, so the badge keeps its own colors at a fixed 8 dp. A
        // null description leaves only the main icon's text for accessibility.
        Image(
            painter = badge,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(8.dp)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CompositeIconPreview() {
    // Wrapping the preview in the theme gives the icon the same theme values it gets in the app.
    TicketsSDKTheme {
        CompositeIcon(
            main = rememberVectorPainter(Icons.Default.Info),
            badge = rememberVectorPainter(
                Icons.Default.AccountCircle
            ),
            tint = Color.Red,
            contentDescription = "Event Ticket with Resale Badge"
        )
    }
}
