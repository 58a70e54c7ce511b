/*
 * Supplies a ConstraintLayout constrain block that places an element after an icon, vertically
 * between the parent's top and a subtitle's top.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class IconConstraints(
    private val icon: ConstrainedLayoutReference,
    private val subtitle: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // The 10 dp margin keeps a gap after the icon's end edge.
            start.linkTo(icon.end, margin = 10.dp)
            top.linkTo(parent.top)
            bottom.linkTo(subtitle.top)
        }
    }
}
