/*
 * Four composables each open MoreInfoBottomSheet with a fixed title and subtitle read from string
 * resources, and they differ only in which pair of strings they show. Each one has a preview
 * wrapped in TicketsSDKTheme. The caller supplies only the dismiss callback, which is handed
 * through unchanged, and every other MoreInfoBottomSheet parameter keeps its default.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Takes no text from the caller: both strings are resolved with stringResource during composition,
 * so they follow the current locale and configuration.
 */
@Composable
fun CreditCardBottomSheet(
    onDismiss: () -> Unit
){
    // Only three arguments are passed, so no button text, painter or click callback reaches the
    // sheet from this call.
    MoreInfoBottomSheet(
        title = stringResource(id = R.string.orders_screen_bottom_sheet_enter_the_event),
        subTitle = stringResource(id = R.string.orders_screen_bottom_sheet_credit_card_description),
        onDismiss = onDismiss
    )
}

/**
 * Previews pass a no-op dismiss callback, so dismissing does nothing in the preview.
 */
@Preview(showBackground = true)
@Composable
fun CreditCardBottomSheetPreview() {
    TicketsSDKTheme {
        CreditCardBottomSheet(
            onDismiss = {}
        )
    }
}

@Composable
fun BoxOfficeBottomSheet(
    onDismiss: () -> Unit
){
    MoreInfoBottomSheet(
        title = stringResource(id = R.string.orders_screen_bottom_sheet_box_office),
        subTitle = stringResource(id = R.string.orders_screen_bottom_sheet_box_office_description),
        onDismiss = onDismiss
    )
}

@Preview(showBackground = true)
@Composable
fun BoxOfficeBottomSheetPreview() {
    TicketsSDKTheme {
        BoxOfficeBottomSheet(
            onDismiss = {}
        )
    }
}

@Composable
fun PrintAtHomeBottomSheet(
    onDismiss: () -> Unit
){
    MoreInfoBottomSheet(
        title = stringResource(id = R.string.orders_screen_order_details_sheet_print_at_home_info_title),
        subTitle = stringResource(id = R.string.orders_screen_order_details_sheet_print_at_home_info_description),
        onDismiss = onDismiss
    )
}

@Preview(showBackground = true)
@Composable
fun PrintAtHomeBottomSheetPreview() {
    TicketsSDKTheme {
        PrintAtHomeBottomSheet(
            onDismiss = {}
        )
    }
}

@Composable
fun SentByMailBottomSheet(
    onDismiss: () -> Unit
){
    MoreInfoBottomSheet(
        title = stringResource(R.string.orders_screen_order_details_sheet_sent_by_mail_info_title),
        subTitle = stringResource(id = R.string.orders_screen_order_details_sheet_sent_by_mail_info_description),
        onDismiss = onDismiss
    )
}

@Preview(showBackground = true)
@Composable
fun SentByMailBottomSheetPreview() {
    TicketsSDKTheme {
        SentByMailBottomSheet(
            onDismiss = {}
        )
    }
}
