package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

/**
 * A function that accepts no arguments.
 * Initialized with one argument:
 *  - [onCancel] - Function called when the user clicks cancel option.
 */
internal class ForwardCancelClick(val onCancel: () -> Unit) : () -> Unit {
    /**
     * Adds no behaviour beyond calling onCancel; it gives the callback a named type.
     */
    override fun invoke() {
        onCancel()
    }
}
