/*
 * Shows a modal bottom sheet that warns about a delayed UPS shipment and offers a button to
 * contact fan support. The composable has no state of its own: the caller controls whether the
 * sheet is shown and receives the dismiss and button clicks through callbacks. Two previews render
 * it under the app theme, in light and night UI modes.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Shows the sheet whenever it is composed, so the caller must stop composing it from onDismiss to
 * hide it; a tap on the support button only invokes onFanContactClick and leaves the sheet open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DelayedUPSBottomSheet(
    onFanContactClick: () -> Unit,
    onDismiss: () -> Unit
){

    // The container colour comes from the SDK theme, so this composable must run inside
    // TicketsSDKTheme, as the previews do.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = TicketsSDKTheme.colors.surfaceContainerVariant
    ){
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The header is centred through the Column scope's align, while the body text below
            // stays start-aligned.
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.orders_screen_more_info),
                style = TicketsSDKTheme.typography.titleMedium,
                color = TicketsSDKTheme.colors.onSurface,
            )

            // Its top padding spaces the divider away from the header; it spans the full width
            // because it sits outside the padded inner Column.
            HorizontalDivider(
                modifier = Modifier.padding(top = TicketsSDKTheme.spacings.small),
                thickness = 2.dp,
                color = TicketsSDKTheme.colors.surfaceVariant
            )

            // The large bottom padding adds to the button's own 40.dp bottom padding, keeping the
            // button well clear of the sheet's lower edge.
            Column(modifier = Modifier.padding(
                start = TicketsSDKTheme.spacings.medium,
                end = TicketsSDKTheme.spacings.medium,
                top = TicketsSDKTheme.spacings.xlarge,
                bottom = TicketsSDKTheme.spacings.xxxlarge
            ),

            ){
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // A null contentDescription makes accessibility services skip the icon, since
                    // the text next to it carries the meaning.
                    Icon(
                        painter = Icons.pair,
                        contentDescription = null
                    )
                    Text(
                        modifier = Modifier.padding(start = TicketsSDKTheme.spacings.xsmall),
                        text = stringResource(id = R.string.orders_screen_bottom_sheet_ups_delayed),
                        style = TicketsSDKTheme.typography.titleMedium,
                    )
                }
                // Neither body text sets a colour, so both use the content colour the sheet
                // provides instead of a theme colour.
                Text(
                    modifier = Modifier.padding(top = TicketsSDKTheme.spacings.medium),
                    text = stringResource(id = R.string.orders_screen_bottom_sheet_ups_delayed_warning),
                    style = TicketsSDKTheme.typography.bodyMedium,
                )

                HorizontalDivider(
                    thickness = 2.dp,
                    color = TicketsSDKTheme.colors.surfaceVariant
                )


                // Modifier order matters here: padding comes first, so the background and click
                // area are inset by it, and clip comes before background and clickable, so both
                // the fill and the ripple follow the 4.dp rounded corners.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(
                            start = TicketsSDKTheme.spacings.medium,
                            top = TicketsSDKTheme.spacings.medium,
                            end = TicketsSDKTheme.spacings.medium,
                            bottom = 40.dp
                        )
                        .clip(RoundedCornerShape(4.dp))
                        .background(TicketsSDKTheme.colors.primary)
                        .fillMaxWidth()
                        .clickable(
                            onClick = onFanContactClick
                        )
                ) {
                    // onPrimary is used so the label contrasts with the primary background set on
                    // the Row.
                    Text(
                        modifier = Modifier.padding(vertical = TicketsSDKTheme.spacings.small),
                        text = stringResource(id = R.string.orders_screen_bottom_sheet_contact_fan_support),
                        color = TicketsSDKTheme.colors.onPrimary,
                    )
                }
            }
        }
    }

}

/**
 * Renders the sheet with no-op callbacks under night UI mode.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES, name = "Dark Mode")
@Composable
fun DelayedUPSBottomSheetDarkModePreview() {
    TicketsSDKTheme {
        DelayedUPSBottomSheet(
            onFanContactClick = {},
            onDismiss = {},
        )
    }
}

/**
 * Renders the same sheet under the default UI mode.
 */
@Preview(showBackground = true)
@Composable
fun DelayedUPSBottomSheetPreview() {
    TicketsSDKTheme {
        DelayedUPSBottomSheet(
            onFanContactClick = {},
            onDismiss = {},
        )
    }
}
