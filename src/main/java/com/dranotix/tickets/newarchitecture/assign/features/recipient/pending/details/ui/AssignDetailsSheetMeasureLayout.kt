package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.constraintlayout.compose.Measurer2
import k4.q1_2
import pg0.n_2

/** Places the measured children of the assign details sheet's ConstraintLayout. */
class AssignDetailsSheetMeasureLayout(
    private val measurer: Measurer2,
    private val measurables: List<*>,
    private val placeableMap: Map<*, *>,
) : n_2(1), Function1<q1_2, Unit> {
    /**
     * Placement is delegated to measurer with the measurables and placeableMap captured at
     * construction.
     */
    override fun invoke(p0: q1_2) {
        measurer.performLayout(p0, measurables, placeableMap)
    }
}
