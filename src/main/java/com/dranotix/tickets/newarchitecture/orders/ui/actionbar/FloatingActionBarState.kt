/*
 * Describes what the floating action bar shows: either one manage button, or transfer, sell and
 * upgrade buttons, each with separate visible and enabled flags.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

sealed interface FloatingActionBarState {

    data class Manage(
        val manage: ButtonState
    ) : FloatingActionBarState

    data class TransferSellUpgrade(
        val transfer: ButtonState,
        val sell: ButtonState,
        val upgrade: ButtonState
    ) : FloatingActionBarState

    data class ButtonState(
        val enabled: Boolean,
        val visible: Boolean
    )
}
