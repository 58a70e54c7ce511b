package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * A constraint function that accepts one argument [ConstrainScope], linking
 * the top anchor to the [banner]'s bottom anchor and the start anchor to the
 * parent's start anchor.
 * Initialized with one argument:
 *  - [banner] - A [ConstrainedLayoutReference] to use the properties of another
 *    @Composable element.
 */
internal class ConstrainBelowBanner(private val banner: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // There is no margin, so the element sits directly against banner's bottom and hugs the
        // parent's start edge.
        constrainAs.top.linkTo(banner.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
