package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

/**
 * A constraint function that accepts one argument [ConstrainScope], linking
 * the top anchor to the [title]'s bottom anchor with a margin of 8 dp and
 * the start anchor to the parent's start anchor.
 * Initialized with one argument:
 *  - [title] - A [ConstrainedLayoutReference] to use the properties of another
 *    @Composable element.
 */
internal class ConstrainBelowTitle(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // The 8 dp gap sits below title. Only top and start are set, so the element wraps its
        // content against the parent's start.
        constrainAs.top.linkTo(title.bottom, 8.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
