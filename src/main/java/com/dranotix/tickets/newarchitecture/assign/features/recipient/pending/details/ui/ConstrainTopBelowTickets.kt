package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

/**
 * A constraint function that accepts one argument [ConstrainScope], linking
 * the top anchor to the [ticketsContainer]'s bottom anchor with a margin of 16 dp
 * and the start anchor to the parent's start anchor.
 * Initialized with one argument:
 *  - [ticketsContainer] - A [ConstrainedLayoutReference] to use the properties of another
 *    @Composable element.
 */
internal class ConstrainTopBelowTickets(val ticketsContainer: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Only top and start are linked, so width and height follow the content. ticketsContainer
        // must come from the same ConstraintLayout.
        constrainAs.top.linkTo(ticketsContainer.bottom, 16.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
