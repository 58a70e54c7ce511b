/*
 * Renders an IconData as a plain or badged icon, wrapping it in an IconButton when a click handler
 * is given; the two previews show the badged clickable case and the bare case.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.util

import androidx.compose.material.icons.filled.Info
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun IconWithData(iconData: IconData, modifier: Modifier = Modifier) {
    // Clickable only when onClick is set; otherwise the caller's modifier passes through
    // unchanged.
    val mod =
        if (iconData.onClick != null) modifier.clickable(onClick = iconData.onClick) else modifier
    // Draws the badged composite icon when a badge is set, otherwise a plain tinted icon
    val compositeIcon = @Composable {
        // Falls back to Icon only when badge is null; there a missing tint becomes
        // LocalContentColor, while CompositeIcon gets the null tint as is.
        iconData.badge?.let {
            CompositeIcon(
                main = iconData.main(),
                badge = it(),
                tint = iconData.tint?.invoke(),
                contentDescription = iconData.contentDescription,
                modifier = mod
            )
        } ?: Icon(iconData.main(), iconData.contentDescription, mod, iconData.tint?.invoke() ?: LocalContentColor.current)
    }
    // IconButton calls the same onClick that mod already carries.
    if (iconData.onClick != null) {
        IconButton(iconData.onClick, content = { compositeIcon.invoke() })
    } else {
        compositeIcon.invoke()
    }
}

@Composable
@Preview
fun IconWithDataPreview() {
    // An empty onClick is enough to take the IconButton path.
    IconWithData(
        iconData = IconData(
            main = { rememberVectorPainter(Icons.Filled.Info) },
            badge = { rememberVectorPainter(Icons.Filled.AddCircle) },
            onClick = { },
            contentDescription = "Info icon with a badge")
    )
}

@Composable
@Preview
fun IconWithDataWithoutBadgePreview() {
    // No badge and no onClick, so a bare Icon is drawn.
    IconWithData(
        iconData = IconData(
            main = { rememberVectorPainter(Icons.Filled.Info) },
            contentDescription = "Info icon without a badge")
    )
}
