/*
 * Shows a modal bottom sheet listing orders and reports the one the user taps by its id, with
 * previews for light, dark and no-subtitle variants. OrderSelectorBottomSheet builds one lazy list
 * of a count header, the given title, an optional subtitle and dividers, followed by one
 * OrderSelectorItem row per order. Rows only display their item and invoke a callback. Selection
 * and dismissal go back to the caller through the two lambdas, and no state is kept in this file.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * ModalBottomSheet is an experimental Material3 API, hence the opt-in. The sheet does not close
 * itself on a tap; onOrderClicked only receives the chosen order's id, and the caller decides what
 * to do next.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderSelectorBottomSheet(
    title:String,
    subtitle:String?,
    orders:List<OrderSelectorUIItem>,
    onOrderClicked:(String) ->Unit,
    onDismiss:() -> Unit){

    // A dismiss gesture only forwards to onDismiss, so the sheet keeps showing until the caller
    // stops composing this function.
    ModalBottomSheet(
        onDismissRequest = {
            onDismiss()
        },
        containerColor = TicketsSDKTheme.colors.surfaceContainerVariant,
    ) {
        // Header, title, subtitle, dividers and rows all live in this one LazyColumn, so they
        // scroll together. The 40dp bottom content padding adds space after the last row.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TicketsSDKTheme.spacings.medium),
            contentPadding = PaddingValues(
                bottom = 40.dp
            )
        ){
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                ){
                    // The header string is formatted with orders.size. An empty list shows a count
                    // of 0 and no rows below the second divider.
                    Text(
                        text = stringResource(R.string.orders_screen_order_selector_sheet_title_text, orders.size),
                        style = TicketsSDKTheme.typography.titleMedium,
                        color = TicketsSDKTheme.colors.onSurface
                    )
                }
            }
            item{
                HorizontalDivider()
            }
            item {
                Text(
                    text = title,
                    modifier = Modifier.padding(top = TicketsSDKTheme.spacings.xlarge),
                    style = TicketsSDKTheme.typography.titleMedium,
                    color = TicketsSDKTheme.colors.onSurface
                )
            }
            // With a null subtitle no list item is added at all, so the title sits directly above
            // the divider.
            if(subtitle!=null) {
                item {
                    Text(
                        text = subtitle,
                        style = TicketsSDKTheme.typography.bodySmall,
                        color = TicketsSDKTheme.colors.onSurface
                    )
                }
            }
            item{
                HorizontalDivider(
                    modifier = Modifier.padding(
                        vertical = TicketsSDKTheme.spacings.xlarge
                    )
                )
            }
            // Rows are keyed by id. Compose requires keys to be unique within a lazy list, so two
            // orders sharing an id would fail at runtime.
            items(
                items = orders,
                key = { it.id }
            ){
                // The top padding is passed in as the row's outer modifier, so the gap between
                // rows stays outside the clickable area. The click reports the id of the row's own
                // item.
                OrderSelectorItem(
                    modifier = Modifier.padding(
                        top = TicketsSDKTheme.spacings.xsmall
                    ),
                    item = it,
                    onClick = {
                        onOrderClicked(it.id)
                    },
                )
            }
        }
    }
}

/**
 * All three sheet previews use the same two sample orders and differ only in theme mode or
 * subtitle.
 */
@Preview
@Composable
fun OrderSelectorBottomSheetPreview(){
    val dummyOrders = listOf(
        OrderSelectorUIItem("12345", 2, "Sec 101, Row 20, Seats 1-2", "July 12, 2023"),
        OrderSelectorUIItem("67890", 4, "GA Pit", "June 1, 2023")
    )
    TicketsSDKTheme {
        OrderSelectorBottomSheet(
            title = "P!NK: Summer Carnival 2023",
            subtitle = "Sun, Aug 13 - 7:30 PM \u2022 Citi Field",
            orders = dummyOrders,
            onOrderClicked = {},
            onDismiss = {}
        )
    }
}
/**
 * Same content as the light preview, rendered with the night UI mode to check dark theme colors.
 */
@Preview(showBackground = true, uiMode= Configuration.UI_MODE_NIGHT_YES)
@Composable
fun OrderSelectorBottomSheetDarkModePreview(){
    val dummyOrders = listOf(
        OrderSelectorUIItem("12345", 2, "Sec 101, Row 20, Seats 1-2", "July 12, 2023"),
        OrderSelectorUIItem("67890", 4, "GA Pit", "June 1, 2023")
    )
    TicketsSDKTheme {
        OrderSelectorBottomSheet(
            title = "P!NK: Summer Carnival 2023",
            subtitle = "Sun, Aug 13 - 7:30 PM \u2022 Citi Field",
            orders = dummyOrders,
            onOrderClicked = {},
            onDismiss = {}
        )
    }
}
/**
 * Passes a null subtitle to show the layout without the subtitle item.
 */
@Preview
@Composable
fun OrderSelectorBottomSheetNoSubtitlePreview(){
    val dummyOrders = listOf(
        OrderSelectorUIItem("12345", 2, "Sec 101, Row 20, Seats 1-2", "July 12, 2023"),
        OrderSelectorUIItem("67890", 4, "GA Pit", "June 1, 2023")
    )
    TicketsSDKTheme {
        OrderSelectorBottomSheet(
            title = "P!NK: Summer Carnival 2023",
            subtitle = null,
            orders = dummyOrders,
            onOrderClicked = {},
            onDismiss = {}
        )
    }
}
@Composable
internal fun OrderSelectorItem(
    item: OrderSelectorUIItem,
    onClick:() -> Unit,
    modifier: Modifier = Modifier,
){
    // clickable comes before background and padding, so the whole padded, tinted row responds to
    // taps.
    Row (
        modifier = modifier
            .clickable(
                onClick = onClick
            )
            .background(TicketsSDKTheme.colors.surfaceVariant)
            .padding(TicketsSDKTheme.spacings.medium),
        verticalAlignment = Alignment.CenterVertically,
    ){
        // Decorative icon with a null description, so accessibility services skip it.
        Icon(
            Icons.single,
            contentDescription = null
        )
        Column(
            modifier = Modifier.padding(
                start = TicketsSDKTheme.spacings.small
            )
        ){
            // The first line is formatted from the ticket count and the order id, in that argument
            // order.
            Text(
                text = stringResource(R.string.orders_screen_order_selector_item_surtitle, item.ticketAmount, item.id),
                style = TicketsSDKTheme.typography.bodySmall,
                color = TicketsSDKTheme.colors.onSurface
            )
            Text(
                text = item.seatLocation,
                style = TicketsSDKTheme.typography.titleMedium,
                color = TicketsSDKTheme.colors.onSurface
            )
            // The purchase-date line is added only when purchaseDate is non-null. Otherwise the
            // column ends after the seat location.
            item.purchaseDate?.let {  purchaseDate ->
                Text(
                    text = stringResource(R.string.orders_screen_order_selector_item_subtitle, purchaseDate),
                    style = TicketsSDKTheme.typography.bodySmall,
                    color = TicketsSDKTheme.colors.onSurface
                )
            }
        }
        // The weighted spacer takes the width the other children leave, which pushes the chevron
        // to the row's trailing edge.
        Spacer(
            modifier = Modifier.weight(1f, true)
        )
        // Unlike the leading icon, the chevron has a content description, so the row's action is
        // announced.
        Icon(
            Icons.chevronRight,
            contentDescription = stringResource(R.string.orders_screen_order_selector_sheet_item_onclick_content_description)
        )
    }
}
/**
 * Previews a single row on its own, with a no-op click.
 */
@Preview
@Composable
private fun OrderSelectorListPreview(){
    val randomItem = OrderSelectorUIItem("12345", 2, "Sec 101, Row 20, Seats 1-2", "July 12, 2023")
    TicketsSDKTheme {
        OrderSelectorItem(
            item = randomItem,
            onClick = {}
        )
    }
}
