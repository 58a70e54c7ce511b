/*
 * Draws the orders screen's two-tab header. The selected index comes in from the caller, and each
 * tab reports its own fixed index, 0 or 1, through onTabClick. The row keeps no state of its own,
 * so the caller must store the clicked index and pass it back before the selection moves. The
 * selected tab gets a 4dp indicator bar and a heavier text style from TabContent.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * If selectedTabIndex is something other than 0 or 1, neither tab's selected flag is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrdersScreenTabRow(
    selectedTabIndex: Int,
    onTabClick: (Int) -> Unit,
    modifier: Modifier
) {
    // Passing an empty divider lambda removes the default line drawn under the row.
    PrimaryTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = TicketsSDKTheme.colors.surface,
        indicator = {
            Box(
                modifier = Modifier
                    .tabIndicatorOffset(selectedTabIndex, matchContentSize = false)
                    .padding(horizontal = TicketsSDKTheme.spacings.xxsmall)
                    .height(4.dp)
                    .background(TicketsSDKTheme.colors.onSurface)
            )
        },
        divider = {}
    ) {
        // Each tab's index is hard-coded in three places: selected, onClick and the TabContent
        // selected flag. A new tab needs the next index in all three.
        Tab(
            selected = selectedTabIndex == 0,
            onClick = {
                onTabClick(0)
            }
        ) {
            TabContent(
                text = stringResource(R.string.orders_screen_orders_tab_text),
                selected = selectedTabIndex == 0
            )
        }

        Tab(
            selected = selectedTabIndex == 1,
            onClick = {
                onTabClick(1)
            }
        ) {
            TabContent(
                text = stringResource(R.string.orders_screen_extras_tab_text),
                selected = selectedTabIndex == 1
            )
        }
    }
}

@Preview
@Composable
fun PreviewOrdersScreenTabRow() =
    TicketsSDKTheme {
        OrdersScreenTabRow(selectedTabIndex = 0, onTabClick = {}, modifier = Modifier)
    }

@Preview
@Composable
fun PreviewOrdersScreenDarkModeTabRow() =
    TicketsSDKTheme {
        OrdersScreenTabRow(selectedTabIndex = 0, onTabClick = {}, modifier = Modifier)
    }

/**
 * The text colour is the same in both states, so selection shows only through the switch between
 * labelMedium and bodySmall.
 */
@Composable
private fun TabContent(
    text: String,
    selected: Boolean
) {
    // Children without their own align are placed at TopStart, and the bottom line overrides this
    // with BottomCenter.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The medium padding on all sides of the label sets the spacing inside each tab.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(TicketsSDKTheme.spacings.medium),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = TicketsSDKTheme.colors.onSurface,
                style = if (selected) {
                    TicketsSDKTheme.typography.labelMedium
                } else {
                    TicketsSDKTheme.typography.bodySmall
                }
            )
        }

        // Thin line along the bottom of the tab
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TicketsSDKTheme.spacings.small)
                .height(1.dp)
                .background(Color.Unspecified)
                .align(Alignment.BottomCenter)
        )
    }
}
