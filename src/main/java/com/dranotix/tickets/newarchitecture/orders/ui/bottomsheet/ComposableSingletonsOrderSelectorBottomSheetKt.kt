/*
 * Holds two fixed LazyItemScope lambdas for the order selector list, a themed divider and a small
 * vertical gap, each reading TicketsSDKTheme values when composed.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

// Lazy list items used by the order selector bottom sheet.
object ComposableSingletonsOrderSelectorBottomSheetKt {

    /**
     * The divider is 2dp thick, tinted surfaceVariant, and pushed down from the item above by the
     * small spacing.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.padding(top = TicketsSDKTheme.spacings.small),
            thickness = 2.dp,
            color = TicketsSDKTheme.colors.surfaceVariant,
        )
    }

    /**
     * Sets only a height, so this item adds an xsmall vertical gap.
     */
    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(TicketsSDKTheme.spacings.xsmall),
        )
    }
}
