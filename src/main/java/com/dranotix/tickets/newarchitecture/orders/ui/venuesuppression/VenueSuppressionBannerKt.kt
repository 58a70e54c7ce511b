/*
 * Renders an information banner as a Compose column: a tinted icon beside a title, an indented
 * description, then a full-width button. The button hands the caller-supplied deep link to the
 * click callback, and does so only when that link is not null. Layout, colors and spacing come
 * from TicketsSDKTheme, and a preview draws the banner in both light and dark themes.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.venuesuppression

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@PreviewLightDark
@Composable
fun PreviewVenueSuppressionBanner() {
    TicketsSDKTheme {
        Column(
            modifier = Modifier.padding(TicketsSDKTheme.spacings.xxsmall),
            verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium)
        ) {
            // An empty string is still non-null, so clicking the button in the preview calls the
            // no-op lambda.
            VenueSuppressionBanner("", { })
        }
    }
}

/**
 * A null nextDeepLink still shows an enabled button, but clicking it does nothing because the
 * callback is skipped.
 */
@Composable
fun VenueSuppressionBanner(
    nextDeepLink: String?,
    onGoToPartnerAppClicked: (nextDeepLink: String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(TicketsSDKTheme.colors.info, RectangleShape)
            .padding(TicketsSDKTheme.spacings.medium),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Aligning the icon to the top overrides the row's vertical centering, so the icon
            // stays beside the first line of a title that wraps.
            Image(
                painter = Icons.mobileTicket,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Top)
                    .padding(end = TicketsSDKTheme.spacings.small)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(TicketsSDKTheme.colors.onPrimary)
            )

            Text(
                text = stringResource(R.string.orders_screen_suppression_title),
                style = TicketsSDKTheme.typography.labelMedium,
                color = TicketsSDKTheme.colors.onInfo
            )
        }

        Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.xxsmall))

        // The start padding is the icon's 24.dp width plus its small end padding, so the
        // description starts under the title text; if small were 8.dp, the indent would be 32.dp.
        Column(
            modifier = Modifier.padding(
                start = TicketsSDKTheme.spacings.small.plus(24.dp)
            )
        ) {
            Text(
                text = stringResource(R.string.orders_screen_suppression_description),
                style = TicketsSDKTheme.typography.labelSmall,
                color = TicketsSDKTheme.colors.onInfo
            )
        }

        Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.small))

        // The safe call with also passes the callback the non-null link, matching its String
        // parameter.
        Button(
            onClick = { nextDeepLink?.also { onGoToPartnerAppClicked(it) } },
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = TicketsSDKTheme.colors.forceLight().onPrimaryContainer,
                contentColor = TicketsSDKTheme.colors.forceLight().onSurface
            )
        ) {
            Text(text = stringResource(R.string.orders_screen_suppression_button_text))
        }
    }
}
