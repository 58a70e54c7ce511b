/*
 * Wraps the placement step of a ConstraintLayout measure pass as a function object over
 * Placeable.PlacementScope.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PendingTicketLayoutLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // Reuses placeables measured earlier, so measurement must finish before this runs.
        measurer.performLayout(placementScope, measurables, placeableMap)
    }
}
