package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

/**
 * A function that accepts no arguments.
 * Initialized with one argument:
 *  - [onConfirm] - Function called when the user clicks confirm option.
 */
internal class ForwardConfirmClick(val onConfirm: () -> Unit) : () -> Unit {
    /**
     * Adds no behaviour beyond calling onConfirm; it gives the callback a named type.
     */
    override fun invoke() {
        onConfirm()
    }
}
