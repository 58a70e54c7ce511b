/*
 * Builds bottom sheets on top of MoreInfoBottomSheet, each with a title, a subtitle, an optional
 * primary button label and image, and an optional secondary button label. FlashSeatsBottomSheet is
 * the general form and takes every value from its caller. The three fixed variants fill it from
 * string resources and Icons.external, which leaves only the three callbacks to their callers.
 * Callbacks pass unchanged from the variant through the general sheet into MoreInfoBottomSheet.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The nullable primaryButtonText, image and secondaryButtonText are forwarded as they are, and
 * MoreInfoBottomSheet decides how a null value is shown.
 */
@Composable
fun FlashSeatsBottomSheet(
    title: String,
    subTitle: String,
    primaryButtonText: String?,
    image: Painter?,
    secondaryButtonText: String?,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // The image parameter changes name on the way through: it is passed as MoreInfoBottomSheet's
    // primaryButtonPainter argument.
    MoreInfoBottomSheet(
        title = title,
        subTitle = subTitle,
        primaryButtonText = primaryButtonText,
        primaryButtonPainter = image,
        secondaryButtonText = secondaryButtonText,
        onPrimaryButtonClick = onPrimaryButtonClick,
        onSecondaryButtonClick = onSecondaryButtonClick,
        onDismiss = onDismiss
    )
}

/**
 * Private preview filled with hard-coded sample strings instead of resources, so every optional
 * value is non-null here.
 */
@Composable
@Preview(showBackground = true)
private fun FlashSeatsBottomSheetPreview() {
    TicketsSDKTheme {
        FlashSeatsBottomSheet(
            title = "I have...?",
            subTitle = "Use the power of the flash seats agreement sheet and end it all",
            primaryButtonText = "Confirm",
            image = Icons.external,
            secondaryButtonText = "Secondary button",
            onPrimaryButtonClick = {},
            onSecondaryButtonClick = {},
            onDismiss = {}
        )
    }
}

/**
 * Uses the same primary label, secondary label and image as FlashSeatsInProgressBottomSheet, and
 * only the title and subtitle resources differ.
 */
@Composable
fun FlashSeatsCompletedBottomSheet(
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    FlashSeatsBottomSheet(
        title = stringResource(R.string.orders_screen_bottom_sheet_flash_seats_title),
        subTitle = stringResource(R.string.orders_screen_bottom_sheet_flash_seats_description),
        primaryButtonText = stringResource(R.string.orders_screen_bottom_sheet_create_account),
        image = Icons.external,
        secondaryButtonText = stringResource(R.string.orders_screen_bottom_sheet_visit_help_center),
        onPrimaryButtonClick = onPrimaryButtonClick,
        onSecondaryButtonClick = onSecondaryButtonClick,
        onDismiss = onDismiss
    )
}

@Composable
@Preview(showBackground = true)
private fun FlashSeatsCompletedBottomSheetPreview() {
    TicketsSDKTheme {
        FlashSeatsCompletedBottomSheet(
            onPrimaryButtonClick = { },
            onSecondaryButtonClick = { },
            onDismiss = { }
        )
    }
}

/**
 * Differs from FlashSeatsCompletedBottomSheet only in its title and subtitle, so a change to the
 * shared button labels or icon has to be made in both.
 */
@Composable
fun FlashSeatsInProgressBottomSheet(
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    FlashSeatsBottomSheet(
        title = stringResource(R.string.orders_screen_bottom_sheet_whats_next),
        subTitle = stringResource(R.string.orders_screen_bottom_sheet_flash_seats_description_in_progress),
        primaryButtonText = stringResource(R.string.orders_screen_bottom_sheet_create_account),
        image = Icons.external,
        secondaryButtonText = stringResource(R.string.orders_screen_bottom_sheet_visit_help_center),
        onPrimaryButtonClick = onPrimaryButtonClick,
        onSecondaryButtonClick = onSecondaryButtonClick,
        onDismiss = onDismiss
    )
}

@Composable
@Preview(showBackground = true)
private fun FlashSeatsInProgressBottomSheetPreview() {
    TicketsSDKTheme {
        FlashSeatsInProgressBottomSheet(
            onPrimaryButtonClick = { },
            onSecondaryButtonClick = { },
            onDismiss = { }
        )
    }
}

/**
 * Sets only a primary button label, and passes null for both image and secondaryButtonText.
 */
@Composable
fun FlashSeatsNotificationBottomSheet(
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // onSecondaryButtonClick is still forwarded even though no secondary label is given, so
    // callers must always supply it. Whether it can ever fire depends on how MoreInfoBottomSheet
    // treats a null label.
    FlashSeatsBottomSheet(
        title = stringResource(R.string.orders_screen_bottom_sheet_ups_delayed),
        subTitle = stringResource(R.string.orders_screen_bottom_sheet_ups_delayed_warning),
        primaryButtonText = stringResource(R.string.orders_screen_bottom_sheet_contact_fan_support),
        image = null,
        secondaryButtonText = null,
        onPrimaryButtonClick = onPrimaryButtonClick,
        onSecondaryButtonClick = onSecondaryButtonClick,
        onDismiss = onDismiss
    )
}

@Composable
@Preview(showBackground = true)
private fun FlashSeatsNotificationBottomSheetPreview() {
    TicketsSDKTheme {
        FlashSeatsNotificationBottomSheet(
            onPrimaryButtonClick = { },
            onSecondaryButtonClick = { },
            onDismiss = { }
        )
    }
}
