package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * A constraint function that accepts one argument [ConstrainScope], linking
 * the top anchor to the [eventTitle]'s bottom anchor and the start anchor
 * to the parent's start anchor.
 * Initialized with one argument:
 *  - [eventTitle] - A [ConstrainedLayoutReference] to use the properties of another
 *    @Composable element.
 */
internal class ConstrainBelowEventTitle(private val eventTitle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // There is no margin, unlike the 8 dp siblings, so the element sits flush under
        // eventTitle's bottom edge.
        constrainAs.top.linkTo(eventTitle.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
