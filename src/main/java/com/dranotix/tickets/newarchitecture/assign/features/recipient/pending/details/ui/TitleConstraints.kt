/*
 * Constrains an element to span vertically from a title's top to a subtitle's bottom, pinned to
 * the parent's start edge.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleConstraints(
    val title: ConstrainedLayoutReference,
    private val subtitle: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // The labelled this reads the class's own title property inside the ConstrainScope
            // receiver.
            top.linkTo(this@TitleConstraints.title.top)
            bottom.linkTo(subtitle.bottom)
            start.linkTo(parent.start)
        }
    }
}
