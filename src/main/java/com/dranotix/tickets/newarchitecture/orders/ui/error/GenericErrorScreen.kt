/*
 * Shows a full-screen error state: a centered column with a help icon, a title and a subtitle,
 * plus a full-width try-again bar overlaid at the bottom of the same Box that calls the caller's
 * retry callback. All text comes from the caller. Colours, spacings and typography are read from
 * TicketsSDKTheme, which both previews wrap around the screen.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.error

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.isSystemInDarkTheme
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun GenericErrorScreen(
    title: String,
    subtitle: String,
    buttonText: String,
    onTryAgainClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier sizes only this Box. Both children set their own alignment, so
    // TopStart never positions either of them, and the bottom bar is drawn over the column.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxSize comes after align, so the column covers the whole Box and its surface
        // background runs behind the button bar. Padding comes after background, so the colour
        // reaches the edges while the content is inset.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
                .background(TicketsSDKTheme.colors.surface)
                .padding(TicketsSDKTheme.spacings.huge),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon follows the system dark setting, not the theme. Unspecified tint keeps the
            // drawable's own colours, and a null description leaves it out of accessibility.
            Icon(
                if (isSystemInDarkTheme()) Icons.helpDark else Icons.help,
                contentDescription = null,
                modifier = Modifier.size(TicketsSDKTheme.spacings.colossal),
                tint = Color.Unspecified
            )
            // This is the only gap; the title and subtitle sit directly against each other.
            Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.huge))
            Text(
                text = title,
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.displayXSmall
            )
            // Only the subtitle sets centered alignment, so its wrapped lines stay centered under
            // the title.
            Text(
                text = subtitle,
                color = TicketsSDKTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = TicketsSDKTheme.typography.bodyMedium
            )
        }
        // Try-again button pinned to the bottom of the screen
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = TicketsSDKTheme.spacings.medium,
                    top = TicketsSDKTheme.spacings.medium,
                    end = TicketsSDKTheme.spacings.medium,
                    bottom = TicketsSDKTheme.spacings.large
                )
                .background(TicketsSDKTheme.colors.primary)
                .fillMaxWidth()
                .clickable { onTryAgainClick() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The vertical padding sets the bar's height. Outer padding comes before background
            // and clickable, so the margins are neither coloured nor tappable.
            Text(
                text = buttonText,
                color = TicketsSDKTheme.colors.onPrimary,
                style = TicketsSDKTheme.typography.titleMedium,
                modifier = Modifier.padding(vertical = TicketsSDKTheme.spacings.small)
            )
        }
    }
}

/**
 * This preview uses the same strings and no-op callback as the one below; only the Nexus 5 device
 * frame differs.
 */
@Preview(showBackground = true, device = Devices.NEXUS_5)
@Composable
fun GenericErrorScreenDarkModePreview() {
    TicketsSDKTheme {
        // The preview upper-cases the title itself, because GenericErrorScreen shows the text
        // exactly as passed.
        val title = stringResource(id = R.string.orders_screen_error_title).uppercase()
        val subtitle = stringResource(id = R.string.orders_screen_error_subtitle)
        val buttonText = stringResource(id = R.string.orders_screen_error_try_again)
        GenericErrorScreen(
            title = title,
            subtitle = subtitle,
            buttonText = buttonText,
            onTryAgainClick = {})
    }
}

@Preview(showBackground = true)
@Composable
fun GenericErrorScreenPreview() {
    // The default preview device is used here, with identical content to the Nexus 5 preview.
    TicketsSDKTheme {
        val title = stringResource(id = R.string.orders_screen_error_title).uppercase()
        val subtitle = stringResource(id = R.string.orders_screen_error_subtitle)
        val buttonText = stringResource(id = R.string.orders_screen_error_try_again)
        GenericErrorScreen(
            title = title,
            subtitle = subtitle,
            buttonText = buttonText,
            onTryAgainClick = {})
    }
}
