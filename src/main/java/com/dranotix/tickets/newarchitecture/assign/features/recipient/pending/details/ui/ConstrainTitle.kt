package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * A constraint function that accepts one argument [ConstrainScope], linking
 * the top and bottom anchors to the [title]'s corresponding anchors and
 * the end anchor to the parent's end anchor.
 * Initialized with one argument:
 *  - [title] - A [ConstrainedLayoutReference] to use the properties of another
 *    @Composable element.
 */
internal class ConstrainTitle(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // Top and bottom both link to title, so the element is vertically centred on the title's
        // row, with its end pinned to the parent.
        constrainAs.top.linkTo(title.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(title.bottom)
    }
}
