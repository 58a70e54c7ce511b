package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * A constraint function that accepts one argument [ConstrainScope], linking
 * the top and bottom anchors to the [counterIcon]'s corresponding anchors
 * and the end anchor to the counterIcon's start anchor, with the height
 * filling the constraints.
 * Initialized with one argument:
 *  - [counterIcon] - A [ConstrainedLayoutReference] to use the properties of another
 *    @Composable element.
 */
internal class ConstrainCounterIcon(private val counterIcon: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(counterIcon.top)
            bottom.linkTo(counterIcon.bottom)
            // Ending at counterIcon's start puts this element directly before the icon, on its
            // left in left-to-right layouts.
            end.linkTo(counterIcon.start)
            // Height spans the linked top and bottom, so the element is exactly as tall as
            // counterIcon.
            height = Dimension.fillToConstraints
        }
    }
}
