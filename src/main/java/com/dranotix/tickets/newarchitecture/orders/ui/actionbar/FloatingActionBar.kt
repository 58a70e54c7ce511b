/*
 * Turns a FloatingActionBarState into a row of labelled icon buttons on a rounded pill in the
 * primary colour. The state's variant sets which actions exist: transfer, sell and upgrade
 * together, or manage alone. Each action is paired with its button state, and a click hands that
 * OrderAction back to the caller.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The floating bar of order actions at the bottom of the orders list. Only visible buttons are
 * drawn; a disabled one is dimmed but still reports its action, so the screen can explain why it is
 * unavailable.
 */
@Composable
fun FloatingActionBar(
    state: FloatingActionBarState,
    onActionClick: (OrderAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Pairs are built in a fixed order (transfer, sell, upgrade) and then filtered by visibility.
    // For example, with sell hidden, only transfer and upgrade remain, in that order.
    val buttons = when (state) {
        is FloatingActionBarState.TransferSellUpgrade -> listOf(
            OrderAction.Transfer to state.transfer,
            OrderAction.Sell to state.sell,
            OrderAction.Upgrade to state.upgrade,
        )
        is FloatingActionBarState.Manage -> listOf(OrderAction.Manage to state.manage)
    }.filter { it.second.visible }
    // With no visible buttons, nothing is drawn at all, not even the pill background.
    if (buttons.isEmpty()) return
    Row(
        modifier = modifier
            .background(TicketsSDKTheme.colors.primary, RoundedCornerShape(32.dp))
            .padding(horizontal = TicketsSDKTheme.spacings.medium, vertical = TicketsSDKTheme.spacings.xsmall),
        horizontalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each button's label and icon come from its action. The click reports the action whether
        // or not the button is enabled.
        buttons.forEach { (action, button) ->
            val (label, icon) = when (action) {
                OrderAction.Transfer -> stringResource(R.string.orders_screen_action_transfer) to Icons.transfer
                OrderAction.Sell -> stringResource(R.string.orders_screen_action_sell) to Icons.resale
                OrderAction.Upgrade -> stringResource(R.string.orders_screen_action_upgrade) to Icons.upgrade
                OrderAction.Manage -> stringResource(R.string.orders_screen_action_manage) to Icons.options
            }
            ActionButton(label, icon, button.enabled) { onActionClick(action) }
        }
    }
}

/**
 * Every button stays clickable; enabled only sets the opacity, full when enabled and 0.5 when
 * disabled.
 */
@Composable
private fun ActionButton(label: String, icon: Painter, enabled: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .alpha(if (enabled) 1f else 0.5f)
            .clickable(onClick = onClick)
            .padding(TicketsSDKTheme.spacings.xxsmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no content description because the text below it already names the action.
        Icon(icon, null, Modifier.size(20.dp), TicketsSDKTheme.colors.onPrimary)
        Text(label, color = TicketsSDKTheme.colors.onPrimary, style = TicketsSDKTheme.typography.labelMedium)
    }
}
