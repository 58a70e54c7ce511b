package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * A constraint function that accepts one argument [ConstrainScope], linking
 * the start anchor to the parent's start anchor and the top anchor to
 * the parent's top anchor.
 */
object ConstrainStartTopToParent : (ConstrainScope) -> Unit {
    /**
     * Stateless, so one shared instance serves every caller and pins the element to the parent's
     * top-start corner.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
