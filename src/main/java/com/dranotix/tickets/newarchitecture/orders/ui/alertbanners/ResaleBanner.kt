/*
 * Shows an informational resale banner: an info-coloured block with a tinted icon beside a title,
 * and a description indented below it. Colours, spacing and type styles are read from
 * TicketsSDKTheme, so the banner must be composed inside that theme, as both previews are.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun ResaleBanner(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, and the background is set before the padding, so the fill
    // also covers the padded area.
    Column(
        modifier = modifier
            .background(TicketsSDKTheme.colors.info, shape = RectangleShape)
            .padding(TicketsSDKTheme.spacings.medium)) {
        Row(verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()) {
            // A null contentDescription makes accessibility services skip the icon, leaving the
            // title text to carry the meaning.
            Image(
                painter = Icons.info,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Top)
                    .padding(end = TicketsSDKTheme.spacings.small)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(color = TicketsSDKTheme.colors.onInfo),
            )
            Text(
                text = stringResource(R.string.orders_screen_banner_resale_title),
                color = TicketsSDKTheme.colors.onInfo,
                style = TicketsSDKTheme.typography.headingSmall
            )
        }
        Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.xxsmall))
        // Indent the description so it lines up with the title after the icon
        Column(modifier = Modifier.padding(start = TicketsSDKTheme.spacings.small + 24.dp)) {
            // The indent adds the icon's 24.dp size to its end padding, so changing either value
            // on the Image needs the same change here.
            Text(
                text = stringResource(R.string.orders_screen_banner_resale_description),
                color = TicketsSDKTheme.colors.onInfo,
                style = TicketsSDKTheme.typography.bodySmall
            )
        }
    }
}

@Preview
@Composable fun ResaleBannerPreview(){
    TicketsSDKTheme {
        ResaleBanner()
    }
}
/**
 * Renders the same banner as the preview above, with showBackground drawing a background behind
 * it.
 */
@Preview(showBackground = true, name = "DarkMode")
@Composable private fun ResaleBannerDarkModePreview(){
    TicketsSDKTheme {
        ResaleBanner()
    }
}
