/*
 * Draws a left-arrow back icon at 18 dp, labelled with the back-button content description and
 * tinted from the forceLight() variant of the theme colors.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object OrdersScreenLambda1 {
    @Composable
    operator fun invoke() {
        // Icon takes its arguments by position here: painter, content description, modifier, then
        // tint, so any reordering changes their meaning.
        Icon(painterResource(R.drawable.arrow_left), stringResource(R.string.back_button_content_description), Modifier.size(18.dp), TicketsSDKTheme.colors.forceLight().surface)
    }
}
