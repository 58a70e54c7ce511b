/*
 * Shows a modal bottom sheet with a fixed heading, an optional icon-and-title row with a subtitle,
 * and up to two full-width tappable button rows. Each optional section is drawn only when its text
 * parameter is non-null, so the caller picks the layout by what it passes. Dismiss requests from
 * the sheet go to onDismiss. Two preview functions render the sheet with every section filled
 * inside TicketsSDKTheme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * onDismiss is the only required parameter and comes last, so a trailing lambda binds to it, as
 * both previews do. The click callbacks are nullable, so a button given text but no callback still
 * renders and ripples on tap but does nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoreInfoBottomSheet(
    title: String? = null,
    subTitle: String? = null,
    primaryButtonText: String? = null,
    primaryButtonPainter: Painter? = null,
    secondaryButtonText: String? = null,
    onPrimaryButtonClick: (() -> Unit)? = null,
    onSecondaryButtonClick: (() -> Unit)? = null,
    onDismiss: () -> Unit,
) {
    // The sheet stays shown while it is in composition, and no button click closes it, so the
    // caller must stop composing it, typically from onDismiss or its own click handlers.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = TicketsSDKTheme.colors.surfaceContainerVariant,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            // The heading comes from a string resource and does not depend on any parameter, so
            // with every optional argument null the sheet still shows this heading, both dividers
            // and the bottom spacer.
            Text(
                text = stringResource(R.string.orders_screen_more_info),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.titleMedium,
            )

            Divider(
                modifier = Modifier.padding(top = TicketsSDKTheme.spacings.small),
                thickness = 2.dp,
                color = TicketsSDKTheme.colors.surfaceVariant,
            )

            // The positional padding order is start, top, end, bottom: medium on three sides and
            // xxxlarge below. It applies even when title and subTitle are both null, leaving an
            // empty padded block between the dividers.
            Column(
                modifier = Modifier.padding(
                    TicketsSDKTheme.spacings.medium,
                    TicketsSDKTheme.spacings.medium,
                    TicketsSDKTheme.spacings.medium,
                    TicketsSDKTheme.spacings.xxxlarge,
                ),
            ) {
                // Inside the lambda the code reads title directly instead of it; because a
                // parameter cannot be reassigned, Kotlin smart-casts it to non-null.
                title?.let {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon is decorative, so a null contentDescription keeps accessibility
                        // services from announcing it.
                        Icon(
                            painter = Icons.pair,
                            contentDescription = null,
                            modifier = Modifier.padding(
                                end = TicketsSDKTheme.spacings.xsmall,
                                top = TicketsSDKTheme.spacings.small,
                                bottom = TicketsSDKTheme.spacings.small,
                            ),
                        )

                        Text(
                            modifier = Modifier.padding(vertical = TicketsSDKTheme.spacings.small),
                            text = title,
                            color = TicketsSDKTheme.colors.onSurface,
                            style = TicketsSDKTheme.typography.titleMedium,
                        )
                    }
                }

                subTitle?.let {
                    Text(
                        text = it,
                        color = TicketsSDKTheme.colors.onSurface,
                        style = TicketsSDKTheme.typography.bodyMedium,
                    )
                }
            }

            Divider(
                thickness = 2.dp,
                color = TicketsSDKTheme.colors.surfaceVariant,
            )

            // Modifier order matters here: the padding comes before clip and background, so the
            // spacing stays outside the coloured area. clickable comes after clip, so the ripple
            // is trimmed to the rounded outline. RoundedCornerShape(4) takes an Int, which means
            // percent, so a 48dp-tall row gets corners of about 1.9dp.
            primaryButtonText?.let {
                Row(
                    modifier = Modifier
                        .padding(
                            start = TicketsSDKTheme.spacings.medium,
                            top = TicketsSDKTheme.spacings.medium,
                            end = TicketsSDKTheme.spacings.medium,
                        )
                        .clip(RoundedCornerShape(4))
                        .background(TicketsSDKTheme.colors.primary)
                        .fillMaxWidth()
                        .clickable { onPrimaryButtonClick?.invoke() },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The end padding leaves a gap before the optional trailing icon. It applies
                    // even without an icon, so the text then sits slightly left of centre.
                    Text(
                        modifier = Modifier.padding(
                            bottom = TicketsSDKTheme.spacings.small,
                            top = TicketsSDKTheme.spacings.small,
                            end = TicketsSDKTheme.spacings.xsmall,
                        ),
                        text = it,
                        color = TicketsSDKTheme.colors.onPrimary,
                    )
                    // This inner it is the painter and shadows the outer it, which is the button
                    // text.
                    primaryButtonPainter?.let {
                        Icon(
                            painter = it,
                            contentDescription = null,
                            modifier = Modifier.padding(
                                bottom = TicketsSDKTheme.spacings.small,
                                top = TicketsSDKTheme.spacings.small,
                                end = TicketsSDKTheme.spacings.xsmall,
                            ),
                            tint = TicketsSDKTheme.colors.onPrimary,
                        )
                    }
                }
            }

            // Colours here come from forceLight() on the theme colours, unlike the primary button,
            // which uses the theme colours directly. border is called without a shape, so it draws
            // a rectangle, and the earlier clip trims its corners to the rounded outline.
            secondaryButtonText?.let {
                Row(
                    modifier = Modifier
                        .padding(
                            start = TicketsSDKTheme.spacings.medium,
                            top = TicketsSDKTheme.spacings.xsmall,
                            end = TicketsSDKTheme.spacings.medium,
                        )
                        .clip(RoundedCornerShape(4))
                        .background(TicketsSDKTheme.colors.forceLight().surface)
                        .border(1.dp, TicketsSDKTheme.colors.forceLight().secondary)
                        .fillMaxWidth()
                        .clickable { onSecondaryButtonClick?.invoke() },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        modifier = Modifier.padding(vertical = TicketsSDKTheme.spacings.small),
                        text = it,
                        color = TicketsSDKTheme.colors.forceLight().onSurface,
                    )
                }
            }

            // A fixed 40dp gap below the last visible section keeps the buttons off the bottom
            // edge of the sheet.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

/**
 * Every optional parameter is set so all sections render, and the empty trailing lambda is
 * onDismiss, which leaves the click callbacks null.
 */
@Preview
@Composable
fun MoreInfoBottomSheetPreview() {
    TicketsSDKTheme {
        MoreInfoBottomSheet(
            title = "$0.00",
            subTitle = "Each ticket includes this fee, charged per ticket at checkout. It includes a processing fee of $2.30",
            primaryButtonText = "VIEW RECEIPT",
            primaryButtonPainter = Icons.arrowRight,
            secondaryButtonText = "FRAUD PREVENTION & FRAUD AWARENESS",
        ) {
        }
    }
}

/**
 * This passes the same arguments as the first preview under the same TicketsSDKTheme call.
 */
@Preview
@Composable
fun MoreInfoBottomSheetDarkModePreview() {
    TicketsSDKTheme {
        MoreInfoBottomSheet(
            title = "$0.00",
            subTitle = "Each ticket includes this fee, charged per ticket at checkout. It includes a processing fee of $2.30",
            primaryButtonText = "VIEW RECEIPT",
            primaryButtonPainter = Icons.arrowRight,
            secondaryButtonText = "FRAUD PREVENTION & FRAUD AWARENESS",
        ) {
        }
    }
}
