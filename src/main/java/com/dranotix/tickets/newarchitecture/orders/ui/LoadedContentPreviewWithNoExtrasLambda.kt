/*
 * Draws LoadedContent from four stored values, with every callback an empty lambda and zero
 * navigation inset padding, so invoking it shows the content while no user action has any effect.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo

/**
 * Each of the four properties is passed unchanged into LoadedContent on every call to invoke.
 */
private class LoadedContentPreviewWithNoExtrasLambda(
    private val actionBarState: FloatingActionBarState.TransferSellUpgrade,
    private val eventInfo: EventInfo,
    private val orders: List<OrderUIItem>,
    private val cmsModules: List<CMSModule>
) {
    @Composable
    operator fun invoke() {
        // The five unnamed lambdas and the true and false flags are matched by position, so their
        // order must follow LoadedContent's parameter list.
        LoadedContent(
            actionBarState = actionBarState,
            eventInfo = eventInfo,
            orders = orders,
            cmsModules = cmsModules,
            {},
            {},
            {},
            {},
            {},
            navigationInsetsPaddingValues = PaddingValues(0.dp),
            true,
            false,
            onRepickSeats = {},
            onIllustrationShown = {},
            onCmsModuleActionClicked = {},
            onCtaClicked = {},
            onDismiss = {}
        )
    }
}
