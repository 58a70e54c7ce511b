/*
 * Draws an alert banner with an icon tinted from the BannerStyle beside the title, an optional
 * subtitle and description indented under the title, and an optional full-width rectangular
 * button. The style supplies the background, the icon, the text colors and the button colors,
 * while spacing and type come from TicketsSDKTheme. Optional texts are dropped when null or blank,
 * so callers can pass any subset. The previews render one fully filled banner per style.
 */
@file:JvmName("AlertBannerKt")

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
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun AlertBanner(
    style: BannerStyle,
    title: String,
    subtitle: String? = null,
    description: String? = null,
    buttonText: String? = null,
    onButtonClick: (() -> Unit)? = null,
) {
    // A banner with only a title shows it in the body style.
    val titleStyle =
        if (subtitle.isNullOrBlank() && description.isNullOrBlank() && buttonText.isNullOrBlank()) {
            // Blank strings count as absent here too, so a subtitle of only spaces still gives
            // bodyMedium. A non-blank buttonText selects titleMedium even when a null
            // onButtonClick keeps the button from showing.
            TicketsSDKTheme.typography.bodyMedium
        } else {
            TicketsSDKTheme.typography.titleMedium
        }
    // This value sets both the icon size and part of the text indent below, so changing it keeps
    // the two aligned.
    val iconSize = 24.dp

    Column(
        modifier = Modifier
            .background(style.backgroundColor, RectangleShape)
            .padding(TicketsSDKTheme.spacings.medium)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon overrides the row's centering so it sits at the top beside a wrapped title.
            // Padding comes before size, so the icon takes small plus 24dp of width, which matches
            // the lower column's start padding.
            Image(
                painter = style.icon,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Top)
                    .padding(end = TicketsSDKTheme.spacings.small)
                    .size(iconSize),
                colorFilter = ColorFilter.tint(style.iconTint),
            )
            Text(
                text = title,
                color = style.titleColor,
                style = titleStyle,
            )
        }
        // This gap is always added, even when no subtitle or description follows.
        Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.xxsmall))

        // Texts below the title line up with the title, after the icon.
        Column(
            modifier = Modifier.padding(start = TicketsSDKTheme.spacings.small + iconSize)
        ) {
            if (!subtitle.isNullOrBlank()) {
                Text(
                    text = subtitle,
                    color = style.subtitleColor,
                    style = TicketsSDKTheme.typography.bodySmall,
                )
            }
            if (!description.isNullOrBlank()) {
                // This gap is placed before the description even when no subtitle is shown, so
                // that case gets two xxsmall gaps under the title.
                Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.xxsmall))
                Text(
                    text = description,
                    color = style.descriptionColor,
                    style = TicketsSDKTheme.typography.bodySmall,
                )
            }
        }
        // This gap is always present, so a title-only banner also ends with a small gap above the
        // medium padding.
        Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.small))

        // Both checks are needed: the text must be non-blank and the callback non-null, or no
        // button is drawn.
        if (!buttonText.isNullOrBlank() && onButtonClick != null) {
            Button(
                onClick = { onButtonClick() },
                modifier = Modifier.fillMaxWidth(),
                shape = RectangleShape,
                colors = style.buttonColors,
            ) {
                Text(text = buttonText)
            }
        }
    }
}

@Preview
@Composable
fun PreviewErrorBanner() {
    TicketsSDKTheme {
        AlertBanner(
            style = BannerStyle.Error,
            title = "Title",
            subtitle = "Subtitle",
            description = "Description",
            buttonText = "Button",
            onButtonClick = {},
        )
    }
}

@Preview
@Composable
fun PreviewInfoBanner() {
    TicketsSDKTheme {
        AlertBanner(
            style = BannerStyle.Info,
            title = "Title",
            subtitle = "Subtitle",
            description = "Description",
            buttonText = "Button",
            onButtonClick = {},
        )
    }
}

@Preview
@Composable
fun PreviewWarningBanner() {
    TicketsSDKTheme {
        AlertBanner(
            style = BannerStyle.Warning,
            title = "Title",
            subtitle = "Subtitle",
            description = "Description",
            buttonText = "Button",
            onButtonClick = {},
        )
    }
}

@Preview
@Composable
fun PreviewSuccessBanner() {
    TicketsSDKTheme {
        AlertBanner(
            style = BannerStyle.Success,
            title = "Title",
            subtitle = "Subtitle",
            description = "Description",
            buttonText = "Button",
            onButtonClick = {},
        )
    }
}
