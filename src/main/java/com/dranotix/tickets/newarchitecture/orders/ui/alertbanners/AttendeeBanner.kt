/*
 * Shows a notice row on a warning-colored rectangle: a transfer icon, then a localized notice in
 * the theme's onWarning color. The preview wraps it in TicketsSDKTheme so the theme values
 * resolve.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun AttendeeBanner(modifier: Modifier = Modifier) {
    // Background is applied before padding, so the medium padding lies inside the warning fill;
    // the caller's modifier comes first.
    Row(
        modifier = modifier
            .background(TicketsSDKTheme.colors.warning, RectangleShape)
            .padding(TicketsSDKTheme.spacings.medium),
    ) {
        // Null contentDescription marks the icon as decorative; the text carries the message.
        Icon(
            Icons.transfer,
            contentDescription = null,
            modifier = Modifier.padding(end = TicketsSDKTheme.spacings.xsmall),
        )
        Text(
            text = stringResource(R.string.orders_screen_venue_separate_tickets_notice),
            color = TicketsSDKTheme.colors.onWarning,
            style = TicketsSDKTheme.typography.bodySmall
        )
    }
}

@Preview
@Composable
fun PreviewAttendeeBanner() {
    TicketsSDKTheme {
        AttendeeBanner()
    }
}
