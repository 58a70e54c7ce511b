/*
 * Composes LoadedContent from a stored action bar state, event info, orders and CMS modules,
 * passing empty lambdas for every callback and zero padding for navigation insets so user actions
 * do nothing.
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
 * The floating action bar state is handed to LoadedContent's actionBarState parameter under a
 * different name.
 */
private class LoadedContentWithBottomButtonsPreviewLambda(
    private val floatingActionBarState: FloatingActionBarState.TransferSellUpgrade,
    private val eventInfo: EventInfo,
    private val orders: List<OrderUIItem>,
    private val cmsModules: List<CMSModule>
) {
    @Composable
    operator fun invoke() {
        // The unnamed lambdas and the true and false flags are bound by position, so reordering
        // LoadedContent's parameters would change their meaning.
        LoadedContent(
            actionBarState = floatingActionBarState,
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
